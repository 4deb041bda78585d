/*
 * Callback contract for the decoders: onNotifyData receives command bytes to send to a device, and
 * the other methods report weights, measurements, progress, status and WiFi settings.
 */
package scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import scale.protocol.ScaleDataListener;

import java.util.UUID;

public interface DecoderListener extends ScaleDataListener {

    void onWeightReceived(double weight);

    void onNotifyData(UUID mac, byte[] data);
    void onWrite(UUID mac, byte[] data);
    void onRead(UUID mac, byte[] data);

    void onStatus(int status);

    void onResult(boolean success);

    void onProgress(int current, int total);

    void onPrepare();

    void onConnected(UUID mac);

    void onMeasured(UUID mac,ScaleMeasuredBean data);

    void onWifiConfigured(String ssid,String password);

    boolean isReady();
}
