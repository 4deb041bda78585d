/*
 * Hour-and-minute picker dialog. The Builder creates two PickerData columns, hours 0 to 23 and
 * minutes 0 to 59, and passes them to the dialog together with a flag. The picker starts at 12:00
 * unless the hour or minute is set. Confirm reads column 0 as the hour and column 1 as the minute,
 * reports them to the listener if one is set, and dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.dravanex.weight_health.R;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class TimePickerDialog extends BaseDataPickerDialog {

    OnTimeSelectedListener listener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    void buildLayout() {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(30.0F));
        params.leftMargin = DensityUtils.dpToPx(25.0F);
        params.rightMargin = DensityUtils.dpToPx(25.0F);
        params.topMargin = DensityUtils.dpToPx(20.0F);
        itemLayout.setLayoutParams(params);

        GradientDrawable layoutBackground = new GradientDrawable();
        layoutBackground.setStroke(DensityUtils.dpToPx(1.0F), themeColor);
        layoutBackground.setCornerRadius(DensityUtils.dpToPx(5.0F));
        itemLayout.setBackground(layoutBackground);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // The column order follows the array passed in build: hour first, minute second.
            listener.onTimeSelected(getSelectedValue(0), getSelectedValue(1));
        }
        dismiss();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(int hour, int minute);
    }

    public static class Builder extends BaseDataPickerDialog.BaseBuilder<TimePickerDialog> {

        OnTimeSelectedListener listener;
        /**
         * By default the picker starts at 12:00, with secondsHidden false.
         */
        int hour = 12;
        int minute = 0;
        boolean secondsHidden = false;

        /**
         * The hour and minute are not clamped here; they go straight into currentValue.
         */
        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSecondsHidden(boolean secondsHidden) {
            this.secondsHidden = secondsHidden;
            return this;
        }

        @Override
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            // themeColor is set before buildLayout runs, because buildLayout reads it for the
            // stroke color.
            dialog.themeColor = themeColor;
            dialog.listener = listener;

            BaseDataPickerDialog.PickerData hourPickerData = new BaseDataPickerDialog.PickerData();
            // The hour column covers 0 to 23 and the minute column 0 to 59, both with no unit.
            hourPickerData.maxValue = 23;
            hourPickerData.currentValue = hour;
            hourPickerData.minValue = 0;

            BaseDataPickerDialog.PickerData minutePickerData = new BaseDataPickerDialog.PickerData();
            minutePickerData.maxValue = 59;
            minutePickerData.currentValue = minute;
            minutePickerData.minValue = 0;

            dialog.buildLayout();
            // The flag passed is the inverse of secondsHidden, so with the default false it is
            // true.
            dialog.setPickerDataWithFlag(!secondsHidden, new BaseDataPickerDialog.PickerData[]{hourPickerData, minutePickerData});
            return dialog;
        }
    }
}
