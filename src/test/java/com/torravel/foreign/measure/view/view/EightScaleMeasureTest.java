/*
 * These tests check EightScaleMeasureActivity and DoubleScaleMeasureResultActivity. One test
 * drives a ScaleConnections link from a ScaleStandIn through MainActivity's measure tab and local
 * broadcasts. The others build the measuring screen directly and call the MeasureCallback it
 * registered, then read the intents it starts. Sign-up runs once per class and keeps its session
 * in a static field, which every @Before restores because every @After clears it. The @After also
 * stops connections and unregisters the callback, so each test reads only the callback of the
 * screen it built. bindScale saves a bound device row locally and returns a matching model to pass
 * in intents.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.DeviceInfo;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.ble.BleServiceLocator;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.measure.WeightUnits;
import app.measure.callback.MeasureCallback;
import app.measure.store.MeasureDataRepository;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * Eight-electrode measuring on a dual (Bluetooth and Wi-Fi) scale: the measuring screen shows the
 * live weight; a result for a scale not yet on the network opens the result screen, whose confirm
 * opens the scale's Wi-Fi setup. The test plays the measuring side through the callback the
 * screen registers with BleServiceLocator.
 */
@RunWith(RobolectricTestRunner.class)
public class EightScaleMeasureTest {
    /**
     * bindScale(wifiName) uses MAC when wifiName is null and MAC_ON_NETWORK otherwise, and the tab
     * test uses MAC_ON_TAB. Separate MACs keep a row saved with a network name from sharing a MAC
     * with one saved without.
     */
    private static final String MAC = "C4:7C:8D:6A:88:01";
    private static final String MAC_ON_NETWORK = "C4:7C:8D:6A:88:02";
    private static final String MAC_ON_TAB = "C4:7C:8D:6A:88:03";
    private final Application app = RuntimeEnvironment.getApplication();
    private static long account;
    private static String session;

    @BeforeClass
    public static void signUp() throws Exception {
        CloudServer.shared();
        account = TestAccounts.signUp("eight@example.org", "Ann", 165, 1).get("id").getAsLong();
        TestAccounts.signIn("eight@example.org");
        // The session key is read right after signing in and kept, so each test can sign in again
        // without a new sign-up.
        session = ApiConfig.getSessionKey();
    }

    @Before
    public void signedIn() {
        FitbitApiClient.init(app, null);
        ApiConfig.setSessionAndAreaCode(session, "");
        // The owner row is inserted again and CurUser cleared before every test, so
        // CurUser.getCurUser() yields this account's user.
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(TestAccounts.owner(account));
        CurUser.INSTANCE.clear();
    }

    @After
    public void signOut() {
        // Stopping connections ends the link the tab test opened, so a later test does not start
        // with a connected scale.
        ScaleConnections.stop(app);
        ApiConfig.setSessionAndAreaCode("", "");
        // With the callback set to null, a later getMeasureCallback returns only what the next
        // screen registers.
        BleServiceLocator.setMeasureCallback(null);
    }

