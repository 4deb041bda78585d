/*
 * Grades the measured protein rate on a 0 to 40 percent bar. The thresholds, 16 and 20, are the
 * same for both sexes and give low, standard and high levels. buildReport fills the ReportData and
 * leaves the ranking to ReportMetric's setLevelRangeWithDirections, and the getters provide the
 * icons, the name, the description and report position 24.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Protein level: lacking below 16%, standard up to 20%, high above.
 */
public class ProteinIndicatorBase extends ReportMetric {

    public ProteinIndicatorBase(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getProtein();
        reportData.setUnit("%");
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(40f);
        // As in the other banded metrics, the second threshold counts downward; e.g. 18% lies
        // between 16 and 20, and 22% lies beyond both.
        setLevelRangeWithDirections(reportData, new float[]{16f, 20f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_protein;
    }

    @Override
    public int getNameRes() {
        return R.string.protein;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_protein;
    }

    @Override
    public int getPosition() {
        return 24;
    }
}
