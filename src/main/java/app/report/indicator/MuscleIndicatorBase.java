/*
 * Derives muscle mass from the weight and the muscle rate, and grades it against a band that is a
 * fixed share of the same weight. The static calculateMuscleMass holds the formula, which
 * buildReport uses and other code can call. buildReport labels the value with the weight unit,
 * spans the bar from zero to the weight and hands sex-dependent thresholds to
 * setLevelRangeWithDirections. The three labels fit the two thresholds.
 */
package app.report.indicator;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Muscle mass against the standard share of the weight (men 67% to 82%, women 60% to 75%).
 */
public class MuscleIndicatorBase extends ReportMetric {

    public MuscleIndicatorBase(Context context) {
        super(context);
    }

    /** Muscle mass from the weight and the muscle rate. */
    public static float calculateMuscleMass(MeasuredDataModel data) {
        // E.g. weight 70 and muscle rate 75 give 52.5; a zero weight or rate gives zero.
        return data.getWeight() * data.getMuscle() / 100f;
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = calculateMuscleMass(measuredData);
        reportData.setUnit(WeightUnits.getWeightUnitLabel(context));
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(measuredData.getWeight());
        // For weight 70 the band is 46.9 to 57.4 for men and 42 to 52.5 for women.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{measuredData.getWeight() * 0.67f, measuredData.getWeight() * 0.82f} : new float[]{measuredData.getWeight() * 0.60f, measuredData.getWeight() * 0.75f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getNameRes() {
        return R.string.muscle;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public int getPosition() {
        return 9;
    }
}
