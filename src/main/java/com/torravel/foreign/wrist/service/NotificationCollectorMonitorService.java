package com.torravel.foreign.wrist.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import app.debug.DebugLog;

import java.util.List;

/**
 * Job-queue service that forces InterceptService to be disabled and enabled again whenever a
 * notification sync job is enqueued.
 */
public class NotificationCollectorMonitorService extends JobIntentService {

    private static final String TAG = "NotificationCollectorMonitorService";

    private static final String ACTION_NOTIFICATION_SYNC = "com.torravel.foreign.wrist.service.action_notification_sync";

    private static final int JOB_ID = 1005;

    /**
     * 启动服务
     */
    public static void enqueueNotificationSync(Context context) {
        // Every enqueue uses JOB_ID 1005. JobIntentService expects one fixed ID per service class,
        // so this value must not change between calls.
        JobIntentService.enqueueWork(context, NotificationCollectorMonitorService.class, JOB_ID, new Intent(ACTION_NOTIFICATION_SYNC));
    }

    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, InterceptService.class);
        DebugLog.logDebug(TAG, "ensureCollectorRunning collectorComponent: " + collectorComponent);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on the size of the returned list.
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            DebugLog.logDebug(TAG, "ensureCollectorRunning() runningServices is NULL");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                DebugLog.logDebug(TAG, "ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " +
                        Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " +
                        service.clientCount + ", clientLabel: " + ((service.clientLabel == 0) ? "0" : "(" + getResources().getString(service.clientLabel) + ")"));
            }
        }

            DebugLog.logDebug(TAG, "ensureCollectorRunning: collector not running, reviving...");
            toggleNotificationListenerService();

    }

    private void toggleNotificationListenerService() {
        DebugLog.logDebug(TAG, "toggleNotificationListenerService() called");
        ComponentName thisComponent = new ComponentName(this, InterceptService.class);
        PackageManager pm = getPackageManager();
        // Disable first, then enable. The component drops out and comes back, so the system has to
        // bind it again. DONT_KILL_APP keeps this app's process alive during both state changes.
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent == null) {
            return;
        }
        // A null action would throw here. Only the sync action does any work; every other action
        // is ignored.
        switch (intent.getAction()) {
            case ACTION_NOTIFICATION_SYNC: {
                toggleNotificationListenerService();
                break;
            }
        }
    }
}
