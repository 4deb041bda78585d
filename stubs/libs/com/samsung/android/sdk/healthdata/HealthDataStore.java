// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthDataStore: connects only when a test allows it, and keeps the inserted records.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private static boolean platformAvailable;
    private static int errorCode = HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED;
    private static final Map<String, List<HealthData>> records = new HashMap<>();

    private final Context context;
    private final ConnectionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests: whether Samsung Health is there to connect to; without it connecting fails with errorCode. */
    public static void setStandInPlatform(boolean available, int errorCode) {
        platformAvailable = available;
        HealthDataStore.errorCode = errorCode;
    }

    /** For tests: the records inserted under a data type. */
    public static List<HealthData> getStandInRecords(String dataType) {
        List<HealthData> list = records.get(dataType);
        return list == null ? new ArrayList<HealthData>() : list;
    }

    static void addRecords(String dataType, List<HealthData> data) {
        List<HealthData> list = records.get(dataType);
        if (list == null) {
            list = new ArrayList<>();
            records.put(dataType, list);
        }
        list.addAll(data);
    }

    boolean isConnected() {
        return connected;
    }

    /**
     * When a test sets nothing, every attempt fails with PLATFORM_NOT_INSTALLED and no resolution.
     */
    public void connectService() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (platformAvailable) {
                    connected = true;
                    if (listener != null) listener.onConnected();
                } else {
                    connected = false;
                    if (listener != null) listener.onConnectionFailed(new HealthConnectionErrorResult(errorCode, false));
                }
            }
        });
    }

    /** A requested disconnect: onDisconnected tells only of a link that was lost, so it is not called. */
    public void disconnectService() {
        connected = false;
    }
}
