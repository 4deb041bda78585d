/*
 * Robolectric tests that open the trend tab through FriendChartActivity, and the girth goal
 * screen, over records written straight into the database. Before each test, user 42 is saved
 * through AppDatabase; after the class, every user row is deleted and CurUser is cleared.
 * Weighings go into the MeasuredData DAO with millisecond times, while girth records go through
 * GirthMeasuredDataStore with times in seconds; both are dated relative to now. Every helper that
 * opens a screen or taps idles the main looper before returning, so fragment commits and reloads
 * have run before the chart's entries are read through mChart.
 */
package app.chart.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.dravanex.weight_health.R;
import com.github.mikephil.charting.components.LimitLine;
import com.torravel.foreign.calendar.HistoryView;
import com.torravel.foreign.domain.measure.GirthGoal;
import com.torravel.foreign.domain.measure.GirthMeasuredData;
import com.torravel.foreign.girth.view.activity.GirthGoalActivity;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.FriendChartActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.girth.chart.GirthChartFragment;
import app.girth.store.GirthMeasuredDataStore;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;

/**
 * The trend tab as a friend's chart opens it (weight page and girth page over saved data), and
 * the girth goals drawn on it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendScreensTest {

    /**
     * Every saved record and the saved user carry this id.
     */
    private static final long USER = 42L;

    /**
     * The database is left open, as the app leaves it: the girth store and the settings store keep
     * the DAOs they first got.
     */
    @Before
    public void saveUser() {
        // init only records the application context; the session opens lazily on the first DAO
        // access, just below.
        AppDatabase.DaoManager.init(RuntimeEnvironment.getApplication());
        User user = new User(USER);
        user.setNickName("Ann");
        user.setGender(0);
        user.setHeight(165);
        user.setUserType(0);
        // Signed in on this device only, so goals are kept locally.
        user.setAccountType(1);
        // insertOrReplace lets this run before every test with the same key without failing on an
        // existing row.
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
    }

    /**
     * Signs the user out again for the classes that follow.
     */
    @AfterClass
    public static void removeUser() {
        // deleteAll removes every user row, not only user 42.
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        CurUser.INSTANCE.clear();
    }

    /**
     * Keeps the current seconds and milliseconds but sets the hour and zeroes the minute. For
     * example, daysAgo(1, 20) is yesterday at 20:00 plus the current seconds, so two calls for one
     * day are ordered by their hours.
     */
    private static long daysAgo(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    /**
     * Only the time and weight vary; the other body values and the scale fields are fixed.
     */
    private static void weigh(long time, float weight) {
        MeasuredData data = new MeasuredData();
        data.setUserId(USER);
        data.setTimeStamp(time);
        data.setWeight(weight);
        data.setBodyfat(22f);
        data.setWater(55f);
        data.setScaleName("scale");
        data.setInternalModel("0001");
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(data);
    }

    /**
     * Girth times are stored in seconds, hence the division. Waist unit 0 is used with the waist
     * value.
     */
    private static void measureWaist(long time, float waist) {
        GirthMeasuredData data = new GirthMeasuredData();
        data.setUserId(USER);
        data.setTimeStamp(time / 1000);
        data.setWaistValue(waist);
        data.setWaistUnit(0);
        GirthMeasuredDataStore.INSTANCE.saveGirthData(data);
    }

    /** One record of one part (0 neck .. 10 right calf), in cm. */
    private static void measurePart(int part, long time, float value) {
        // Only parts 1, 6 and 8 have their own setter here; every other part, such as 9, records a
        // calf value.
        GirthMeasuredData data = new GirthMeasuredData();
        data.setUserId(USER);
        data.setTimeStamp(time / 1000);
        switch (part) {
            case 1: data.setShoulderValue(value); break;
            case 6: data.setHipValue(value); break;
            case 8: data.setRightThighValue(value); break;
            default: data.setCalfValue(value); break;
        }
        GirthMeasuredDataStore.INSTANCE.saveGirthData(data);
    }

    /**
     * The click only schedules the girth child fragment. Idling commits it, so the tag lookup
     * finds it; then the chosen part is set and its data reloaded.
     */
    private static GirthChartFragment openGirthPage(int part) {
        TrendFragment trend = openTrend();
        trend.circumferenceTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GirthChartFragment girth = (GirthChartFragment) trend.getChildFragmentManager().findFragmentByTag("GirthChartFragment");
        girth.setCurIndexType(part);
        girth.reloadIndexData();
        return girth;
    }

    /**
     * setup runs create, start and resume; idling lets the screen's loading finish.
     */
    private static GirthGoalActivity openGoals() {
        Intent intent = GirthGoalActivity.newIntent(RuntimeEnvironment.getApplication());
        GirthGoalActivity activity = Robolectric.buildActivity(GirthGoalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static TrendFragment openTrend() {
        return trendOf(openFriendChart().get());
    }

    /**
     * The test depends on CurUser having a current user, and fails here if it has none.
     */
    private static ActivityController<FriendChartActivity> openFriendChart() {
        UserModel user = CurUser.INSTANCE.getCurUser();
        assertNotNull(user);
        Intent intent = FriendChartActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), user);
        ActivityController<FriendChartActivity> chart = Robolectric.buildActivity(FriendChartActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return chart;
    }

    private static TrendFragment trendOf(FriendChartActivity activity) {
        // The weight and girth pages are children of this fragment, found by their own tags.
        return (TrendFragment) activity.getSupportFragmentManager().findFragmentByTag("chartFragment");
    }

    /**
     * Noon is used, so the answer does not depend on the hour the test runs.
     */
    private static boolean isSunday(int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(daysAgo(days, 12));
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /** Taps the day that many days ago in the range popup's month list. */
    private static void tapDay(RecyclerView months, int days) {
        // Builds the same year-month-day form that HistoryView returns: the 0-based month plus
        // one, with no zero padding.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(daysAgo(days, 12));
        String date = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        // findViewHolderForAdapterPosition finds only holders that are laid out, which is why
        // callers pass the list through laidOut first.
        for (int m = 0; m < months.getAdapter().getItemCount(); m++) {
            RecyclerView grid = months.findViewHolderForAdapterPosition(m).itemView.findViewById(R.id.rv_date);
            List<?> cells = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
            for (int d = 0; d < cells.size(); d++) {
                if (date.equals(((HistoryView) cells.get(d)).getDateString())) {
                    grid.findViewHolderForAdapterPosition(d).itemView.performClick();
                    return;
                }
            }
        }
        // Reaching here means no laid-out month grid holds that day.
        throw new AssertionError("no day " + date);
    }

    @Test
    public void theWeightPageChartsTheLatestWeighingOfEachDay() {
        // Day 1 has two weighings, at 8:00 and 20:00, so four rows span three days. The test
        // expects three entries, the last (index 2) being today's 69.2.
        weigh(daysAgo(2, 8), 70.4f);
        weigh(daysAgo(1, 8), 70.0f);
        weigh(daysAgo(1, 20), 69.6f);
        weigh(daysAgo(0, 8), 69.2f);

        TrendFragment trend = openTrend();
        WeightFragment weight = (WeightFragment) trend.getChildFragmentManager().findFragmentByTag("WeightFragment");

        assertEquals(3, weight.mChart.getData().getEntryCount());
        assertEquals(69.2f, weight.mChart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0.001f);
    }

    @Test
    public void theGirthPageChartsTheChosenPartOnly() {
        // Days 3 and 1 have a waist value and day 2 only a chest value. Part 5 is expected to
        // chart just the two waist values, with 78.5 second.
        measureWaist(daysAgo(3, 9), 80f);
        measureWaist(daysAgo(1, 9), 78.5f);
        GirthMeasuredData chestOnly = new GirthMeasuredData();
        chestOnly.setUserId(USER);
        chestOnly.setTimeStamp(daysAgo(2, 10) / 1000);
        chestOnly.setChestValue(95f);
        GirthMeasuredDataStore.INSTANCE.saveGirthData(chestOnly);

        GirthChartFragment girth = openGirthPage(5);

        assertEquals(2, girth.mChart.getData().getEntryCount());
        assertEquals(78.5f, girth.mChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001f);
    }

    /** Part 8 measured 6, 4, 2 and 0 days ago (55 to 58), its chart open. */
    private GirthChartFragment fourReadingsTwoDaysApart() {
        // All four are right-thigh values, since part 8 maps to it in measurePart.
        measurePart(8, daysAgo(6, 11), 55f);
        measurePart(8, daysAgo(4, 11), 56f);
        measurePart(8, daysAgo(2, 11), 57f);
        measurePart(8, daysAgo(0, 11), 58f);
        return openGirthPage(8);
    }

    @Test
    public void aChosenDateRangeShowsOnlyTheRecordsInsideIt() {
        GirthChartFragment girth = fourReadingsTwoDaysApart();
        assertEquals(4, girth.mChart.getData().getEntryCount());

        // The popup ignores taps on Sundays, so each end moves a day inwards off one.
        girth.dateValueTv.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView months = laidOut(find(popup.getContentView(), RecyclerView.class));
        // The range runs from day 5 to day 1, or from 4 or 2 when those fall on a Sunday. Either
        // way it holds the day 4 and day 2 records (56 and 57), but not day 6 or today.
        tapDay(months, isSunday(5) ? 4 : 5);
        tapDay(months, isSunday(1) ? 2 : 1);
        // tv_ok confirms the range; idling lets the chart reload before it is read.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, girth.mChart.getData().getEntryCount());
        assertEquals(56f, girth.mChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void aGirthUpdateAfterTheGirthChartWasClosedIsIgnored() {
        measureWaist(daysAgo(1, 9), 78.5f);
        ActivityController<FriendChartActivity> chart = openFriendChart();
        trendOf(chart.get()).circumferenceTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tearing down the whole activity also removes the girth page that was opened on it.
        chart.pause().stop().destroy();

        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("broadcast_girth_data_update"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewDateRangeMayEndOnADayOfTheRangeChosenBefore() {
        GirthChartFragment girth = fourReadingsTwoDaysApart();

        girth.dateValueTv.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView months = laidOut(find(popup.getContentView(), RecyclerView.class));
        int end = isSunday(1) ? 2 : 1;
        tapDay(months, isSunday(5) ? 4 : 5);
        // The first range is days 5..1, as in the previous test.
        tapDay(months, end);
        // a day inside that range starts a new range, which ends on the same day as the old one
        tapDay(laidOut(months), isSunday(3) ? 2 : 3);
        tapDay(laidOut(months), end);
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The new range is day 3 (or 2) to day 1, so only the day 2 record (57) is left.
        assertEquals(1, girth.mChart.getData().getEntryCount());
        assertEquals(57f, girth.mChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void aLengthInCentimetresIsChartedInInchesWhenTheUserChoseInches() {
        measurePart(1, daysAgo(1, 12), 100f);
        // The finally block puts cm back, so later tests do not see inches.
        SystemConfigStore.INSTANCE.saveValue("unit_height", "inch", 0L, 1);
        try {
            GirthChartFragment girth = openGirthPage(1);

            float shown = girth.mChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY();
            // 100 cm / 2.54 = 39.37 in.
            assertEquals(39.37f, shown, 0.001f);
            // A value under 50 also rules out the 100 cm reading being shown unconverted.
            assertTrue(shown < 50f);
        } finally {
            SystemConfigStore.INSTANCE.saveValue("unit_height", "cm", 0L, 1);
        }
    }

    @Test
    public void aGirthGoalIsSavedAndDrawnOnTheGirthChart() {
        measurePart(6, daysAgo(2, 13), 98f);

        // Part 6 is the hip; the goal of 92 is below the latest record of 98.
        openGoals().getPresenter().saveGirthGoal(6, 92f, 0);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.set_goal_success), ShadowToast.getTextOfLatestToast());
        // The goal is stored under the part's name, here hip for part 6.
        GirthGoal saved = GirthMeasuredDataStore.INSTANCE.fetchUserGirthGoal(USER, "hip");
        assertNotNull(saved);
        assertEquals(92f, saved.getGoalValue(), 0f);

        GirthChartFragment girth = openGirthPage(6);
        boolean goalLine = false;
        // The goal line is told apart from other limit lines by carrying an icon.
        for (LimitLine line : girth.mChart.getAxisRight().getLimitLines()) {
            goalLine |= line.getIcon() != null;
        }
        assertTrue(goalLine);
    }

    @Test
    public void aGoalEqualToTheLatestRecordOrForAPartNeverMeasuredIsRefused() {
        // Through measurePart, part 9 records a calf value of 36.
        measurePart(9, daysAgo(1, 14), 36f);
        GirthGoalActivity goals = openGoals();

        // A goal equal to the latest record (36) is refused with the reselect message, and nothing
        // is stored under left_calf.
        goals.getPresenter().saveGirthGoal(9, 36f, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plz_reselect_girth_target), ShadowToast.getTextOfLatestToast());
        assertNull(GirthMeasuredDataStore.INSTANCE.fetchUserGirthGoal(USER, "left_calf"));

        // Part 0 has no record at all, so the init message is shown instead.
        goals.getPresenter().saveGirthGoal(0, 35f, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plz_init_girth_info), ShadowToast.getTextOfLatestToast());
        assertNull(GirthMeasuredDataStore.INSTANCE.fetchUserGirthGoal(USER, "neck"));
    }
}
