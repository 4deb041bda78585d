package com.dravanex.scale.measure.ble;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.robolectric.Robolectric;

/**
 * For tests outside this package: runs the scale service's connect work at once and stops the
 * connection afterwards.
 */
public final class ScaleConnections {
    private ScaleConnections() {
    }

    public static void connect(BleScale scale, BleUser user) {
        Intent intent = new Intent("ACTION_QN_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        Robolectric.buildService(ScaleBleService.class).create().get().onHandleWork(intent);
    }

    public static void stop(Context context) {
        ScaleBleConnection.getInstance(context).stop();
    }
}
