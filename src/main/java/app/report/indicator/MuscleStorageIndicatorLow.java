/*
 * Adds nothing to MuscleIndicatorBase; its report and position 9 are inherited.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Muscle mass in the first table mode.
 */
public class MuscleStorageIndicatorLow extends MuscleIndicatorBase {

    public MuscleStorageIndicatorLow(Context context) {
        super(context);
    }
}
