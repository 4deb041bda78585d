/*
 * Subclasses MuscleIndicatorBase from the detail package with no overrides, so calculateMuscleMass
 * and position 9 apply.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.MuscleIndicatorBase;

/**
 * Muscle mass in the detailed report.
 */
public class MuscleMassIndicatorLow extends MuscleIndicatorBase {

    public MuscleMassIndicatorLow(Context context) {
        super(context);
    }
}
