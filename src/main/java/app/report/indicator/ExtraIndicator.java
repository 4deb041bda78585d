/*
 * Grades the scale's extra value as a percentage on a 0 to 60 bar, using sex-dependent thresholds
 * that getLevelLabels names low, standard and high. ReportMetric's setLevelRangeWithDirections
 * does the ranking. The getters give the subcutaneous fat icon, the name, the description and
 * position 17.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Subcutaneous fat rate, shown where the scale reports it: standard below 16% for men and 23% for women.
 */
public class ExtraIndicator extends ReportMetric {

    public ExtraIndicator(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        // getExtraValue is shown as it is, with no conversion or rounding here.
        float value = measuredData.getExtraValue();
        reportData.setUnit("%");
        reportData.setValue(value);
        reportData.setMin(0f);
        reportData.setMax(60f);
        // Men 7 and 16, women 11 and 23; a man at 20% lies past both thresholds, while a woman at
        // 20% lies between them.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{7f, 16f} : new float[]{11f, 23f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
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
        return R.drawable.report_subfat;
    }

    @Override
    public int getNameRes() {
        return R.string.subfat;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_subfat;
    }

    @Override
    public int getPosition() {
        return 17;
    }
}
