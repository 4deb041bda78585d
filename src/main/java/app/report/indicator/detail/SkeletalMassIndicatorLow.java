/*
 * Subclasses SkeletalIndicatorBase from the detail package without overrides, keeping its single
 * weight-scaled threshold and position 21.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.SkeletalIndicatorBase;

/**
 * Skeletal muscle mass in the detailed report.
 */
public class SkeletalMassIndicatorLow extends SkeletalIndicatorBase {

    public SkeletalMassIndicatorLow(Context context) {
        super(context);
    }
}
