/*
 * Single-column integer picker dialog set up through its Builder. build copies the theme color and
 * listener onto a new dialog and gives it one PickerData holding the unit, the bounds and the
 * starting value. Pressing confirm reads the selected value of column 0, passes it to the listener
 * if one is set, and dismisses the dialog.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.weight_health.R;

public class IntValuePickerDialog extends BaseDataPickerDialog {

    OnValueSelectedListener listener;

    public IntValuePickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // The dialog is dismissed even when no listener was given, so confirm always closes it.
        if (listener != null) {
            int value = getSelectedValue(0);
            listener.onValueSelected(value);
        }
        dismiss();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    public static class Builder extends BaseDataPickerDialog.BaseBuilder<IntValuePickerDialog> {

        OnValueSelectedListener listener;
        /**
         * The defaults give a range of 30 to 150 starting at 65, with an empty unit. Setters can
         * be called in any order because nothing is read until build.
         */
        int initialValue = 65;
        int maxValue = 150;
        int minValue = 30;
        String unit = "";

        public Builder setInitialValue(int initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Builder setListener(OnValueSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public IntValuePickerDialog build() {
            // context and themeColor are fields of the base builder.
            IntValuePickerDialog dialog = new IntValuePickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            BaseDataPickerDialog.PickerData pickerData = new BaseDataPickerDialog.PickerData();
            pickerData.unit = unit;
            pickerData.maxValue = maxValue;
            pickerData.currentValue = initialValue;
            pickerData.minValue = minValue;

            dialog.setPickerData(new BaseDataPickerDialog.PickerData[]{pickerData});
            return dialog;
        }
    }
}
