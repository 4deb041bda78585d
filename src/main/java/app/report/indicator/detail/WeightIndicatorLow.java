/*
 * Inherits the report from WeightAnalysis and adds one static helper that scales its
 * computeIdealWeight result.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.WeightAnalysis;

/**
 * Weight in the detailed report; also gives the lean weight of the standard figure.
 */
public class WeightIndicatorLow extends WeightAnalysis {

    public WeightIndicatorLow(Context context) {
        super(context);
    }

    /** Weight of the standard figure without its standard share of fat (15% for men, 22% for women). */
    public static float computeLeanWeight(int gender, float height) {
        // Gender 1 takes 0.85 and any other value 0.78, so an ideal weight of 60 gives 51 or 46.8.
        return computeIdealWeight(gender, height) * (gender == 1 ? 0.85f : 0.78f);
    }
}
