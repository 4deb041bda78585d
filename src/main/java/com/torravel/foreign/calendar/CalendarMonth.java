/*
 * Pairs a month title with its list of CalendarDay cells; both start null, and setDays stores the
 * given list itself.
 */
package com.torravel.foreign.calendar;

import java.util.List;

public class CalendarMonth {
    private String title;
    private List<CalendarDay> days;

    public String getTitle() {
        return title;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
    }
}
