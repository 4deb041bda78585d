/*
 * Grades the measured water rate in percent on a 30 to 80 bar against sex-dependent thresholds,
 * giving low, standard and high levels. buildReport fills the ReportData and passes the ranking to
 * ReportMetric's setLevelRangeWithDirections. The getters give the water icons, the name, the
 * description and position 7. Values below 30 or above 80 are stored as measured; only the bar's
 * ends are fixed.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Water rate: standard 55% to 65% for men, 45% to 60% for women.
 */
public class WaterIndicatorBase extends ReportMetric {

    public WaterIndicatorBase(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getWater();
        reportData.setUnit("%");
        reportData.setValue(value);
        reportData.setMin(30f);
        reportData.setMax(80f);
        // Men 55 and 65, women 45 and 60; a woman at 62% is past both thresholds.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{55f, 65f} : new float[]{45f, 60f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar_water;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_water;
    }

    @Override
    public int getNameRes() {
        return R.string.water;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_water;
    }

    @Override
    public int getPosition() {
        return 7;
    }
}
