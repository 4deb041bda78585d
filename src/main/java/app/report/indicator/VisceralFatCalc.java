/*
 * Grades the measured visceral fat level on a 1 to 30 bar, with thresholds at 10 and 15 named
 * standard, high and serious by getLevelLabels, at report position 1. The static
 * calculateVisceralFat is a separate estimate made from the body fat rate and the BMI. buildReport
 * reads getVisfat and does not call it.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Visceral fat level: standard up to 9, high from 10, very high from 15.
 */
public class VisceralFatCalc extends ReportMetric {

    public VisceralFatCalc(Context context) {
        super(context);
    }

    /** Visceral fat level from the body fat rate and the BMI, at least 1. */
    public static int calculateVisceralFat(MeasuredDataModel data) {
        // The level is half the body fat rate, plus 0.6 per BMI point above 22, minus 2 for men or
        // 6 for women; e.g. a man at 25% with BMI 24 gets 12.5 + 1.2 − 2 = 11.7.
        float level = data.getBodyfat() * 0.5f + (data.getBmi() - 22f) * 0.6f - (data.isMale() ? 2f : 6f);
        // Rounded, then kept at 1 or more: 11.7 becomes 12, and a man at 5% with BMI 18 gets −1.9,
        // which rounds to −2 and is lifted to 1.
        return Math.max(1, Math.round(level));
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        float value = measuredData.getVisfat();
        reportData.setUnit("");
        reportData.setValue(value);
        reportData.setMin(1f);
        reportData.setMax(30f);
        setLevelRangeWithDirections(reportData, new float[]{10f, 15f}, new int[]{DIRECTION_UP, DIRECTION_UP}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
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
        return 1;
    }
}
