/*
 * A second WeightAnalysis subclass with no overrides, distinct only by class.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Weight in the second table mode.
 */
public class BmrRuleHigh extends WeightAnalysis {

    public BmrRuleHigh(Context context) {
        super(context);
    }
}
