/*
 * Checks the refusals around the account flows: the login presenter rejects an incomplete form at
 * once with a toast, and the server's error texts for a wrong password, a wrong code and
 * mismatched retrieve data reach the user as toasts. It reuses the view classes and the register
 * and await helpers of AccountJobsTest, and the same setup: the shared server, a newly initialised
 * client, settings read once on the main thread and a fresh Activity. A refusal is recognised by a
 * counter, a flag or the latest toast text, since no success callback fires.
 */
package app.user.onboarding;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import com.dravanex.weight_health.R;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.core.common.account.presenter.LoginPresenter;
import app.retrieve.present.RetrieveData;
import app.retrieve.present.RetrievePresent;
import app.system.config.SystemConfigStore;
import app.user.babymeasure.ChangePwdPresenter;
import standin.cloud.CloudServer;

/**
 * The rules the account jobs rest on: a form is refused before any request, and the server's
 * refusals reach the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    Activity screen;

    @Before
    public void setUp() {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        // The app opens its database on the main thread at the start, reading its settings.
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
        // A set-up Activity supplies the context for the toasts and the expected strings.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void anIncompleteLoginFormIsRefusedBeforeAnyRequest() {
        // The session is emptied first, so the final check proves the refused logins stored
        // nothing.
        SystemConfigStore.INSTANCE.saveValue("session_key", "", 0L, 0);
        AccountJobsTest.Login view = new AccountJobsTest.Login(screen);
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        // Forms and messages match by index: empty e-mail, malformed e-mail, empty password.
        String[][] forms = {{"", "secret1"}, {"not-an-email", "secret1"}, {"ann@example.org", ""}};
        int[] messages = {R.string.RegisterViewController_emailIsEmpty, R.string.register_email_error,
                R.string.RegisterViewController_passwordIsEmpty};
        for (int i = 0; i < forms.length; i++) {
            presenter.login(forms[i][0], forms[i][1]);
            // Refused at once: the waiting ends without the io thread having run.
            assertEquals(i + 1, view.ended);
            // Only the latest toast is kept, so each message is checked before the next attempt
            // replaces it.
            assertEquals(screen.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(view.signedIn);
        assertEquals("", SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        String email = register("secret1");
        AccountJobsTest.Login view = new AccountJobsTest.Login(screen);
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);

        presenter.login(email, "wrong11");
        // ended reaching 1 marks that the refused login has finished.
        await(() -> view.ended == 1);

        assertFalse(view.signedIn);
        assertEquals("wrong email or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeOrWrongProfileDataIsRefused() throws Exception {
        String email = register("secret1");
        AccountJobsTest.Forgot forgot = new AccountJobsTest.Forgot(screen);
        ChangePwdPresenter changePwd = new ChangePwdPresenter();
        changePwd.attachView(forgot);
        changePwd.sendCode(email);
        await(() -> CloudServer.shared().lastCode(email) != null);
        // Whatever code was sent, the other of "0000" and "1111" is sure to be wrong.
        String wrong = CloudServer.shared().lastCode(email).equals("0000") ? "1111" : "0000";

        changePwd.verifyCode(email, wrong);
        await(() -> forgot.refused);
        // verifyId stays null, so showMessage was never called.
        assertEquals(null, forgot.verifyId);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        AccountJobsTest.Retrieve retrieve = new AccountJobsTest.Retrieve(screen);
        // A wrong account name; the wait is on the toast text, and steps must stay 0.
        new RetrievePresent(retrieve).doRetrieve(0, Arrays.asList(new RetrieveData("email", email),
                new RetrieveData("account_name", "Somebody else")));
        await(() -> "the data do not match the account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, retrieve.steps);
    }
}
