// Stand-in for Play services' com.google.android.gms.common.GoogleApiAvailability: services are missing unless a test sets another status.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static int availability = ConnectionResult.SERVICE_MISSING;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** For tests: the status isGooglePlayServicesAvailable answers (ConnectionResult.SUCCESS when present). */
    public static void setStandInAvailability(int status) {
        availability = status;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED
                || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /**
     * Ignores requestCode; Play services' dialog launches the resolution for that request code.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services: " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Returns the code as digits, not the constant name that Play services gives.
     */
    public String getErrorString(int errorCode) {
        return String.valueOf(errorCode);
    }
}
