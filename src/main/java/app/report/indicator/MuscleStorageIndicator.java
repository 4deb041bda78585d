/*
 * Grades the muscle rate itself, in percent on a 0 to 100 bar. Two upward-counted thresholds, 10
 * points apart, give low, standard and robust levels in that label order. ReportMetric's
 * setLevelRangeWithDirections ranks the value, and the getters give the muscle icons, the name,
 * the description and position 14.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Muscle storage ability: the muscle rate against the standard (men 67%, women 60%); low, standard or excellent from 10 points above.
 */
public class MuscleStorageIndicator extends ReportMetric {

    public MuscleStorageIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getMuscle();
        reportData.setUnit("%");
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(100f);
        // Men 67 and 77, women 60 and 70; a man at 72% has passed only the first threshold, and a
        // woman at 72% has passed both.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{67f, 77f} : new float[]{60f, 70f}, new int[]{DIRECTION_UP, DIRECTION_UP}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        // The top level uses the robust label where the other metrics use high.
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_robust)};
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
        return R.string.muscle_storage_ability_level;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_muscle_storage;
    }

    @Override
    public int getPosition() {
        return 14;
    }
}
