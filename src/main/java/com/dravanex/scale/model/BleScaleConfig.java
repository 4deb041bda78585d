/*
 * Holds the one setting the decoders send; setUnit stores any int without checking it against the
 * listed codes.
 */
package com.dravanex.scale.model;

/**
 * Settings the decoders send to a scale. unit is the display unit code: 1 kg (the default),
 * 2 lb, 4 jin, 8 st.
 */
public class BleScaleConfig {
    private int unit = 1;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
