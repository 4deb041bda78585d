/*
 * Reports bone mass with a three-level rating whose healthy band depends on gender and a weight
 * bracket. buildReport picks a standard value per bracket and widens it by ten percent each way
 * through boneRange. It then passes the two cut points to the inherited setLevelRange.
 * parseRoundedValue trims those cut points to one decimal when the app setting asks for it.
 */
package app.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;
import app.measure.WeightUnits;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.base.settings.AppSettings;

/**
 * 无机盐
 */
public class BoneIndicator extends ReportMetric {

    public BoneIndicator(Context context) {
        super(context);
    }

    /**
     * Estimates bone mass as 5% of weight for gender 1 and 6% otherwise, rounded to two decimals;
     * a weight of 70 gives 3.5 or 4.2.
     */
    public static float calcBoneFromWeight(MeasuredDataModel data, float weight) {
        float boneMass = (float) UnitConverter.parseRounded(String.valueOf(weight * (data.getGender() == 1 ? 0.05F : 0.06F)), 2);
        return boneMass;
    }

    @Override
    public String[] getLevelLabels() {
        String[] labels = new String[]{context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight)};
        return labels;
    }

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        ReportData metric = new ReportData();
        float mass = data.getBone();
        metric.setUnit(WeightUnits.getWeightUnitLabel(context));
        // The shown value is rounded to two decimals, but setLevelRange below is given the
        // unrounded mass.
        metric.setValue((float) UnitConverter.parseRounded(String.valueOf(mass), 2));
        float bounds[];
        if (data.isMale()) {
            // A weight of exactly 60 falls in the lightest male bracket and exactly 75 in the
            // heaviest; the female brackets split the same way at 45 and 60.
            if (data.getWeight() <= 60f) {
                metric.setMin(1.15f);
                metric.setMax(5.4f);
                bounds = boneRange(2.5f);
            } else if (data.getWeight() < 75f) {
                metric.setMin(1.35f);
                metric.setMax(6.2f);
                bounds = boneRange(2.9f);
            } else {
                metric.setMin(1.5f);
                metric.setMax(6.8f);
                bounds = boneRange(3.2f);
            }
        } else {
            if (data.getWeight() <= 45f) {
                metric.setMin(0.8f);
                metric.setMax(4f);
                bounds = boneRange(1.8f);
            } else if (data.getWeight() < 60f) {
                metric.setMin(1f);
                metric.setMax(4.8f);
                bounds = boneRange(2.2f);
            } else {
                metric.setMin(1.15f);
                metric.setMax(5.4f);
                bounds = boneRange(2.5f);
            }
        }
        setLevelRange(metric, bounds, mass, 1);
        metric.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
        return metric;
    }

    /** Standard bone mass of the weight bracket, give or take a tenth. */
    private float[] boneRange(float standard) {
        // For a standard of 2.9 this gives cut points 2.61 and 3.19.
        return new float[]{parseRoundedValue(String.valueOf(standard * 0.9f)), parseRoundedValue(String.valueOf(standard * 1.1f))};
    }

    /**
     * Rounds to two decimals. Only when the one-decimal setting is on and the rounded value's text
     * ends in 0, such as 2.0, does it round the original string to one decimal instead.
     */
    public float parseRoundedValue(String rawValue) {
        float result = (float) UnitConverter.parseRounded(rawValue, 2);
        if (!AppSettings.useOneDecimal(context) || !String.valueOf(result).endsWith("0")) {
            return result;
        }
        return (float) UnitConverter.parseRounded(rawValue, 1);
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bone;
    }

    @Override
    public int getChartType() {
        return 18;
    }

    @Override
    public int getNameRes() {
        return R.string.bone;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bone;
    }

    @Override
    public int getPosition() {
        return 10;
    }

}
