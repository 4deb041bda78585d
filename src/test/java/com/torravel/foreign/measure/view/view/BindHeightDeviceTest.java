/*
 * Drives the height meter bind screens under Robolectric with the CloudServer, Airwaves,
 * LocalBroadcasts and ScanServiceRunner helpers. signedIn signs up a fresh account and keeps only
 * its owner locally. It also switches on Bluetooth LE, GPS location and location permissions so
 * the bind screen may scan. tearDown destroys the bind screen and clears the session and the
 * server's added device models. Each test drops model 0002 from the phone's table with forgetModel
 * and opens the bind screen. It lets the delayed scan start with scanning, advertises a meter,
 * delivers broadcasts, then checks the screen started for result and the binds on the server and
 * in the local repository.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.persistence.AppDatabase;
import app.user.onboarding.AccountJobsTest;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.HeightMeterStandIn;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;

/**
 * Binding a height meter from the add-device screen: the bind screen scans, the first meter of a
 * model the phone knows or fetches from the server is bound to the master user on the server and
 * here, and the result screen says so; with no such meter the scan gives up after 30 s on the
 * failure screen, whose "search again" scans anew.
 */
@RunWith(RobolectricTestRunner.class)
public class BindHeightDeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;
    private long account;
    /**
     * Kept in a field so tearDown can end the bind screen's lifecycle even when a test fails
     * midway.
     */
    private ActivityController<BindHeightDeviceActivity> screen;
    /**
     * Runs the scan service's pending work only when the test calls run, so scan start and stop
     * happen at chosen points.
     */
    private final ScanServiceRunner scanService = new ScanServiceRunner();

    @Before
    public void signedIn() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        String email = "height." + System.nanoTime() + "@example.org";
        account = TestAccounts.signUp(email, "Ann", 165, 1).get("id").getAsLong();
        TestAccounts.signIn(email);
        new UserRepository().deleteAllUsers();
        TestAccounts.keep(TestAccounts.owner(account));
        // Bluetooth LE feature, GPS provider and location permissions are all granted up front so
        // the screen does not stop at a permission or settings prompt.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Airwaves.bluetoothOn();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // Pauses, stops and destroys the screen so it stops scanning before the next test
            // starts.
            screen.pause().stop().destroy();
        }
        ApiConfig.setSessionAndAreaCode("", "");
        // Removes models added with addDeviceModel, so a later test cannot find 0002 on the
        // server.
        server.clearDeviceModels();
    }

    @Test
    public void theMeterFoundIsBoundWithItsModelFromTheServerAndTheResultScreenLeadsHome() throws Exception {
        // With 0002 gone from the phone's table, the model can only come from the server entry
        // added next.
        forgetModel();
        server.addDeviceModel(JsonParser.parseString("{scale_name: 'Height-Meter', internal_model: '0002', model: '0002',"
                + " brand_info: {logo: '', logo_ico: '', company_name: ''}, ble_profile_version: '', method: '',"
                + " body_shape: 0, fat_free_weight: 0, weight: 0, bmi: 0, bodyfat: 0, subfat: 0, visfat: 0, water: 0,"
                + " muscle: 0, bone: 0, sinew: 0, protein: 0, bmr: 0, bodyage: 0, updated_stamp: 1, device_type: 0, force_flag: 0,"
                + " scale_type: 3}").getAsJsonObject());
        String meter = "E8:00:00:00:64:01";
        AddBindDeviceActivity choice = Robolectric.buildActivity(AddBindDeviceActivity.class,
                AddBindDeviceActivity.Launcher.createIntent(app, 0)).setup().get();
        // Position 1 of the add-device list opens the height meter bind screen for result.
        laidOut(choice.findViewById(R.id.rv_select_device)).findViewHolderForAdapterPosition(1).itemView.performClick();
        screen = Robolectric.buildActivity(BindHeightDeviceActivity.class, shadowOf(choice).getNextStartedActivityForResult().intent).setup();
        scanning();

        Airwaves.advertise(meter, HeightMeterStandIn.broadcast(0, 0, false, 0));
        LocalBroadcasts.deliver();
        // Fetching the model and binding run off the main thread, so the test waits until the
        // result screen has been started.
        AccountJobsTest.await(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult shown = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(ScanHeightDeviceResultActivity.class.getName(), shown.intent.getComponent().getClassName());
        // REQUEST_SCAN marks the success path; the failure path uses REQUEST_RESCAN.
        assertEquals(BindHeightDeviceActivity.REQUEST_SCAN, shown.requestCode);
        // Server binds are keyed by the meter's MAC address.
        JsonObject onServer = server.deviceBinds(account).get(meter);
        assertNotNull(onServer);
        assertEquals("0002", onServer.get("internal_model").getAsString());
        assertNotNull(new DeviceBindRepository().findByMacAndUser(meter, account));

        Activity result = Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, shown.intent).setup().get();
        assertEquals(app.getString(R.string.add_success), ((TextView) result.findViewById(R.id.tv_big_title)).getText().toString());
        result.findViewById(R.id.btn_sure).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
        // The result screen finishing without a result, as after its button, makes the bind screen
        // finish too.
        shadowOf(screen.get()).receiveResult(shown.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aMeterOfAModelNeitherThePhoneNorTheServerKnowsIsNotBoundAndTheScanEndsOnTheFailureScreen() throws Exception {
        forgetModel();
        String meter = "E8:00:00:00:64:02";
        screen = Robolectric.buildActivity(BindHeightDeviceActivity.class, BindHeightDeviceActivity.Companion.newIntent(app)).setup();
        scanning();
        Airwaves.advertise(meter, HeightMeterStandIn.broadcast(0, 0, false, 0));
        LocalBroadcasts.deliver();
        // Gives background work time to try fetching the unknown model before the looper is
        // drained and the test checks that no result screen was started.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen.get()).peekNextStartedActivityForResult());

        // Advancing the main looper 30 s fires the scan timeout that opens the failure screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        ShadowActivity.IntentForResult shown = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(BindHeightDeviceActivity.REQUEST_RESCAN, shown.requestCode);
        // Runs the scan service once more so the stop issued on timeout takes effect, leaving no
        // active scan.
        scanService.run();
        assertEquals(0, Airwaves.activeScans());
        assertNull(server.deviceBinds(account).get(meter));
        assertNull(new DeviceBindRepository().findByMacAndUser(meter, account));
        ActivityController<ScanHeightDeviceResultActivity> failed = Robolectric.buildActivity(ScanHeightDeviceResultActivity.class, shown.intent).setup();
        assertEquals(app.getString(R.string.no_scan_device), ((TextView) failed.get().findViewById(R.id.tv_big_title)).getText().toString());

        // "search again" keeps the bind screen open, and it scans again on return
        failed.get().findViewById(R.id.btn_sure).performClick();
        ShadowActivity failedShadow = shadowOf(failed.get());
        assertTrue(failed.get().isFinishing());
        // Pausing before delivering the result and resuming afterwards follows the order Android
        // uses when an activity returns to its caller.
        screen.pause();
        shadowOf(screen.get()).receiveResult(shown.intent, failedShadow.getResultCode(), failedShadow.getResultIntent());
        screen.resume();
        assertFalse(screen.get().isFinishing());
        // On return the bind screen schedules a new scan; scanning lets it start and run.
        scanning();
        assertTrue(Airwaves.activeScans() > 0);
    }

    /** The phone's table of device models does not know the meter's model. */
    private static void forgetModel() {
        // Deletes by internal model in the database without detaching cached entities from the
        // session.
        AppDatabase.DaoManager.getSession().getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Internalmodel.eq("0002")).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /** Lets the screen's delayed scan start and runs it in the scan service. */
    private void scanning() {
        // Advances the main looper 600 ms so the screen's posted scan request fires before the
        // service runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        scanService.run();
    }
}
