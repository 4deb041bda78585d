/*
 * Posts the app's notifications on one low-importance channel: the constructor registers that
 * channel on Android 8 and later, and show() builds the notification through createNotification()
 * and posts it. Every notification uses the same id, so each show() replaces the notification
 * already shown rather than adding another.
 */
package app.shared.core.widget.notification.channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dravanex.weight_health.R;

/**
 * 应用的通知渠道和通知
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "channel_id";

    private static final int NOTIFICATION_ID = 1;

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        // Registering a channel id that already exists is allowed, so building the helper more
        // than once does not fail; below Android 8 there are no channels and the builder ignores
        // the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Posts a notification with the given title and text.
     */
    public void show(String channelName, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, createNotification(channelName, title, content));
    }

    public Notification createNotification(String channelName, String title, String content) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .build();
    }
}
