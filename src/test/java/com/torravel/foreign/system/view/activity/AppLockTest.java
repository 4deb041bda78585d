package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.dravanex.weight_health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.system.config.SystemConfigStore;

/**
 * The app lock: a password set twice the same is stored and asked for; a wrong one is refused.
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

    public static class LockScreen extends DeviceLockActivity {
        @Override
        public boolean getNeedLogin() {
            return false;
        }
    }

    private static String saved(String key) {
        return SystemConfigStore.INSTANCE.getStringValue(key, "", 0L);
    }

    @Test
    public void aPasswordEnteredTwiceIsSetAndThenUnlocksTheApp() {
        SetScreen set = Robolectric.buildActivity(SetScreen.class).setup().get();
        set.onPasswordInput("1234");
        set.onPasswordInput("1234");
        assertTrue(set.isFinishing());
        assertEquals("1234", saved("lock_pwd"));
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("lock_flag", false, 0L));

        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        lock.onPasswordInput("1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aSecondEntryThatDiffersStoresNothing() {
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "", 0L, 0);
        SetScreen set = Robolectric.buildActivity(SetScreen.class).setup().get();
        set.onPasswordInput("1111");
        set.onPasswordInput("2222");
        assertFalse(set.isFinishing());
        assertEquals("", saved("lock_pwd"));
    }

    @Test
    public void aWrongCodeIsRefusedOnTheLockScreen() {
        SystemConfigStore.INSTANCE.saveValue("lock_flag", true, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("lock_pwd", "4321", 0L, 0);
        LockScreen lock = Robolectric.buildActivity(LockScreen.class).setup().get();
        lock.onPasswordInput("1234");
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.DevicePassword_passwordWrong), ShadowToast.getTextOfLatestToast());
    }
}
