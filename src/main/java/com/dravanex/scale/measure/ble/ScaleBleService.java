/*
 * Static helpers package a request as an Intent, carrying the scale and user as parcelable extras,
 * and enqueue it with JobIntentService under one fixed job id. onHandleWork later reads the action
 * and calls start or stop on the ScaleBleConnection singleton with the application context.
 * JobIntentService handles queued work one item at a time, so a connect followed by a disconnect
 * runs in the order it was enqueued.
 */
package com.dravanex.scale.measure.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import app.log.Logger;
import sdk.core.ble.connect.base.BaseBleService;

/**
 * Entry point for the connected scale: connect and disconnect requests are queued as work and
 * handed to the ScaleBleConnection singleton.
 */
public class ScaleBleService extends BaseBleService {
    private static final String TAG = ScaleBleService.class.getSimpleName();
    private static final String ACTION_START_CONNECT = "ACTION_QN_SCALE_BLE_START_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_QN_SCALE_BLE_DISCONNECT";
    /**
     * JobIntentService expects every enqueueWork call for one service class to use the same job
     * id, which is why both helpers pass this constant.
     */
    private static final int REQUEST_CODE = 10011;

    public static void startConnect(Context context, BleScale bleScale, BleUser bleUser) {
        Intent intent = new Intent(ACTION_START_CONNECT);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
        JobIntentService.enqueueWork(context, ScaleBleService.class, REQUEST_CODE, intent);
    }

    public static void disconnect(Context context) {
        Intent intent = new Intent(ACTION_DISCONNECT);
        JobIntentService.enqueueWork(context, ScaleBleService.class, REQUEST_CODE, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.error(TAG, "onHandleWork:" + intent.getAction());
        // An intent without an action is logged and then ignored.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_START_CONNECT:
                // The extras are read with the same keys startConnect wrote. A missing extra comes
                // back null, and start then stops the connection.
                BleUser bleUser = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale bleScale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                // The application context is passed instead of the service itself, so the
                // long-lived singleton never holds on to the service.
                ScaleBleConnection.getInstance(getApplicationContext()).start(getApplicationContext(), bleScale, bleUser);
                break;
            case ACTION_DISCONNECT:
                ScaleBleConnection.getInstance(getApplicationContext()).stop();
                break;
            default:
                break;
        }
    }
}
