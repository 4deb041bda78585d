/*
 * A thin wrapper that posts intents through the app's LocalBroadcastManager.
 */
package ext.support.broadcast;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends broadcasts inside the app only.
 */
public class LocalBroadcaster {

    private final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Each call makes a new wrapper, but all of them share the single manager that
     * LocalBroadcastManager.getInstance keeps.
     */
    public static LocalBroadcaster getInstance(Context context) {
        return new LocalBroadcaster(context);
    }

    /**
     * This is true only when at least one registered receiver matched the intent.
     */
    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
