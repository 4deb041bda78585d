/*
 * Reads and writes the app lock's flag and password under two fixed keys in SystemConfigStore.
 */
package app.clock.presenter;

import app.system.config.SystemConfigStore;

/**
 * The app lock's password and whether the lock is on, where DeviceLocker and DeviceLockActivity
 * read them.
 */
public class PasswordStore {
    private static final String LOCK_FLAG = "lock_flag";
    private static final String LOCK_PASSWORD = "lock_pwd";

    public boolean isPasswordEnabled() {
        // Returns false until the flag has been saved at least once.
        return SystemConfigStore.instance.getBooleanValue(LOCK_FLAG, false, 0L);
    }

    public void setPasswordEnabled(boolean enabled) {
        SystemConfigStore.instance.saveValue(LOCK_FLAG, enabled, 0L, 0);
    }

    /**
     * Leaves the flag as it is, because turning the lock on is a separate setPasswordEnabled call.
     */
    public void setPassword(String password) {
        SystemConfigStore.instance.saveValue(LOCK_PASSWORD, password, 0L, 0);
    }
}
