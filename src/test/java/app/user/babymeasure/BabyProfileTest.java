package app.user.babymeasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import java.util.function.BooleanSupplier;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.user.account.UserInfoView;
import standin.cloud.CloudServer;

/**
 * A baby's profile: added to the account on the server and kept on the phone; without an account
 * it stays on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileTest {

    private FragmentActivity screen;
    private UserModel shown;

    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Before
    public void setUp() {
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
    public void aNewBabyIsAddedToTheAccount() {
        ApiConfig.setSessionAndAreaCode("", "");
        JsonObject account = FitbitApiClient.getInstance().post2(ApiConfig.baseUrlV2 + "users/sign_up.json",
                new RequestParams().put("email", "p" + System.nanoTime() + "@example.org").put("password", "secret")
                        .put("account_name", "Ann").put("height", 165).put("gender", 0));
        ApiConfig.setSessionAndAreaCode(account.get("terminal_user_session_key").getAsString(), "");
        User owner = new User();
        owner.setServerId(account.get("id").getAsLong());
        owner.setNickName("Ann");
        owner.setAvatar("");
        owner.setUserType(0);
        owner.setAccountType(0);
        new UserRepository().insertUser(owner);

        presenter().submitUser(baby("Mia"));
        waitFor(() -> shown != null);

        assertTrue(shown.serverId > 0);
        User stored = new UserRepository().findByServerId(shown.serverId);
        assertNotNull(stored);
        assertEquals("Mia", stored.getNickName());
        assertEquals(1, (int) stored.getUserType());
    }

    @Test
    public void withoutAnAccountTheBabyStaysOnThePhone() {
        ApiConfig.setSessionAndAreaCode("", "");

        presenter().submitUser(baby("Leo"));

        assertNotNull(shown);
        User stored = new UserRepository().findByServerId(shown.serverId);
        assertEquals("Leo", stored.getNickName());
        assertEquals(1, (int) stored.getUserType());
    }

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

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
