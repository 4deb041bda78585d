/*
 * Another BoneIndicator subclass with no overrides, distinct only by class.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Bone mass in the second table mode.
 */
public class MuscleRuleHigh extends BoneIndicator {

    public MuscleRuleHigh(Context context) {
        super(context);
    }
}
