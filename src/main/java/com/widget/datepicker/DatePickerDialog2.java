package com.widget.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dravanex.weight_health.R;

import java.util.Calendar;

/**
 * Picks a day within a range of years and no later than today; the listener gets year, zero-based
 * month and day when OK is pressed.
 */
public class DatePickerDialog2 extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog2 view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private int minYear;
    private int maxYear;
    private int themeColor;

    private DatePicker picker;

    public static class DatePickerBuilder {
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private final int day;

        public DatePickerBuilder(OnDateSetListener listener, int year, int month, int day) {
            this.listener = listener;
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public DatePickerDialog2 build() {
            DatePickerDialog2 dialog = new DatePickerDialog2();
            dialog.listener = listener;
            dialog.year = year;
            dialog.month = month;
            dialog.day = day;
            return dialog;
        }
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    /**
     * The colour of the OK button.
     */
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void setDateMode(int themeColor) {
        setThemeColor(themeColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A picker that the system restores has lost its listener and date, so it is closed.
        if (listener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        picker = new DatePicker(requireContext());
        if (minYear > 0 && maxYear >= minYear) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(minYear, Calendar.JANUARY, 1);
            picker.setMinDate(calendar.getTimeInMillis());
            calendar.set(maxYear, Calendar.DECEMBER, 31);
            picker.setMaxDate(Math.min(calendar.getTimeInMillis(), System.currentTimeMillis()));
        } else {
            picker.setMaxDate(System.currentTimeMillis());
        }
        picker.updateDate(year, month, day);
        Button ok = new Button(requireContext());
        ok.setId(R.id.confirmBtn);
        ok.setText(R.string.ok);
        if (themeColor != 0) {
            ok.setTextColor(themeColor);
        }
        ok.setOnClickListener(v -> {
            if (listener != null) {
                // A day outside the range, which the calendar view may still show, is taken as the
                // nearest day inside it.
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (picked.getTimeInMillis() > picker.getMaxDate()) {
                    picked.setTimeInMillis(picker.getMaxDate());
                } else if (picked.getTimeInMillis() < picker.getMinDate()) {
                    picked.setTimeInMillis(picker.getMinDate());
                }
                listener.onDateSet(this, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
            }
            dismiss();
        });
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(picker);
        content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        return dialog;
    }
}
