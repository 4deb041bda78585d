/*
 * Holds the app lock state in two static flags, so every DeviceLocker instance sees the same
 * state. lock() opens DeviceLockActivity only while the app is locked, no lock screen is already
 * up, and a lock is configured; the configuration is read again on each call. unlock, enableLock
 * and disableLock clear both flags. relock marks the app locked again so that the next lock() call
 * shows the screen.
 */
package com.torravel.foreign.system.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.system.config.SystemConfigStore;
import com.torravel.foreign.system.view.activity.DeviceLockActivity;

/**
 * The app lock: while a lock password is set, the app shows DeviceLockActivity when it starts and
 * each time it comes back from the background, until the password is entered.
 */
public class DeviceLocker {

    /**
     * Shared by every locker: locked from the start of the process until unlocked.
     */
    private static boolean locked = true;
    /**
     * This is true from the moment lock() starts the lock screen until one of the clearing methods
     * runs, so repeated lock() calls do not stack lock screens.
     */
    private static boolean lockShowing = false;

    private final Context context;

    public DeviceLocker(Context context) {
        this.context = context;
    }

    private static boolean isLockSet() {
        // A lock counts as set only when the flag is on and the saved password is not empty.
        return SystemConfigStore.INSTANCE.getBooleanValue("lock_flag", false, 0L)
                && !SystemConfigStore.INSTANCE.getStringValue("lock_pwd", "", 0L).isEmpty();
    }

    /**
     * Shows the lock screen when a lock is set and the app has not been unlocked since.
     */
    public void lock() {
        if (!locked || lockShowing || !isLockSet()) {
            return;
        }
        // The flag is set before the activity starts, so a second lock() call arriving meanwhile
        // returns early.
        lockShowing = true;
        Intent intent = new Intent(context, DeviceLockActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The right password was entered.
     */
    public void unlock() {
        locked = false;
        lockShowing = false;
    }

    /**
     * The app went to the background: the next screen shown asks for the password again.
     */
    public void relock() {
        // While the lock screen is showing, locked is already true, so only a session that has
        // been unlocked changes state here.
        if (!lockShowing) {
            locked = true;
        }
    }

    /**
     * A password was just set: the running session stays unlocked.
     */
    public void enableLock() {
        locked = false;
        lockShowing = false;
    }

    /**
     * This has the same effect as enableLock. Whether the lock screen appears again later depends
     * only on isLockSet when lock() is next called.
     */
    public void disableLock() {
        locked = false;
        lockShowing = false;
    }

}
