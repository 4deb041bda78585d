/*
 * Each test opens ThirdAccountMergeActivity for a fresh Google open id and follows one of its two
 * buttons. Each started intent is rebuilt as an activity, so the test can act on the next screen.
 * mergeScreen and next are package-visible statics. next waits for the intent a screen starts and
 * checks its target class. Linked third parties are read from the shared CloudServer through the
 * account's e-mail.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.weight_health.R;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.CurUser;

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
import standin.cloud.CloudServer;

/**
 * A Google account new to the app, from the merge screen: joined to an existing e-mail account
 * with its password, or given a new e-mail to sign up with.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountEmailScreensTest {

    @Before
    public void setUp() {
        // The returned server is discarded; the call makes the shared server ready before the API
        // client is initialised.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void aGoogleAccountIsJoinedToAnExistingAccountWithItsPassword() throws Exception {
        // An e-mail account with this password exists on the server for the Google account to
        // join.
        String email = register("secret12");
        String openId = "g" + System.nanoTime();
        ThirdAccountMergeActivity merge = mergeScreen(openId);
        merge.findViewById(R.id.mergeBtn).performClick();
        ThirdAccountBindEmailActivity bind = Robolectric.buildActivity(ThirdAccountBindEmailActivity.class,
                next(merge, ThirdAccountBindEmailActivity.class)).setup().get();

        ((EditText) bind.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) bind.findViewById(R.id.loginPasswordEt)).setText("wrong123");
        bind.findViewById(R.id.sureBtn).performClick();
        // A wrong password only brings the toast and links nothing; await is needed because the
        // toast is not shown at once.
        await(() -> "wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CloudServer.shared().thirdParties(CloudServer.shared().userIdByEmail(email)).isEmpty());

        Thread.sleep(1000); // the screen takes one tap a second
        ((EditText) bind.findViewById(R.id.loginPasswordEt)).setText("secret12");
        bind.findViewById(R.id.sureBtn).performClick();
        // With the right password the bind screen goes on to SyncMeasureGuideActivity, google
        // appears among the account's third parties, and the merge screen is finishing.
        next(bind, SyncMeasureGuideActivity.class);
        assertTrue(CloudServer.shared().thirdParties(CloudServer.shared().userIdByEmail(email)).contains("google"));
        assertTrue(merge.isFinishing());
    }

    @Test
    public void aNewEmailForTheGoogleAccountGoesOnToSignUpAndAWrongOneIsRefused() throws Exception {
        ThirdAccountMergeActivity merge = mergeScreen("g" + System.nanoTime());
        // The other button leads to the e-mail entry screen instead of the join.
        merge.findViewById(R.id.nonjoinderBtn).performClick();
        ThirdAccountEmailPresentActivity present = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class,
                next(merge, ThirdAccountEmailPresentActivity.class)).setup().get();

        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText("not-an-address");
        present.findViewById(R.id.sureBtn).performClick();
        // An address that fails the form's check only shows register_email_error and starts no
        // screen.
        assertEquals(present.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(present).getNextStartedActivity());

        String email = "new" + System.nanoTime() + "@example.org";
        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText(email);
        present.findViewById(R.id.sureBtn).performClick();
        // A valid new address opens RegisterActivity carrying the e-mail and the third party's
        // name, and the merge screen finishes.
        Intent signUp = next(present, RegisterActivity.class);
        assertEquals(email, signUp.getStringExtra("key_email"));
        assertEquals("google", signUp.getStringExtra("extra_third_party"));
        assertTrue(merge.isFinishing());
    }

    /** The merge screen as the log-in screen opens it for a Google account the server does not know. */
    static ThirdAccountMergeActivity mergeScreen(String openId) {
        Context context = RuntimeEnvironment.getApplication();
        // The intent names the third party google and the given open id; setup() runs the screen
        // through to resumed and visible.
        return Robolectric.buildActivity(ThirdAccountMergeActivity.class,
                ThirdAccountMergeActivity.createIntent(context, "google", openId, false, "")).setup().get();
    }

    /**
     * Waits until the screen has started an activity, runs posted main-looper work, then checks
     * the target class. The one-element array carries the intent out of the lambda.
     */
    static Intent next(Activity screen, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
