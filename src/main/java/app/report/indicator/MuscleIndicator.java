/*
 * Inherits BoneIndicator unchanged, forwarding only the context to its constructor.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Bone mass in the first table mode.
 */
public class MuscleIndicator extends BoneIndicator {

    public MuscleIndicator(Context context) {
        super(context);
    }
}
