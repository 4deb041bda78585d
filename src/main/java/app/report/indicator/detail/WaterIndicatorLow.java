/*
 * Subclasses BodyWaterIndicatorBase from the detail package with no overrides, keeping the
 * weight-scaled band and position 6.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.BodyWaterIndicatorBase;

/**
 * Body water in the detailed report.
 */
public class WaterIndicatorLow extends BodyWaterIndicatorBase {

    public WaterIndicatorLow(Context context) {
        super(context);
    }
}
