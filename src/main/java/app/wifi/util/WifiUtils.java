/*
 * Reads Wi‑Fi state through the system WifiManager, which each method fetches from the application
 * context. The helpers report whether Wi‑Fi is on and return the connected network name. They also
 * decide whether the current connection is on 5 GHz by matching it against the latest scan results
 * and checking its frequency.
 */
package app.wifi.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class WifiUtils {

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getConnectedSsid(Context context) {
        String connectedSsid = "";
        WifiManager wifiManager = WifiUtils.getWifiManager(context);
        if (null != wifiManager && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            connectedSsid = wifiManager.getConnectionInfo().getSSID().toString();
            // Android typically reports the SSID wrapped in double quotes, and every quote is
            // removed, so "Home" becomes Home. An empty string comes back when Wi‑Fi isn't
            // enabled.
            connectedSsid = connectedSsid.replaceAll("\"", "");
        }
        return connectedSsid;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (null != wifiManager) {
            int wifiState = wifiManager.getWifiState();
            // Only WIFI_STATE_ENABLED yields true; the enabling, disabling and unknown states fall
            // through to false.
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                return false;
            }
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                return true;
            }
        }

        return false;
    }

    public static boolean is5GBandSsid(Context context, String SSID) {
        WifiManager wifiManager = getWifiManager(context);
        WifiInfo info = wifiManager.getConnectionInfo();
        String mBSSID = info.getBSSID();
        Log.e("HYR", "mBSSID is " + mBSSID);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        for (int i = 0; i < scanResults.size(); i++) {
            ScanResult result = scanResults.get(i);
            // Only the scan entry for the access point in use counts, matched by exact SSID and
            // BSSID, so SSID must be passed without quotes.
            if (result.SSID.equals(SSID) && result.BSSID.equals(mBSSID)) {
                int frequency = result.frequency;
                Log.e("HYR", "BSSID is " + result.BSSID + "\n" + "SSID is " + result.SSID + "\n" + "freqyency is " + String.valueOf(frequency));
                if (isFiveGhzFrequency(frequency)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isFiveGhzFrequency(int freq) {
        // The bounds are inclusive MHz, so 5180 gives true and 2437 gives false.
        return freq >= 4900 && freq <= 5900;
    }
}
