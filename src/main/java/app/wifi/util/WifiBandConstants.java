/*
 * Holds one string label that marks a network as on the 5 GHz band.
 */
package app.wifi.util;

public class WifiBandConstants {
    /**
     * 5G频段的标识
     */
    public final static String BAND_5G_LABEL = "This_is_a_5G_band";
}
