/*
 * A further WaterIndicatorBase subclass with no overrides, reporting at position 7.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Water rate in the second table mode.
 */
public class SkeletalRuleHigh extends WaterIndicatorBase {

    public SkeletalRuleHigh(Context context) {
        super(context);
    }
}
