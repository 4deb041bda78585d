/*
 * Sets up the process once in onCreate and then serves app-wide state through static and instance
 * getters. onCreate opens the database and logging, builds the HTTP client and the device lock,
 * registers the logout receiver, and tracks every screen through lifecycle callbacks. Those
 * callbacks keep activityStack in step with created screens and count started ones, so the device
 * lock is reset when the last started screen stops. The theme colour is read from the stored
 * settings on first use and cached until updateTheme reads it again.
 */
package com.torravel.foreign.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torravel.foreign.system.view.widget.DeviceLocker;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import app.debug.DebugListener;
import app.debug.DebugLog;
import app.ble.detection.view.ThemeView;
import app.config3.ApiConfig;
import app.base.activity.QNApi;
import app.config3.FitbitApiClient;
import app.config3.interceptor.HeaderInterceptor;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;

import java.util.LinkedList;
import java.util.List;
import okhttp3.OkHttpClient;

/**
 * The application: opens the database, keeps the chosen theme colour, the device lock and the
 * open screens, and takes a signed-out user to the login screen.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static BaseApplication instance;

    /**
     * The application context, set in onCreate.
     */
    public static Context context;

    /**
     * Every screen that is created and not yet destroyed, the newest last.
     */
    public static final List<Activity> activityStack = new LinkedList<>();

    /**
     * Cache for getThemeColor; themeLoaded tells whether it has been read, since a colour int of 0
     * cannot mark an unread value.
     */
    private int themeColor;
    private boolean themeLoaded;
    private DeviceLocker deviceLocker;
    private int startedCount;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The area code the account was registered with, "" when none is stored.
     */
    public static String getAreaCode() {
        return SystemConfigStore.INSTANCE.getStringValue("sp_key_area_code", "", 0L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context are set before any other setup, so the static getters already
        // return them for everything run afterwards.
        instance = this;
        context = getApplicationContext();
        AppDatabase.DaoManager.init(this);
        DebugLog.init(this);
        // the Google Fit, Fitbit and BLE debug messages go to the log
        DebugListener debugListener = new DebugListener() {
            @Override
            public void onStateChanged() {
            }

            @Override
            public void onMessage(String message) {
                Log.v("DebugLog", message);
            }
        };
        DebugLog.setGoogleFitListener(debugListener);
        DebugLog.setFitbitListener(debugListener);
        DebugLog.setBleListener(debugListener);
        FitbitApiClient.init(this, null);
        QNApi.Companion.setOkHttpClient(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build());
        // The app's version, sent with requests and shown on About, from the start.
        ApiConfig.appRevision = ApiConfig.getPackageInfo(this).versionName;
        // Created before the lifecycle callbacks are registered, because onActivityStopped calls
        // relock on it.
        deviceLocker = new DeviceLocker(this);
        registerLogoutReceiver();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: screen A started (1), then B starts (2) and A stops (1), so no relock;
                // when Home stops B the count reaches 0 and the lock is reset. The clamp to 0
                // keeps an unmatched stop from leaving the count negative.
                startedCount--;
                // The app went to the background: the lock applies again on return.
                if (startedCount <= 0) {
                    startedCount = 0;
                    deviceLocker.relock();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Lifecycle callbacks run on the main thread, so the list is changed from one
                // thread here.
                activityStack.remove(activity);
            }
        });
    }

    /**
     * A logout (or a screen that needs a login finding no user) closes every screen and opens the
     * welcome screen, which skips its service-status notice after a logout.
     */
    private void registerLogoutReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("kit_new_action_user_logout");
        filter.addAction("action_logout_type_no_tourist");
        filter.addAction("action_logout_type_has_tourist");
        // Registered with the local broadcast manager, so only broadcasts sent inside this process
        // reach it; all three actions lead to the same result and the intent's action is not read.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intent welcome = WelcomeActivity.createLogoutIntent(BaseApplication.this, true);
                // NEW_TASK is needed to start a screen from the application context, and together
                // with CLEAR_TASK it finishes the old task and all its screens, so the welcome
                // screen stands alone.
                welcome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(welcome);
            }
        }, filter);
    }

    /**
     * The theme colour the user chose on the theme screen (the default green until then).
     */
    public int getThemeColor() {
        // The stored colour is read only on the first call; later calls return the cached value
        // until updateTheme runs.
        if (!themeLoaded) {
            updateTheme();
        }
        return themeColor;
    }

    public int themeColor() {
        return getThemeColor();
    }

    /**
     * Reads the stored theme colour again, after the theme screen saved a new one.
     */
    public void updateTheme() {
        themeColor = SystemConfigStore.INSTANCE.getIntValue("theme_color", ThemeView.THEME_GREEN_LIGHT, 0L);
        themeLoaded = true;
    }

    public DeviceLocker getDeviceLocker() {
        return deviceLocker;
    }

    /**
     * The typeface of the measured values.
     */
    public Typeface getAppTypeface() {
        return Typeface.DEFAULT;
    }

    /**
     * The path of a downloaded upgrade package, "" when there is none.
     */
    public String getUpgradeMessage() {
        return SystemConfigStore.INSTANCE.getStringValue("key_upgrade_file_path", "", 0L);
    }
}
