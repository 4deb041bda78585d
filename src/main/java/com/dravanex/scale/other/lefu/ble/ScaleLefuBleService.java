/*
 * Runs connect and disconnect requests for the LefuBleConnection singleton as JobIntentService
 * work. startConnect packs the scale and user as extras, and onHandleWork reads them back and
 * calls start. A disconnect calls stop, which destroys the connection and clears the singleton.
 */
package com.dravanex.scale.other.lefu.ble;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import sdk.core.ble.connect.base.BaseBleService;
import app.log.Logger;

public class ScaleLefuBleService extends BaseBleService {

    private static final String TAG = ScaleLefuBleService.class.getSimpleName();
    private static final String ACTION_START_CONNECT = "ACTION_SCALE_BLE_START_CONNECT";
    private static final String ACTION_DISCONNECT = "ACTION_SCALE_BLE_DISCONNECT";
    /**
     * Both actions share this job id, so they are queued to the same service.
     */
    private static final int REQUEST_CODE = 10012;

    public static void startConnect(Context context, BleScale bleScale, BleUser bleUser) {
        Intent intent = new Intent(ACTION_START_CONNECT);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
        JobIntentService.enqueueWork(context, ScaleLefuBleService.class, REQUEST_CODE, intent);
    }


    public static void disconnect(Context context) {
        Intent intent = new Intent(ACTION_DISCONNECT);
        JobIntentService.enqueueWork(context, ScaleLefuBleService.class, REQUEST_CODE, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Logger.error(TAG, "onHandleWork:" + intent.getAction());
        if (intent.getAction() == null) return;

        switch (intent.getAction()) {
            case ACTION_START_CONNECT:
                BleUser bleUser = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_USER");
                BleScale bleScale = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_SCALE");
                // A missing extra arrives as null, and start then tears the session down instead
                // of connecting.
                LefuBleConnection.getInstance(getApplicationContext()).start(getApplicationContext(), bleScale, bleUser);
                break;
            case ACTION_DISCONNECT:
                // If no connection exists, getInstance creates one only for it to be destroyed at
                // once.
                LefuBleConnection.getInstance(getApplicationContext()).stop();
                break;
        }
    }
}
