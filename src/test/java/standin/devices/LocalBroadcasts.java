/*
 * Registers a receiver with LocalBroadcastManager for the given actions and keeps every matching
 * Intent in arrival order, to be filtered later by action. deliver() is separate: it drains
 * Robolectric's main looper, where queued local broadcasts and their follow-up work run.
 */
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: records the app's local broadcasts of some actions.
 */
public class LocalBroadcasts extends BroadcastReceiver {
    public final List<Intent> received = new ArrayList<>();

    public static LocalBroadcasts listen(Context context, String... actions) {
        LocalBroadcasts recorder = new LocalBroadcasts();
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(recorder, filter);
        return recorder;
    }

    /**
     * Lets queued broadcasts (and what they set off) run.
     */
    public static void deliver() {
        // Idled five times because handling one message can post more; a chain deeper than five
        // rounds stays queued.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public List<Intent> of(String action) {
        List<Intent> list = new ArrayList<>();
        for (Intent intent : received) {
            // Calling equals on the argument, not on getAction(), skips intents that have no
            // action instead of throwing.
            if (action.equals(intent.getAction())) {
                list.add(intent);
            }
        }
        return list;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        received.add(intent);
    }
}
