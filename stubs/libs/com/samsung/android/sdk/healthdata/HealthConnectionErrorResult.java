// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthConnectionErrorResult (why a connection failed).
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {
    public static final int UNKNOWN = 0;
    public static final int CONNECTION_FAILURE = 1;
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_SDK = 3;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int TIMEOUT = 5;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_PASSWORD_NEEDED = 7;
    public static final int PLATFORM_SIGNATURE_FAILURE = 8;
    public static final int USER_AGREEMENT_NEEDED = 9;

    private final int errorCode;
    private final boolean resolution;

    public HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        this.errorCode = errorCode;
        this.resolution = hasResolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** Nothing to install or enable here. */
    public void resolve(Activity activity) {
    }
}
