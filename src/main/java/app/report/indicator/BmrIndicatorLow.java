/*
 * Inherits WeightAnalysis unchanged, passing the context straight to its constructor.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Weight in the first table mode.
 */
public class BmrIndicatorLow extends WeightAnalysis {

    public BmrIndicatorLow(Context context) {
        super(context);
    }
}
