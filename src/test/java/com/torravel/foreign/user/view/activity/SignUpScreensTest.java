/*
 * Signs up through the app's registration screens against the shared cloud server and checks the
 * resulting account there. The happy paths go from the e-mail form, or a new Google sign-in's
 * e-mail screen, to the profile form and then two health-question screens. profileAndQuestions
 * drives that shared tail, and opensMain tells when the last screen has started the main activity.
 * Each activity is built from the intent the previous screen started, so the steps must run in
 * order. The rules test checks the local refusals and that a taken address shows the server's
 * message without moving on.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import standin.cloud.CloudServer;

/**
 * Signing up from the screens the app opens: the e-mail form (or a new Google account's e-mail), the
 * profile form and the two health questions create the account on the server and sign it in; the
 * forms' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensTest {

    @Before
    public void setUp() {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
    }

    @After
    public void signOut() {
        // Clears the session so the signed-up account doesn't carry into the next test.
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void signingUpThroughTheScreensCreatesTheAccountAndSignsIn() throws Exception {
        String email = "new" + System.nanoTime() + "@example.org";
        UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.emailEt)).setText(email);
        ((EditText) form.findViewById(R.id.passwordEt)).setText("secret12");
        ((EditText) form.findViewById(R.id.surePwdEt)).setText("secret12");
        ((CheckBox) form.findViewById(R.id.check_PrivacyPolicy)).setChecked(true);
        form.findViewById(R.id.nextBtn).performClick();
        // The next screen starts only after the server answers, so the test waits with peek, which
        // leaves the intent for getNextStartedActivity to take.
        await(() -> shadowOf(form).peekNextStartedActivity() != null);

        HealthQuestionSecondActivity goal = profileAndQuestions(shadowOf(form).getNextStartedActivity());

        await(() -> opensMain(goal));
        JsonObject user = CloudServer.shared().user(CloudServer.shared().userIdByEmail(email));
        assertEquals("Ann", user.get("account_name").getAsString());
        // Option 1 on the shape question is stored as 2 and option 0 on the goal question as 1, so
        // each server value is one above the clicked position.
        assertEquals(2, user.get("person_body_shape").getAsInt());
        assertEquals(1, user.get("person_goal").getAsInt());
        // A non-empty stored session key shows the new account ended up signed in.
        assertFalse(SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L).isEmpty());
    }

    @Test
    public void theFormsRefuseBeforeAnyRequestAndShowTheServersMessage() throws Exception {
        UserRegisterActivity form = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
        ((CheckBox) form.findViewById(R.id.check_PrivacyPolicy)).setChecked(true);
        ((EditText) form.findViewById(R.id.emailEt)).setText("not-an-address");
        form.findViewById(R.id.nextBtn).performClick();
        // A bad address is refused before any request, so its toast is already there without
        // waiting.
        assertEquals(form.getString(R.string.register_email_error), ShadowToast.getTextOfLatestToast());

        // register creates an account on the server and returns its e-mail, which gives an address
        // that is already taken.
        String taken = register("secret12");
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce of the form
        ((EditText) form.findViewById(R.id.emailEt)).setText(taken);
        ((EditText) form.findViewById(R.id.passwordEt)).setText("secret12");
        ((EditText) form.findViewById(R.id.surePwdEt)).setText("other123");
        form.findViewById(R.id.nextBtn).performClick();
        // Mismatched passwords are also refused locally, before the taken address ever reaches the
        // server.
        assertEquals(form.getString(R.string.RegisterViewController_passwordIsSame), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.surePwdEt)).setText("secret12");
        form.findViewById(R.id.nextBtn).performClick();
        // Only with matching passwords does the form reach the server, whose error text then shows
        // as a toast; no next screen starts.
        await(() -> "this email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());

        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty name on the profile form is refused before any request and starts no screen.
        profile.findViewById(R.id.registerBtn).performClick();
        assertEquals(profile.getString(R.string.RegisterViewController_usernameIsEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aNewGoogleAccountSignsUpThroughTheScreens() throws Exception {
        ThirdAccountMergeActivity merge = ThirdAccountEmailScreensTest.mergeScreen("g" + System.nanoTime());
        // Clicking nonjoinderBtn on the merge screen starts the e-mail entry screen, and next
        // returns the intent it started.
        merge.findViewById(R.id.nonjoinderBtn).performClick();
        ThirdAccountEmailPresentActivity present = Robolectric.buildActivity(ThirdAccountEmailPresentActivity.class,
                ThirdAccountEmailScreensTest.next(merge, ThirdAccountEmailPresentActivity.class)).setup().get();
        String email = "new" + System.nanoTime() + "@example.org";
        ((EditText) present.findViewById(R.id.loginEmailAddressEt)).setText(email);
        present.findViewById(R.id.sureBtn).performClick();

        HealthQuestionSecondActivity goal = profileAndQuestions(ThirdAccountEmailScreensTest.next(present, RegisterActivity.class));

        await(() -> opensMain(goal));
        // google is among the new account's third parties, so the sign-in link carried through the
        // signup screens.
        assertTrue(CloudServer.shared().thirdParties(CloudServer.shared().userIdByEmail(email)).contains("google"));
        assertFalse(SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L).isEmpty());
    }

    /** Fills the profile form this intent opens and answers both health questions. */
    private static HealthQuestionSecondActivity profileAndQuestions(Intent form) throws Exception {
        RegisterActivity profile = Robolectric.buildActivity(RegisterActivity.class, form).setup().get();
        ((EditText) profile.findViewById(R.id.usernameEt)).setText("Ann");
        // What the date and height pickers write.
        profile.userModel.birthday = new GregorianCalendar(1990, 0, 1).getTime();
        profile.userModel.height = 168;
        profile.findViewById(R.id.registerBtn).performClick();

        HealthQuestionFirstActivity shape = Robolectric.buildActivity(HealthQuestionFirstActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().visible().get();
        answer(shape, 1);
        HealthQuestionSecondActivity goal = Robolectric.buildActivity(HealthQuestionSecondActivity.class,
                shadowOf(shape).getNextStartedActivity()).setup().visible().get();
        answer(goal, 0);
        return goal;
    }

    private static boolean opensMain(BaseActivity screen) {
        Intent next = shadowOf(screen).peekNextStartedActivity();
        // True only once the next started activity is MainActivity. peek leaves the intent in
        // place, so repeated polling doesn't consume it.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    private static void answer(BaseActivity screen, int option) throws Exception {
        RecyclerView list = screen.findViewById(R.id.health_question_rv);
        // Measures at exactly 1080 by 1920 and lays out, so the option rows are bound before one
        // is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(option).itemView.performClick();
        // action_rl submits the selected option. The caller then builds the next screen from the
        // intent this click started.
        screen.findViewById(R.id.action_rl).performClick();
    }
}
