/*
 * Inherits WaterIndicatorBase unchanged, so it reports the water rate at position 7.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Water rate in the first table mode.
 */
public class SkeletalIndicator extends WaterIndicatorBase {

    public SkeletalIndicator(Context context) {
        super(context);
    }
}
