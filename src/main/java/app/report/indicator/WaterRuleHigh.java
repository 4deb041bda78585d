/*
 * Reuses BodyWaterIndicatorBase with no overrides, so it reports at position 6.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Body water in the second table mode.
 */
public class WaterRuleHigh extends BodyWaterIndicatorBase {

    public WaterRuleHigh(Context context) {
        super(context);
    }
}
