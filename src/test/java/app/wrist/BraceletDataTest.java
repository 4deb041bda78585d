package app.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;

import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.domain.wrist.WristDataInfo;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.wrist.bean.BraceletItemBodyBean;
import com.torravel.foreign.wrist.bean.BraceletItemHeadBean;
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;

import app.persistence.AppDatabase;
import app.wrist.reminder.presenter.BraceletPresenterImpl;
import app.wrist.repository.WristDataRepositoryImpl;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;
import wrist.command.WristCommandClient;
import wrist.mvp.view.BraceletView;

/**
 * What the band synced lands in the database for the signed-in user: the bracelet tab's presenter
 * reads today's steps and the last heart rate from it, the heart screen lists each day's range.
 */
@RunWith(RobolectricTestRunner.class)
public class BraceletDataTest {
    /**
     * Server id of the signed-in user. The presenter is queried with it as a number and the
     * repository with it as a string.
     */
    private static final long USER = 4711L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:77");
    /**
     * Start of today in seconds, which is the unit the band is given. Stored day stamps and heart
     * times are in milliseconds, hence the multiplication by 1000 in the assertions.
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
        // The service is created before connect is called. Each deliver pumps the broadcasts
        // queued so far: first those from the connect call, then those from the accepted
        // connection.
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private void sync() {
        // Asks for today's data and pumps the resulting broadcasts, so the band's answer is
        // written before the test reads anything.
        WristCommandClient.getInstance(app).syncTodayData(true);
        LocalBroadcasts.deliver();
    }

    @Test
    public void theMainScreensBraceletTabListsTheBandAndToday() {
        band.storeSteps(today, 8421, 6100, 312);
        sync();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = main.findViewById(R.id.recycleView);
        // Only checks that the tab's list has rows at all after a sync; the row contents are
        // checked through the presenter below.
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aSyncedDayShowsOnTheTab() {
        band.storeSteps(today, 8421, 6100, 312);
        // Two heart readings at minutes 600 and 610 of the day; only the later one is expected on
        // the tab.
        band.storeHeart(today, 600, 64);
        band.storeHeart(today, 610, 72);
        sync();

        TabView view = new TabView();
        // loadData hands its rows to TabView.renderRv before returning, since the rows are read
        // right after the call.
        new BraceletPresenterImpl(view).loadData(USER, 0);

        BraceletItemHeadBean head = (BraceletItemHeadBean) view.rows.get(0);
        assertEquals("8421", head.getStepNum());
        // The third argument given to storeSteps comes back as the distance, while the fourth is
        // not checked here.
        assertEquals("6100", head.getDistance());
        // 5000 is not among the values synced from the band, so it is the target the presenter
        // shows for this user.
        assertEquals("5000", head.getStepTarget());
        BraceletItemBodyBean heart = (BraceletItemBodyBean) view.rows.get(2);
        assertEquals("72", heart.getContent());
        // Row 2 is the heart row, holding the later reading 72. Its time is the start of today in
        // milliseconds plus 610 minutes: today * 1000 + 610 * 60 * 1000 = today * 1000 + 36600000,
        // which is 10:10 after the start of the day.
        assertEquals(today * 1000 + 610 * 60 * 1000L, heart.getTime());
    }

    @Test
    public void aSecondSyncOfTheSameDayUpdatesItsRow() {
        band.storeSteps(today, 1200, 900, 40);
        sync();
        band.storeSteps(today, 3400, 2500, 110);
        sync();

        // Counts today's rows among all of the user's data. Two syncs of the same day must leave
        // one row, and that row must hold the second sync's 3400 steps.
        int rowsOfToday = 0;
        for (WristDataInfo row : WristDataRepositoryImpl.INSTANCE.getAllWristData(String.valueOf(USER))) {
            if (row.getDayTimeStamp() == today * 1000) {
                rowsOfToday++;
            }
        }
        assertEquals(1, rowsOfToday);
        TabView view = new TabView();
        new BraceletPresenterImpl(view).loadData(USER, 0);
        assertEquals("3400", ((BraceletItemHeadBean) view.rows.get(0)).getStepNum());
    }

    @Test
    public void theHeartScreenListsEachDaysRange() {
        // One reading yesterday (today minus 86400 seconds) and two today should give two day
        // rows. Today's readings, 64 and 91, make the range 64-91.
        band.storeHeart(today - 86400, 480, 58);
        band.storeHeart(today, 600, 64);
        band.storeHeart(today, 610, 91);
        WristCommandClient.getInstance(app).syncHistoryData(true);
        LocalBroadcasts.deliver();

        BraceletHeartActivity screen = Robolectric.buildActivity(BraceletHeartActivity.class,
                BraceletHeartActivity.Companion.createIntent(app)).setup().get();
        RecyclerView list = screen.findViewById(R.id.heart_rv);
        // Without a measure and layout pass the list would have no children to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.item_heart_value_tv);
        // The first child shows today's range, so the list puts the latest day first.
        assertEquals("64-91" + app.getString(R.string.heartRateUnit), first.getText().toString());
    }

    /**
     * Recording BraceletView: renderRv keeps the last list it was given, and both navigation calls
     * are passed to the application's startActivity, which Robolectric records instead of
     * launching anything.
     */
    private class TabView implements BraceletView {
        ArrayList<Object> rows;

        @Override
        public void renderRv(ArrayList<Object> list) {
            rows = list;
        }

        @Override
        public Context getCtx() {
            return app;
        }

        @Override
        public void navigate(Intent intent) {
            app.startActivity(intent);
        }

        @Override
        public void navigateFinish(Intent intent) {
            app.startActivity(intent);
        }
    }
}
