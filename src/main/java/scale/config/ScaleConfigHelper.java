/*
 * Builds one BleScaleConfig from the stored weight unit and installs it as the ConfigManager's
 * config.
 */
package scale.config;

import android.content.Context;

import com.dravanex.scale.model.BleScaleConfig;

import app.measure.WeightUnits;
import scale.manager.ConfigManager;

/**
 * Hands the app's settings to the scale decoders: the weight unit the user chose, which the
 * decoders send to the scale as its display unit.
 */
public final class ScaleConfigHelper {

    private ScaleConfigHelper() {
    }

    public static void init(Context context) {
        BleScaleConfig config = new BleScaleConfig();
        // The unit is read once, here, so a later change of unit reaches the decoders only after
        // init runs again.
        config.setUnit(toScaleUnit(WeightUnits.getWeightUnit()));
        ConfigManager.getInstance().setConfig(config);
    }

    /** App unit codes (1 kg, 2 lb, 3 st, 4 jin) to the scale's (1 kg, 2 lb, 4 jin, 8 st). */
    private static int toScaleUnit(int weightUnit) {
        // For example, app code 3 (st) becomes 8.
        switch (weightUnit) {
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 4;
            // Code 1 and every unknown code fall back to kg (1).
            default:
                return 1;
        }
    }
}
