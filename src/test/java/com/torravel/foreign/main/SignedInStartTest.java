/*
 * Stores a language-chosen flag and a session key in system config and keeps owner account 1, then
 * builds the launcher. It expects MainActivity to be the next started activity. The test counts
 * the visible children of mainTabHost as tabs, switches to each index in turn, idles, and checks
 * that getCurTabIndex matches.
 */
package com.torravel.foreign.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.system.config.SystemConfigStore;
import app.user.onboarding.TestAccounts;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.main.view.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/**
 * A signed-in user goes from the launcher to the main screen, and its tabs open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SignedInStartTest {

    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Test
    public void signedInUserOpensTheMainScreenAndItsTabs() {
        // With these values and the kept account, the test expects the launcher to open
        // MainActivity rather than the first-start screens.
        SystemConfigStore.INSTANCE.saveValue("is_setting_language", true, 0L, 1);
        SystemConfigStore.INSTANCE.saveValue("session_key", "session", 0L, 0);
        TestAccounts.keep(TestAccounts.owner(1L));

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity main = StartRun.next(launcher);
        assertTrue(main instanceof MainActivity);

        MainActivity mainActivity = (MainActivity) main;
        int tabs = 0;
        // Only visible children are counted as tabs. Switching then assumes the visible tabs hold
        // indexes 0 to tabs − 1.
        for (int i = 0; i < mainActivity.mainTabHost.getChildCount(); i++) {
            if (mainActivity.mainTabHost.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                tabs++;
            }
        }
        for (int tab = 0; tab < tabs; tab++) {
            mainActivity.switchTab(tab);
            // Idling lets the work posted by the switch finish before the current index is read.
            ShadowLooper.idleMainLooper();
            assertEquals(tab, mainActivity.mainTabHost.getCurTabIndex());
        }
    }
}
