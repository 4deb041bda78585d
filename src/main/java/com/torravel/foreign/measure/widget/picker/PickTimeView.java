/*
 * Joins a DatePicker and a 24-hour TimePicker over one Calendar that both widgets write into and
 * getTimeMillis reads from. A pick in either widget changes only its own fields and then tells the
 * listener the whole moment. setTimeMillis moves both widgets to a given moment while the updating
 * flag keeps their change callbacks from reaching the listener. In TYPE_DATE mode the time widget
 * is only hidden, so the calendar keeps its hour and minute.
 */
package com.torravel.foreign.measure.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Picks a moment: a date, and with viewType 2 also the time of day. The listener gets the picked
 * time in milliseconds.
 */
public class PickTimeView extends LinearLayout {

    public static final int TYPE_DATE = 1;
    public static final int TYPE_DATE_TIME = 2;

    public interface OnSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    /**
     * The widgets never set seconds or milliseconds, so the reported time keeps those from
     * construction or from the last setTimeMillis.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int viewType = TYPE_DATE;
    private OnSelectedChangeListener listener;
    private boolean updating;

    public PickTimeView(Context context) {
        this(context, null);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        addView(datePicker);
        addView(timePicker);
        timePicker.setVisibility(GONE);
        // The picker starts on the calendar's current day. Its month is zero-based just as in
        // Calendar, so it passes straight through.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    // set(year, month, day) leaves hour and minute as they were.
                    calendar.set(year, month, day);
                    notifyChanged();
                });
        timePicker.setOnTimeChangedListener((view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            notifyChanged();
        });
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        timePicker.setVisibility(viewType == TYPE_DATE_TIME ? VISIBLE : GONE);
    }

    public long getTimeMillis() {
        return calendar.getTimeInMillis();
    }

    /** Shows the time without telling the listener. */
    public void setTimeMillis(long timeMillis) {
        // updateDate, setHour and setMinute can each fire the listeners set in the constructor;
        // while updating is raised, notifyChanged drops those calls.
        updating = true;
        calendar.setTimeInMillis(timeMillis);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        updating = false;
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (!updating && listener != null) {
            listener.onSelected(this, calendar.getTimeInMillis());
        }
    }
}
