/*
 * Runs the BLE self-check under Robolectric. The description screen's button starts the check
 * screen, ScanServiceRunner carries out the scan it asks for, and the check ends by starting the
 * result screen, whose state text and check code are asserted. Before each test, user 5150 and a
 * binding of myScale's MAC to that user are stored, and the phone is given BLE, an enabled GPS
 * provider and both location permissions. Airwaves turns Bluetooth on and puts advertisements in
 * the air. ShadowLooper moves the main looper through the scan and connect timeouts. startCheck
 * keeps its controller in checkScreen so a test can tear the check down mid-run.
 */
package com.torravel.foreign.system.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.config3.RequestParams;
import app.persistence.AppDatabase;
import device.repo.DeviceBindRepository;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;
import standin.devices.ScaleStandIn;

/**
 * The BLE self-check: from its description screen it scans for the user's scale, connects it and
 * shows the result with the check code of what went wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSelfCheckTest {
    /**
     * Server id shared by the user record and the device binding, which ties the scale to this
     * user.
     */
    private static final long USER = 5150L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The scale bound to the user; its MAC is what the check scans for.
     */
    private final ScaleStandIn myScale = new ScaleStandIn("F0:08:D1:AB:CD:01");
    private final ScanServiceRunner scanService = new ScanServiceRunner();
    private ActivityController<BleDetectionActivity> checkScreen;

    @Before
    public void aPhoneThatCanScanAndAUserWithAScale() {
        User user = new User();
        user.setServerId(USER);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        CurUser.INSTANCE.clear();
        TorraVelDevice device = new TorraVelDevice();
        device.setMac(myScale.mac());
        device.setUseId(USER);
        new DeviceBindRepository().saveBinding(device, new RequestParams(), false);
        // BLE, location and permissions are all granted here, so in the first failure case
        // Bluetooth being off is the only missing condition.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void theUsersScaleIsFoundAndConnectedAndTheCheckPasses() throws Exception {
        Airwaves.bluetoothOn();
        BleDetectionActivity check = startCheck();
        Airwaves.advertise(myScale.mac(), myScale.broadcast(0, 0, 0, false, 1));
        // await polls until the state text reads the "detecting" string, after the bound scale's
        // advertisement has been seen.
        await(() -> check.getString(R.string.detecting).equals(text(check, R.id.ble_detection_state_tv)));
        // connecting started; with no fault in the next 30 s the check has passed
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);

        // result() takes the result screen's intent from the application's started-activity queue,
        // skipping other screens.
        BleDetectionResultActivity result = result();
        assertEquals(result.getString(R.string.ble_detection_success), text(result, R.id.ble_detection_state_tv));
    }

    @Test
    public void aFailedCheckShowsItsCode() {
        // Bluetooth off: 1200 at once
        startCheck();
        // With Bluetooth off, the result is started during setup itself, with no looper time
        // advanced.
        BleDetectionResultActivity off = result();
        assertEquals(off.getString(R.string.ble_detection_failure), text(off, R.id.ble_detection_state_tv));
        assertEquals(String.format(off.getString(R.string.error_code), "1200"), text(off, R.id.checkCodeTV));
        assertEquals(off.getString(R.string.phone_ble_not_open), text(off, R.id.ble_exception_reason));

        // only someone else's scale about: after the 20 s scan, 1213
        Airwaves.bluetoothOn();
        startCheck();
        // A MAC that is not bound to the user. LocalBroadcasts.deliver hands over pending local
        // broadcasts, and 20 s of looper time lets the scan run out.
        Airwaves.advertise("F0:08:D1:00:00:09", new ScaleStandIn("F0:08:D1:00:00:09").broadcast(0, 0, 0, false, 1));
        LocalBroadcasts.deliver();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // off's resources format the code; both screens share the same string table.
        assertEquals(String.format(off.getString(R.string.error_code), "1213"), text(result(), R.id.checkCodeTV));
    }

    @Test
    public void leavingTheCheckWhileItIsDetectingOpensNoResultLater() throws Exception {
        Airwaves.bluetoothOn();
        BleDetectionActivity check = startCheck();
        Airwaves.advertise(myScale.mac(), myScale.broadcast(0, 0, 0, false, 1));
        await(() -> check.getString(R.string.detecting).equals(text(check, R.id.ble_detection_state_tv)));

        // The check screen is destroyed while detecting. The looper is then advanced 31 s, one
        // second past the 30 s connect window, so any delayed result would have been started.
        checkScreen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);

        // startedActivity returns null when the queue holds no result screen.
        assertNull(startedActivity(BleDetectionResultActivity.class));
    }

    /** The description screen's button opens the check, which starts scanning. */
    private BleDetectionActivity startCheck() {
        BleDetectionDescActivity desc = Robolectric.buildActivity(BleDetectionDescActivity.class).setup().get();
        desc.findViewById(R.id.detection_btn).performClick();
        Intent check = nextActivity(BleDetectionActivity.class);
        checkScreen = Robolectric.buildActivity(BleDetectionActivity.class, check).setup();
        // Runs after setup, so the scan the check screen asked for is actually carried out.
        scanService.run();
        return checkScreen.get();
    }

    private BleDetectionResultActivity result() {
        return Robolectric.buildActivity(BleDetectionResultActivity.class, nextActivity(BleDetectionResultActivity.class)).setup().get();
    }

    private Intent nextActivity(Class<?> type) {
        Intent intent = startedActivity(type);
        assertFalse("no " + type.getSimpleName() + " started", intent == null);
        return intent;
    }

    private Intent startedActivity(Class<?> type) {
        Intent intent;
        // Drains the application's queue, dropping intents for other screens or without a
        // component. Dropped intents are gone for later calls, so each call consumes what it
        // passes over.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        return intent;
    }

    private static String text(android.app.Activity screen, int id) {
        // Expects a TextView at the id; any other view type throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
