/*
 * Serves as the entry point that turns connect and disconnect requests into queued work. The two
 * static helpers enqueue an intent through JobIntentService under one job id, and onHandleWork
 * dispatches on the action to the shared TapeBleManager. A connect request carries the TapeUser as
 * a Parcelable extra. A disconnect request triggers the manager's full teardown.
 */
package com.dravanex.tape.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import vendor.sdk.core.ble.base.BaseBleService;
import app.log.Logger;

import com.dravanex.tape.model.TapeUser;

/**
 * 智能卷尺连接服务，{@link TapeBleService#startConnect(Context, TapeUser)}
 */
public class TapeBleService extends BaseBleService {
    private static final String TAG = TapeBleService.class.getSimpleName();

    private static final String ACTION_START_CONNECT = "ACTION_TAPE_BLE_START_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_TAPE_BLE_DISCONNECT";
    /**
     * JobIntentService expects the same job id for all work enqueued to one service class, so both
     * helpers use this value.
     */
    private static final int REQUEST_CODE = 10006;

    /**
     * 启动智能卷尺服务并开始连接
     */
    public static void startConnect(Context context, TapeUser tapeUser) {
        Intent intent = new Intent(ACTION_START_CONNECT);
        // Read back under the same key in onHandleWork; the user must be Parcelable to travel in
        // the intent.
        intent.putExtra("com.dravanex.tape.EXTRA_TAPE_USER", tapeUser);
        JobIntentService.enqueueWork(context, TapeBleService.class, REQUEST_CODE, intent);
    }

    /**
     * 发送断开智能卷尺连接请求
     */
    public static void disconnect(Context context) {
        Intent intent = new Intent(ACTION_DISCONNECT);
        JobIntentService.enqueueWork(context, TapeBleService.class, REQUEST_CODE, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.error(TAG, "onHandleWork:" + intent.getAction());
        // Switching on a null String would throw, so intents without an action are ignored.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_START_CONNECT:

                // Null when the extra is absent; connect treats a null user as a disconnect
                // request.
                TapeUser tapeUser = intent.getParcelableExtra("com.dravanex.tape.EXTRA_TAPE_USER");
                TapeBleManager.getInstance(getApplicationContext()).connect(getApplicationContext(), tapeUser);
                break;
            case ACTION_DISCONNECT:

                TapeBleManager.getInstance(getApplicationContext()).disconnect();
                break;
            default:
                break;
        }
    }

}
