/*
 * Adds nothing to BmrMetric; the context goes straight to its constructor.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Basal metabolism in the first table mode.
 */
public class BmrSimpleIndicator extends BmrMetric {

    public BmrSimpleIndicator(Context context) {
        super(context);
    }
}
