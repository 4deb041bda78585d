/*
 * Builds the BMI detail entry: the BMI on a 0 to 50 scale, split into three levels at 18.5 and 25
 * to match the three labels. It also records how far an out-of-range value is from the nearer
 * bound.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.BmiMetric;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BmiAnalysis extends BmiMetric {
    public BmiAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        reportData.setIndicatorType(3);
        reportData.setValue(measuredData.getBmi());
        reportData.setMin(0.0f);
        reportData.setMax(50.0f);
        reportData.setDisplayStyle(1);
        float[] ranges = new float[]{18.5f, 25.0f};
        setLevelRange(reportData, ranges, measuredData.getBmi(), 1);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        // These flags are checked after the level is set. An over-range BMI is measured to 25 and
        // an under-range one to 18.5; for example, BMI 27.3 gives a difference of 2.3. In-range
        // values leave the difference unset.
        if (!reportData.isStandard()) {
            if (reportData.isOverStandard()) {
                reportData.setDifference(Math.abs(ranges[1] - measuredData.getBmi()));
            } else {
                reportData.setDifference(Math.abs(ranges[0] - measuredData.getBmi()));
            }
        }
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }
}
