/*
 * Gives the detailed body-fat view as fat mass, which is body-fat percentage times weight over
 * 100. It uses the same gender cut points as the detailed percentage report, each multiplied by
 * weight over 100. It also applies the same healthy-span test, with the distance to that span
 * expressed in mass. buildReport sets isExtremelyLow on the instance, and getIconRes and
 * getLevelLabels read it, so they reflect the latest report built.
 */
package app.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;
import app.measure.WeightUnits;
import app.report.model.ReportData;

public class DetailedBodyFatMassIndicator extends BodyFatMassIndicator {

    public DetailedBodyFatMassIndicator(Context context) {
        super(context);
    }

    /**
     * Set to true only for a non-male reading whose fat mass is under 10; it controls the label
     * set and the bar image.
     */
    private boolean isExtremelyLow;

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        ReportData metric = new ReportData();
        // 计算脂肪质量
        float fat = data.getBodyfat() * data.getWeight() / 100f;
        metric.setIndicatorType(19);
        metric.setUnit(WeightUnits.getWeightUnitLabel(context));
        metric.setValue(fat);
        metric.setMin(5f);
        metric.setMax(75f);
        float bounds[];
        // Male cut points are 6, 13, 17 and 25 percent of weight, so a male at 80 gets 4.8, 10.4,
        // 13.6 and 20.
        if (data.isMale()) {
            isExtremelyLow = false;
            bounds = new float[]{data.getWeight() * 6f / 100f, data.getWeight() * 13f / 100f,
                    data.getWeight() * 17f / 100f, data.getWeight() * 25f / 100f};
        } else if (metric.getValue() < 10f) { // 极低
            // The test above compares fat mass, not percentage, with 10. A reading of 50 at 15%
            // has 7.5 of fat and gets five cut points: 5, 7, 10.5, 12.5 and 16.
            isExtremelyLow = true;
            bounds = new float[]{data.getWeight() * 10f / 100f, data.getWeight() * 14f / 100f,
                    data.getWeight() * 21f / 100f, data.getWeight() * 25f / 100f, data.getWeight() * 32f / 100f};
        } else {
            isExtremelyLow = false;
            bounds = new float[]{data.getWeight() * 14f / 100f, data.getWeight() * 21f / 100f,
                    data.getWeight() * 25f / 100f, data.getWeight() * 32f / 100f};
        }
        int direction[] = new int[]{};
        if (bounds.length == 4) {
            direction = new int[]{};
        }
        int levels = 3;
        if (bounds.length == 4) {
            levels = 2;
        }
        // The level argument is 3 when the extremely-low cut point is present and 2 otherwise.
        setLevelRange(metric, bounds, fat, levels);
        metric.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        if (data.isMale()) {
            // The healthy span is 6% to 25% of weight. Outside it, the difference is the mass to
            // the nearer edge, so a male at 80 with 24 of fat is 4 above the limit of 20.
            metric.setStandard(metric.getValue() >= data.getWeight() * 6f / 100f &&
                    metric.getValue() <= data.getWeight() * 25f / 100f);
            if (metric.getValue() < data.getWeight() * 6f / 100f) {
                metric.setDifference(Math.abs(metric.getValue() - (data.getWeight() * 6f / 100f)));
            } else if (metric.getValue() > data.getWeight() * 25f / 100f) {
                metric.setDifference(Math.abs(metric.getValue() - (data.getWeight() * 25f / 100f)));
            } else {
                metric.setDifference(0f);
            }
        } else {
            // Same rule over 14% to 32% of weight: a reading of 60 with 7.2 of fat is 1.2 below
            // the floor of 8.4.
            metric.setStandard(metric.getValue() >= data.getWeight() * 14f / 100f &&
                    metric.getValue() <= data.getWeight() * 32f / 100f);
            if (metric.getValue() < data.getWeight() * 14f / 100f) {
                metric.setDifference(Math.abs(metric.getValue() - (data.getWeight() * 14f / 100f)));
            } else if (metric.getValue() > data.getWeight() * 32f / 100f) {
                metric.setDifference(Math.abs(metric.getValue() - (data.getWeight() * 32f / 100f)));
            } else {
                metric.setDifference(0f);
            }
        }
        return metric;
    }

    @Override
    public int getIconRes() {
        if (isExtremelyLow) {
            return R.drawable.bar_bodyfat;
        } else {
            return R.drawable.bar_bodyfat_lack;
        }
    }

    /**
     * 0:极低 1:偏瘦 2:健康 3:健壮 4:偏胖 5:肥胖
     */
    @Override
    public String[] getLevelLabels() {
        // Six labels with the extremely-low band and five without, matching the cut points of the
        // latest buildReport.
        String[] labels;
        if (isExtremelyLow) {
            labels = new String[]{
                    context.getResources().getString(R.string.scale_target_extremely_low),//极低
                    context.getResources().getString(R.string.scale_target_thin),//偏瘦
                    context.getResources().getString(R.string.scale_target_robust),//健康
                    context.getResources().getString(R.string.scale_target_fitness),//健壮
                    context.getResources().getString(R.string.scale_target_acceptable),//偏胖
                    context.getResources().getString(R.string.scale_target_obesity)};//肥胖
        } else {
            labels = new String[]{
                    context.getResources().getString(R.string.scale_target_thin),//偏瘦
                    context.getResources().getString(R.string.scale_target_robust),//健康
                    context.getResources().getString(R.string.scale_target_fitness),//健壮
                    context.getResources().getString(R.string.scale_target_acceptable),//偏胖
                    context.getResources().getString(R.string.scale_target_obesity)};//肥胖
        }
        return labels;
    }
}
