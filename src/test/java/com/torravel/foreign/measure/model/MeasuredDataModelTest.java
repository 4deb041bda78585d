/*
 * Checks MeasuredDataModel on its own under Robolectric: its age counts whole years from the
 * birthday to the measurement timestamp, and a parcel round trip through CREATOR keeps the fields
 * that were set and leaves the unset birthday null.
 */
package com.torravel.foreign.measure.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MeasuredDataModelTest {

    @Test
    public void ageCountsWholeYearsUpToTheMeasuringDay() {
        MeasuredDataModel model = new MeasuredDataModel();
        Calendar calendar = Calendar.getInstance();
        calendar.set(1990, Calendar.JUNE, 15, 12, 0, 0);
        model.setBirthday(calendar.getTime());
        // One day short of the birthday: 1990-06-15 to 2020-06-14 is 29 full years, and two days
        // later, on 2020-06-16, the count reaches 30.
        calendar.set(2020, Calendar.JUNE, 14, 12, 0, 0);
        model.setTimeStamp(calendar.getTimeInMillis());
        assertEquals(29, model.getAge());
        calendar.set(2020, Calendar.JUNE, 16, 12, 0, 0);
        model.setTimeStamp(calendar.getTimeInMillis());
        assertEquals(30, model.getAge());
    }

    @Test
    public void survivesAParcel() {
        MeasuredDataModel model = new MeasuredDataModel();
        model.setUserId(7L);
        model.setWeight(70.5f);
        model.setBodyfat(22.1f);
        model.setScaleName("scale");
        model.setResistance20Trunk(310f);
        model.setPregnantFlag(1);

        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte written rather than
        // from the end.
        parcel.setDataPosition(0);
        MeasuredDataModel read = MeasuredDataModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7L, read.getUserId());
        assertEquals(70.5f, read.getWeight(), 0f);
        assertEquals(22.1f, read.getBodyfat(), 0f);
        assertEquals("scale", read.getScaleName());
        assertEquals(310f, read.getResistance20Trunk(), 0f);
        assertEquals(1, read.getPregnantFlag());
        // Birthday was never set, so it must come back null rather than as some default date.
        assertNull(read.getBirthday());
    }
}
