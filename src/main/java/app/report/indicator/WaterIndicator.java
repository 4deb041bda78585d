/*
 * Inherits BodyWaterIndicatorBase unchanged, reporting body water mass at position 6.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Body water in the first table mode.
 */
public class WaterIndicator extends BodyWaterIndicatorBase {

    public WaterIndicator(Context context) {
        super(context);
    }
}
