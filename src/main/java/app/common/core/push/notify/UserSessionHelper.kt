/*
 * Gathers the session-level work that runs outside any one screen. An arriving push becomes either
 * a local broadcast for the message-centre red dot or a system notification that opens
 * NewSystemMessageActivity, and isAppForeground lets callers choose between the two. logout clears
 * the session in both places it is held, SystemConfigStore and ApiConfig, before removing the
 * account users and the current user.
 */
package app.common.core.push.notify

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config3.ApiConfig
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity

/**
 * The user's session on this device: pushes that arrive, the notifications they show, logging out.
 */
object UserSessionHelper {

    private const val CHANNEL_ID = "push"

    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null list from the system means no information, which is treated as not in the
        // foreground.
        val processes = am.runningAppProcesses ?: return false
        return processes.any {
            // Only the process named after the package counts, and only at foreground importance,
            // not at the visible or service levels.
            it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /**
     * A typed push means news in the message centre: the screens showing the red dot are told.
     */
    @JvmStatic
    fun handlePush(context: Context, pushType: String, pushCode: String?) {
        val intent = Intent("action_red_dog")
        intent.putExtra("key_red_dog_flag", true)
        intent.putExtra("push_type", pushType)
        intent.putExtra("push_code", pushCode)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Shows the push as a notification; tapping it opens the message centre.
     */
    @JvmStatic
    fun sendNotification(context: Context, channelName: String, title: String?, content: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating a channel whose id already exists does not
        // make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val open = NewSystemMessageActivity.getStartIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, which is updated each time. FLAG_IMMUTABLE is required from Android 12.
        val pending = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_message_index)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build()
        // The time in milliseconds, cut to an int, gives each notification its own id, so a new
        // push does not replace the previous one.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }

    /**
     * Ends the session on this device: the session key and the account's users are dropped; local (guest) users stay.
     */
    @JvmStatic
    fun logout(context: Context) {
        // The session is cleared both in storage and in ApiConfig's memory, so neither a restart
        // nor the next request reuses the old session.
        SystemConfigStore.instance.saveValue("session_key", "", 0L, 0)
        ApiConfig.setSessionAndAreaCode("", "")
        UserRepository().deleteAccountUsers()
        CurUser.clear()
    }
}
