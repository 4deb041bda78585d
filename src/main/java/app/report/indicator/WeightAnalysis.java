/*
 * Builds the weight report entry and a weight score, both measured against an ideal weight derived
 * from height and gender. buildReport splits the scale into five levels at 80, 90, 110 and 120
 * percent of that ideal. computeScore gives 100 at the ideal, a distance-based score near it, and
 * fixed steps further away.
 */
package app.report.indicator;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class WeightAnalysis extends ReportMetric {
    public WeightAnalysis(Context context) {
        super(context);
    }

    /**
     * Example with gender 0 and height 170: the baseline is 55.305. A weight of 30 is under 0.7 x
     * baseline = 38.71 and under 0.6 x baseline = 33.18, but not under 0.5 x baseline = 27.65, so
     * the score is 40.
     */
    public static float computeScore(float weight, int gender, int height) {
        float baseline = computeIdealWeight(gender, height);
        float upperBound = 1.3f * baseline;
        float lowerBound = 0.7f * baseline;
        float score = 50.0f;
        if (weight == baseline) {
            score = 100.0f;
        } else if (weight > baseline) {
            if (weight <= upperBound) {
                score = ReportCalculator.scoreByDistance(baseline, weight, upperBound);
            }
        } else {
            if (weight < baseline) {
                if (weight > lowerBound) {
                    return ReportCalculator.scoreByDistance(baseline, weight, lowerBound);
                }
                if (weight >= baseline * 0.6d) {
                    return score;
                }
                if (weight >= baseline * 0.5d) {
                    return 40.0f;
                }
                if (weight >= baseline * 0.4d) {
                    return 30.0f;
                }
                if (weight >= baseline * 0.3d) {
                    return 20.0f;
                }
                // A weight below zero with a positive baseline, or a NaN weight that fails every
                // comparison, reaches the zero score below.
                if (weight >= baseline * 0.0d) {
                    return 10.0f;
                }
            }
            // negative or not comparable weights score nothing
            score = 0.0f;
        }
        return score;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage), context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight), context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        // Stature is preferred, with getHeight as the fallback when stature is not positive; this
        // matches BodyCompositionCalculator.
        float height = measuredData.getStature() > 0.0d ? (float) measuredData.getStature() : measuredData.getHeight();
        reportData.setUnit(WeightUnits.getWeightUnitLabel(this.context));
        reportData.setValue(measuredData.getWeight());
        reportData.setMin(0.0f);
        reportData.setMax(180.0f);
        float idealWeight = computeIdealWeight(measuredData.getGender(), height);
        // Example with any non-zero gender and height 170: the ideal is (170 - 80) x 0.7 = 63,
        // giving bounds 50.4, 56.7, 69.3 and 75.6. scaleValue already rounds each bound, and the
        // loop rounds it again.
        float[] ranges = new float[]{scaleValue(idealWeight, 0.8f), scaleValue(idealWeight, 0.9f), scaleValue(idealWeight, 1.1f), scaleValue(idealWeight, 1.2f)};
        for (int i = 0; i < ranges.length; i++) {
            ranges[i] = UnitConverter.roundTwoDecimals(ranges[i]);
        }
        setLevelRange(reportData, ranges, measuredData.getWeight(), 2);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
        return reportData;
    }

    protected float scaleValue(float baseValue, float factor) {
        return UnitConverter.roundTwoDecimals(baseValue * factor);
    }

    /**
     * Gender 0 uses (1.37 x height - 110) x 0.45 and every other gender uses (height - 80) x 0.7;
     * for height 170 these give 55.305 and 63.
     */
    protected static float computeIdealWeight(int gender, float height) {
        if (gender == 0) {
            return (1.37f * height - 110.0f) * 0.45f;
        }
        return (height - 80.0f) * 0.7f;
    }

    @Override
    public boolean isReversed() {
        return true;
    }

    @Override
    public int getNameRes() {
        return R.string.weight;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_weight;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar5;
    }

    @Override
    public int getPosition() {
        return 2;
    }

    @Override
    public int getChartType() {
        return 0;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_weight;
    }
}
