/*
 * These tests cover putting a Wi-Fi scale on the network. NativeWifiScaleActivity reads the SSID
 * that connectedToWifi puts on the shadow WifiManager. WifiPromptActivity and PairTipsActivity
 * follow, up to PairNetScaleActivity, and each next screen is built from the intent the previous
 * one started. WifiScaleStandIn records the commands written to it, so tests count them by code
 * and read the network, password and flags it was given. setUp saves the scale as bound through
 * BleCase and waits for that to complete. Every screen built through open() is destroyed in
 * tearDown. pairConnectedScale skips straight to a connected scale and the pairing screen.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.scale.measure.ble.ScaleBleService;
import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.measure.bizcase.BleCase;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.persistence.AppDatabase;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScanServiceRunner;
import standin.devices.WifiScaleStandIn;

import static app.user.onboarding.AccountJobsTest.await;

/**
 * Putting a dual-mode scale on the network: the Wi-Fi screen takes the network and password, the
 * prompt offers the 2.4 GHz name, the tips screen finds and connects the scale, and the pairing
 * screen sends the network over the scale's BLE link and shows what the scale reports.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeWifiScalePairingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its mac() keys the bound device, the advertisement, the BLE connection and the repository
     * lookups.
     */
    private final WifiScaleStandIn scale = new WifiScaleStandIn("F0:08:D1:AB:CD:EF");
    private CloudServer server;
    private long account;
    /**
     * Built in setup and passed to every screen's intent, so all screens work on the same scale
     * and account.
     */
    private TorraVelDeviceModel model;
    private final ScanServiceRunner scanService = new ScanServiceRunner();
    /**
     * Every screen opened through open(), kept so tearDown can take each through pause, stop and
     * destroy.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void signedInWithTheScaleBound() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        // signedIn returns the id of the account it signs in, which keys the local device row and
        // the server's match_wifis records.
        account = TestAccounts.signedIn("wifiscale");
        // this account's user is the master user the pairing screen saves the network for
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(TestAccounts.owner(account));
        CurUser.INSTANCE.clear();

        DeviceInfoModel info = new DeviceInfoModel();
        // The scale's type is given as 130 both in the device info and in scaleType, alongside
        // internal model "1330".
        info.setCategory(130);
        model = new TorraVelDeviceModel();
        model.mac = scale.mac();
        model.scaleName = "QN-Scale";
        model.internalModel = "1330";
        model.scaleType = 130;
        model.userId = account;
        model.deviceInfo = info;
        final boolean[] bound = {false};
        // Only completion sets the flag, and errors are dropped, so a failed save leaves the flag
        // false for the await below.
        new BleCase().saveDevice(model, true).subscribe(r -> { }, e -> { }, () -> bound[0] = true);
        await(() -> bound[0]);
        Airwaves.bluetoothOn();
    }

    @After
    public void tearDown() {
        // the static LocalBroadcastManager outlives the test: the screens' receivers go with them
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        ScaleConnections.stop(app);
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theScaleFoundFromTheWifiScreenJoinsTheNetworkItIsSent() throws Exception {
        // The phone's network name ends in "-5G", which sends the Wi-Fi screen to the prompt
        // first.
        connectedToWifi("Home-5G");
        NativeWifiScaleActivity wifi = open(NativeWifiScaleActivity.class,
                NativeWifiScaleActivity.Companion.createIntent(app, model));
        // The open section only becomes visible once the screen has read the Wi-Fi state; before
        // that the name and button below may not be ready.
        await(() -> wifi.findViewById(R.id.native_wifi_open).getVisibility() == View.VISIBLE);
        assertEquals("Home-5G", ((TextView) wifi.findViewById(R.id.native_wifi_name)).getText().toString());
        ((EditText) wifi.findViewById(R.id.native_wifi_password)).setText("garden-gate");
        // The button takes the name shown and the password typed here.
        wifi.findViewById(R.id.wifi_btn).performClick();

        // a 5 GHz name goes to the prompt first, which offers the name without "-5G"
        Intent toPrompt = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiPromptActivity.class.getName(), toPrompt.getComponent().getClassName());
        WifiPromptActivity prompt = open(WifiPromptActivity.class, toPrompt);
        TextView plainName = prompt.findViewById(R.id.wifi_name_type1);
        assertEquals("Home", plainName.getText().toString());
        // Picking the plain name, then confirming, passes it on to the tips screen.
        plainName.performClick();
        prompt.findViewById(R.id.confirm_btn).performClick();

        Intent toTips = shadowOf(app).getNextStartedActivity();
        assertEquals(PairTipsActivity.class.getName(), toTips.getComponent().getClassName());
        open(PairTipsActivity.class, toTips);
        // The scan service is run before the scale advertises, and deliver() passes on what the
        // scan broadcasts.
        scanService.run();
        Airwaves.advertise(scale.mac(), scale.advertisement());
        LocalBroadcasts.deliver();
        // the tips screen asks the scale service to connect the scale it found
        await(() -> connectJobs() > 0);
        BleScale connecting = new BleScale();
        connecting.setMac(scale.mac());
        connecting.setScaleCategory(130);
        ScaleConnections.connect(connecting, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        LocalBroadcasts.deliver();

        // The pairing screen is started once the connection broadcast is delivered.
        Intent toPairing = shadowOf(app).getNextStartedActivity();
        assertNotNull(toPairing);
        assertEquals(PairNetScaleActivity.class.getName(), toPairing.getComponent().getClassName());
        PairNetScaleActivity pairing = open(PairNetScaleActivity.class, toPairing);
        // Two seconds of idling, then a wait for command 105 to reach the scale, then three more
        // seconds so its replies are handled before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> scale.count(105) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The scale received the chosen name without "-5G", the typed password, security mode 3
        // and channel flag 4.
        assertEquals("Home", scale.networkName());
        assertEquals("garden-gate", scale.networkPassword());
        assertEquals(3, scale.securityMode());
        assertEquals(4, scale.channelFlag());
        assertEquals(app.getString(R.string.connection_successful),
                ((TextView) pairing.findViewById(R.id.wifiStatusTv)).getText().toString());
        TorraVelDevice here = new DeviceBindRepository().findByMacAndUser(scale.mac(), account);
        // The local row keeps the phone's original name "Home-5G" and status 0, while the scale
        // was sent "Home".
        assertEquals("Home-5G", here.getWifiName());
        assertEquals(0, here.getStatus());
        // The server record pairs the name sent with the original one, with match_result and
        // match_type both "1" for this success.
        await(() -> !server.records("match_wifis", account).isEmpty());
        JsonObject match = server.records("match_wifis", account).get(0);
        assertEquals("1", match.get("match_result").getAsString());
        assertEquals("1", match.get("match_type").getAsString());
        assertEquals("Home", match.get("match_wifi_name").getAsString());
        assertEquals("Home-5G", match.get("origin_wifi_name").getAsString());
    }

    @Test
    public void aPairingTheScaleNeverAnswersEndsInTheFailureScreen() throws Exception {
        // The scale is set to be silent after it connects, so no pairing frame gets an answer.
        PairNetScaleActivity pairing = pairConnectedScale(scale::silent, "Home", "garden-gate");

        // the start frame goes out three times, 400 ms apart, then the pairing has failed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalBroadcasts.deliver();
        assertEquals(3, scale.count(96));
        // None of the code-98 commands are written when the start frames go unanswered.
        assertEquals(0, scale.count(98));
        assertFailureShown(pairing);
        await(() -> !server.records("match_wifis", account).isEmpty());
        // A failed pairing is still reported to the server, with match_result "0".
        assertEquals("0", server.records("match_wifis", account).get(0).get("match_result").getAsString());
        // The local row's network name stays null after a failure.
        assertNull(new DeviceBindRepository().findByMacAndUser(scale.mac(), account).getWifiName());
    }

    @Test
    public void aNetworkTheScaleCannotJoinOrCannotTakeEndsInTheFailureScreen() throws Exception {
        // the scale takes the network but cannot join it
        PairNetScaleActivity refused = pairConnectedScale(scale::networkUnreachable, "Home", "garden-gate");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalBroadcasts.deliver();
        assertEquals("garden-gate", scale.networkPassword());
        // The password arrived and command 105 was sent exactly once, yet the screen reports
        // failure.
        assertEquals(1, scale.count(105));
        assertFailureShown(refused);
        // Stopping this link lets the next pairConnectedScale connect afresh.
        ScaleConnections.stop(app);

        // a password under 8 bytes or a name over 32 bytes is never sent
        int written = scale.commands().size();
        assertFailureShown(pairConnectedScale(() -> { }, "Home", "short"));
        assertFailureShown(pairConnectedScale(() -> { }, "A-network-name-longer-than-32-bytes", "garden-gate"));
        assertEquals(written, scale.commands().size());
    }

    /**
     * Three seconds of idling plus a delivery come first, so a failure that the timeouts produce
     * is shown before the status text and the retry and hint views are read.
     */
    private void assertFailureShown(PairNetScaleActivity pairing) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalBroadcasts.deliver();
        assertEquals(app.getString(R.string.wifi_device_pair_fail),
                ((TextView) pairing.findViewById(R.id.wifiStatusTv)).getText().toString());
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_again).getVisibility());
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_failed_hint).getVisibility());
    }

    /** Connects the scale as the tips screen leaves it and opens the pairing screen for this network. */
    private PairNetScaleActivity pairConnectedScale(Runnable scaleSetUp, String network, String password) {
        // Any earlier link is stopped first, so connect always starts from a disconnected scale.
        ScaleConnections.stop(app);
        BleScale connecting = new BleScale();
        connecting.setMac(scale.mac());
        connecting.setScaleCategory(130);
        ScaleConnections.connect(connecting, CurUser.INSTANCE.getCurUser().toBleUser());
        scale.acceptConnection();
        // The scale's behaviour is set after it accepts the connection but before broadcasts are
        // delivered and the pairing screen opens, so it applies from the first frame.
        scaleSetUp.run();
        LocalBroadcasts.deliver();
        Bundle bundle = new Bundle();
        // The bundle uses NativeWifiScaleActivity's keys, the same ones the pairing screen reads
        // when reached through the normal flow.
        bundle.putString(NativeWifiScaleActivity.WIFI_NAME, network);
        bundle.putString(NativeWifiScaleActivity.WIFI_PSW, password);
        bundle.putParcelable(NativeWifiScaleActivity.EXTRA_MODEL, model);
        PairNetScaleActivity pairing = open(PairNetScaleActivity.class,
                PairNetScaleActivity.Companion.newIntent(app, bundle));
        // Two seconds of idling let the pairing screen start sending before the caller's own
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return pairing;
    }

    @Test
    public void aDiscoveredWifiScaleIsShownByNameAndItsSetUpOpensTheWifiScreen() {
        // The found screen shows deviceName after the discovery_device text.
        model.deviceName = "QN-Scale";
        DiscoverWifiScaleActivity found = open(DiscoverWifiScaleActivity.class,
                DiscoverWifiScaleActivity.Companion.createIntent(app, model));
        assertEquals(found.getString(R.string.discovery_device) + "QN-Scale",
                ((TextView) found.findViewById(R.id.discover_name_tv)).getText().toString());

        found.findViewById(R.id.discover_setting_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeWifiScaleActivity.class.getName(), next.getComponent().getClassName());
        // Setting up starts the Wi-Fi screen and finishes this one.
        assertTrue(found.isFinishing());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Each controller is recorded before its activity is returned, so tearDown destroys every
        // screen opened this way.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void connectedToWifi(String ssid) {
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports SSIDs wrapped in double quotes, so the name is quoted here as the real
        // WifiInfo would hold it.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        // An empty scan list means no nearby networks are offered, only the connected one.
        shadowOf(wifiManager).setScanResults(new ArrayList<>());
    }

    private int connectJobs() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int jobs = 0;
        // Only pending jobs whose service is ScaleBleService are counted; with none scheduled the
        // result is 0.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(ScaleBleService.class.getName())) {
                jobs++;
            }
        }
        return jobs;
    }
}
