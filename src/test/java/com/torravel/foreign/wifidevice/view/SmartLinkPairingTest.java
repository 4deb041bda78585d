/*
 * Each test signs in an account on the shared CloudServer and stores its owner with a weight. It
 * then makes a SmartLinkModuleStandIn for the network Home and its password, set to answer or to
 * stay silent. The screens send the network through SmartLinkSetup, and the tests read what the
 * module heard. They also check the binds the server and DeviceBindRepository hold for MAC, and
 * whether SmartLinkSetup still runs. Every test sets module before acting, because tearDown closes
 * it unconditionally.
 */
package com.torravel.foreign.wifidevice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.wifidevice.result.WiFiModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.device.smartlink.SmartLinkSetup;
import app.persistence.AppDatabase;
import app.user.onboarding.TestAccounts;
import device.repo.DeviceBindRepository;
import standin.cloud.CloudServer;
import standin.devices.SmartLinkModuleStandIn;

/**
 * SmartLink pairing: the network typed on SetWiFiPwdActivity reaches the scale's module in the
 * set-up packets, the module answers with its MAC and PairNetActivity binds it; a module that
 * never answers ends on the failure view.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLinkPairingTest {
    /**
     * The MAC the module answers with; binds on the server and in the local repository are looked
     * up by it.
     */
    private static final String MAC = "C4:7C:8D:00:12:34";
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;
    private long account;
    private SmartLinkModuleStandIn module;

    @Before
    public void signedIn() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        // The account id keys the server's binds; its owner is stored with a weight of 61.5 before
        // any screen opens.
        account = TestAccounts.signedIn("wifi");
        User user = TestAccounts.owner(account);
        user.setWeight(61.5f);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        // CurUser is cleared after the database write, so the current user is not one held over
        // from sign-in.
        CurUser.INSTANCE.clear();
    }

    @After
    public void tearDown() {
        // SmartLinkSetup is stopped before the module closes, ending any send a test left running.
        SmartLinkSetup.getInstance().stop();
        module.close();
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theScaleThatHeardTheNetworkIsBoundAndTheAppGoesHome() throws Exception {
        // The last argument true makes this module answer; the failure test passes false.
        module = new SmartLinkModuleStandIn(MAC, "Home", "pass1234", wifiScaleModel(), true);
        SetWiFiPwdActivity form = Robolectric.buildActivity(SetWiFiPwdActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.wifiNameEt)).setText("Home");
        ((EditText) form.findViewById(R.id.wifiPasswordEt)).setText("pass1234");
        // The first tap's posted work runs before the second tap, which is the one that starts
        // PairNetActivity for a result.
        form.findViewById(R.id.nextBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.nextBtn).performClick();
        Intent pair = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PairNetActivity.class.getName(), pair.getComponent().getClassName());

        PairNetActivity screen = Robolectric.buildActivity(PairNetActivity.class, pair).setup().get();
        // PairNetActivity is built from the form's intent; the test waits until it finishes and
        // then checks what it left behind.
        await(screen::isFinishing);

        // The module heard the network name and the password joined by a NUL character.
        assertEquals("Home\0pass1234", module.heard());
        // The home screen is started through the application, so its intent is read from the
        // application's shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject onServer = server.deviceBinds(account).get(MAC);
        assertNotNull(onServer);
        assertEquals("0E01", onServer.get("internal_model").getAsString());
        assertNotNull(new DeviceBindRepository().findByMacAndUser(MAC, account));
        assertFalse(SmartLinkSetup.getInstance().isRunning());
    }

    @Test
    public void aPairingThatGetsNoAnswerEndsOnTheFailureView() throws Exception {
        // With false the module hears the packets but never answers.
        module = new SmartLinkModuleStandIn(MAC, "Home", "pass1234", wifiScaleModel(), false);
        WiFiModel network = new WiFiModel();
        network.ssid = "Home";
        network.password = "pass1234";
        // The pairing screen is opened directly with the network, without going through the form.
        PairNetActivity screen = Robolectric.buildActivity(PairNetActivity.class,
                PairNetActivity.newIntent(app, network)).setup().get();
        // Once the module has heard something, the packets are known to be going out; the failure
        // view is still hidden at that point.
        await(() -> module.heard() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.resetConnectLy).getVisibility());

        // Advances the main looper's clock by 61 seconds without real waiting, so the screen's
        // delayed failure runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.resetConnectLy).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.judgeHasMac).getVisibility());
        assertFalse(SmartLinkSetup.getInstance().isRunning());
        assertNull(server.deviceBinds(account).get(MAC));
    }

    /** The Wi-Fi scale's model as its module reports it to the cloud. */
    public static JsonObject wifiScaleModel() {
        JsonObject model = new JsonObject();
        model.addProperty("scale_name", "QN-Wifi");
        model.addProperty("internal_model", "0E01");
        model.addProperty("scale_type", 120);
        model.addProperty("hw_ble_version", 1);
        model.addProperty("hw_software_version", 3);
        model.addProperty("device_type", 2);
        return model;
    }

    /**
     * Polls the condition for up to 20 seconds of real time, running pending main-looper work and
     * sleeping 10 ms between tries so background work can progress. On timeout it throws
     * AssertionError, and exceptions from the condition pass through.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
