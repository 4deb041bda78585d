/*
 * Stores two body measurements ten days apart for a fresh user id, then has CompareDataPresenter
 * load them by timestamp. The view stub keeps the head model and item list that the presenter
 * hands to showCompareData, and the assertions check the formatted strings. loadCompareData takes
 * the current measurement's time first and the earlier one second. An earlier time of -1 makes the
 * presenter show only the current values.
 */
package app.measure.adddata;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.measure.model.CompareHeadModel;
import com.torravel.foreign.measure.model.CompareItemModel;
import com.torravel.foreign.titlebar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.measure.WeightUnits;
import app.persistence.AppDatabase;

/**
 * A comparison shows how much each indicator changed between two measurements of the user, and
 * the current values alone when there is nothing to compare with.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareDataPresenterTest {

    /**
     * One day in milliseconds; NOW lies ten days after BEFORE, which the head shows as "10".
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final long BEFORE = 1_600_000_000_000L;
    private static final long NOW = BEFORE + 10 * DAY;

    /**
     * A new user id per instance keeps this test's rows apart from other rows in the shared
     * database.
     */
    private final long user = System.nanoTime();
    private CompareHeadModel head;
    private ArrayList<CompareItemModel> items;

    /**
     * Only showCompareData matters: it keeps the models for the assertions, and getCtx supplies
     * the application context.
     */
    private final CompareDataView view = new CompareDataView() {
        @Override
        public void showCompareData(CompareHeadModel headModel, ArrayList<CompareItemModel> datas) {
            head = headModel;
            items = datas;
        }

        @Override
        public TitleBar getTitleBar() {
            return null;
        }

        @Override
        public Context getCtx() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void navigate(Intent intent) {
        }

        @Override
        public void navigateFinish(Intent intent) {
        }
    };

    @Before
    public void twoMeasurements() {
        // Fixes the weight-unit setting before formatting so the expected strings don't depend on
        // a unit saved elsewhere.
        WeightUnits.saveWeightUnit(1);
        store(BEFORE, 70f, 25f);
        // From 70 to 68.5 gives a weight change of -1.5, and from 25 to 24.2 gives a fat change of
        // -0.8 after rounding to one decimal.
        store(NOW, 68.5f, 24.2f);
    }

    @Test
    public void theComparisonShowsTheChangeOfEachIndicator() {
        new CompareDataPresenter(view).loadCompareData(user, NOW, BEFORE);

        assertEquals("10", head.timeValue);
        assertEquals("-1.5", head.lossWeightValue);
        assertEquals("-0.8", head.lossFatValue);
        CompareItemModel weight = items.get(0);
        assertEquals(CompareItemModel.TYPE_COMPARE, weight.itemType);
        // The weight item keeps the sign in symbol and the size of the change in value.
        assertEquals("-", weight.symbol);
        assertEquals("1.5", weight.value);
        // Neither measurement has a BMR: no change is shown.
        assertEquals("--", items.get(8).symbol);
    }

    @Test
    public void withoutAnEarlierMeasurementOnlyTheCurrentValuesShow() {
        new CompareDataPresenter(view).loadCompareData(user, NOW, -1L);

        // No measurement exists at -1, so the comparison date shows "--" and every item is of the
        // current type.
        assertEquals("--", head.vsDateText);
        assertEquals(CompareItemModel.TYPE_CURRENT, items.get(0).itemType);
        assertEquals("68.5", items.get(0).value);
        // Item 2 holds body fat, shown here as its current value 24.2.
        assertEquals("24.2", items.get(2).value);
    }

    private void store(long timeStamp, float weight, float bodyfat) {
        MeasuredData data = new MeasuredData();
        data.setUserId(user);
        // BMR is never set on either row, which is why item 8 shows "--" instead of a change.
        data.setWater(55f);
        data.setTimeStamp(timeStamp);
        data.setWeight(weight);
        data.setBodyfat(bodyfat);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(data);
    }
}