    @Test
    public void aWeighingOnTheMeasureTabOpensTheDualScalesMeasuringScreenWhichShowsTheLiveWeightAndTheResult() {
        // Bound without a network name, so the saved row's wifiName is null.
        TorraVelDeviceModel model = bindScale(MAC_ON_TAB, null);
        DeviceInfo info = new DeviceInfo();
        info.setScaleName("Dual scale");
        info.setInternalModel(model.internalModel);
        info.setCategory(130);
        // A device-info row with the bound model's internal model and category 130 is saved before
        // MainActivity is built.
        AppDatabase.DaoManager.getSession().getDeviceInfoDao().insertOrReplace(info);
        SystemConfigStore.INSTANCE.saveValue("is_show_local_user_mask", false, 0L, 0);
        Airwaves.bluetoothOn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 0)).setup();
        // Idling here lets MainActivity's start-up work run before the scale connects.
        shadowOf(Looper.getMainLooper()).idle();
        ScaleStandIn scale = new ScaleStandIn(MAC_ON_TAB);
        BleScale bleScale = new BleScale();
        bleScale.setMac(MAC_ON_TAB);
        bleScale.setMethod(3);
        // The connection is made with the current user's BLE form, and acceptConnection on the
        // scale completes it.
        ScaleConnections.connect(bleScale, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        // The four frames are used in order: frame 0 starts the weighing, frame 1 is a live
        // weight, and frames 2 and 3 together give the result.
        byte[][] weighing = ScaleStandIn.weighing(62.4, 480);

        // the scale starts weighing: the measure tab opens the dual scale's measuring screen
        scale.notify(weighing[0]);
        // deliver() hands the queued local broadcasts to their receivers; without it nothing the
        // scale sent reaches the screens.
        LocalBroadcasts.deliver();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EightScaleMeasureActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the model under "key_double_scale_model", and its MAC shows
        // the screen is for the tab's scale.
        assertEquals(MAC_ON_TAB, ((TorraVelDeviceModel) opened.getParcelableExtra("key_double_scale_model")).mac);
        ActivityController<EightScaleMeasureActivity> measuring = Robolectric.buildActivity(EightScaleMeasureActivity.class, opened).setup();

        scale.notify(weighing[1]);
        LocalBroadcasts.deliver();
        String shown = ((TextView) measuring.get().findViewById(R.id.eight_scale_weight_tv)).getText().toString();
        // The live frame is expected to show 62.0. The expected text goes through the same
        // WeightUnits conversion and formatting, so the check holds whatever unit is set.
        assertTrue(shown, shown.contains(WeightUnits.formatWeight(app, WeightUnits.convertWeight(app, 62.0f))));
        // the next live weight opens no second screen
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        scale.notify(weighing[2]);
        scale.notify(weighing[3]);
        LocalBroadcasts.deliver();
        // The result is saved as the account's latest measure, 62.4 within 0.01.
        assertEquals(62.4f, MeasureDataRepository.INSTANCE.getLatestMeasure(account).getWeight(), 0.01f);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(DoubleScaleMeasureResultActivity.class.getName(), result.getComponent().getClassName());

        // closed, the screen hears no more: zero readings on the tab end nothing three seconds on
        measuring.pause().stop().destroy();
        LocalBroadcasts finished = LocalBroadcasts.listen(app, "broadcast_measure_finish");
        scale.notify(ScaleStandIn.weightFrame(0, 0, 0));
        LocalBroadcasts.deliver();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(finished.received.isEmpty());
        // MainActivity is destroyed too, so its receivers do not carry over to later tests.
        main.pause().stop().destroy();
    }

    @Test
    public void aResultOnADualScaleNotYetOnTheNetworkLeadsToItsWifiSetup() {
        TorraVelDeviceModel model = bindScale(null);
        EightScaleMeasureActivity measuring = Robolectric.buildActivity(EightScaleMeasureActivity.class,
                EightScaleMeasureActivity.Companion.createIntent(app, model, false)).setup().get();
        // The screen registers this callback during setup; the test calls it as the measuring side
        // would.
        MeasureCallback scale = BleServiceLocator.getMeasureCallback();

        // An unstable reading of 62.4 is expected to be shown at once, with the same unit
        // formatting as the check below.
        scale.updateWeightAndStable(62.4f, false);
        String shown = ((TextView) measuring.findViewById(R.id.eight_scale_weight_tv)).getText().toString();
        assertTrue(shown, shown.contains(WeightUnits.formatWeight(app, WeightUnits.convertWeight(app, 62.4f))));

        MeasuredDataModel result = new MeasuredDataModel();
        result.setWeight(62.4f);
        // A result holding only a weight is enough to open the result screen for a scale that has
        // no network.
        scale.showData(result);
        Intent resultIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DoubleScaleMeasureResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        DoubleScaleMeasureResultActivity resultScreen = Robolectric.buildActivity(DoubleScaleMeasureResultActivity.class, resultIntent).setup().get();
        // For a good result the success panel is visible, the failure panel is gone, and the state
        // text reads as complete.
        assertEquals(View.VISIBLE, resultScreen.findViewById(R.id.measure_ok_ll).getVisibility());
        assertEquals(View.GONE, resultScreen.findViewById(R.id.measure_failure_ll).getVisibility());
        assertEquals(app.getString(R.string.measurefragment_complete_measure),
                ((TextView) resultScreen.findViewById(R.id.measure_state_tv)).getText().toString());
        // Confirming starts the Wi-Fi setup screen and finishes the result screen.
        resultScreen.findViewById(R.id.confirm_btn).performClick();
        Intent setupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeWifiScaleActivity.class.getName(), setupIntent.getComponent().getClassName());
        assertTrue(resultScreen.isFinishing());

        TorraVelDeviceModel passed = setupIntent.getParcelableExtra(NativeWifiScaleActivity.EXTRA_MODEL);
        // The model handed to the Wi-Fi setup is the one for this scale, checked by its MAC.
        assertEquals(MAC, passed.mac);
    }

    @Test
    public void aDualScaleAlreadyOnTheNetworkGoesBackToTheMainScreen() {
        // Bound with a network name, so even an empty result goes back to MainActivity instead of
        // the result screen.
        TorraVelDeviceModel model = bindScale("home-net");
        Robolectric.buildActivity(EightScaleMeasureActivity.class,
                EightScaleMeasureActivity.Companion.createIntent(app, model, false)).setup();
        BleServiceLocator.getMeasureCallback().showData(new MeasuredDataModel());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be among the intent's flags; other flags may be set as
        // well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aFailedStartShowsTheFailedResultAndZeroReadingsCloseTheScreenAfterThreeSeconds() {
        TorraVelDeviceModel model = bindScale(null);
        Robolectric.buildActivity(EightScaleMeasureActivity.class,
                EightScaleMeasureActivity.Companion.createIntent(app, model, false)).setup();
        // the scale fails to start before any data came: the failure is shown once
        assertFalse(BleServiceLocator.getMeasureCallback().isStarted().toBlocking().first());
        Intent failed = shadowOf(app).getNextStartedActivity();
        assertEquals(DoubleScaleMeasureResultActivity.class.getName(), failed.getComponent().getClassName());
        DoubleScaleMeasureResultActivity failure = Robolectric.buildActivity(DoubleScaleMeasureResultActivity.class, failed).setup().get();
        assertEquals(View.VISIBLE, failure.findViewById(R.id.measure_failure_ll).getVisibility());
        // The failure panel shows the connection-failed text in the BLE detection state view.
        assertEquals(app.getString(R.string.wsp_connection_failed),
                ((TextView) failure.findViewById(R.id.ble_detection_state_tv)).getText().toString());
        // Re-measuring just finishes the failure screen.
        failure.findViewById(R.id.re_measure_btn).performClick();
        assertTrue(failure.isFinishing());

        // a second screen: zero readings for three seconds end the measuring
        EightScaleMeasureActivity measuring = Robolectric.buildActivity(EightScaleMeasureActivity.class,
                EightScaleMeasureActivity.Companion.createIntent(app, model, false)).setup().get();
        BleServiceLocator.getMeasureCallback().updateWeightAndStable(0f, false);
        // A zero reading starts a three-second timer: at 2900 ms the screen is still open, and
        // another 200 ms (3100 ms in all) finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(measuring.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(measuring.isFinishing());
        // Once a reading has arrived, the first value isStarted emits is true.
        assertTrue(BleServiceLocator.getMeasureCallback().isStarted().toBlocking().first());
    }

    /** The dual scale bound to the user here; wifiName is the network it was set up on, if any. */
    private TorraVelDeviceModel bindScale(String wifiName) {
        // A null network picks MAC, any name picks MAC_ON_NETWORK, and the network is passed on as
        // the saved row's wifiName.
        return bindScale(wifiName == null ? MAC : MAC_ON_NETWORK, wifiName);
    }

    /**
     * This saves a TorraVelDevice for the account with bind state 2, internal model "0E10" and the
     * given network name, then returns a model with the same MAC, name, internal model and user.
     * Only the saved row carries the network name; the model has no network field set.
     */
    private TorraVelDeviceModel bindScale(String mac, String wifiName) {
        TorraVelDevice device = new TorraVelDevice();
        device.setMac(mac);
        device.setScaleName("Dual scale");
        device.setInternalModel("0E10");
        device.setUseId(account);
        device.setBindState(2);
        device.setWifiName(wifiName);
        new DeviceBindRepository().saveDevice(device, account);
        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.mac = mac;
        model.scaleName = "Dual scale";
        model.internalModel = "0E10";
        model.userId = account;
        return model;
    }
}
