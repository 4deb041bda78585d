package app.notification.view;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.sync.SynMeasuredDataStore;
import app.user.onboarding.TestAccounts;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import standin.cloud.CloudServer;

/**
 * The me tab of the main screen: the account's users, the message entry and its red dot, a member
 * deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private CloudServer server;
    private long ann;
    private long kid;

    private static void insert(long serverId, int userType, String name) {
        User user = new User();
        user.setServerId(serverId);
        user.setUserType(userType);
        user.setAccountType(0);
        user.setNickName(name);
        new UserRepository().insertUser(user);
    }

    @Before
    public void signInAnnWithAKid() throws Exception {
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String email = "ann" + System.nanoTime() + "@example.org";
        ann = TestAccounts.signUp(email, email, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(email);
        insert(ann, 0, "Ann");
        // A member of Ann's account, made through the app's own client.
        kid = FitbitApiClient.getInstance().post2(ApiConfig.baseUrlV2 + "users/create_user.json",
                new RequestParams().put("nickname", "Kid")).get("id").getAsLong();
        insert(kid, 1, "Kid");
        CurUser.INSTANCE.clear();
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        new UserRepository().deleteUser(kid);
        CurUser.INSTANCE.clear();
    }

    /** The main screen's me tab, once it lists two users (and its two entries). */
    public static MineFragment openMeTab(MainActivity[] main) throws Exception {
        main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = null;
        for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        for (int i = 0; i < 5 && mine == null; i++) {
            main[0].switchTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : main[0].getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) {
                    mine = (MineFragment) f;
                }
            }
        }
        MineFragment tabPage = mine;
        await(() -> tabPage.recyclerView.getAdapter().getItemCount() == 4);
        return mine;
    }

    @Test
    public void theMeTabListsTheUsersAndOpensTheMessageCentre() throws Exception {
        server.addMessage(ann, "welcome");
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = openMeTab(main);

        // Ann and her kid, then "add remote family" and the settings.
        assertEquals(4, mine.recyclerView.getAdapter().getItemCount());
        // The unread message lights the dot.
        await(() -> mine.redDotBg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mine.redDotBg.getVisibility());

        mine.messageRly.performClick();
        assertEquals("com.torravel.foreign.user.view.activity.NewSystemMessageActivity",
                shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberDeletedFromTheListIsGoneOnTheServerAndHere() throws Exception {
        MainActivity[] main = new MainActivity[1];
        MineFragment mine = openMeTab(main);
        // The tab's start-up sync of each user reloads the list when it ends; wait for it first.
        await(() -> SynMeasuredDataStore.INSTANCE.getSynUsers().size() == 0);
        long settled = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() >= settled);
        RecyclerView list = mine.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The account's own user is not deleted by a long press.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        await(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        assertNull(server.user(kid));
        assertNull(new UserRepository().findByServerId(kid));
        assertTrue(new UserRepository().findByServerId(ann) != null);
    }
}
