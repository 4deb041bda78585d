/*
 * Reuses BodyFatMassIndicator unchanged; no method is overridden here.
 */
package app.report.indicator;

import android.content.Context;

/**
 * Body fat mass in the first table mode.
 */
public class BoneIndicator2 extends BodyFatMassIndicator {

    public BoneIndicator2(Context context) {
        super(context);
    }
}
