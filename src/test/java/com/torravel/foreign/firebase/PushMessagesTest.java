package com.torravel.foreign.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.debug.DebugListener;
import app.debug.DebugLog;
import app.system.config.SystemConfigStore;

/**
 * Pushes that arrive through the push service: shown as a notification that opens the message centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private static Map<String, String> data(String pushType) {
        Map<String, String> data = new HashMap<>();
        if (pushType != null) {
            data.put("push_type", pushType);
        }
        return data;
    }

    private static List<Notification> shown(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushIsShownAndOpensTheMessageCentre() {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> dots = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dots.add(intent);
            }
        }, new IntentFilter("action_red_dog"));

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("cloud", data("message"),
                new RemoteMessage.Notification("Ann", "Ann asks to see your data")));

        assertEquals(1, shown(service).size());
        Notification notification = shown(service).get(0);
        assertEquals("Ann", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ann asks to see your data", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.torravel.foreign.user.view.activity.NewSystemMessageActivity", opens.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dots.size());
        assertTrue(dots.get(0).getBooleanExtra("key_red_dog_flag", false));
    }

    @Test
    public void untypedDataOnlyAndDebugPushesShowNothing() {
        boolean[] debugSwitched = {false};
        DebugLog.bleListener = new DebugListener() {
            @Override
            public void onStateChanged() {
                debugSwitched[0] = true;
            }

            @Override
            public void onMessage(String message) {
            }
        };
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        RemoteMessage.Notification notification = new RemoteMessage.Notification("title", "body");

        service.onMessageReceived(new RemoteMessage("cloud", data(null), notification));
        service.onMessageReceived(new RemoteMessage("cloud", data("message"), null));
        service.onMessageReceived(new RemoteMessage("cloud", data("ble_debug"), notification));

        assertTrue(shown(service).isEmpty());
        assertTrue(debugSwitched[0]);
        assertTrue(SystemConfigStore.INSTANCE.getBooleanValue("key_ble_debug_enable", false, 0L));
    }
}
