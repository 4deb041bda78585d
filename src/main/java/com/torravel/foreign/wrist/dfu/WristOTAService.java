/*
 * Runs the wristband firmware update by extending the Nordic DFU library's DfuBaseService, which
 * performs the transfer itself once onStartCommand passes the intent on.
 */
package com.torravel.foreign.wrist.dfu;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dravanex.jsbridge.R;

import app.debug.DebugLog;
import app.shared.core.widget.notification.channel.NotificationHelper;
import app.log.Logger;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 手环OTA升级服务
 */

public class WristOTAService extends DfuBaseService  {

    private static final String CHANNEL_ID = "channel_id";

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // The library uses this activity as the target when its progress notification is tapped.
        return WristUpdateActivity.class;
    }

    @Override
    protected boolean isDebug() {
        // Library logging follows DebugLog.debugMode.
        return DebugLog.debugMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper notificationHelper = new NotificationHelper(this);
                Notification notification = notificationHelper.createNotification(getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name));
                // startForeground meets the Android O and later rule for services begun with
                // startForegroundService; stopForeground(true) then drops foreground status and
                // removes notification id 1 at once.
                startForeground(1, notification);
                stopForeground(true);

            }
        } catch (Exception e) {
            // A failure here is logged and swallowed so super.onStartCommand still runs.
            e.printStackTrace();
            Logger.error("SynMeasuredDataService", "OTA服务启动失败");
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
