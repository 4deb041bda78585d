/*
 * Reuses MuscleIndicatorBase as it is, so muscle mass is reported at position 9.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Muscle mass in the second table mode.
 */
public class MuscleRuleLow extends MuscleIndicatorBase {

    public MuscleRuleLow(Context context) {
        super(context);
    }
}
