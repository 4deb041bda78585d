/*
 * Runs two flows against the shared CloudServer: the test H5 address setting, and the three
 * feedback forms. setUp creates the server and initialises the API client before each test;
 * signOut clears the session and the cached user afterwards. The H5 test clicks the address choice
 * under NoExit so the process exit turns into an exception. It then loads an H5 page while
 * ClosedProxy routes every request to a closed local port. The feedback tests reach each form from
 * its real entry point, use lastType where a type screen comes first, then read what the server
 * received.
 */
package com.torravel.foreign.system.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static com.torravel.foreign.measure.view.view.BindScaleTest.clickRow;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static com.torravel.foreign.user.view.activity.AccountScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.h5.view.activity.Html5Activity;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity;
import com.torravel.foreign.user.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.util.Collections;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.h5.util.H5Config;
import app.main.core.domain.user.repository.UserRepository;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;

/**
 * The H5 address chosen on the test settings screen is where the next H5 page comes from; feedback
 * on a failed Bluetooth check is sent with its text, an empty text is refused; the feedback forms
 * signed out (from the log-in screen) and signed in (from the settings, with the list).
 */
@RunWith(RobolectricTestRunner.class)
public class H5UrlAndFeedbackTest {

    @Before
    public void setUp() {
        // Creates the shared server before the API client is initialised against the application.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void signOut() {
        // An empty session and area code leave the next test signed out.
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void theChosenH5AddressIsWhereTheNextPageLoadsFrom() throws Exception {
        TestAccounts.keep(TestAccounts.owner(1L));
        Context context = RuntimeEnvironment.getApplication();
        SettingH5UrlActivity settings = Robolectric.buildActivity(SettingH5UrlActivity.class,
                SettingH5UrlActivity.createIntent(context)).setup().get();
        TextView shown = settings.findViewById(R.id.test_h5_url);
        // On opening, the screen shows the address H5Config currently returns.
        assertEquals(H5Config.getUrl(), shown.getText().toString());

        // The choice restarts the app and ends the process: here the end is refused.
        SecurityManager before = System.getSecurityManager();
        // NoExit turns System.exit into a SecurityException that unwinds to this catch. fail is
        // reached only if the click never tries to exit.
        System.setSecurityManager(new NoExit());
        try {
            settings.findViewById(R.id.test_url).performClick();
            fail("the app should have ended its process");
        } catch (SecurityException ended) {
            // as on a phone: the process ends here
        } finally {
            // Restored in finally, so the previous manager is back even when an assertion above
            // throws.
            System.setSecurityManager(before);
        }
        // The label now shows the newly chosen address, and H5Config must return the same one.
        String chosen = shown.getText().toString();
        assertEquals(chosen, H5Config.getUrl());
        // ShadowProcess records killProcess calls, so this checks the app killed its own pid as
        // well as calling exit.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());

        // The page's freshness check goes to a proxy on this machine that is not listening, so
        // no request leaves it; the page is then loaded as it is.
        ProxySelector system = ProxySelector.getDefault();
        // The original selector is kept in system and put back in finally.
        ProxySelector.setDefault(new ClosedProxy());
        try {
            Html5Activity page = Robolectric.buildActivity(Html5Activity.class,
                    Html5Activity.Companion.newIntent(context, "scale_deep_report.html", false, "")).setup().get();
            WebView webView = page.findViewById(R.id.webViewRl);
            // The load comes only after the freshness check has failed, so this polls until the
            // WebView has loaded a URL.
            await(() -> shadowOf(webView).getLastLoadedUrl() != null);
            // For example, with chosen address A the page loads A + "/scale_deep_report.html".
            assertEquals(chosen + "/scale_deep_report.html", shadowOf(webView).getLastLoadedUrl());
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    @Test
    public void feedbackOnAFailedCheckIsSentWithItsTextAndAnEmptyTextIsRefused() throws Exception {
        // register creates an account with password secret12 and returns its email. signIn signs
        // in with it, and account is the server's id for that email.
        String email = register("secret12");
        signIn(email, "secret12");
        long account = CloudServer.shared().userIdByEmail(email);
        Context context = RuntimeEnvironment.getApplication();
        // A failed result (false) with check code 1211; the trailing 1 is passed through
        // unchanged.
        BleDetectionResultActivity result = Robolectric.buildActivity(BleDetectionResultActivity.class,
                BleDetectionResultActivity.Companion.createIntent(context, false, 1211, 1)).setup().get();
        result.findViewById(R.id.report_detection_btn).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(NewFeedBackActivity.class.getName(), next.getComponent().getClassName());

        NewFeedBackActivity feedback = Robolectric.buildActivity(NewFeedBackActivity.class, next).setup().get();
        EditText text = feedback.findViewById(R.id.feedback_content_et);
        // The form opens with the error_code format filled with "1211", the same text the result
        // screen shows.
        String code = String.format(feedback.getString(R.string.error_code), "1211");
        assertEquals(code, text.getText().toString());

        text.setText("");
        // The empty text is refused with a toast. The single entry checked below shows nothing was
        // sent.
        feedback.findViewById(R.id.feedback_send_btn).performClick();
        assertEquals(feedback.getString(R.string.feedback_content_should_not_empty), ShadowToast.getTextOfLatestToast());

        text.setText(code + " the scale is not found");
        feedback.findViewById(R.id.feedback_send_btn).performClick();
        // Sending is asynchronous; the form finishes once the upload has succeeded.
        await(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());
        List<com.google.gson.JsonObject> sent = CloudServer.shared().feedbacks(account);
        assertEquals(1, sent.size());
        assertEquals(code + " the scale is not found", sent.get(0).get("content").getAsString());
    }

    @Test
    public void feedbackIsSentSignedOutFromTheLogInScreen() throws Exception {
        // With no users stored the app is signed out, so the log-in screen and its feedback entry
        // are reachable.
        new UserRepository().deleteAllUsers();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.feedBack).performClick();
        FeedBackNoLoginActivity form = Robolectric.buildActivity(FeedBackNoLoginActivity.class,
                lastType(shadowOf(login).getNextStartedActivity())).setup().get();
        ((EditText) form.findViewById(R.id.sendEmailAddressEt)).setText("ann@example.org");
        ((EditText) form.findViewById(R.id.editText)).setText("the app does not start");
        form.findViewById(R.id.sendTv).performClick();

        await(form::isFinishing);
        // Signed-out feedback is filed under account 0. The server is shared, so the last entry is
        // taken instead of assuming it is the only one.
        List<JsonObject> sent = CloudServer.shared().feedbacks(0L);
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("ann@example.org", last.get("email").getAsString());
        assertEquals("the app does not start", last.get("content").getAsString());
    }

    @Test
    public void feedbackIsSentFromTheSettingsAndListed() throws Exception {
        String email = register("secret12");
        signIn(email, "secret12");
        long account = CloudServer.shared().userIdByEmail(email);
        NewSystemActivity hub = Robolectric.buildActivity(NewSystemActivity.class).setup().get();
        clickRow(hub, R.string.SystemViewController_feedback);
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class,
                lastType(shadowOf(hub).getNextStartedActivity())).setup().get();
        ((EditText) form.findViewById(R.id.editText)).setText("the scale is slow");
        form.findViewById(R.id.sendTv).performClick();
        await(form::isFinishing);
        // The account was just registered, so its first feedback is the one sent here.
        assertEquals("the scale is slow", CloudServer.shared().feedbacks(account).get(0).get("content").getAsString());

        // The title bar's right icon opens the list of this account's feedback.
        form.getTitleBar().getRightIv().performClick();
        FeedBackListActivity list = Robolectric.buildActivity(FeedBackListActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The list loads from the server asynchronously; one row means the feedback just sent.
        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    /** Picks the last feedback type ("other") on the type screen this intent opens. */
    private static Intent lastType(Intent types) {
        assertEquals(FeedBackTypeActivity.class.getName(), types.getComponent().getClassName());
        FeedBackTypeActivity screen = Robolectric.buildActivity(FeedBackTypeActivity.class, types).setup().get();
        // laidOut gives the list a layout, without which findViewHolderForAdapterPosition returns
        // null.
        RecyclerView rows = laidOut(find(screen.getWindow().getDecorView(), RecyclerView.class));
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        // The form's intent as started by the type screen, after the last row was clicked.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Lets everything but the end of the process. */
    private static final class NoExit extends SecurityManager {
        /**
         * Both checkPermission overloads allow everything, so only checkExit refuses.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    /** Sends every request to a port on this machine that nothing listens on. */
    private static final class ClosedProxy extends ProxySelector {
        private final int port;

        /**
         * Binding port 0 lets the system pick a free port. Closing the socket leaves nothing
         * listening, so a connection through this proxy is refused.
         */
        ClosedProxy() throws IOException {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }

        @Override
        public List<Proxy> select(URI uri) {
            // Every URI gets the same HTTP proxy on the loopback address.
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
        }

        /**
         * Left empty, so the refused connection reaches the caller as an error with nothing added
         * here.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
