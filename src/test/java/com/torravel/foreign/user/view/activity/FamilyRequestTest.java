package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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

import java.util.function.BooleanSupplier;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.user.api.UserApi;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.MessageModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * Bob answers Ann's request to see his data from the message it came in: the message detail shows
 * who asks; agreeing lists Ann among Bob's users.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRequestTest {

    private CloudServer server;
    private long ann;
    private long bob;
    private String annEmail;

    private static JsonObject post(String path, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrlV2 + path).post(params.toRequestBody()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    private static long signUp(String email) throws Exception {
        return post("users/sign_up.json", new RequestParams().put("email", email).put("password", "secret")
                .put("account_name", email).put("height", 170.0f).put("gender", 1)).get("id").getAsLong();
    }

    private static void signIn(String email, long id) throws Exception {
        JsonObject signedIn = post("users/sign_in.json", new RequestParams().put("email", email).put("password", "secret"));
        ApiConfig.setSessionAndAreaCode(signedIn.get("terminal_user_session_key").getAsString(), "");
        User user = new User();
        user.setServerId(id);
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
        CurUser.INSTANCE.clear();
    }

    @Before
    public void annAsksBob() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String suffix = Long.toString(System.nanoTime());
        annEmail = "ann" + suffix + "@example.org";
        String bobEmail = "bob" + suffix + "@example.org";
        ann = signUp(annEmail);
        bob = signUp(bobEmail);
        signIn(annEmail, ann);
        FitbitApiClient.getInstance().post2(UserApi.URL_REQUEST_USER, new RequestParams().put("login", bobEmail));
        new UserRepository().deleteUser(ann);
        signIn(bobEmail, bob);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        new UserRepository().deleteUser(bob);
        CurUser.INSTANCE.clear();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The request as the message centre opens it: the message's link. */
    private MessageDetailActivity openRequest() throws Exception {
        JsonObject stored = server.messages(bob).get(0);
        MessageModel message = new MessageModel();
        message.host = stored.get("host").getAsString();
        message.path = stored.get("path").getAsString();
        message.msgId = stored.get("id").getAsLong();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(message.buildLink()));
        assertEquals(MessageDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, link).setup().get();
        TextView email = screen.findViewById(R.id.userEmailTv);
        await(() -> annEmail.equals(email.getText().toString()));
        return screen;
    }

    @Test
    public void anAgreedRequestListsTheAskingAccount() throws Exception {
        MessageDetailActivity screen = openRequest();
        assertEquals(annEmail, ((TextView) screen.findViewById(R.id.userEmailTv)).getText().toString());
        // The opened message is read.
        assertEquals(1, server.messages(bob).get(0).get("status").getAsInt());

        screen.findViewById(R.id.agreeBtn).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(2, (int) new UserRepository().findByServerId(ann).getUserType());
    }

    @Test
    public void aRefusedRequestAddsNobodyAndIsAnsweredOnce() throws Exception {
        MessageDetailActivity screen = openRequest();
        screen.findViewById(R.id.refuseBtn).performClick();
        screen.findViewById(R.id.agreeBtn).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertNull(new UserRepository().findByServerId(ann));
    }
}
