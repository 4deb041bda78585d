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

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.DeviceChoiceActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.system.model.ble.ScanDevice;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import device.repo.DeviceBindRepository;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * Binding a scale: from the device choice the bind screen scans, the scale the user taps is bound
 * on the server and in the local device table.
 */
@RunWith(RobolectricTestRunner.class)
public class BindScaleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScaleStandIn scale = new ScaleStandIn("F0:08:D1:12:34:56");
    private CloudServer server;
    private long account;
    private ServiceController<BleScanService> scanService;
    private int requests;

    @Before
    public void signedIn() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
        String email = "scale." + System.nanoTime() + "@example.org";
        post("users/sign_up.json", new RequestParams().put("email", email).put("password", "secret1")
                .put("account_name", "Ann").put("gender", 1).put("height", 165));
        JsonObject signedIn = post("users/sign_in.json", new RequestParams().put("email", email).put("password", "secret1"));
        account = signedIn.get("id").getAsLong();
        ApiConfig.setSessionAndAreaCode(signedIn.get("terminal_user_session_key").getAsString(), "");
        User user = new User();
        user.setServerId(account);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        CurUser.INSTANCE.clear();
        Airwaves.bluetoothOn();
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void theScaleTappedOnTheBindScreenIsBoundOnTheServerAndHere() throws Exception {
        DeviceChoiceActivity choice = Robolectric.buildActivity(DeviceChoiceActivity.class).setup().get();
        choice.findViewById(R.id.device_body_fat_rl).performClick();
        Intent bind = shadowOf(app).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());

        BindDeviceActivity screen = bindAndTap(bind);

        await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject onServer = server.deviceBinds(account).get(scale.mac());
        assertNotNull(onServer);
        assertEquals(String.valueOf(account), onServer.get("user_id").getAsString());
        TorraVelDevice here = new DeviceBindRepository().findByMacAndUser(scale.mac(), account);
        assertNotNull(here);
        assertEquals(2, here.getBindState());

        // bound again, it stays one device
        BindDeviceActivity again = bindAndTap(BindDeviceActivity.Companion.getIntent2(app, false));
        await(again::isFinishing);
        assertEquals(1, server.deviceBinds(account).size());
        assertEquals(1, new DeviceBindRepository().listByUser(account).size());
    }

    /** Opens the bind screen, lets the scale advertise into its scan and taps the scale. */
    private BindDeviceActivity bindAndTap(Intent intent) throws Exception {
        BindDeviceActivity screen = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        runScanService();
        Airwaves.advertise(scale.mac(), scale.broadcast(0, 0, 0, false, 1));
        await(() -> !screen.getBleWaveView().getDevices().isEmpty());
        ScanDevice device = screen.getBleWaveView().getDevices().get(0);
        assertEquals(scale.mac(), device.getMac());
        long now = SystemClock.uptimeMillis();
        screen.getBleWaveView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                device.getRect().centerX(), device.getRect().centerY(), 0));
        return screen;
    }

    /** Runs the scan requests the screens sent to the scan service. */
    private void runScanService() {
        Intent request;
        while ((request = shadowOf(app).getNextStartedService()) != null) {
            if (scanService == null) {
                scanService = Robolectric.buildService(BleScanService.class, request).create();
            }
            scanService.withIntent(request).startCommand(0, ++requests);
        }
        LocalBroadcasts.deliver();
    }

    private static JsonObject post(String path, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrlV2 + path).post(params.toRequestBody()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
