/*
 * Subclasses WaterMassIndicatorBase from the detail package without overrides, keeping its single
 * threshold and position 20.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.WaterMassIndicatorBase;

/**
 * Water mass in the detailed report.
 */
public class WaterMassIndicatorLow extends WaterMassIndicatorBase {

    public WaterMassIndicatorLow(Context context) {
        super(context);
    }
}
