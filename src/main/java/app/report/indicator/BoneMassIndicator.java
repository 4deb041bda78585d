/*
 * Reports the measured visceral fat level as a unitless number on a 1 to 30 bar. Thresholds at 10
 * and 15 split the bar into the standard, high and seriously-exceeding levels named by
 * getLevelLabels. The bar, labels and icons are the same as in VisceralFatCalc; only report
 * position 16 differs.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Visceral fat level of a scale that measures it without the full body-composition set; shown where it is positive.
 */
public class BoneMassIndicator extends ReportMetric {

    public BoneMassIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getVisfat();
        reportData.setUnit("");
        reportData.setValue(value);
        reportData.setMin(1f);
        reportData.setMax(30f);
        // Both thresholds count upward and are the same for both sexes; e.g. a value of 12 has
        // passed 10 but not 15.
        setLevelRangeWithDirections(reportData, new float[]{10f, 15f}, new int[]{DIRECTION_UP, DIRECTION_UP}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        // The label order starts at standard rather than low, so the first level is the standard
        // one.
        return new String[]{context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_hight), context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_2;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_visfat;
    }

    @Override
    public int getNameRes() {
        return R.string.visfat;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_visfat;
    }

    @Override
    public int getPosition() {
        return 16;
    }
}
