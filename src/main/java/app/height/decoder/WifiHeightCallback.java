/*
 * Adds Wi-Fi setup events to the height callback: info received and set, raw bytes, error, mode,
 * state and timeout codes, and connection progress.
 */
package app.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

/**
 * 带有Wifi的身高回调
 */
public interface WifiHeightCallback extends HeightDecodeCallback {

    void onWifiInfo(HeightWifiInfo info);

    void onRawData(byte[] bytes);

    void onErrorCode(int numV);

    void onWifiInfoSet(HeightWifiInfo info);

    void onModeChanged(int value);

    void onStateChanged(int numV);

    void onTimeout(int numV);

    void onWifiConnected();

    void onWifiReady();

    void onWifiDone();
}
