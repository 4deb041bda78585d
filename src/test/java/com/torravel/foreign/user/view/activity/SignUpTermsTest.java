/*
 * Each test builds the sign-up screens under Robolectric against the shared CloudServer. Each
 * started intent is replayed into a built activity, so the test can read what that screen loaded.
 * The first test reads the check box, the button state and the URLs the WebViews load for the
 * saved language. The second prepares the server directly through post, then signs in through the
 * form and reads the app's local UserTerms records. setUp must run first so that the server and
 * the API client are ready, and signOut clears what a sign-in leaves behind.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.view.View;

import com.dravanex.weight_health.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.user.UserTerms;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.domain.user.repository.UserTermsRepository;
import app.system.config.SystemConfigStore;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * The terms on signing up: the sign-up form needs them ticked and shows them; an account that had
 * refused them agrees by signing in from the sign-up form, which is kept to be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTermsTest {

    @Before
    public void setUp() {
        // The returned server is discarded; the call is made so the shared server exists before
        // the API client is initialised against the application.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
    }

    @After
    public void signOut() {
        // Clears the session key, the current user and the Google account the second test sets, so
        // no test starts signed in from the one before.
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
        GoogleSignIn.setStandInAccount(null);
    }

    @Test
    public void theSignUpFormsAskForTheTermsAndShowThem() throws Exception {
        // German is saved as the app language; each web page checked below is expected to carry it
        // as the lang query parameter.
        SystemConfigStore.INSTANCE.saveValue("sp_key_language", "de", 0L, 1);
        UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        CheckBox agreed = form.findViewById(R.id.check_PrivacyPolicy);
        agreed.setChecked(true);
        // The next button follows the check box both ways: it is enabled when ticked and disabled
        // again once cleared.
        assertTrue(form.findViewById(R.id.nextBtn).isEnabled());
        agreed.setChecked(false);
        assertFalse(form.findViewById(R.id.nextBtn).isEnabled());
        // The agreement text view is hidden on this form; the profile form below uses its own
        // copy.
        assertEquals(View.GONE, form.findViewById(R.id.agreementYolandaTv).getVisibility());

        form.findViewById(R.id.terms_of_user).performClick();
        // The terms link opens SingleWebViewActivity with URL_TYPE 0 and the privacy link with
        // URL_TYPE 1; the default of -1 makes a missing extra fail the check.
        assertEquals(0, next(form, SingleWebViewActivity.class).getIntExtra(SingleWebViewActivity.URL_TYPE, -1));
        form.findViewById(R.id.privacy_policy).performClick();
        Intent policy = next(form, SingleWebViewActivity.class);
        assertEquals(1, policy.getIntExtra(SingleWebViewActivity.URL_TYPE, -1));
        // The privacy intent is replayed into a real SingleWebViewActivity so that its WebView's
        // last loaded URL can be read.
        SingleWebViewActivity page = Robolectric.buildActivity(SingleWebViewActivity.class, policy).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("?lang=de"));

        // the profile form's agreement link
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        profile.findViewById(R.id.agreementYolandaTv).performClick();
        // The profile form's link starts PrivacyPolicyActivity, which is built from that intent;
        // its webView field loads an index.html page carrying the language.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                next(profile, PrivacyPolicyActivity.class)).setup().get();
        assertTrue(shadowOf(privacy.webView).getLastLoadedUrl().endsWith("/index.html?lang=de"));

        // the agreement page the server names; Korean has none and is shown in English
        SystemConfigStore.INSTANCE.saveValue("sp_key_language", "ko", 0L, 1);
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        WebView agreement = protocol.findViewById(R.id.protocolWebView);
        // The agreement URL comes from the server, so the WebView loads it only after that call
        // returns; await polls until some URL has been loaded.
        await(() -> shadowOf(agreement).getLastLoadedUrl() != null);
        assertEquals(CloudServer.shared().url() + "/privacy/en.html", shadowOf(agreement).getLastLoadedUrl());
    }

    @Test
    public void anAccountThatRefusedTheTermsAgreesBySigningInFromTheSignUpForm() throws Exception {
        // The open id carries System.nanoTime(), so it is new on the shared server on each run.
        String openId = "g" + System.nanoTime();
        // post talks to the server directly, so the account and its refusal exist there before any
        // app screen is involved.
        JsonObject account = post("third_accounts/sign_up_for_third_account", new RequestParams()
                .put("third_party", "google").put("third_openid", openId).put("account_name", "Gus").put("gender", 1));
        long id = account.get("id").getAsLong();
        // One refusal record with agree_flag 0 for the new account's id; it is sent as a JSON
        // string together with the account's own session key.
        JsonArray refusal = JsonParser.parseString("[{\"agree_flag\":0,\"timestamp\":1,\"user_id\":\"" + id + "\"}]").getAsJsonArray();
        post("users/agree_or_not", new RequestParams().put("agreements", refusal.toString())
                .put("terminal_user_session_key", account.get("terminal_user_session_key").getAsString()));
        // The refusal is confirmed on the server before the sign-in, so the later agreement can
        // only come from the sign-in path.
        assertEquals(0, CloudServer.shared().user(id).get("agree_flag").getAsInt());

        // The Google account has the same open id as the server account made above, so signing in
        // reaches the account that refused.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount(openId, "", "Gus", "token", null));
        UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        form.findViewById(R.id.iv_google_sign_in).performClick();
        // The click starts the Google sign-in screen; receiveResult hands RESULT_OK back to the
        // form as if that screen had answered.
        Intent google = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(google, Activity.RESULT_OK, new Intent());
        next(form, SyncMeasureGuideActivity.class);

        // The app's kept terms for this user, ordered newest TimeStamp first, so index 0 is the
        // record that the sign-in wrote.
        List<UserTerms> kept = UserTermsRepository.INSTANCE.getMDao().queryBuilder()
                .where(UserTermsDao.Properties.User_id.eq(id))
                .orderDesc(UserTermsDao.Properties.TimeStamp).list();
        assertTrue(kept.get(0).getIs_agree());
        assertEquals(0, kept.get(0).getUploadStatus());
        assertTrue(UserTermsRepository.INSTANCE.getLastTermsStatus());
    }

    /**
     * The one-element array lets the lambda hand the started intent out, since a lambda cannot
     * assign a local variable. getNextStartedActivity consumes the intent, so a second call on the
     * same screen waits for a later start.
     */
    private static Intent next(Activity screen, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce of the form
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Posts the params synchronously with a new OkHttpClient to baseUrlV2 + route + ".json". For
     * example, "users/agree_or_not" goes to baseUrlV2 + "users/agree_or_not.json". The reply body
     * is parsed as a JSON object, and a reply that is not an object throws.
     */
    private static JsonObject post(String route, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrlV2 + route + ".json").post(params.toRequestBody()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
