/*
 * Checks the rules BaseActivity applies to every screen, using FragmentTabActivity. A screen that
 * needs a login sends a signed-out user to WelcomeActivity, and one that needs none stays open.
 * The theme colour stored in SystemConfigStore and applied by updateTheme colours the title bar,
 * also after the screen comes back from the background. The device locker starts
 * DeviceLockActivity once a lock flag and password are stored, and not before that or after
 * unlock(). Started screens are read from the application shadow, which hands out each start once.
 */
package com.torravel.foreign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.activity.FragmentTabActivity;
import com.torravel.foreign.system.view.widget.DeviceLocker;
import com.torravel.foreign.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ble.detection.view.ThemeView;
import app.system.config.SystemConfigStore;

/**
 * The rules every screen rests on, through the tab screen of the app (a BaseActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenRulesTest {

    /**
     * The tab screen with a title bar, opened without a login like the sign-in screens.
     */
    public static class TitledTabActivity extends FragmentTabActivity {
        /**
         * Turning the login rule off is what lets this subclass open with no signed-in user, as
         * the second test asserts.
         */
        @Override
        public boolean getNeedLogin() {
            return false;
        }

        @Override
        protected void initData() {
            // The bar gets R.id.titleBar before it becomes the content view. The theme test reads
            // it back through getTitleBar and expects the theme colour on it.
            TitleBar bar = new TitleBar(this);
            bar.setId(R.id.titleBar);
            setContentView(bar);
        }
    }

    private static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void aScreenThatNeedsALoginSendsASignedOutUserToTheWelcomeScreen() {
        ActivityController<FragmentTabActivity> controller = Robolectric.buildActivity(FragmentTabActivity.class).setup();
        // The main looper is idled so that work posted during setup has run before the finish and
        // the next start are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.torravel.foreign.user.view.activity.WelcomeActivity", next.getComponent().getClassName());
    }

    @Test
    public void aScreenWithoutLoginOpensForASignedOutUser() {
        ActivityController<TitledTabActivity> controller = Robolectric.buildActivity(TitledTabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theChosenThemeColourReachesTheTitleBar() {
        // The theme is stored and updateTheme is called before the screen is built, so the colour
        // is in place when the title bar is set up.
        SystemConfigStore.INSTANCE.saveValue("theme_color", ThemeView.THEME_NAVY, 0L, 1);
        app().updateTheme();

        ActivityController<TitledTabActivity> controller = Robolectric.buildActivity(TitledTabActivity.class).setup();
        TitleBar bar = controller.get().getTitleBar();

        assertEquals(ThemeView.THEME_NAVY, ((ColorDrawable) bar.getBackground()).getColor());
        // White title text is required on the navy background.
        assertEquals(Color.WHITE, bar.getTitleTv().getCurrentTextColor());

        // Another theme chosen while the screen is in the background shows when it comes back.
        controller.pause().stop();
        SystemConfigStore.INSTANCE.saveValue("theme_color", ThemeView.THEME_CORAL, 0L, 1);
        app().updateTheme();
        // The same bar object is checked after restart and resume. The base screen must therefore
        // recolour the existing bar, because a newly built one would not be the one checked.
        controller.restart().resume();

        assertEquals(ThemeView.THEME_CORAL, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void aSetLockPasswordShowsTheLockScreenUntilUnlocked() {
        DeviceLocker locker = app().getDeviceLocker();
        // With no lock flag or password stored, lock() starts nothing. getNextStartedActivity
        // removes each start it returns, so every assertion here sees only the starts made since
        // the last one.
        locker.lock();
        assertNull("no password set: no lock", shadowOf(app()).getNextStartedActivity());

        SystemConfigStore.INSTANCE.saveValue("lock_flag", true, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "1234", 0L, 0);
        // relock() is called after the settings are stored and before lock(). The lock() that
        // follows is the one expected to start the lock screen.
        locker.relock();
        locker.lock();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.torravel.foreign.system.view.activity.DeviceLockActivity", next.getComponent().getClassName());

        // After unlock(), a further lock() starts nothing even though the password is still
        // stored.
        locker.unlock();
        locker.lock();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
