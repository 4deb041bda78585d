/*
 * Single-column weight picker. The Builder keeps kg bounds of 30 to 150, converts them with
 * normalizeWeight when the unit is set to lb, and truncates them to ints in one PickerData at
 * build. Confirm sends the column-0 value to the listener if one is set, and dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;

import butterknife.OnClick;

import com.dravanex.weight_health.R;

import app.units.UnitConverter;

public class WeightPickerDialog extends BaseDataPickerDialog {

    OnValueSelectedListener listener;

    public WeightPickerDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            int value = getSelectedValue(0);
            listener.onValueSelected(value);
        }
        dismiss();
    }

    public interface OnValueSelectedListener {
        void onValueSelected(int value);
    }

    public static class Builder extends BaseDataPickerDialog.BaseBuilder<WeightPickerDialog> {

        OnValueSelectedListener listener;
        /**
         * initialValue is never converted, so it is shown in whatever unit the caller gives it.
         */
        int initialValue = 65;
        float maxValue = 150.0f;
        float minValue = 30.0f;
        String unit = "kg";

        public Builder setInitialValue(int initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            // Only the exact string "lb" triggers conversion; any other unit keeps the kg bounds.
            // A null unit throws here.
            if (unit.equals("lb")) {
                maxValue = UnitConverter.normalizeWeight(maxValue);
                minValue = UnitConverter.normalizeWeight(minValue);
            }
            return this;
        }

        public Builder setListener(OnValueSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public WeightPickerDialog build() {
            WeightPickerDialog dialog = new WeightPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            BaseDataPickerDialog.PickerData pickerData = new BaseDataPickerDialog.PickerData();
            pickerData.unit = unit;
            // The cast truncates, so a bound with a fraction loses it: a bound of 330.7 becomes
            // 330.
            pickerData.maxValue = (int)maxValue;
            pickerData.currentValue = initialValue;
            pickerData.minValue = (int)minValue;

            dialog.setPickerData(new BaseDataPickerDialog.PickerData[]{pickerData});
            return dialog;
        }
    }
}
