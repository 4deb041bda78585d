package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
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
        server = CloudServer.shared();
        FitbitApiClient.init(app, null);
        User user = new User();
        user.setServerId(1L);
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
    }

    @After
    public void signedOut() {
        server.setLatestRevision(null, false, "");
        new UserRepository().deleteUser(1L);
        CurUser.INSTANCE.clear();
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewerVersionIsMarkedAndOpensTheUpgradeScreen() throws Exception {
        server.setLatestRevision("99.0.0", false, server.url() + "app.apk");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app)).setup().get();
        View marker = screen.findViewById(R.id.newVersionIv);
        await(() -> SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", false, 0L));
        assertEquals(View.VISIBLE, marker.getVisibility());

        screen.findViewById(R.id.newVersionLy).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLatestVersionIsToldSo() throws Exception {
        server.setLatestRevision(ApiConfig.appRevision, false, "");
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, AboutActivity.newIntent(app)).setup().get();

        screen.findViewById(R.id.newVersionLy).performClick();
        await(() -> ShadowToast.getLatestToast() != null
                && !SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", true, 0L));

        assertEquals(app.getString(R.string.version_not_update), ShadowToast.getTextOfLatestToast());
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", true, 0L));
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
    }
}
