/*
 * Builds the body-fat percentage entry on a 5 to 75 scale. The normal band is 18 to 28 percent,
 * narrowing to 10 to 20 percent for men, and the three labels cover below, within and above it.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.BodyFatIndicator;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BodyFatRateAnalysis extends BodyFatIndicator {
    public BodyFatRateAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        reportData.setIndicatorType(4);
        reportData.setUnit("%");
        reportData.setValue(measuredData.getBodyfat());
        reportData.setMin(5.0f);
        reportData.setMax(75.0f);
        float[] ranges = new float[]{18.0f, 28.0f};
        // Example: a man at 22 percent is above his 20 percent bound, while a woman at 22 percent
        // is inside her band.
        if (measuredData.isMale()) {
            ranges = new float[]{10.0f, 20.0f};
        }
        setLevelRangeWithDirections(reportData, ranges, new int[]{1, 0}, measuredData.getBodyfat(), 1);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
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
