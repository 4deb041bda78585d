/*
 * Pins DateUtils by worked dates: growth as years-months-days, age turning on the birthday, day
 * and month distances by calendar fields, parsing chosen by text length, and the next alarm time.
 * Months passed to createDate start at 1, as the parsed 2020-03-01 matching date(2020, 3, 1)
 * shows.
 */
package com.torravel.foreign.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The date rules the baby, history and chart screens rest on: ages and growth, day and month
 * distances, and reading dates by their length.
 */
public class DateUtilsTest {

    private static Date date(int y, int m, int d) {
        return DateUtils.createDate(y, m, d);
    }

    @Test
    public void growthCountsFullYearsMonthsAndDays() {
        // From Jan 20, three whole months reach Apr 20, and April's 30 days leave 12 more days to
        // May 2.
        assertEquals("0-3-12", DateUtils.getGrowthString(date(2020, 1, 20), date(2020, 5, 2)));
        assertEquals("1-0-0", DateUtils.getGrowthString(date(2019, 3, 15), date(2020, 3, 15)));
        // Eleven months reach Feb 15 2020. With 29 days in that February, 14 days reach Feb 29 and
        // 14 more reach Mar 14, which gives 28.
        assertEquals("0-11-28", DateUtils.getGrowthString(date(2019, 3, 15), date(2020, 3, 14)));
        // Jan 31 + 1 month is Feb 29 (2020), so on Mar 1 one month and one day have passed.
        assertEquals("0-1-1", DateUtils.getGrowthString(date(2020, 1, 31), date(2020, 3, 1)));
    }

    @Test
    public void ageTurnsOnTheBirthday() {
        Calendar today = Calendar.getInstance();
        Calendar born = (Calendar) today.clone();
        born.add(Calendar.YEAR, -18);
        assertEquals(18, DateUtils.getAge(born.getTime()));
        // Moving the birth one day later puts the birthday tomorrow, so the age drops to 17.
        born.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(17, DateUtils.getAge(born.getTime()));
    }

    @Test
    public void distancesCountCalendarDaysAndMonths() {
        Calendar late = Calendar.getInstance();
        late.setTime(date(2020, 3, 1));
        late.set(Calendar.HOUR_OF_DAY, 23);
        // 23:00 on Mar 1 is still one day after Feb 29 at midnight, so hours are ignored. Swapping
        // the order gives -1.
        assertEquals(1, DateUtils.daysBetween(date(2020, 2, 29), late.getTime()));
        assertEquals(-1, DateUtils.daysBetween(late.getTime(), date(2020, 2, 29)));
        // Months count by calendar fields, so Dec 2019 to Jan 2021 gives 13 even though the days,
        // 31 and 1, leave the last month short.
        assertEquals(13, DateUtils.monthsBetween(date(2019, 12, 31), date(2021, 1, 1)));
        assertTrue(DateUtils.isSameDay(date(2020, 3, 1), late.getTime()));
        assertFalse(DateUtils.isSameDay(date(2020, 2, 29), late.getTime()));
    }

    @Test
    public void textIsReadByItsLength() {
        // A 10-character text is read as a date alone, and a 19-character one with hour, minute
        // and second.
        assertEquals(date(2020, 3, 1), DateUtils.stringToDate("2020-03-01"));
        Date withTime = DateUtils.stringToDate("2020-03-01 08:30:00");
        assertEquals(8, DateUtils.getField(withTime, Calendar.HOUR_OF_DAY));
        assertEquals(30, DateUtils.getField(withTime, Calendar.MINUTE));
    }

    @Test
    public void alarmTimeIsTheNextTimeTheClockShowsIt() {
        // 07:15 becomes the next such time from now, never in the past and at most a day ahead.
        long millis = DateUtils.toMillis("07:15");
        assertTrue(millis > System.currentTimeMillis());
        assertTrue(millis - System.currentTimeMillis() <= 24L * 3600 * 1000);
        assertEquals(7, DateUtils.getField(new Date(millis), Calendar.HOUR_OF_DAY));
        assertEquals(15, DateUtils.getField(new Date(millis), Calendar.MINUTE));
    }
}
