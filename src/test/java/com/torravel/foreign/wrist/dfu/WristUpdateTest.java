package com.torravel.foreign.wrist.dfu;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.activity.QNApi;
import app.config3.ApiConfig;
import app.config3.interceptor.HeaderInterceptor;
import app.config3.RequestParams;
import app.persistence.AppDatabase;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * The firmware prompt: accepting it asks the cloud for the band's newest firmware and opens the
 * update screen on the band's DFU address (its MAC with the last byte one up).
 */
@RunWith(RobolectricTestRunner.class)
public class WristUpdateTest {

    @Before
    public void signedInWithABoundBand() throws Exception {
        CloudServer.shared();
        Request request = new Request.Builder().url(ApiConfig.baseUrlV2 + "users/sign_up.json")
                .post(new RequestParams().put("email", "band@example.org").put("password", "secret")
                        .put("account_name", "Band").toRequestBody()).build();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
        // the app's start gives the Retrofit stores their client; this test starts at the prompt
        QNApi.Companion.setOkHttpClient(client);
        JsonObject user = JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
        ApiConfig.setSessionAndAreaCode(user.get("terminal_user_session_key").getAsString(), "");
        TorraVelDevice band = new TorraVelDevice();
        band.setMac("D1:22:33:44:55:FF");
        band.setDeviceType(1);
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().insert(band);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        CloudServer.shared().setWristFirmware(0, "");
    }

    private Intent accept() throws Exception {
        RemindDFUActivity prompt = Robolectric.buildActivity(RemindDFUActivity.class,
                RemindDFUActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "New firmware", "Upgrade"))
                .setup().get();
        assertEquals("Upgrade", ((TextView) prompt.findViewById(R.id.dfu_btn)).getText().toString());
        prompt.findViewById(R.id.dfu_btn).performClick();
        await(prompt::isFinishing);
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void acceptingThePromptOpensTheUpdateOnTheDfuAddress() throws Exception {
        CloudServer.shared().setWristFirmware(7, "http://127.0.0.1/band-7.zip");
        Intent update = accept();
        assertEquals(WristUpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("D1:22:33:44:55:00", update.getStringExtra("extra_cur_update_mac"));
        assertEquals("7", update.getStringExtra("extra_cur_update_version"));
        assertEquals("http://127.0.0.1/band-7.zip", update.getStringExtra("extra_update_download_url"));
        assertTrue(update.getBooleanExtra("extra_force_update_state", false));
    }
}
