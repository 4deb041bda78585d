package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.user.onboarding.AccountJobsTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.github.mikephil.charting.charts.BarChart;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.wrist.bean.WristDataModel;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult;
import com.torravel.foreign.wrist.widget.numprogress.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.bracelet.activity.adapter.BraceletActiveAdapter;
import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.persistence.AppDatabase;
import app.user.onboarding.AccountJobsTest;
import app.user.onboarding.TestAccounts;
import app.wrist.repository.WristDataRepositoryImpl;
import standin.cloud.CloudServer;
import app.wrist.reminder.presenter.WristPeriodData;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;
import wrist.command.WristCommandClient;

/**
 * The activity and sleep screens, opened from the bracelet tab as the app opens them, show what the
 * band synced: a week's row sums its days, a night opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BraceletActivitySleepTest {
    private static final long USER = 5150L;
    /**
     * The number of seconds in a day; every time given to the band is in seconds.
     */
    private static final long DAY = 86400;
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:88");
    /**
     * The start of today in local time, in seconds.
     */
    private final long today = DateUtils.getStartOfDayMillis(new Date()) / 1000;
    private ServiceController<WristBleService> service;

    @Before
    public void signedInWithABand() {
        User user = new User();
        user.setServerId(USER);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        CurUser.INSTANCE.clear();
        Airwaves.bluetoothOn();
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
    }

    @After
    public void stopService() {
        service.destroy();
        ApiConfig.setSessionAndAreaCode("", "");
    }

    private void syncHistory() {
        // Asks the band for its stored history. Delivering the local broadcasts then hands the
        // band's replies to the app before any screen opens.
        WristCommandClient.getInstance(app).syncHistoryData(true);
        LocalBroadcasts.deliver();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measuring the list and laying it out at 1000 by 4000 makes its rows exist, so getChildAt
        // can find them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Opens the bracelet tab and clicks the view with the given id in the given row. */
    private Intent clickOnTab(int row, int id) {
        // MainActivity is opened with tab 1, the bracelet tab. Idling the main looper lets the tab
        // load its rows before they are laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(main.findViewById(R.id.recycleView));
        rows.getChildAt(row).findViewById(id).performClick();
        // The click starts the next screen on the application, so the intent is taken from the
        // application's shadow.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the click opened a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Monday of last week, in seconds. */
    private long lastMonday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today * 1000);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 and Monday as 2. So Monday - dayOfWeek reaches this week's
        // Monday for Monday to Saturday, and Sunday needs -6 instead; the extra -7 steps back one
        // week. On a Wednesday (4) that is 2 - 4 - 7 = -9 days.
        calendar.add(Calendar.DAY_OF_MONTH, (dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek) - 7);
        return calendar.getTimeInMillis() / 1000;
    }

    /** Signs a new account in on the stand-in server in place of the phone's users; its id. */
    private long signedInToTheCloud() throws Exception {
        CloudServer.shared();
        FitbitApiClient.init(app, null);
        // The phone's users are deleted first, so the new account becomes the only owner.
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        long account = TestAccounts.signedIn("band");
        TestAccounts.keep(TestAccounts.owner(account));
        return account;
    }

    /** Today 3000 steps; last week Monday 1500 and Tuesday 2500. */
    private void stepsOfTwoWeeks() {
        // Today's day carries the 90 that the tab later shows as calories.
        band.storeSteps(today, 3000, 2200, 90);
        // Last week's Monday and Tuesday add up to 1500 + 2500 = 4000 for that week.
        band.storeSteps(lastMonday(), 1500, 1100, 40);
        band.storeSteps(lastMonday() + DAY, 2500, 1800, 70);
        syncHistory();
    }

    @Test
    public void theStepsOfTheTabOpenTheDaysAndAWeekSumsItsDays() {
        stepsOfTwoWeeks();

        BraceletActiveActivity active = open(BraceletActiveActivity.class, clickOnTab(0, R.id.item_float_ll));
        RecyclerView list = laidOut(active.findViewById(R.id.active_rv));
        // 今天的图表；本周汇总与今天；上周汇总与周二、周一
        List<Object> rows = ((BraceletActiveAdapter) list.getAdapter()).getList();
        assertEquals(6, rows.size());
        // Index 3 is last week's summary, which holds the 4000. Index 5, Monday, is the row
        // flagged isLast.
        WristHistoryDataResult.BraceletSportData lastWeek = (WristHistoryDataResult.BraceletSportData) rows.get(3);
        assertTrue(lastWeek.isSummary());
        assertEquals(4000, lastWeek.getStep());
        assertTrue(((WristHistoryDataResult.BraceletSportData) rows.get(5)).isLast());

        // 点开今天那一行：当天的步数
        list.getChildAt(2).performClick();
        BraceletActiveDetailActivity detail = open(BraceletActiveDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView step = detail.findViewById(R.id.item_chart_step);
        assertEquals("3000" + app.getString(R.string.stepUnit), step.getText().toString());
    }

    @Test
    public void syncedDaysGoToTheAccountAndComeBackToAPhoneWithoutThem() throws Exception {
        CloudServer server = CloudServer.shared();
        long account = signedInToTheCloud();
        String userId = String.valueOf(account);
        // A night for today, so three days in all reach the cloud: today, and last week's Monday
        // and Tuesday.
        band.storeSleep(today, today - 7200, today + 21600, 150, 300, 30);
        stepsOfTwoWeeks();

        // Uploads run in the background, so the test waits for three records on the server and for
        // every local row to carry the server's row id.
        await(() -> server.records("wristbands", account).size() == 3);
        await(() -> WristDataRepositoryImpl.INSTANCE.getAllWristData(userId).stream().allMatch(row -> row.getServerRowId() > 0));
        assertEquals(3, WristDataRepositoryImpl.INSTANCE.getAllWristData(userId).size());

        // a phone that holds none of the days
        AppDatabase.DaoManager.getSession().getWristDataInfoDao().deleteAll();
        // Opening MainActivity on the bracelet tab with no local days pulls the three days back
        // from the account.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 1)).setup().get();
        await(() -> WristDataRepositoryImpl.INSTANCE.getAllWristData(userId).size() == 3);
        TextView calories = laidOut(main.findViewById(R.id.recycleView)).getChildAt(0).findViewById(R.id.item_calorie_tv);
        // Today's calories, 90, come back with the downloaded day.
        assertEquals("90", calories.getText().toString());
        BraceletActiveActivity active = open(BraceletActiveActivity.class, clickOnTab(0, R.id.item_float_ll));
        assertEquals(6, ((BraceletActiveAdapter) laidOut(active.findViewById(R.id.active_rv)).getAdapter()).getList().size());
        BraceletSleepActivity sleep = open(BraceletSleepActivity.class, clickOnTab(3, R.id.root));
        // Only today's day has sleep, so the list shows one night.
        assertEquals(1, laidOut(sleep.findViewById(R.id.sleep_rv)).getAdapter().getItemCount());
    }

    @Test
    public void theSleepRowOfTheTabOpensTheNightsAndANightItsDetail() {
        band.storeSleep(today, today - 7200, today + 21600, 150, 300, 30);
        band.storeSleep(today - DAY, today - DAY - 3600, today - DAY + 25200, 200, 280, 20);
        syncHistory();

        BraceletSleepActivity sleep = open(BraceletSleepActivity.class, clickOnTab(3, R.id.root));
        RecyclerView nights = laidOut(sleep.findViewById(R.id.sleep_rv));
        // There are two nights, newest first: row 0 is today's night, with 150 deep and 300 light
        // minutes.
        assertEquals(2, nights.getAdapter().getItemCount());
        TextView firstTime = nights.getChildAt(0).findViewById(R.id.item_sleep_time_tv);
        // 深睡与浅睡共 450 分钟
        assertEquals("7" + app.getString(R.string.hour_small) + "30" + app.getString(R.string.minute),
                firstTime.getText().toString());

        nights.getChildAt(0).performClick();
        BraceletSleepDetailActivity detail = open(BraceletSleepDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView deep = detail.findViewById(R.id.item_deep_sleep_detail_tv);
        // Today's deep sleep of 150 minutes shows as 2 hours 30 minutes.
        assertEquals("2" + app.getString(R.string.hour_small) + "30" + app.getString(R.string.minute), deep.getText().toString());
    }

    @Test
    public void theHeartRowOfTheTabOpensADaysHeartZones() {
        // Four readings on one day: 80, 100, 100 and 130.
        band.storeHeart(today, 480, 80);
        band.storeHeart(today, 490, 100);
        band.storeHeart(today, 500, 100);
        band.storeHeart(today, 510, 130);
        syncHistory();

        BraceletHeartActivity heart = open(BraceletHeartActivity.class, clickOnTab(2, R.id.root));
        RecyclerView days = laidOut(heart.findViewById(R.id.heart_rv));
        days.getChildAt(0).performClick();
        BraceletHeartDetailActivity detail = open(BraceletHeartDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // 默认最大心率 150：热身 75-90，燃脂 91-105，无氧 121-135
        assertEquals("25%", ((NumberProgressBar) detail.findViewById(R.id.item_heart_warm_up_pb)).getProgressText());
        // With a maximum of 150, the 80 falls in warm-up and the 130 in anaerobic, one reading of
        // four each, so 25%. The two readings of 100 are fat burn, 50%, and none is aerobic.
        assertEquals("50%", ((NumberProgressBar) detail.findViewById(R.id.item_heart_fat_burn_pb)).getProgressText());
        assertEquals("0%", ((NumberProgressBar) detail.findViewById(R.id.item_heart_aerobic_pb)).getProgressText());
        assertEquals("25%", ((NumberProgressBar) detail.findViewById(R.id.item_heart_anaerobic_pb)).getProgressText());
    }

    @Test
    public void aNightKeptOnTheAccountShowsItsFirstSleepStageFromBedtime() throws Exception {
        long account = signedInToTheCloud();
        // another phone saved the night: in bed at 22:00, 30 minutes light sleep, then deep sleep to 23:15
        String night = "[{\"b_user_id\":" + account + ",\"day_time_stamp\":" + today * 1000 + ",\"sleep_start_time\":" + (today - 7200)
                + ",\"sleep_end_time\":" + (today - 2700) + ",\"light_sleep_time\":30,\"deep_sleep_time\":45"
                + ",\"sleep_record\":\"30,2;75,3;\"}]";
        // In the record, the start and end times are in seconds while day_time_stamp is in
        // milliseconds. today - 7200 is 22:00 the evening before, and today - 2700 is 23:15.
        AccountJobsTest.post(ApiConfig.baseUrlV2 + "wristbands/save_wristband.json", new RequestParams()
                .put("terminal_user_session_key", ApiConfig.getSessionKey()).put("b_user_id", account).put("wristband_json", night));
        // MainActivity on the bracelet tab downloads the night, and the test waits until that one
        // day is stored locally.
        Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 1)).setup();
        await(() -> WristDataRepositoryImpl.INSTANCE.getAllWristData(String.valueOf(account)).size() == 1);

        BraceletSleepActivity sleep = open(BraceletSleepActivity.class, clickOnTab(3, R.id.root));
        laidOut(sleep.findViewById(R.id.sleep_rv)).getChildAt(0).performClick();
        BraceletSleepDetailActivity detail = open(BraceletSleepDetailActivity.class, shadowOf(app).getNextStartedActivity());
        View chart = detail.findViewById(R.id.item_chart);
        // A 750 by 200 size lets a touch at x = 1, near the left edge, pick the first stage: the
        // 30 minutes of light sleep from 22:00.
        chart.layout(0, 0, 750, 200);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 100f, 0));

        assertEquals("22:00-22:30", ((TextView) detail.findViewById(R.id.item_time_range)).getText().toString());
    }

    @Test
    public void theStepStatisticsShowAWeeksSumAfterTheWeekTab() {
        stepsOfTwoWeeks();
        BraceletActiveActivity active = open(BraceletActiveActivity.class, BraceletActiveActivity.Companion.createIntent(app));
        // The title bar's right icon opens the step statistics.
        active.titleBarOrNull().getRightIv().performClick();
        BraceletActiveStatisticalActivity statistics = open(BraceletActiveStatisticalActivity.class, shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper();

        // Switches the statistics to weeks.
        statistics.findViewById(R.id.bracelet_week).performClick();
        RecyclerView chart = laidOut(statistics.findViewById(R.id.active_statistical_rv));
        View item = chart.getChildAt(0);
        TextView step = item.findViewById(R.id.item_chart_step_tv);
        // The first chart item shows the current week, which holds only today's 3000.
        assertEquals("3000" + app.getString(R.string.stepUnit), step.getText().toString());
        // 选中上周的柱子
        ((BarChart) item.findViewById(R.id.item_detail_chart)).highlightValue(0f, 0);
        // The highlighted bar's total, 1500 + 2500, replaces the step text.
        assertEquals("4000" + app.getString(R.string.stepUnit), step.getText().toString());
    }

    @Test
    public void weeksStartOnMondayAndMonthsOnTheFirst() {
        Calendar calendar = Calendar.getInstance();
        // The Calendar is cleared first so that the dates carry no time of day.
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, 29); // a Sunday
        WristDataModel sunday = day(calendar.getTimeInMillis(), 1000, 60);
        calendar.set(2026, Calendar.MARCH, 30); // the next Monday
        WristDataModel monday = day(calendar.getTimeInMillis(), 2000, 90);
        calendar.set(2026, Calendar.APRIL, 1);
        WristDataModel april = day(calendar.getTimeInMillis(), 500, 30);

        // The days are given out of order and come back grouped by Monday-to-Sunday week, oldest
        // first. The Sunday closes the week of 23 to 29 March, and Monday 30 March joins 1 April
        // in the next week.
        List<WristDataModel> weeks = WristPeriodData.INSTANCE.byWeek(Arrays.asList(april, sunday, monday));
        assertEquals(2, weeks.size());
        assertEquals("2026-03-23-03-29", weeks.get(0).getDetail());
        assertEquals(1000, weeks.get(0).getStep());
        // The second week holds 2000 + 500 = 2500 steps.
        assertEquals(2500, weeks.get(1).getStep());
        // 平均值按有数据的天数：lastDayIndex + 1
        assertEquals(1, weeks.get(1).getLastDayIndex());
        // Deep sleep adds up the same way: 90 + 30 = 120.
        assertEquals(120, weeks.get(1).getDeepTime());

        List<WristDataModel> months = WristPeriodData.INSTANCE.byMonth(Arrays.asList(april, sunday, monday));
        // A month's detail is its first day; March holds 1000 + 2000 = 3000 steps and April holds
        // 500.
        assertEquals("2026-03-01", months.get(0).getDetail());
        assertEquals(3000, months.get(0).getStep());
        assertEquals(500, months.get(1).getStep());
    }

    @Test
    public void aDayWithoutSleepIsNoNight() {
        // Today has steps but no sleep; the only night is yesterday's.
        band.storeSteps(today, 3000, 2000, 90);
        band.storeSleep(today - DAY, today - DAY - 3600, today - DAY + 25200, 200, 280, 20);
        syncHistory();

        BraceletSleepActivity sleep = open(BraceletSleepActivity.class, BraceletSleepActivity.Companion.createIntent(app));
        RecyclerView nights = laidOut(sleep.findViewById(R.id.sleep_rv));
        // Today's step-only day adds no row, and the one row, for yesterday's night, is shown.
        assertEquals(1, nights.getAdapter().getItemCount());
        assertTrue(nights.getChildAt(0).getVisibility() == View.VISIBLE);
    }

    private static WristDataModel day(long millis, int steps, int deep) {
        // Sets only the date, steps and deep sleep, which is all the grouping in WristPeriodData
        // reads in the test above.
        WristDataModel model = new WristDataModel();
        model.setDateTime(millis);
        model.setStep(steps);
        model.setDeepTime(deep);
        return model;
    }
}
