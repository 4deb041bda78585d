/*
 * Inherits BmiMetric unchanged, forwarding only the context to its constructor.
 */
package app.report.indicator;

import android.content.Context;

/**
 * BMI in the first table mode.
 */
public class WeightIndicator extends BmiMetric {

    public WeightIndicator(Context context) {
        super(context);
    }
}
