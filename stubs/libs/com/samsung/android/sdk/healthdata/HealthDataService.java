// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthDataService (SDK start-up).
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataService {
    private static boolean initialized;

    public void initialize(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        initialized = true;
    }

    static boolean isInitialized() {
        return initialized;
    }
}
