// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthDeviceManager (the phone as a device).
package com.samsung.android.sdk.healthdata;

import android.os.Build;

public class HealthDeviceManager {
    private static final HealthDevice LOCAL = new HealthDevice("local-device", Build.MANUFACTURER, Build.MODEL, HealthDevice.GROUP_MOBILE);

    private final HealthDataStore store;

    public HealthDeviceManager(HealthDataStore store) {
        this.store = store;
    }

    /**
     * The uuid is fixed in this stub, not assigned by the platform.
     */
    public HealthDevice getLocalDevice() {
        return LOCAL;
    }
}
