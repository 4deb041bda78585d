/*
 * Drives BabyEditPresenter.submitUser with a baby model and checks the user it stores on the
 * phone. The presenter answers through a UserInfoView whose showUserInfo puts the model into
 * shown; the other callbacks do nothing and getContext hands out a FragmentActivity built fresh
 * for each test. With a signed-in account the answer comes later and is awaited on the main
 * looper; with no session it arrives before submitUser returns. Local users are wiped before each
 * test, so findByServerId sees only this test's rows.
 */
package app.user.babymeasure;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.user.account.UserInfoView;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;

/**
 * A baby's profile: added to the account on the server and kept on the phone; without an account
 * it stays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileTest {

    /**
     * Context the presenter gets from the view's getContext.
     */
    private FragmentActivity screen;
    /**
     * Null until showUserInfo fires; reset in setUp so each test waits on its own answer.
     */
    private UserModel shown;

    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Before
    public void setUp() {
        // Initialised only once per process; later tests reuse the same client.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        }
        new UserRepository().deleteAllUsers();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shown = null;
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
    }

    @Test
    public void aNewBabyIsAddedToTheAccount() throws Exception {
        String email = "p" + System.nanoTime() + "@example.org";
        JsonObject account = TestAccounts.signUp(email, "Ann", 165, 0);
        TestAccounts.signIn(email);
        // The owner is kept locally under the server id from sign-up, so the baby has an account
        // to join.
        User owner = TestAccounts.owner(account.get("id").getAsLong());
        owner.setNickName("Ann");
        owner.setAvatar("");
        TestAccounts.keep(owner);

        presenter().submitUser(baby("Mia"));
        await(() -> shown != null);

        // A positive server id shows the server created the baby.
        assertTrue(shown.serverId > 0);
        User stored = new UserRepository().findByServerId(shown.serverId);
        assertNotNull(stored);
        assertEquals("Mia", stored.getNickName());
        // Stored with userType 1 although the model was submitted with -1, so the presenter sets
        // the type.
        assertEquals(1, (int) stored.getUserType());
    }

    @Test
    public void withoutAnAccountTheBabyStaysOnThePhone() {
        // An empty session leaves the presenter no account to send to.
        ApiConfig.setSessionAndAreaCode("", "");

        presenter().submitUser(baby("Leo"));

        // No await here: without a session showUserInfo is called before submitUser returns.
        assertNotNull(shown);
        User stored = new UserRepository().findByServerId(shown.serverId);
        assertEquals("Leo", stored.getNickName());
        assertEquals(1, (int) stored.getUserType());
    }

    /**
     * A fresh presenter whose view captures the shown user and ignores the other callbacks.
     */
    private BabyEditPresenter presenter() {
        BabyEditPresenter presenter = new BabyEditPresenter();
        presenter.setView(new UserInfoView() {
            @Override
            public void showUserInfo(UserModel user) {
                shown = user;
            }

            @Override
            public void showLoadFailed() {
            }

            @Override
            public void navigate(Intent intent) {
            }

            @Override
            public void startActivityAndFinish(Intent intent) {
            }

            @Override
            public void finish() {
            }

            @Override
            public Context getContext() {
                return screen;
            }

            @Override
            public int getTabIndex() {
                return 0;
            }
        });
        return presenter;
    }

    /**
     * userType -1 leaves the type to the presenter; the birthday is eight months before now, so
     * the age stays the same on any run date.
     */
    private static UserModel baby(String name) {
        UserModel baby = new UserModel();
        baby.nickName = name;
        baby.avatar = "";
        baby.gender = 0;
        baby.userType = -1;
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.MONTH, -8);
        baby.birthday = birthday.getTime();
        return baby;
    }
}
