/*
 * Reports body-fat mass as weight times body-fat percentage over 100. It judges that mass against
 * the same gender cut points as the percentage report, scaled by the measured weight. The level
 * labels match the body-fat percentage ones, and the icon and position identify this metric in the
 * report list.
 */
package app.report.indicator;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BodyFatMassIndicator extends ReportMetric {

    public BodyFatMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        // Fat mass is weight × percentage / 100; for example, a weight of 80 at 25% gives 20.
        ReportData metric = new ReportData();
        // 计算脂肪质量
        float fat = data.getWeight() * data.getBodyfat() / 100f;
        metric.setUnit(WeightUnits.getWeightUnitLabel(context));
        metric.setValue(fat);
        // The floor and ceiling are fixed numbers, not scaled by weight like the cut points.
        metric.setMin(5f);
        metric.setMax(75f);
        // Cut points are percentages of weight: a male at 80 gets 8.8, 16.8 and 20.8.
        float bounds[];
        if (data.isMale()) {
            bounds = new float[]{data.getWeight() * 11f / 100f, data.getWeight() * 21f / 100f, data.getWeight() * 26f / 100f};
        } else {
            bounds = new float[]{data.getWeight() * 21f / 100f, data.getWeight() * 31f / 100f, data.getWeight() * 36f / 100f};
        }
        setLevelRangeWithDirections(metric, bounds, new int[]{1, 0, 0}, fat, 1);
        metric.setDescription(context.getResources().getString(R.string.bodyfat_mass_desc));
        return metric;
    }

    @Override
    public String[] getLevelLabels() {
        String[] labels = new String[]{context.getResources().getString(R.string.scale_target_low),//低
                context.getResources().getString(R.string.scale_target_qualified),//正常
                context.getResources().getString(R.string.scale_target_hight),//高
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};//非常高
        return labels;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar4;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bodyfat_mass;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyfat_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.bodyfat_mass_desc;
    }

    @Override
    public int getPosition() {
        return 19;
    }
}
