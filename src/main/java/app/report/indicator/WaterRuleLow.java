/*
 * Inherits WaterMassIndicatorBase unchanged, reporting at position 20 with one threshold.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Water mass in the second table mode.
 */
public class WaterRuleLow extends WaterMassIndicatorBase {

    public WaterRuleLow(Context context) {
        super(context);
    }
}
