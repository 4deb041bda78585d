/*
 * Drives the app-lock screens under Robolectric and checks what they leave in SystemConfigStore:
 * the code under "lock_pwd" and the on/off flag under "lock_flag". Two nested subclasses let the
 * set screen and the lock screen open with no signed-in user. The last test walks the real path
 * instead: settings hub, password screen, its switch, set screen, lock screen. It reuses one
 * settings controller across pause, stop and restart to stand for the app leaving and coming back.
 * The enter and key helpers type a code by clicking the pad's digit views in order.
 */
package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.measure.view.view.BindScaleTest;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.CurUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;

/**
 * The app lock: a password set twice the same is stored and asked for; a wrong one is refused.
 * Through the screens: the settings' password row, its switch, the set screen, and the lock screen
 * the app shows when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** The screens as a signed-out test opens them. */
    public static class SetScreen extends DevicePassWordSetActivity {
        @Override
        public boolean getNeedLogin() {
            return false;
        }
    }

    /**
     * Same override as SetScreen, so the first and third tests need no user record for the lock
     * screen.
     */
    public static class LockScreen extends DeviceLockActivity {
        @Override
        public boolean getNeedLogin() {
            return false;
        }
    }

    /**
     * The default is "", so a key that was never written and a cleared code both read back as "".
     */
    private static String saved(String key) {
        return SystemConfigStore.INSTANCE.getStringValue(key, "", 0L);
    }

    @Test
    public void aPasswordEnteredTwiceIsSetAndThenUnlocksTheApp() {
        SetScreen set = Robolectric.buildActivity(SetScreen.class).setup().get();
        // The first entry only asks for the code again. The second, equal entry finishes the
        // screen and writes both the code and the flag.
        set.onPasswordInput("1234");
        set.onPasswordInput("1234");
        assertTrue(set.isFinishing());
        assertEquals("1234", saved("lock_pwd"));
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("lock_flag", false, 0L));

        // A fresh lock screen compares against the code just stored, so entering it again finishes
        // the screen.
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        lock.onPasswordInput("1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aSecondEntryThatDiffersStoresNothing() {
        // The store is shared across tests, so any code left behind is cleared first; the "" check
        // below then shows the mismatch stored nothing.
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "", 0L, 0);
        SetScreen set = Robolectric.buildActivity(SetScreen.class).setup().get();
        set.onPasswordInput("1111");
        set.onPasswordInput("2222");
        assertFalse(set.isFinishing());
        assertEquals("", saved("lock_pwd"));
    }

    @Test
    public void aWrongCodeIsRefusedOnTheLockScreen() {
        // Seeds a lock that is on with code 4321 straight into the store. The 1234 typed below
        // differs from it at every digit.
        SystemConfigStore.INSTANCE.saveValue("lock_flag", true, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "4321", 0L, 0);
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        lock.onPasswordInput("1234");
        assertFalse(lock.isFinishing());
        // The refusal shows up only as a toast with the wrong-password string; the screen stays
        // open.
        assertEquals(lock.getString(R.string.DevicePassword_passwordWrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeSetFromTheSettingsLocksTheAppOnReturnUntilItIsEntered() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Inserts user 7301 and clears the cached current user, so the next current-user lookup
        // reads this record.
        User user = new User();
        user.setServerId(7301L);
        user.setUserType(0);
        user.setAccountType(1);
        new UserRepository().insertUser(user);
        CurUser.INSTANCE.clear();
        // Lock off, code empty and the device locker disabled: the switch must start unchecked and
        // no lock screen may be pending from earlier tests.
        SystemConfigStore.INSTANCE.saveValue("lock_flag", false, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "", 0L, 0);
        app.getDeviceLocker().disableLock();

        ActivityController<NewSystemActivity> hub = Robolectric.buildActivity(NewSystemActivity.class).setup();
        BindScaleTest.clickRow(hub.get(), R.string.SystemViewController_password);
        Intent open = shadowOf(hub.get()).getNextStartedActivity();
        assertEquals(DevicePassWordActivity.class.getName(), open.getComponent().getClassName());
        // The hub is stopped before the password screen is built, as when one activity covers
        // another.
        hub.pause().stop();
        ActivityController<DevicePassWordActivity> settings = Robolectric.buildActivity(DevicePassWordActivity.class, open).setup();
        SwitchButton lockSwitch = settings.get().findViewById(R.id.switchButton);
        assertFalse(lockSwitch.isChecked());

        // With no code stored, turning the switch on starts the set screen instead of turning the
        // lock on straight away.
        lockSwitch.performClick();
        Intent setIntent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(DevicePassWordSetActivity.class.getName(), setIntent.getComponent().getClassName());
        settings.pause();
        ActivityController<DevicePassWordSetActivity> set = Robolectric.buildActivity(DevicePassWordSetActivity.class, setIntent).setup();
        enter(set.get(), "2580");
        enter(set.get(), "2580");
        assertTrue(set.get().isFinishing());
        set.pause().stop().destroy();
        // On resume the settings screen re-reads the stored flag, so the switch now shows on. The
        // application has started nothing, so setting the code does not lock the app by itself.
        settings.resume();
        assertTrue(lockSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the app goes to the background and comes back
        settings.pause().stop();
        // Stop, then restart and resume, is what counts as the app coming back. The lock screen's
        // intent is expected on the settings activity's queue.
        settings.restart().resume();
        Intent lockIntent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(DeviceLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        ActivityController<DeviceLockActivity> lock = Robolectric.buildActivity(DeviceLockActivity.class, lockIntent).setup();
        // 1234 against the stored 2580 is refused with the toast, and the screen stays until 2580
        // is typed.
        enter(lock.get(), "1234");
        assertFalse(lock.get().isFinishing());
        assertEquals(lock.get().getString(R.string.DevicePassword_passwordWrong), ShadowToast.getTextOfLatestToast());
        enter(lock.get(), "2580");
        assertTrue(lock.get().isFinishing());
        lock.pause().stop().destroy();

        // opened again, the screen shows the lock on and opens nothing by itself
        ActivityController<DevicePassWordActivity> again = Robolectric.buildActivity(DevicePassWordActivity.class, open).setup();
        assertTrue(((SwitchButton) again.get().findViewById(R.id.switchButton)).isChecked());
        // With the lock already on, opening the screen must not start the set screen again.
        assertNull(shadowOf(again.get()).getNextStartedActivity());
        again.pause().stop().destroy();

        // switched off, the code is gone and the app opens without it
        lockSwitch.performClick();
        // The default here is true, so a flag that was removed rather than set to false would fail
        // this check.
        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("lock_flag", true, 0L));
        assertEquals("", saved("lock_pwd"));
        settings.pause().stop();
        settings.restart().resume();
        // After the same stop/restart as before, no lock screen is started.
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
    }

    /** Types the code on the screen's key pad. */
    private static void enter(Activity screen, String code) {
        // Each character is clicked as its own key in order. If no key carries a digit, key
        // returns null and the click throws.
        View pad = screen.findViewById(R.id.lockPwdView);
        for (char digit : code.toCharArray()) {
            key(pad, String.valueOf(digit)).performClick();
        }
    }

    private static View key(View view, String label) {
        // A view matches only if it is a TextView whose text equals the label and it has a click
        // listener, so a text with the same digit but no listener is passed over.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return view;
        }
        // Searches the children depth-first in child order and returns the first match; null means
        // no match anywhere below.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
