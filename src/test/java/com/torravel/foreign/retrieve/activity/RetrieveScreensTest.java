/*
 * Walks the four account-retrieval activities under Robolectric. Each next activity is built from
 * the Intent the previous one started, and the new password is proven by signing in against
 * CloudServer. A step's button may start the next screen only after a server reply, so next()
 * polls with await until an Intent appears. setUp prepares CloudServer, FitbitApiClient and the
 * stored height unit. signOut clears the session and CurUser so that no sign-in leaks from one
 * test into the next.
 */
package com.torravel.foreign.retrieve.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static com.torravel.foreign.user.view.activity.AccountScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.ForgetPwdActivity;
import com.torravel.foreign.user.view.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.system.config.SystemConfigStore;
import standin.cloud.CloudServer;

/**
 * Retrieving an account from its profile data, from the forgotten-password screen's "no code"
 * link through the four steps to a new password and the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrieveScreensTest {

    @Before
    public void setUp() {
        // shared() is called first so the server exists before FitbitApiClient is initialised. The
        // height unit is stored as cm before any screen is built.
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        SystemConfigStore.INSTANCE.saveValue("unit_height", "cm", 0L, 1);
    }

    @After
    public void signOut() {
        // An empty session and area code, together with a cleared CurUser, keep a sign-in made in
        // one test out of the next.
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void anAccountIsRetrievedThroughTheFourStepsAndSignsInWithItsNewPassword() throws Exception {
        // register returns the new account's e-mail. The server's record for that account supplies
        // the account_name typed into step one.
        String email = register("forgot11");
        JsonObject user = CloudServer.shared().user(CloudServer.shared().userIdByEmail(email));

        // Step one is built from the Intent the forgotten-password screen started, which is why
        // the e-mail field is already filled.
        RetrieveStepFirstActivity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, fromForgetPassword(email)).setup().get();
        assertEquals(email, text(first, R.id.loginEmailAddressEt));
        ((EditText) first.findViewById(R.id.loginUserName)).setText(user.get("account_name").getAsString());
        first.findViewById(R.id.retrieve_step1_btn).performClick();

        RetrieveStepSecondActivity second = Robolectric.buildActivity(RetrieveStepSecondActivity.class,
                next(first, RetrieveStepSecondActivity.class)).setup().get();
        // Birthday and height are entered through their dialogs. ShadowDialog.getLatestDialog
        // returns the dialog the tap just opened, and find reaches its DatePicker or NumberPicker
        // and a Button that is clicked to confirm.
        second.findViewById(R.id.birthday_tv).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        find(dates.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 0, 1);
        find(dates.getWindow().getDecorView(), Button.class).performClick();
        second.findViewById(R.id.heightEt).performClick();
        Dialog heights = ShadowDialog.getLatestDialog();
        find(heights.getWindow().getDecorView(), NumberPicker.class).setValue(165);
        find(heights.getWindow().getDecorView(), Button.class).performClick();
        second.findViewById(R.id.retrieve_step2_btn).performClick();

        RetrieveStepThirdActivity third = Robolectric.buildActivity(RetrieveStepThirdActivity.class,
                next(second, RetrieveStepThirdActivity.class)).setup().get();
        ((EditText) third.findViewById(R.id.retrieve_step3_weightEt)).setText("60");
        // A weight of 60 is typed and submitted as step three.
        third.findViewById(R.id.retrieve_step3_btn).performClick();

        RetrieveStepFourActivity four = Robolectric.buildActivity(RetrieveStepFourActivity.class,
                next(third, RetrieveStepFourActivity.class)).setup().get();
        ((EditText) four.findViewById(R.id.passwordEt)).setText("retrieved1");
        ((EditText) four.findViewById(R.id.confirmPasswordEt)).setText("retrieved1");
        // The same password is typed twice. After submitting, the flow must end by starting
        // LoginActivity.
        four.findViewById(R.id.retrieve_step4_btn).performClick();
        next(four, LoginActivity.class);

        // Signing in with the new password and matching the master user's serverId to the server's
        // id for the e-mail shows that this account's password changed.
        signIn(email, "retrieved1");
        assertEquals(CloudServer.shared().userIdByEmail(email).longValue(), CurUser.INSTANCE.getMasterUser().serverId);
    }

    @Test
    public void theStepsRefuseEmptyOrUnmatchedDataAndShowTheServersMessage() throws Exception {
        String email = register("forgot11");
        RetrieveStepFirstActivity first = Robolectric.buildActivity(RetrieveStepFirstActivity.class, fromForgetPassword(email)).setup().get();
        // With the name left empty, the check is made on the screen and the toast appears at once.
        first.findViewById(R.id.retrieve_step1_btn).performClick();
        assertEquals(first.getString(R.string.RegisterViewController_usernameIsEmpty), ShadowToast.getTextOfLatestToast());

        ((EditText) first.findViewById(R.id.loginUserName)).setText("Nobody");
        first.findViewById(R.id.retrieve_step1_btn).performClick();
        // An unknown name is answered with the server's own message, which arrives later, so it is
        // awaited. No next activity may have been started.
        await(() -> "the data do not match the account".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Steps two and four are built without an Intent, to exercise their own input checks
        // alone.
        RetrieveStepSecondActivity second = Robolectric.buildActivity(RetrieveStepSecondActivity.class).setup().get();
        second.findViewById(R.id.retrieve_step2_btn).performClick();
        assertEquals(second.getString(R.string.RegisterViewController_birthdayIsEmpty), ShadowToast.getTextOfLatestToast());

        RetrieveStepFourActivity four = Robolectric.buildActivity(RetrieveStepFourActivity.class).setup().get();
        ((EditText) four.findViewById(R.id.passwordEt)).setText("retrieved1");
        ((EditText) four.findViewById(R.id.confirmPasswordEt)).setText("retrieved2");
        // Different passwords must toast passwordIsSame and start nothing.
        four.findViewById(R.id.retrieve_step4_btn).performClick();
        assertEquals(four.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(four).getNextStartedActivity());
    }

    /** The forgotten-password screen with the e-mail typed in, its "no code" link tapped. */
    private static Intent fromForgetPassword(String email) {
        // Clicking no_code_click must start RetrieveStepFirstActivity. The started Intent is
        // returned so step one receives what the forgotten-password screen put in it, the e-mail
        // among it.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.emailAddressEt)).setText(email);
        forget.findViewById(R.id.no_code_click).performClick();
        Intent intent = shadowOf(forget).getNextStartedActivity();
        assertEquals(RetrieveStepFirstActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The lambda stores each polled Intent in a one-element array. getNextStartedActivity removes
     * the Intent it returns, so every started Intent is seen once. The main looper is idled before
     * the class name is checked against expected.
     */
    private static Intent next(Activity screen, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
