/*
 * Adds nothing to WaterMassIndicatorBase, so it inherits the single-threshold check at position
 * 20.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Water mass in the first table mode.
 */
public class WaterMassIndicator extends WaterMassIndicatorBase {

    public WaterMassIndicator(Context context) {
        super(context);
    }
}
