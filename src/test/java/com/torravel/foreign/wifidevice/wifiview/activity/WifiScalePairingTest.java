/*
 * Each test signs in an account on the shared CloudServer, with the shadow WifiManager on and
 * connected to a network named Home. user(weight) then stores the account's owner with the weight
 * the test needs. The first test walks the whole path through fromTheAddScreen; the others open
 * PairNetWifiActivity or NativeWifiSacleActivity directly. Outcomes are read from the module's
 * heard network, the binds for MAC on the server and in DeviceBindRepository, the current_device
 * setting and the started intents. The module's model JSON comes from
 * SmartLinkPairingTest.wifiScaleModel.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.AddDeviceActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.view.activity.RegisterWeightActivity;
import com.torravel.foreign.wifidevice.view.SmartLinkPairingTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.device.smartlink.SmartLinkSetup;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.units.UnitConverter;
import app.user.onboarding.AccountJobsTest;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.SmartLinkModuleStandIn;

/**
 * Wi-Fi scale pairing from the add-device screen: its Wi-Fi card opens the network form filled
 * with the phone's network, the guide, then the pairing screen, which sends the network to the
 * scale's module; the module answers with its MAC and the scale is bound (or, for a user with no
 * weight yet, handed to the weight screen). A module that never answers ends on the failure view;
 * a 5 GHz network is warned of, and with Wi-Fi off the form offers the Wi-Fi settings.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScalePairingTest {
    /**
     * This MAC differs from the one SmartLinkPairingTest uses on the same shared server.
     */
    private static final String MAC = "C4:7C:8D:00:56:78";
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;
    private long account;
    private SmartLinkModuleStandIn module;

    @Before
    public void signedIn() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        account = TestAccounts.signedIn("wifiscale");
        // The network form reads the phone's connection, so Wi-Fi is enabled with SSID Home;
        // fromTheAddScreen expects that name in the form.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(home);
    }

    @After
    public void tearDown() {
        SmartLinkSetup.getInstance().stop();
        // The 5 GHz test never makes a module, so module can be null here.
        if (module != null) {
            module.close();
        }
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theScaleThatHeardTheNetworkIsBoundAndTheAppGoesHome() throws Exception {
        // With a weight of 61.5 the pairing binds and goes home; the weight-0 test is sent to the
        // weight screen instead.
        user(61.5f);
        module = new SmartLinkModuleStandIn(MAC, "Home", "pass1234", SmartLinkPairingTest.wifiScaleModel(), true);

        // The intent from fromTheAddScreen carries the network name from the form and the typed
        // password.
        Activity pairing = Robolectric.buildActivity(PairNetWifiActivity.class, fromTheAddScreen("pass1234")).setup().get();
        AccountJobsTest.await(pairing::isFinishing);

        assertEquals("Home\0pass1234", module.heard());
        // The pairing screen itself starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(pairing).getNextStartedActivity().getComponent().getClassName());
        JsonObject onServer = server.deviceBinds(account).get(MAC);
        assertNotNull(onServer);
        assertEquals("0E01", onServer.get("internal_model").getAsString());
        assertNotNull(new DeviceBindRepository().findByMacAndUser(MAC, account));
        // The bound MAC becomes the current_device setting.
        assertEquals(MAC, SystemConfigStore.INSTANCE.getStringValue("current_device", "", 0L));
    }

    @Test
    public void aUserWithNoWeightYetConfirmsTheWeightShownAndTheScaleIsBound() throws Exception {
        // A weight of 0 stands for a user with no weight yet.
        user(0f);
        module = new SmartLinkModuleStandIn(MAC, "Home", "pass1234", SmartLinkPairingTest.wifiScaleModel(), true);

        // The pairing intent is built directly with wifiName and password extras instead of
        // through the add screen.
        Intent pair = new Intent(app, PairNetWifiActivity.class).putExtra("wifiName", "Home").putExtra("password", "pass1234");
        Activity pairing = Robolectric.buildActivity(PairNetWifiActivity.class, pair).setup().get();
        AccountJobsTest.await(pairing::isFinishing);

        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(RegisterWeightActivity.class.getName(), next.getComponent().getClassName());
        // With no weight the pairing screen hands off to RegisterWeightActivity, and nothing is
        // bound yet.
        assertNull(server.deviceBinds(account).get(MAC));

        // the weight the ruler shows is confirmed: kept for the user, and the scale is bound
        Activity weight = Robolectric.buildActivity(RegisterWeightActivity.class, next).setup().get();
        // Whatever the ruler shows is accepted as it is; only that it is positive is required.
        float shown = ((RulerView) weight.findViewById(R.id.rulerView)).getValue();
        assertTrue(shown > 0);
        weight.findViewById(R.id.sureBtn).performClick();
        AccountJobsTest.await(weight::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(weight).getNextStartedActivity().getComponent().getClassName());
        // the ruler shows pounds, the app's first unit; the weight is kept in kilograms
        assertEquals(UnitConverter.unscaleWeight(shown), CurUser.INSTANCE.getCurUser().weight, 0.01f);
        // Confirming the weight completes the bind and sets current_device.
        assertNotNull(server.deviceBinds(account).get(MAC));
        assertEquals(MAC, SystemConfigStore.INSTANCE.getStringValue("current_device", "", 0L));
    }

    @Test
    public void aPairingThatGetsNoAnswerEndsOnTheFailureViewAndCanStartAgain() throws Exception {
        user(61.5f);
        module = new SmartLinkModuleStandIn(MAC, "Home", "pass1234", SmartLinkPairingTest.wifiScaleModel(), false);
        Intent pair = new Intent(app, PairNetWifiActivity.class).putExtra("wifiName", "Home").putExtra("password", "pass1234");
        // The controller is kept so that the screen can be destroyed at the end.
        ActivityController<PairNetWifiActivity> screen = Robolectric.buildActivity(PairNetWifiActivity.class, pair).setup();
        Activity pairing = screen.get();
        // The test waits for the packets to reach the module; the again button stays hidden while
        // pairing runs.
        AccountJobsTest.await(() -> module.heard() != null);
        assertEquals(View.GONE, pairing.findViewById(R.id.pair_net_again).getVisibility());

        // Moves the main looper's clock on by 61 seconds so the pairing timeout runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_failed_hint).getVisibility());
        assertEquals(View.VISIBLE, pairing.findViewById(R.id.pair_net_again).getVisibility());
        assertFalse(SmartLinkSetup.getInstance().isRunning());
        assertNull(server.deviceBinds(account).get(MAC));

        // The again button restarts SmartLinkSetup at once and hides itself.
        pairing.findViewById(R.id.pair_net_again).performClick();
        assertTrue(SmartLinkSetup.getInstance().isRunning());
        assertEquals(View.GONE, pairing.findViewById(R.id.pair_net_again).getVisibility());
        // the screen's progress timer runs on its own thread until the screen is destroyed
        screen.pause().stop().destroy();
    }

    @Test
    public void theFormWarnsOfA5GNetworkAndWithWifiOffOffersTheWifiSettings() throws Exception {
        user(61.5f);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo fast = ShadowWifiInfo.newInstance();
        // The phone's connection is switched to a network named Home5G before the form opens.
        shadowOf(fast).setSSID("Home5G");
        shadowOf(wifi).setConnectionInfo(fast);
        Activity form = Robolectric.buildActivity(NativeWifiSacleActivity.class).setup().get();
        // The form is ready once native_wifi_open shows; by then its 5 GHz note has the warning
        // colour and a dialog is showing.
        AccountJobsTest.await(() -> form.findViewById(R.id.native_wifi_open).getVisibility() == View.VISIBLE);
        assertEquals(app.getColor(R.color.color_gray_f74c31),
                ((TextView) form.findViewById(R.id.native_wifi_nonsupport_5g)).getCurrentTextColor());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        wifi.setWifiEnabled(false);
        // Built step by step without visible(), so the state right after resume can be checked:
        // the progress ring is showing and the button is hidden.
        ActivityController<NativeWifiSacleActivity> closed = Robolectric.buildActivity(NativeWifiSacleActivity.class).create().start().postCreate(null).resume();
        Activity off = closed.get();
        assertEquals(View.VISIBLE, off.findViewById(R.id.native_wifi_progressbar).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.wifi_btn).getVisibility());
        // The window is made visible before the looper's clock is moved on.
        closed.visible();
        // the ring runs out, then the button leads to the Wi-Fi settings
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, off.findViewById(R.id.wifi_btn).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.native_wifi_open).getVisibility());
        off.findViewById(R.id.wifi_btn).performClick();
        // The button's intent carries Settings.ACTION_WIFI_SETTINGS.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
    }

    /**
     * Add-device screen, its Wi-Fi card, the network form (the phone's network filled in, the
     * password typed), the guide: the intent that opens the pairing screen.
     */
    private Intent fromTheAddScreen(String password) throws Exception {
        // The Wi-Fi card is found by its image's drawable resource, and the click goes to that
        // image's parent view.
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        ((View) imageOf(add.getWindow().getDecorView(), R.drawable.add_device_wifi_image).getParent()).performClick();
        Intent open = shadowOf(add).getNextStartedActivity();
        assertEquals(NativeWifiSacleActivity.class.getName(), open.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(NativeWifiSacleActivity.class, open).setup().get();
        // The form fills in the network once native_wifi_open shows; the name must be the Home set
        // in signedIn.
        AccountJobsTest.await(() -> form.findViewById(R.id.native_wifi_open).getVisibility() == View.VISIBLE);
        assertEquals("Home", ((TextView) form.findViewById(R.id.native_wifi_name)).getText().toString());
        ((EditText) form.findViewById(R.id.native_wifi_password)).setText(password);
        // The form's button opens MatchNetworkActivity and closes the form.
        form.findViewById(R.id.wifi_btn).performClick();
        Intent guide = shadowOf(form).getNextStartedActivity();
        assertEquals(MatchNetworkActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(form.isFinishing());

        Activity match = Robolectric.buildActivity(MatchNetworkActivity.class, guide).setup().get();
        // The guide's button opens the pairing screen. Its intent is returned without being built,
        // so the caller decides when pairing starts.
        match.findViewById(R.id.match_network_btn).performClick();
        Intent pair = shadowOf(match).getNextStartedActivity();
        assertEquals(PairNetWifiActivity.class.getName(), pair.getComponent().getClassName());
        return pair;
    }

    /**
     * A depth-first search for an ImageView whose drawable Robolectric records as created from the
     * given resource id; it returns the first match, or null.
     */
    private static ImageView imageOf(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = imageOf(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Deletes every local user and keeps only the account's owner with the given weight, so the
     * screens read that weight.
     */
    private void user(float weight) {
        new UserRepository().deleteAllUsers();
        User user = TestAccounts.owner(account);
        user.setWeight(weight);
        TestAccounts.keep(user);
    }
}
