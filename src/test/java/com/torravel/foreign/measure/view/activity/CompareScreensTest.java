/*
 * Robolectric tests of comparing two measurements, starting either from the history screen or from
 * the related-data screen. Before each test, user 43 is stored, weighings are emptied, the current
 * user is cleared and the weight unit is set to kg. Weighings are saved at 08:00 on fixed days of
 * the current month, so the timestamps match the intent extras exactly. Each screen is started
 * from the intent the previous one launched, and the main looper is idled after each start. Tests
 * check the extras passed along, the differences in the comparison head, the height of the shared
 * picture and the picking rules.
 */
package com.torravel.foreign.measure.view.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.history.view.NewHistoryActivity;
import com.torravel.foreign.measure.model.CompareHeadModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

import app.measure.WeightUnits;
import app.persistence.AppDatabase;
import app.widget.topicpopup.TopicPopupWindow;

/**
 * Two measurements compared: from the history's month through the compare list to the comparison,
 * and picked on the related-data screen for its result.
 */
@RunWith(RobolectricTestRunner.class)
public class CompareScreensTest {

    /**
     * A key separate from the history tests' user.
     */
    private static final long USER = 43L;

    @Before
    public void saveUser() {
        AppDatabase.DaoManager.init(RuntimeEnvironment.getApplication());
        User user = new User(USER);
        user.setNickName("Ann");
        user.setGender(0);
        user.setHeight(165);
        user.setUserType(0);
        user.setAccountType(1);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().deleteAll();
        CurUser.INSTANCE.clear();
        // Unit 1 keeps the differences in kilograms, such as "-1.5".
        WeightUnits.saveWeightUnit(1);
    }

    @AfterClass
    public static void removeUser() {
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        CurUser.INSTANCE.clear();
    }

    /** A day of this month at 8:00. */
    private static long day(int dayOfMonth) {
        // Seconds and milliseconds are zeroed so the value equals the long extras exactly.
        // Example: day(2) is the 2nd of this month at 08:00:00.000.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The pregnancy flag, 0 or 1, makes two measurements of different kinds for the picking test.
     */
    private static void weigh(long time, float weight, float bodyfat, int pregnant) {
        MeasuredData data = new MeasuredData();
        data.setUserId(USER);
        data.setTimeStamp(time);
        data.setWeight(weight);
        data.setBodyfat(bodyfat);
        data.setWater(55f);
        data.setPregnant_flag(pregnant);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(data);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed; idle() then runs the loading it posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // laidOut is needed for the view holder at that position to exist.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Activity screen) {
        return findRecycler(screen.findViewById(android.R.id.content));
    }

    private static RecyclerView findRecycler(View view) {
        // Searches depth-first in child order and returns the first RecyclerView found, or null if
        // there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theMonthsTwoWeighingsAreComparedFromTheHistory() {
        // 70.0 kg with 25 fat on day 1 and 68.5 kg with 24.2 fat on day 2 give differences of -1.5
        // and -0.8.
        weigh(day(1), 70.0f, 25f, 0);
        weigh(day(2), 68.5f, 24.2f, 0);
        // The date passed is day(2), so history opens on this month.
        NewHistoryActivity history = start(NewHistoryActivity.class, NewHistoryActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), DateUtils.dateToString(new java.util.Date(day(2))), USER, false, false));

        // The title bar's list takes this month's records; compare opens them side by side.
        history.getMTitleBar().getRightIv().performClick();
        TopicPopupWindow popup = (TopicPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Invoking the listener with the "this month" label chooses that entry.
        popup.getOnIndexClickListener().invoke(history.getString(R.string.thisMonth));
        idle();
        history.getCompareTv().performClick();
        HistoryDataCompareActivity side = start(HistoryDataCompareActivity.class, shadowOf(history).getNextStartedActivity());
        // Both weighings of the month reach the compare list.
        assertEquals(2, side.getRecycleViewAdapter().getItemCount());

        // Two weighings of one user on different days can be shared as a comparison.
        side.findViewById(R.id.title_bar_right_iv).performClick();
        // The newer weighing is sent as the compare timestamp and the older one as the vs
        // timestamp.
        Intent toCompare = shadowOf(side).getNextStartedActivity();
        assertEquals(day(2), toCompare.getLongExtra(CompareDataActivity.EXTRA_COMPARE_DATA_TIMESTAMP, 0));
        assertEquals(day(1), toCompare.getLongExtra(CompareDataActivity.EXTRA_VS_COMPARE_DATA_TIMESTAMP, 0));
        CompareDataActivity compare = start(CompareDataActivity.class, toCompare);

        CompareHeadModel head = (CompareHeadModel) compare.getCompareShareAdapter().getItems().get(0);
        // The two weighings are one day apart.
        assertEquals("1", head.timeValue);
        // Traced: 68.5 - 70.0 = -1.5 and 24.2 - 25 = -0.8, each shown with one decimal.
        assertEquals("-1.5", head.lossWeightValue);
        assertEquals("-0.8", head.lossFatValue);
        assertEquals(compare.getString(R.string.MyDeviceViewController_compare), compare.getTitleBar().getTitleTv().getText().toString());
    }

