/*
 * Produces a finer body-fat percentage report with five or six bands instead of the parent's four.
 * buildReport chooses cut points by gender and, for a non-male reading under 10%, adds an
 * extremely-low band. It also records whether the reading lies in the healthy span and how far
 * outside it falls. It stores isExtremelyLow on the instance, which getIconRes and getLevelLabels
 * read, so their answers follow the latest buildReport call.
 */
package app.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;
import app.report.model.ReportData;

public class DetailedBodyFatIndicator extends BodyFatIndicator {

    public DetailedBodyFatIndicator(Context context) {
        super(context);
    }

    /**
     * Chooses between the six-label and five-label sets and between the two bar images.
     */
    private boolean isExtremelyLow;

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        ReportData metric = new ReportData();
        metric.setIndicatorType(4);
        metric.setUnit("%");
        metric.setValue(data.getBodyfat());
        metric.setMin(5f);
        metric.setMax(75f);// 75
        float bounds[];
        // Male readings get four cut points; non-male readings under 10% get five, which adds one
        // label band for extremely low.
        if (data.isMale()) {
            bounds = new float[]{6f, 13f, 17f, 25f};
        } else if (metric.getValue() < 10f) { // 极低
            isExtremelyLow = true;
            bounds = new float[]{10f, 14f, 21f, 25f, 32f};
        } else {
            isExtremelyLow = false;
            bounds = new float[]{14f, 21f, 25f, 32f};
        }
        int direction[] = new int[]{};
        if (bounds.length == 4) {
            direction = new int[]{};
        }
        // setLevelRange receives 3 when the extra low cut point is present and 2 otherwise.
        int levels = 3;
        if (bounds.length == 4) {
            levels = 2;
        }
        setLevelRange(metric, bounds, data.getBodyfat(), levels);
        metric.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        if (data.isMale()) {
            // The healthy span is 6 to 25 inclusive. Outside it, the difference is the distance to
            // the nearer edge, so 28% gives 3 and 4% gives 2.
            metric.setStandard(metric.getValue() >= 6f && metric.getValue() <= 25f);
            if (metric.getValue() < 6f) {
                metric.setDifference(Math.abs(metric.getValue() - 6f));
            } else if (metric.getValue() > 25f) {
                metric.setDifference(Math.abs(metric.getValue() - 25f));
            } else {
                metric.setDifference(0f);
            }
        } else {
            // Same rule over 14 to 32: 12% gives a difference of 2, and 35% gives 3.
            metric.setStandard(metric.getValue() >= 14f && metric.getValue() <= 32f);
            if (metric.getValue() < 14f) {
                metric.setDifference(Math.abs(metric.getValue() - 14f));
            } else if (metric.getValue() > 32f) {
                metric.setDifference(Math.abs(metric.getValue() - 32f));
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
        // The label count follows the cut points chosen in buildReport: six with the extremely-low
        // band, five without.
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
