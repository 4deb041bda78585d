/*
 * Shows a DatePicker limited to today with an OK button below it, built in code by Builder. On OK,
 * the picked year, month and day go to the listener as a Date at the start of that day, and the
 * dialog closes. The listener and theme colour are captured by the click lambda when build runs.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.dravanex.weight_health.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date (a birthday: none after today); the listener gets the picked day.
 */
public class DatePickerDialog extends Dialog {

    public interface DateListener {
        void onDateSelected(Date date);
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private DateListener listener;
        private int themeColor;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setListener(DateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public DatePickerDialog build() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            final DatePicker picker = new DatePicker(context);
            // Days after the current moment cannot be chosen, so the latest selectable date is
            // today.
            picker.setMaxDate(System.currentTimeMillis());
            Button ok = new Button(context);
            ok.setText(R.string.ok);
            if (themeColor != 0) {
                ok.setTextColor(themeColor);
            }
            ok.setOnClickListener(v -> {
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Clearing zeroes the hour, minute, second and millisecond fields, so picking
                    // 3 March gives 3 March 00:00:00.000 in the default time zone. DatePicker
                    // months are 0-based, like Calendar's.
                    calendar.clear();
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onDateSelected(calendar.getTime());
                }
                // The dialog closes on OK whether or not a listener is set.
                dialog.dismiss();
            });
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(picker);
            content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(content);
            return dialog;
        }
    }
}