    @Test
    public void twoMeasurementsPickedOnTheRelatedDataScreenAreCompared() {
        weigh(day(1), 70.0f, 25f, 0);
        weigh(day(2), 68.5f, 24.2f, 0);
        CorrelationDataActivity screen = start(CorrelationDataActivity.class, CorrelationDataActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = list(screen);
        // The title, then each day with its measurement, newest first.
        assertEquals(5, list.getAdapter().getItemCount());
        assertFalse(screen.getCompareBtn().isEnabled());

        // Position 2 is day 2's measurement and position 4 is day 1's, since the list runs newest
        // first.
        row(list, 2).performClick();
        row(list, 4).performClick();
        // Laid out again so the rows rebind after the taps, before the button is checked.
        laidOut(list);
        assertTrue(screen.getCompareBtn().isEnabled());
        screen.getCompareBtn().performClick();

        // The newer measurement is compared with the older one.
        Intent toResult = shadowOf(screen).getNextStartedActivity();
        // Picked in either order, the newer timestamp goes first.
        assertEquals(day(2), toResult.getLongExtra(CorrelationDataResultActivity.COMPARE_DATA_TIMESTAMP, 0));
        assertEquals(day(1), toResult.getLongExtra(CorrelationDataResultActivity.VS_COMPARE_DATA_TIMESTAMP, 0));
        CorrelationDataResultActivity result = start(CorrelationDataResultActivity.class, toResult);
        CompareHeadModel head = (CompareHeadModel) result.getCompareShareAdapter().getItems().get(0);
        assertEquals("-1.5", head.lossWeightValue);
        assertEquals("-0.8", head.lossFatValue);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSharedComparisonPictureHoldsTheRowsOutOfSight() throws Exception {
        weigh(day(1), 70.0f, 25f, 0);
        weigh(day(2), 68.5f, 24.2f, 0);
        CorrelationDataResultActivity result = start(CorrelationDataResultActivity.class, CorrelationDataResultActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(), USER, day(2), day(1), 0));
        result.findViewById(R.id.title_bar_right_iv).performClick();
        ShareDataActivity share = start(ShareDataActivity.class, shadowOf(result).getNextStartedActivity());

        RecyclerView list = laidOut(share.getMRecycleView());
        // After laidOut every row is a child, so adding up the children's heights covers the whole
        // list.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        int whole = 0;
        for (int i = 0; i < list.getChildCount(); i++) whole += list.getChildAt(i).getHeight();
        // The screen shows only the first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        assertTrue(whole > 300);
        ((ViewGroup) list.getParent()).getChildAt(2).performClick();

        File picture = null;
        for (File file : share.getCacheDir().listFiles()) {
            // The last file in listing order whose name starts with "compare_" is used.
            if (file.getName().startsWith("compare_")) picture = file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the picture's size is decoded, not its pixels.
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(picture)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The picture is as tall as all the rows together, not as tall as the 300 px viewport.
        assertEquals(whole, bounds.outHeight);
    }

    @Test
    public void onlyTwoMeasurementsOfTheSameKindArePicked() {
        weigh(day(1), 70.0f, 25f, 0);
        weigh(day(2), 68.5f, 24.2f, 0);
        // Day 3 carries the pregnancy flag. Newest first, the list is: title 0, day 3 at 1 and 2,
        // day 2 at 3 and 4, day 1 at 5 and 6.
        weigh(day(3), 69.0f, 26f, 1);
        CorrelationDataActivity screen = start(CorrelationDataActivity.class, CorrelationDataActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = list(screen);

        // With a measurement of no pregnancy picked, the pregnancy one can no longer be tapped.
        row(list, 4).performClick();
        // After day 2's measurement is picked, day 3's measurement (position 2) is of the other
        // kind and cannot be tapped, while day 1's (position 6) can.
        assertFalse(row(list, 2).isClickable());
        assertTrue(row(list, 6).isClickable());

        // Day 1 and day 2 make the two picks, which enables the button.
        row(list, 6).performClick();
        laidOut(list);
        assertTrue(screen.getCompareBtn().isEnabled());
        // A third pick is ignored.
        row(list, 2).performClick();
        laidOut(list);
        assertTrue(screen.getCompareBtn().isEnabled());

        // Dropping one of the two leaves nothing to compare.
        row(list, 4).performClick();
        laidOut(list);
        assertFalse(screen.getCompareBtn().isEnabled());
    }
}
