/*
 * Runs the account flows on the app's screens with Robolectric against CloudServer. Each test
 * registers a fresh account, fills the EditTexts and clicks, then uses await to wait until a
 * screen finishes or starts the next one. The password reset goes through ForgetPwdActivity and
 * then ChangePwdActivity, using the code read back from the server. Password changes run after a
 * log-in, and the Google case feeds a sign-in result back into LoginActivity. signIn is public
 * static so other screen tests log in by the same path.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config3.FitbitApiClient;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.user.model.CurUser;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import standin.cloud.CloudServer;

/**
 * The account jobs from the screens the app opens: log in, a Google account new to the app, reset a
 * forgotten password by code, change the password, edit the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
    }

    @Test
    public void loggingInOpensTheSyncGuide() throws Exception {
        String email = register("secret1");
        // setup drives the activity to resumed, so its views exist before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();

        // The log-in screen finishes once it is done, so isFinishing is the signal; the activity
        // it started is then expected to be the sync guide.
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty stored session key shows that the server accepted the log-in.
        assertFalse(SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L).isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheScreens() throws Exception {
        String email = register("oldpass1");
        resetForgottenPassword(email, email);
    }

    @Test
    public void aForgottenPasswordIsResetWhenTheEmailEndsWithASpace() throws Exception {
        String email = register("oldpass1");
        // The field holds a trailing space while the code is looked up under the bare email. This
        // test passes only if the reset reaches that account, and the signIn after it proves that
        // newpass1 took effect.
        resetForgottenPassword(email, email + " ");
        signIn(email, "newpass1");
    }

    /** Resets the password of email to "newpass1" from the screens, the email field holding typed. */
    private static void resetForgottenPassword(String email, String typed) throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                ForgetPwdActivity.newIntent(RuntimeEnvironment.getApplication(), typed)).setup().get();
        forget.findViewById(R.id.getCodeBtn).performClick();
        // Requesting the code is asynchronous, so the test waits until the server has issued a
        // code for the bare email, then types that code.
        await(() -> CloudServer.shared().lastCode(email) != null);
        ((EditText) forget.findViewById(R.id.authCodeEt)).setText(CloudServer.shared().lastCode(email));
        // The test waits until the screen itself enables confirm before clicking it.
        await(() -> forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
        forget.findViewById(R.id.forgetPwdConfirmBtn).performClick();

        // The started intent is used to build ChangePwdActivity, so whatever extras
        // ForgetPwdActivity put on it reach the next screen.
        Intent change = shadowOf(forget).getNextStartedActivity();
        ChangePwdActivity changePwd = Robolectric.buildActivity(ChangePwdActivity.class, change).setup().get();
        ((EditText) changePwd.findViewById(R.id.newPwdEt)).setText("newpass1");
        ((EditText) changePwd.findViewById(R.id.sureNewPwdEt)).setText("newpass1");
        changePwd.findViewById(R.id.forgetPwdConfirmBtn).performClick();

        // The reset counts as done when ChangePwdActivity asks to open LoginActivity; peek leaves
        // that intent queued.
        await(() -> {
            Intent next = shadowOf(changePwd).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aGoogleAccountNewToTheAppOpensTheMergeScreen() throws Exception {
        // nanoTime makes the Google id unique on every run, so the server has never seen it; the
        // finally block clears it so other tests are unaffected.
        GoogleSignIn.setStandInAccount(new GoogleSignInAccount("g" + System.nanoTime(), "", "Gus", "token", null));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.iv_google_sign_in).performClick();
            Intent signIn = shadowOf(login).getNextStartedActivity();
            // RESULT_OK is delivered for the sign-in intent that the login screen started, as if
            // the Google screen had returned.
            shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent());

            // The test polls until LoginActivity, after handling the account, starts its next
            // screen.
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(ThirdAccountMergeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            GoogleSignIn.setStandInAccount(null);
        }
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() throws Exception {
        String email = register("oldpass1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("oldpass1");
        login.findViewById(R.id.loginBtn).performClick();
        await(login::isFinishing);

        ModifyUserPwdActivity modify = Robolectric.buildActivity(ModifyUserPwdActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.oldPwd)).setText("wrongpw1");
        ((EditText) modify.findViewById(R.id.newPwd)).setText("newpass1");
        ((EditText) modify.findViewById(R.id.confirmNewPwd)).setText("newpass2");
        modify.findViewById(R.id.upDatePwdBtn).performClick();
        // The new and confirmed passwords differ, so the screen is expected to refuse with the
        // RegisterViewController_passwordIsSame toast, and without waiting.
        assertEquals(modify.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the click debounce
        ((EditText) modify.findViewById(R.id.confirmNewPwd)).setText("newpass1");
        modify.findViewById(R.id.upDatePwdBtn).performClick();
        // The new passwords now match but the old one is wrong, so the server's refusal text is
        // expected as the toast.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) modify.findViewById(R.id.oldPwd)).setText("oldpass1");
        modify.findViewById(R.id.upDatePwdBtn).performClick();
        // With the right old password the screen finishes and shows set_pwd_success.
        await(modify::isFinishing);
        assertEquals(modify.getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileIsEditedOnlyWithAName() throws Exception {
        String email = register("secret1");
        signIn(email, "secret1");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class,
                UserEditActivity.newIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The name field must start filled with CurUser's display name.
        assertEquals(CurUser.INSTANCE.getCurUser().getDisplayName(), ((EditText) edit.findViewById(R.id.nameEt)).getText().toString());

        ((EditText) edit.findViewById(R.id.nameEt)).setText("");
        // An empty name is refused with a toast and the screen stays open.
        edit.findViewById(R.id.confirmBtn).performClick();
        assertEquals(edit.getString(R.string.RegisterViewController_usernameIsEmpty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        shadowOf(Looper.getMainLooper()).idle(); // the click debounce
        ((EditText) edit.findViewById(R.id.nameEt)).setText("Bea");
        // The woman option is expected to be stored on the server as gender 0.
        edit.findViewById(R.id.womanLy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.confirmBtn).performClick();
        await(edit::isFinishing);
        // The new name must reach both the server record and the CurUser in memory.
        JsonObject user = CloudServer.shared().user(CloudServer.shared().userIdByEmail(email));
        assertEquals("Bea", user.get("account_name").getAsString());
        assertEquals(0, user.get("gender").getAsInt());
        assertEquals("Bea", CurUser.INSTANCE.getCurUser().getDisplayName());
    }

    /** Signs in from the log-in screen, as the user does. */
    public static void signIn(String email, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        // Returns when the login screen finishes, which is the same signal that
        // loggingInOpensTheSyncGuide checks.
        await(login::isFinishing);
    }
}
