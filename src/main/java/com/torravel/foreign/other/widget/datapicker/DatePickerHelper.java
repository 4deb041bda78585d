/*
 * Shows a date picker, checks the date the user picks and, if the date is accepted, writes it
 * formatted into a TextView and into the user model's birthday. The one static method picks a
 * start date and builds the dialog with a listener that does the checks. It then sets the year
 * range from a date 100 units before now and shows the dialog through the given FragmentManager.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.torravel.foreign.user.model.UserModel;
import com.dravanex.weight_health.R;

import com.torravel.foreign.calendar.DateUtils;
import app.debug.DebugLog;
import com.torravel.foreign.ui.toast.ToastUtil;
import com.widget.datepicker.DatePickerDialog2;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {
    /**
     * A null oldDate starts the picker today when mbLessthanThree is true, and at 1988-01-01
     * otherwise. The tag is both the dialog's fragment tag and the debug log tag.
     */
    public static void showDatePicker(final Context context, Date oldDate, final TextView dateTextView, final UserModel userModel, int mode, FragmentManager infoAttacher, boolean mbLessthanThree, final String tag) {
        final Date startDate;
        if (oldDate == null) {
            if (mbLessthanThree) {
                startDate = new Date();
            } else {
                startDate = DateUtils.parseDate("1988-01-01");
            }
        } else {
            startDate = oldDate;
        }
        Date s1 = DateUtils.now();
        final Date mMinData = DateUtils.addUnits(s1, -100);
        // The Calendar first supplies the picker's starting year, month and day. Its month is
        // zero-based, which matches the listener's monthOfYear.
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(startDate);
        final DatePickerDialog2 mDatePicker = new DatePickerDialog2.DatePickerBuilder(
                new DatePickerDialog2.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog2 view, int year, int monthOfYear, int dayOfMonth) {
                        DebugLog.logDebug(tag, new Object[]{"onDateSetListener--year:" + year + ";monthOfYear:" + monthOfYear + ";dayOfMonth:" + dayOfMonth});
                        // The picker's month is zero-based, so it is shifted by one for
                        // createDate: picking March arrives as 2 and is passed as 3.
                        Date d = DateUtils.createDate(year, monthOfYear + 1, dayOfMonth);
                        if (mbLessthanThree) {
                            // A date whose day number is before that of the date 3 units back from
                            // now is rejected. The toast shows, and the return leaves both the
                            // text and the model unchanged.
                            if (DateUtils.toDayNumber(d) < DateUtils.toDayNumber(DateUtils.addUnits(new Date(), -3))) {
                                ToastUtil.show(context, context.getResources().getString(R.string.less_than_three));
                                return;
                            }
                        } else {
                            // An age under 10, or from 10 to 17, only raises a warning toast.
                            // There is no return here, so the date is still written below.
                            if (DateUtils.getAge(d) < 10) {
                                ToastUtil.show(context, context.getResources().getString(R.string.RegisterViewController_lowAge10));
                            } else if (DateUtils.getAge(d) < 18) {
                                ToastUtil.show(context, context.getResources().getString(R.string.RegisterViewController_lowAge18));
                            }
                        }
                        dateTextView.setText(DateUtils.formatDate(d, context.getResources().getString(R.string.date_format_day)));
                        userModel.birthday = d;
                    }
                }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)
        ).build();
        // Reusing the Calendar is fine because its start-date fields were already read into the
        // builder arguments above.
        mCalendar.setTime(mMinData);
        int mMinYear = mCalendar.get(Calendar.YEAR);
        // The range covers the 100 years after the year of mMinData.
        mDatePicker.setYearRange(mMinYear, mMinYear + 100);
        mDatePicker.setDateMode(mode);
        mDatePicker.show(infoAttacher, tag);
    }
}
