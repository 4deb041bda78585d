/*
 * Converts the skeletal muscle rate into a mass and checks it against a single weight-scaled
 * threshold, so the bar has only two levels, low and standard, matching the two labels.
 * buildReport labels the value with the weight unit, spans the bar from zero to the weight and
 * ranks it through setLevelRangeWithDirections. The getters give the two-level bar icon, the name,
 * the description and position 21.
 */
package app.report.indicator;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Skeletal muscle mass: its rate of the weight against the standard rate (49% men, 40% women).
 */
public class SkeletalIndicatorBase extends ReportMetric {

    public SkeletalIndicatorBase(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        // E.g. weight 70 at a rate of 40 gives 28; a zero weight gives zero.
        float value = measuredData.getWeight() * measuredData.getSkeletalMuscle() / 100f;
        reportData.setUnit(WeightUnits.getWeightUnitLabel(context));
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(measuredData.getWeight());
        // The threshold is 34.3 for a man weighing 70 and 28 for a woman, so a mass of 28 is below
        // it for the man.
        setLevelRangeWithDirections(reportData, new float[]{measuredData.getWeight() * (measuredData.isMale() ? 0.49f : 0.40f)}, new int[]{DIRECTION_UP}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar2;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_skeletal_muscle;
    }

    @Override
    public int getNameRes() {
        return R.string.skeletal_muscle_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_skeletal_muscle;
    }

    @Override
    public int getPosition() {
        return 21;
    }
}
