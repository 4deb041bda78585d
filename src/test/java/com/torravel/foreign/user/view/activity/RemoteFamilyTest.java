package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dravanex.weight_health.R;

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
import app.main.core.domain.user.repository.UserRepository;
import app.user.onboarding.TestAccounts;
import com.torravel.foreign.user.model.CurUser;
import standin.cloud.CloudServer;

/**
 * Asking another account to share its data, from the me tab's "add remote family" screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteFamilyTest {

    private CloudServer server;
    private long ann;
    private long bob;

    @Before
    public void signInAnn() throws Exception {
        server = CloudServer.shared();
        // The app's client, as the start sets it up.
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        String suffix = Long.toString(System.nanoTime());
        String annEmail = "ann" + suffix + "@example.org";
        String bobEmail = "bob" + suffix + "@example.org";
        ann = TestAccounts.signUp(annEmail, annEmail, 170.0f, 1).get("id").getAsLong();
        bob = TestAccounts.signUp(bobEmail, bobEmail, 170.0f, 1).get("id").getAsLong();
        TestAccounts.signIn(annEmail);
        TestAccounts.keep(TestAccounts.owner(ann));
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        new UserRepository().deleteUser(ann);
        CurUser.INSTANCE.clear();
    }

    private Activity confirm(String account) throws Exception {
        Activity screen = Robolectric.buildActivity(AddRemoteFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.add_user_remoteEt)).setText(account);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.confirmBtn).performClick();
        // The answer comes back through the main looper; every outcome ends in a toast.
        await(() -> ShadowToast.shownToastCount() != toasts);
        return screen;
    }

    @Test
    public void aRequestReachesTheAskedAccountAndClosesTheScreen() throws Exception {
        String bobEmail = server.user(bob).get("email").getAsString();

        Activity screen = confirm(bobEmail);

        assertTrue(screen.isFinishing());
        assertEquals(1, server.messages(bob).stream()
                .filter(m -> m.get("content").getAsString().endsWith("asks to see your data")).count());
    }

    @Test
    public void aBlankOrUnknownAccountSendsNoRequest() throws Exception {
        Activity blank = confirm("  ");
        assertFalse(blank.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.AddNewUserViewController_text1),
                ShadowToast.getTextOfLatestToast());

        Activity unknown = confirm("nobody@example.org");
        assertFalse(unknown.isFinishing());
        assertEquals("no such account", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages(bob).stream()
                .noneMatch(m -> m.get("content").getAsString().endsWith("asks to see your data")));
    }
}
