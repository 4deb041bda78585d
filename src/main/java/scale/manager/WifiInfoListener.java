/*
 * Callback that receives a WSPWiFIInfo and returns a boolean; ConnectManager holds one.
 */
package scale.manager;

import com.dravanex.scale.model.WSPWiFIInfo;

public interface WifiInfoListener {

    boolean onWifiInfo(WSPWiFIInfo wifiInfo);
}
