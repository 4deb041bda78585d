/*
 * Builds the report row for the skeletal muscle rate, read straight from the measurement.
 * buildReport fills a ReportData with the percent value, a 20 to 80 bar and the sex-dependent
 * standard band. It then leaves the ranking to setLevelRangeWithDirections, inherited from
 * ReportMetric. getLevelLabels supplies the three level names that the two thresholds separate,
 * and the other getters give the icons, the name, the description and report position 8.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Skeletal muscle rate: standard 49% to 59% for men, 40% to 50% for women.
 */
public class BmiIndicator extends ReportMetric {

    public BmiIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getSkeletalMuscle();
        reportData.setUnit("%");
        reportData.setValue(value);
        reportData.setMin(20f);
        reportData.setMax(80f);
        // Men 49 and 59, women 40 and 50; e.g. a woman at 45% sits between both thresholds.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{49f, 59f} : new float[]{40f, 50f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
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
        return R.drawable.report_skeletal_muscle;
    }

    @Override
    public int getNameRes() {
        return R.string.sinew;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_skeletal_muscle;
    }

    @Override
    public int getPosition() {
        return 8;
    }
}
