/*
 * A single shared instance, created eagerly, keeps one adapter slot: setDecoderAdapter replaces
 * whatever was there, and passing null empties it. Callers fetch the adapter each time they need
 * it and must check it for null, since the slot can be emptied between calls.
 */
package com.scalesdk.height.manager;

import com.dravanex.scale.model.WSPWiFIInfo;

/**
 * Holds the decoder adapter of the connected height scale, through which the pairing screen
 * sends the Wi-Fi network to the scale; null while no such scale is connected.
 */
public class HeightScaleDecoderManager {
    private static final HeightScaleDecoderManager INSTANCE = new HeightScaleDecoderManager();

    private DecoderAdapter decoderAdapter;

    private HeightScaleDecoderManager() {
    }

    public static HeightScaleDecoderManager getInstance() {
        return INSTANCE;
    }

    public DecoderAdapter getDecoderAdapter() {
        return decoderAdapter;
    }

    public void setDecoderAdapter(DecoderAdapter decoderAdapter) {
        this.decoderAdapter = decoderAdapter;
    }

    public interface DecoderAdapter {
        /**
         * Starts sending the network to the scale; false if it could not be sent.
         */
        boolean sendWifiInfo(WSPWiFIInfo wifiInfo);
    }
}
