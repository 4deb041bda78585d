/*
 * Computes a skeletal muscle index, the skeletal muscle mass divided by the squared height, and
 * grades it against one sex-dependent threshold as low or standard. The package-private
 * skeletalMuscleIndex holds the formula and its zero-height guard. buildReport puts the unitless
 * result on a 0 to 15 bar and ranks it through setLevelRangeWithDirections, and the getters supply
 * position 23.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Skeletal muscle index: skeletal muscle mass over the height in metres squared; low under 7.0 (men) or 5.7 (women).
 */
public class SkeletalMuscleIndicator extends ReportMetric {

    public SkeletalMuscleIndicator(Context context) {
        super(context);
    }

    static float skeletalMuscleIndex(MeasuredDataModel data) {
        // Stature wins when it is positive, otherwise height is used; dividing by 100 gives
        // metres, e.g. 175 becomes 1.75.
        float metres = (data.getStature() > 0 ? data.getStature() : data.getHeight()) / 100f;
        // With no usable height the index is 0 instead of a division by zero; e.g. 70 × 40 / 100 =
        // 28, divided by 3.0625, gives about 9.14.
        return metres > 0 ? data.getWeight() * data.getSkeletalMuscle() / 100f / (metres * metres) : 0f;
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = skeletalMuscleIndex(measuredData);
        reportData.setUnit("");
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(15f);
        setLevelRangeWithDirections(reportData, new float[]{measuredData.isMale() ? 7.0f : 5.7f}, new int[]{DIRECTION_UP}, value, DIRECTION_UP);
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
        return R.string.skeletal_muscle_index;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_skeletal_muscle;
    }

    @Override
    public int getPosition() {
        return 23;
    }
}
