/*
 * Builds the fixed notification a foreground service shows on API 26 and later, posted under one
 * channel ID.
 */
package ble.scale.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.os.Build;

public class ServiceNotifications {
    private static String channelId = "Service_Id";


    /**
     * The channel-ID Builder constructor exists only from API 26, so callers must check the SDK
     * level; TargetApi only silences lint.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static Notification createForegroundNotification(Context context) {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("Service")
                .setContentText("Service")
                .setTicker("Service").build();
        return notification;
    }
}
