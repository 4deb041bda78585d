/*
 * Builds the intent that opens the system Wi-Fi settings; a caller starting it from a non-Activity
 * context must add FLAG_ACTIVITY_NEW_TASK itself.
 */
package app.shared.core.device.wifi.util;

import android.content.Intent;
import android.provider.Settings;

/**
 * Intents into the system's Wi-Fi settings.
 */
public class WifiIntentFactory {

    /**
     * Opens the system Wi-Fi list, where the user switches Wi-Fi on or picks another network.
     */
    public static Intent create() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }
}
