/*
 * Runs the account flows end to end: the app's presenters send real HTTP requests to the shared
 * CloudServer on io threads, and small view classes record the callbacks they get as flags,
 * counters or lists. Each test registers a fresh account, drives a presenter and waits with await,
 * which idles the main looper so results posted there are delivered. A login is proven by reading
 * the session stored in SystemConfigStore back through session_sign_in.json and comparing the
 * account id. The static helpers register, post and await and the view classes are shared by the
 * other account and record tests.
 */
package app.user.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.core.common.account.presenter.LoginPresenter;
import app.retrieve.present.RetrieveData;
import app.retrieve.present.RetrievePresent;
import app.retrieve.present.RetrieveView;
import app.system.config.SystemConfigStore;
import app.user.account.AccountLoginView;
import app.user.account.UserInfoView2;
import app.user.babymeasure.ChangePwdPresenter;
import app.user.view.ThirdAccountCallback;
import com.torravel.foreign.user.mvp.view.ThirdAccountView;
import com.torravel.foreign.user.utils.ThirdAccountHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * The account jobs through the app's presenters against the stand-in server: logging in, the
 * forgotten password, retrieving an account, and joining a Google account to an e-mail account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static so the helpers and await lambdas reach it; set in setUp.
     */
    static CloudServer server;
    /**
     * Counts registrations in this process and is never reset; with nanoTime it keeps e-mails and
     * account names distinct.
     */
    static int accounts;
    Activity screen;

    @Before
    public void setUp() {
        server = CloudServer.shared();
        // Unlike the record and profile tests, the client is initialised again before every test.
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // The app opens its database on the main thread at the start, reading its settings.
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
        // A set-up Activity gives the views a real context for toasts and string resources.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void aRegisteredAccountLogsInAndItsSessionIsStored() throws Exception {
        String email = register("secret1");
        Login view = new Login(screen);
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(email, "secret1");
        // The Login view takes clearPassword as the sign of a successful login.
        await(() -> view.signedIn);

        // After the login the session is stored under session_key and the e-mail under
        // login_account; the session must resolve to the registered account's id.
        String session = SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
        assertFalse(session.isEmpty());
        assertEquals(email, SystemConfigStore.INSTANCE.getStringValue("login_account", "", 0L));
        assertEquals(server.userIdByEmail(email).longValue(),
                sessionSignIn(session).get("id").getAsLong());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        String email = register("oldpass1");
        Forgot view = new Forgot(screen);
        ChangePwdPresenter presenter = new ChangePwdPresenter();
        presenter.attachView(view);

        presenter.sendCode(email);
        // The code never reaches the app's view, so it is read from the server's record of the
        // last code sent.
        await(() -> server.lastCode(email) != null);
        String code = server.lastCode(email);
        assertEquals(4, code.length());

        presenter.verifyCode(email, code);
        // Forgot keeps whatever showMessage receives as verifyId; it must equal the user's id as a
        // string.
        await(() -> view.verifyId != null);
        assertEquals(String.valueOf(server.userIdByEmail(email)), view.verifyId);

        // The verify id from the previous step goes with the new password; finish marks it done,
        // and a login with the new password proves it.
        presenter.resetPassword(email, "newpass1", view.verifyId);
        await(() -> view.finished);

        Login login = new Login(screen);
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.attachView(login);
        loginPresenter.login(email, "newpass1");
        await(() -> login.signedIn);
    }

    @Test
    public void anAccountIsRetrievedStepByStepAndGetsANewPassword() throws Exception {
        String email = register("forgot11");
        JsonObject user = server.user(server.userIdByEmail(email));
        Retrieve view = new Retrieve(screen);
        RetrievePresent presenter = new RetrievePresent(view);

        // Step 0 sends e-mail and account name; steps only rises on retrieveSuccess, so each wait
        // confirms one step.
        presenter.doRetrieve(0, Arrays.asList(new RetrieveData("email", email),
                new RetrieveData("account_name", user.get("account_name").getAsString())));
        await(() -> view.steps == 1);
        // Only after the step is confirmed are its answers saved to settings and the next step
        // sent.
        SystemConfigStore.INSTANCE.saveValue("key_user_email", email, 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("key_user_name", user.get("account_name").getAsString(), 0L, 1);

        presenter.doRetrieve(1, Arrays.asList(new RetrieveData("gender", "1"),
                new RetrieveData("birthday", user.get("birthday").getAsString()), new RetrieveData("height", "165")));
        await(() -> view.steps == 2);
        SystemConfigStore.INSTANCE.saveValue("KEY_USER_GENDER", "1", 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("KEY_USER_BIRTHDAY", user.get("birthday").getAsString(), 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("KEY_USER_HEIGHT", "165", 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("KEY_USER_WEIGHT", "60", 0L, 1);

        // The step numbers sent are 0, 1 and 3, so three successes take steps to 3.
        presenter.doRetrieve(3, Arrays.asList(new RetrieveData("password", "retrieved1")));
        await(() -> view.steps == 3);

        Login login = new Login(screen);
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.attachView(login);
        loginPresenter.login(email, "retrieved1");
        await(() -> login.signedIn);
    }

    @Test
    public void aNewGoogleAccountIsJoinedToAnEmailAccountAndThenSignsIn() throws Exception {
        String email = register("joined11");
        Third third = new Third(screen);
        ThirdAccountPresenter presenter = new ThirdAccountPresenter(third);

        // The e-mail is registered but no "google" id is joined yet; the callback's arguments are
        // checked in order: info, type, token, isMerge, isSkipVerifyMail.
        presenter.loginWithThirdAccount("google", "g-" + email, email);
        await(() -> third.checked.size() == 1);
        assertEquals(Arrays.asList(email, "google", "g-" + email, false, true), third.checked.get(0));

        Join join = new Join(screen);
        ThirdAccountHelper helper = new ThirdAccountHelper(join);
        // Joining with the e-mail's password ends in fetchBindEmail, which Join takes as signed
        // in; bindThirdParty then ends in thirdLoginSuccessBack.
        helper.bindAccount("google", "g-" + email, email, "joined11");
        await(() -> join.signedIn);
        helper.bindThirdParty("google", "g-" + email);
        await(() -> join.bound);

        // Cleared so the second check runs as a signed-out user.
        ApiConfig.setSessionAndAreaCode("", "");
        presenter.loginWithThirdAccount("google", "g-" + email, email);
        await(() -> third.checked.size() == 2);
        // Index 3 is isMerge, now true since the id is joined.
        assertEquals(true, third.checked.get(1).get(3));
        // The token login ends in navigateAfterLogin; its stored session must resolve to the
        // e-mail account.
        presenter.loginWithThirdToken("google", "g-" + email);
        await(() -> third.signedIn);
        assertEquals(server.userIdByEmail(email).longValue(),
                sessionSignIn(SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L)).get("id").getAsLong());
    }

    // ------------------------------------------------------------------ helpers

    /** A new account on the server, as the sign-up screen makes it; its e-mail. */
    public static String register(String password) throws Exception {
        // Format "account<n>.<nanoTime>@example.org"; the counter also names the account "Ann<n>".
        String email = "account" + (++accounts) + "." + System.nanoTime() + "@example.org";
        RequestParams params = new RequestParams().put("email", email).put("password", password)
                .put("account_name", "Ann" + accounts).put("gender", 1).put("height", 165);
        // The server's answer is ignored; callers only need the e-mail.
        post(ApiConfig.baseUrlV2 + "users/sign_up.json", params);
        return email;
    }

    /**
     * Returns the server's answer to a session, whose id the tests compare with the account's.
     */
    static JsonObject sessionSignIn(String session) throws Exception {
        return post(ApiConfig.baseUrlV2 + "users/session_sign_in.json",
                new RequestParams().put("terminal_user_session_key", session));
    }

    /**
     * Blocks the calling thread on its own OkHttpClient, outside the app's client, and parses the
     * body as a JSON object, throwing if it is not one.
     */
    public static JsonObject post(String url, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(url).post(params.toRequestBody()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (the requests run on the io threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so an already true one returns at once; past
        // ten seconds it fails, showing the last toast, where the presenters report errors.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            // Runs the tasks posted to the main looper, then sleeps 10 ms so the io threads can
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * ended counts showAccountName calls, which the rules tests take as the end of a login
     * attempt, whether refused or failed.
     */
    static class Login implements AccountLoginView {
        final Context ctx;
        boolean signedIn;
        int ended;

        Login(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void showAccountName(String accountName) {
            ended++;
        }

        @Override
        public void clearPassword() {
            signedIn = true;
        }

        @Override
        public Context getContext() {
            return ctx;
        }
    }

    /**
     * showMessage fills verifyId, showEmpty sets refused, close sets sendingFailed and finish sets
     * finished.
     */
    static class Forgot implements UserInfoView2 {
        final Context ctx;
        String verifyId;
        boolean refused, sendingFailed, finished;

        Forgot(Context ctx) {
            this.ctx = ctx;
        }

        @Override public void refresh() { }
        @Override public void showMessage(String message) { verifyId = message; }
        @Override public void showEmpty() { refused = true; }
        @Override public void close() { sendingFailed = true; }
        @Override public void navigate(Intent intent) { }
        @Override public void startActivityAndFinish(Intent intent) { }
        @Override public void finish() { finished = true; }
        @Override public Context getContext() { return ctx; }
        @Override public int getTabIndex() { return 0; }
    }

    /**
     * steps counts retrieveSuccess calls, one per confirmed step.
     */
    static class Retrieve implements RetrieveView {
        final Context ctx;
        int steps;

        Retrieve(Context ctx) {
            this.ctx = ctx;
        }

        @Override public void retrieveSuccess() { steps++; }
        @Override public Context getCtx() { return ctx; }
        @Override public void navigate(Intent intent) { }
        @Override public void navigateFinish(Intent intent) { }
    }

    /**
     * Each onThirdAccountLogin call is appended as a list of its arguments in order;
     * navigateAfterLogin sets signedIn.
     */
    static class Third implements ThirdAccountCallback {
        final Context ctx;
        final List<List<Object>> checked = new ArrayList<>();
        boolean signedIn;

        Third(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onThirdAccountLogin(String info, String type, String token, boolean isMerge, boolean isSkipVerifyMail) {
            checked.add(Arrays.asList(info, type, token, isMerge, isSkipVerifyMail));
        }

        @Override public void onThirdAccountHandled() { }
        @Override public void onAccountVerified(String accountName, String bindType, String accessToken) { }
        @Override public void onAccountBound(String accountName, String boundedEmail, String accessToken, String bindType) { }
        @Override public void navigateAfterLogin() { signedIn = true; }
        @Override public Context getCtx() { return ctx; }
        @Override public void navigate(Intent intent) { }
        @Override public void navigateFinish(Intent intent) { }
    }

    /**
     * fetchBindEmail sets signedIn, thirdLoginSuccessBack bound and thirdLoginErrorBack failed.
     */
    static class Join implements ThirdAccountView {
        final Context ctx;
        boolean signedIn, bound, failed;

        Join(Context ctx) {
            this.ctx = ctx;
        }

        @Override public void checkEmailPresent(String thirdParty, String openId, String email) { }
        @Override public void fetchBindEmail(String thirdParty, String openId, String email, String password) { signedIn = true; }
        @Override public void readAccountStatus(String email, String thirdParty, String openId, boolean allowLogin, boolean emailPresent) { }
        @Override public void thirdLoginSuccessBack() { bound = true; }
        @Override public void thirdLoginErrorBack() { failed = true; }
        @Override public Context getCtx() { return ctx; }
        @Override public void navigate(Intent intent) { }
        @Override public void navigateFinish(Intent intent) { }
    }
}
