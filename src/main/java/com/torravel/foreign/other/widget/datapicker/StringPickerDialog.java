/*
 * Single-column picker over a string array. The Builder wraps the values in one PickerData with a
 * starting position, and confirm sends the column-0 selection to the listener before dismissing.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.weight_health.R;

public class StringPickerDialog extends BaseDataPickerDialog {

    OnValueSelectedListener listener;

    public StringPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // The listener receives the column's selected value as an int, which the interface
            // declares as an index.
            int value = getSelectedValue(0);
            listener.onValueSelected(value);
        }
        dismiss();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int index);
    }

    public static class Builder extends BaseDataPickerDialog.BaseBuilder<StringPickerDialog> {

        OnValueSelectedListener listener;
        /**
         * Left unset, initialIndex is 0.
         */
        int initialIndex;
        String[] values;

        public Builder setInitialIndex(int initialIndex) {
            this.initialIndex = initialIndex;
            return this;
        }

        public Builder setValues(String[] values) {
            this.values = values;
            return this;
        }

        public Builder setListener(OnValueSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public StringPickerDialog build() {
            StringPickerDialog dialog = new StringPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            // Unlike the numeric pickers, no min, max or unit is set here; the column is built
            // from the values array.
            BaseDataPickerDialog.PickerData pickerData = new BaseDataPickerDialog.PickerData(values);
            pickerData.currentValue = initialIndex;

            dialog.setPickerData(new BaseDataPickerDialog.PickerData[]{pickerData});
            return dialog;
        }
    }
}
