/*
 * These tests run the scale bind flow under Robolectric. Each test opens an entry screen, either
 * DeviceChoiceActivity or the NewSystemActivity settings list, and follows the started intents to
 * BindDeviceActivity. There bindAndTap runs the scan service, has the ScaleStandIn advertise and
 * taps the scale drawn in the wave view. The await helper idles the main looper until the screen
 * finishes, and then the CloudServer's bind records and DeviceBindRepository are checked. signedIn
 * must run before each test so that a fresh account owns the local user row the bind is saved
 * under. clickRow, find and laidOut are public static and use no test state.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.model.RangeSetting;
import com.torravel.foreign.system.model.ble.ScanDevice;
import com.torravel.foreign.system.view.activity.NewSystemActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;
import standin.devices.ScaleStandIn;

/**
 * Binding a scale: from the device choice, or from the settings' device row through the add screen,
 * the bind screen scans, the scale the user taps is bound on the server and in the local device
 * table.
 */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    /**
     * Robolectric's application; shadowOf(app) records the activities started through it, and each
     * getNextStartedActivity call takes the next one from that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One scale with a fixed MAC per test instance; scale.mac() is the key used both for the
     * server's bind map and for the local repository lookups.
     */
    private final ScaleStandIn scale = new ScaleStandIn("F0:08:D1:12:34:56");
    private CloudServer server;
    /**
     * Id of the account created in signedIn; it keys server.deviceBinds and every
     * DeviceBindRepository query.
     */
    private long account;
    /**
     * The same runner serves every bindAndTap call of this instance; it is run after the bind
     * screen is set up and before the scale advertises.
     */
    private final ScanServiceRunner scanService = new ScanServiceRunner();

    @Before
    public void signedIn() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
        // System.nanoTime makes the address differ on every run, so signUp never meets an address
        // it has already registered.
        String email = "scale." + System.nanoTime() + "@example.org";
        // signUp returns a JSON object whose "id" field, read as a long, becomes the account every
        // assertion is keyed on.
        account = TestAccounts.signUp(email, "Ann", 165, 1).get("id").getAsLong();
        TestAccounts.signIn(email);
        // All local users are removed before the owner row is inserted, so the user table holds
        // only this account's user when the screens look it up.
        new UserRepository().deleteAllUsers();
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(TestAccounts.owner(account));
        // Clearing CurUser leaves no current user cached from an earlier test.
        CurUser.INSTANCE.clear();
        Airwaves.bluetoothOn();
    }

    @After
    public void signOut() {
        // An empty session and area code leave the next test signed out until its own setup signs
        // in.
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theScaleTappedOnTheBindScreenIsBoundOnTheServerAndHere() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        DeviceChoiceActivity choice = Robolectric.buildActivity(DeviceChoiceActivity.class).setup().get();
        // The body-fat row is expected to start BindDeviceActivity; the started intent is taken
        // from the application's record rather than launched.
        choice.findViewById(R.id.device_body_fat_rl).performClick();
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());

        BindDeviceActivity screen = bindAndTap(bind);

        // The bind is only asserted once the bind screen is finishing, which await reaches by
        // idling the main looper between polls.
        await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject onServer = server.deviceBinds(account).get(scale.mac());
        assertNotNull(onServer);
        assertEquals(String.valueOf(account), onServer.get("user_id").getAsString());
        TorraVelDevice here = new DeviceBindRepository().findByMacAndUser(scale.mac(), account);
        assertNotNull(here);
        // The locally saved device must carry bind state 2 for this account.
        assertEquals(2, here.getBindState());

        // bound again, it stays one device
        BindDeviceActivity again = bindAndTap(BindDeviceActivity.Companion.newIntent(app, false));
        await(again::isFinishing);
        // The whole server map for the account is counted, so a second record under any key fails
        // the check, not only a duplicate of this MAC.
        assertEquals(1, server.deviceBinds(account).size());
        assertEquals(1, new DeviceBindRepository().listByUser(account).size());
    }

    @Test
    public void theSettingsOpenTheAddScreenWhoseScaleEntryBindsAndThenOpenMyDevices() throws Exception {
        // Emptying the device table first makes the settings row open the add screen; the end of
        // the test relies on the scale bound here being the only device.
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().deleteAll();
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        clickRow(hub, R.string.SystemViewController_mydevice);
        Intent add = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddBindDeviceActivity.class.getName(), add.getComponent().getClassName());

        AddBindDeviceActivity choice = Robolectric.buildActivity(AddBindDeviceActivity.class, add).setup().get();
        // RecyclerView creates view holders only during layout, so without laidOut
        // findViewHolderForAdapterPosition would return null.
        RecyclerView entries = laidOut(choice.findViewById(R.id.rv_select_device));
        // the scale, the height meter, the height scale
        assertEquals(3, entries.getAdapter().getItemCount());
        // Position 1 is tapped first, and its intent is taken from the record, so the next
        // getNextStartedActivity after tapping position 0 returns the scale's intent.
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(BindHeightDeviceActivity.class.getName(),
                shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent bind = shadowOf(choice).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());

        BindDeviceActivity screen = bindAndTap(bind);
        await(screen::isFinishing);
        // Only presence is checked here; the user id and bind state are checked in the first test.
        assertNotNull(server.deviceBinds(account).get(scale.mac()));
        assertNotNull(new DeviceBindRepository().findByMacAndUser(scale.mac(), account));

        // with a scale bound, the same row lists the devices instead
        clickRow(hub, R.string.SystemViewController_mydevice);
        assertEquals("com.torravel.foreign.measure.view.view.MyDeviceActivity",
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the settings row with this title. */
    public static void clickRow(NewSystemActivity hub, int title) {
        RecyclerView rows = laidOut(find(hub.getWindow().getDecorView(), RecyclerView.class));
        // Indexes into dataList are used directly as adapter positions, so the two must line up
        // for the right row to be clicked.
        List<Object> items = hub.getRecyclerAdapter().dataList();
        for (int i = 0; i < items.size(); i++) {
            // A row matches only if it is a RangeSetting whose getMaxValue equals the title's
            // string resource id; rows of other types are skipped.
            if (items.get(i) instanceof RangeSetting && ((RangeSetting) items.get(i)).getMaxValue() == title) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // When no row matches, the error names the resource id as a number.
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first, parent before children: the root itself is returned if it is of the type,
     * otherwise the first match in child order, or null if the tree has none; from the decor view
     * this gives the first RecyclerView in the window.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The list is measured at exactly 1080 by 4000 pixels and laid out at that size. The tall
     * height lets rows further down also get view holders, and the list is returned so the call
     * can wrap a findViewById.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private BindDeviceActivity bindAndTap(Intent intent) throws Exception {
        // This delegates with this test's scanner, its scale's MAC and the advertisement built by
        // scale.broadcast with these arguments.
        return bindAndTap(intent, scanService, scale.mac(), scale.broadcast(0, 0, 0, false, 1));
    }

    /** Opens the bind screen, lets the scale advertise into its scan and taps the scale. */
    public static BindDeviceActivity bindAndTap(Intent intent, ScanServiceRunner scanService, String mac, byte[] advertisement)
            throws Exception {
        // The screen is set up before the scan service runs and the scale advertises, so its scan
        // already exists when the advertisement arrives.
        BindDeviceActivity screen = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        scanService.run();
        Airwaves.advertise(mac, advertisement);
        // This waits until the wave view lists at least one device; if nothing is listed within
        // ten seconds, await fails.
        await(() -> !screen.getBleWaveView().getDevices().isEmpty());
        ScanDevice device = screen.getBleWaveView().getDevices().get(0);
        // Only the first listed device is tapped, so asserting its MAC stops the test from binding
        // some other device.
        assertEquals(mac, device.getMac());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at the centre of the device's rectangle is sent, with down time equal
        // to event time and no preceding ACTION_DOWN, so the tap relies on the wave view acting on
        // the up event alone.
        screen.getBleWaveView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                device.getRect().centerX(), device.getRect().centerY(), 0));
        return screen;
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once.
     * Otherwise each pass idles the main looper and sleeps 10 ms so background work can progress.
     * After ten seconds of wall-clock time it throws "timed out".
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
