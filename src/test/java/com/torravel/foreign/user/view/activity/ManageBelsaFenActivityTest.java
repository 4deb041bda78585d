/*
 * Checks the manage-scale-users screen against the cloud's scale-user list. Once per class, direct
 * posts sign up an account and create two scale users on one MAC; each test reuses that session
 * and makes sure a local current user exists. The test waits for both users to load, removes the
 * first through its confirm dialog and waits for one row to remain. It then checks on the cloud
 * that only the other user is left, and expects leaving through backAction to send the finish
 * broadcast exactly once.
 */
package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;

import com.dravanex.weight_health.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;
import standin.devices.LocalBroadcasts;

/**
 * The scale's user slots are full: the manage screen lists the scale's users from the cloud, and
 * taking one off frees a slot on the cloud and tells the waiting screen on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageBelsaFenActivityTest {
    private static final String MAC = "C4:7C:8D:6A:55:77";
    private static String session;

    @BeforeClass
    public static void signUpWithTwoUsersOnTheScale() throws Exception {
        CloudServer.shared();
        JsonObject signedUp = post(ApiConfig.baseUrlV2 + "users/sign_up.json", new RequestParams()
                .put("email", "scale@example.org").put("password", "secret").put("account_name", "Ann"));
        session = signedUp.get("terminal_user_session_key").getAsString();
        ApiConfig.setSessionAndAreaCode(session, "");
        // scale_users is a JSON array string, and each entry binds a user id and name to the MAC.
        // Later the removal of row 0 must leave only user 12.
        post(ApiConfig.baseUrlV3 + "scale_users/create_scale_user", new RequestParams()
                .put("terminal_user_session_key", session).put("scale_users",
                "[{\"mac\":\"" + MAC + "\",\"user_id\":\"11\",\"user_name\":\"Ann\",\"created_at\":1700000000},"
                        + "{\"mac\":\"" + MAC + "\",\"user_id\":\"12\",\"user_name\":\"Ben\",\"created_at\":1700000000}]"));
    }

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test runs with a new Robolectric application, so the client is initialised again
        // and the class's session is set before the screen is built.
        FitbitApiClient.init(app, null);
        ApiConfig.setSessionAndAreaCode(session, "");
        User user = new User();
        user.setServerId(1L);
        user.setUserType(0);
        user.setAccountType(0);
        UserRepository users = new UserRepository();
        // Inserting only when no current user is found avoids adding a second owner row if the
        // store kept one from an earlier test.
        if (users.findCurrentUser() == null) {
            users.insertUser(user);
        }
    }

    @Test
    public void takingAUserOffTheScaleFreesItsSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcasts finished = LocalBroadcasts.listen(app, "broadcast_scale_user_insufficient_finish_action");
        ManageBelsaFenActivity screen = Robolectric.buildActivity(ManageBelsaFenActivity.class,
                ManageBelsaFenActivity.Companion.newIntent(app, 8, MAC)).setup().get();
        RecyclerView list = screen.findViewById(R.id.manage_scale_user_Rv);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out give the RecyclerView a size so it binds view holders. Without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scale_user_cancel_Rly).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The negative button confirms the removal here; the list shrinking to one row is what
        // shows it went through.
        confirm.findViewById(R.id.qn_dialog_neg_btn).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        // The cloud is queried directly, so this check doesn't depend on what the screen's list
        // shows.
        JsonArray left = post(ApiConfig.baseUrlV3 + "scale_users/list_scale_user", new RequestParams()
                .put("terminal_user_session_key", session).put("mac", MAC)).getAsJsonArray("scale_users");
        assertEquals(1, left.size());
        assertEquals("12", left.get(0).getAsJsonObject().get("user_id").getAsString());
        // backAction is the screen's own leave path. The finish broadcast is delivered before
        // received is counted.
        screen.backAction();
        LocalBroadcasts.deliver();
        assertTrue(screen.isFinishing());
        assertEquals(1, finished.received.size());
    }
}
