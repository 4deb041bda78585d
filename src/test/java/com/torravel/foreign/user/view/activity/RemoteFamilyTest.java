package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import com.torravel.foreign.domain.user.User;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * Asking another account to share its data, from the me tab's "add remote family" screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFamilyTest {

    private CloudServer server;
    private long bob;

    private static JsonObject post(String path, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrlV2 + path).post(params.toRequestBody()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    private static long signUp(String email) throws Exception {
        return post("users/sign_up.json", new RequestParams().put("email", email).put("password", "secret")
                .put("account_name", email).put("height", 170.0f).put("gender", 1)).get("id").getAsLong();
    }

    @Before
    public void signInAnn() throws Exception {
        server = CloudServer.shared();
        // The app's client, as the start sets it up.
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String suffix = Long.toString(System.nanoTime());
        long ann = signUp("ann" + suffix + "@example.org");
        bob = signUp("bob" + suffix + "@example.org");
        JsonObject signedIn = post("users/sign_in.json",
                new RequestParams().put("email", "ann" + suffix + "@example.org").put("password", "secret"));
        ApiConfig.setSessionAndAreaCode(signedIn.get("terminal_user_session_key").getAsString(), "");
        User user = new User();
        user.setServerId(ann);
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    private Activity confirm(String account) throws Exception {
        Activity screen = Robolectric.buildActivity(AddRemoteFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_user_remoteEt)).setText(account);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.confirmBtn).performClick();
        // The answer comes back through the main looper; every outcome ends in a toast.
        for (int i = 0; i < 750 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void aRequestReachesTheAskedAccountAndClosesTheScreen() throws Exception {
        String bobEmail = server.user(bob).get("email").getAsString();

        Activity screen = confirm(bobEmail);

        assertTrue(screen.isFinishing());
        assertEquals(1, server.messages(bob).stream()
                .filter(m -> m.get("content").getAsString().endsWith("asks to see your data")).count());
    }

    @Test
    public void aBlankOrUnknownAccountSendsNoRequest() throws Exception {
        Activity blank = confirm("  ");
        assertFalse(blank.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AddNewUserViewController_text1),
                ShadowToast.getTextOfLatestToast());

        Activity unknown = confirm("nobody@example.org");
        assertFalse(unknown.isFinishing());
        assertEquals("no such account", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages(bob).stream()
                .noneMatch(m -> m.get("content").getAsString().endsWith("asks to see your data")));
    }
}
