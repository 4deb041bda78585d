/*
 * Subclasses WaterIndicatorBase from the detail package with no overrides, keeping its 30 to 80
 * bar.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.WaterIndicatorBase;

/**
 * Water rate in the detailed report.
 */
public class FatIndicatorLow extends WaterIndicatorBase {

    public FatIndicatorLow(Context context) {
        super(context);
    }
}
