/*
 * Drives AboutActivity against CloudServer's latest-revision setting. The outcome is read from the
 * key_new_version flag in SystemConfigStore, the newVersionIv marker, the started activity and
 * toasts. The version check finishes later than setup(), so each test awaits the flag or the toast
 * before asserting. signedIn keeps owner 1 through TestAccounts. signedOut resets the revision,
 * deletes user 1 and clears CurUser.
 */
package com.torravel.foreign.system.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;

/**
 * The about screen asks the server for a newer app version: the marker, and the upgrade screen
 * or "latest version" when the user asks.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;

    @Before
    public void signedIn() {
        // The shared server is kept in a field so signedOut can reset the revision on the same
        // instance.
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        TestAccounts.keep(TestAccounts.owner(1L));
    }

    @After
    public void signedOut() {
        server.setLatestRevision(null, false, "");
        new UserRepository().deleteUser(1L);
        CurUser.INSTANCE.clear();
    }

    @Test
    public void aNewerVersionIsMarkedAndOpensTheUpgradeScreen() throws Exception {
        // 99.0.0 is set above the app's own version. The download URL is built from the server's
        // own url().
        server.setLatestRevision("99.0.0", false, server.url() + "app.apk");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app)).setup().get();
        View marker = screen.findViewById(R.id.newVersionIv);
        // The marker is read only after the flag has been stored as true, since the check
        // completes after the screen is set up.
        await(() -> SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", false, 0L));
        assertEquals(View.VISIBLE, marker.getVisibility());

        screen.findViewById(R.id.newVersionLy).performClick();
        // peekNextStartedActivity leaves the Intent in place while polling, so
        // getNextStartedActivity can still take it for the class check.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLatestVersionIsToldSo() throws Exception {
        // The server reports exactly AppConfig.VERSION_NAME, so there is nothing newer.
        server.setLatestRevision(AppConfig.VERSION_NAME, false, "");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app)).setup().get();
        // The version is known from the start, with no log-in in this run.
        assertEquals(app.getString(R.string.app_name) + " " + AppConfig.VERSION_NAME,
                ((TextView) screen.findViewById(R.id.versionTv)).getText().toString());

        screen.findViewById(R.id.newVersionLy).performClick();
        // Both the toast and a false flag are awaited. The read uses true as its default, so an
        // unset key does not pass.
        await(() -> ShadowToast.getLatestToast() != null
                && !SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", true, 0L));

        assertEquals(app.getString(R.string.version_not_update), ShadowToast.getTextOfLatestToast());
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", true, 0L));
        // No activity, UpgradeActivity included, may have been started.
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }
}
