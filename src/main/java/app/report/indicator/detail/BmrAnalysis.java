/*
 * Builds the BMR detail entry in kcal on a 0 to 3000 scale. Its normal band grows linearly with
 * body weight and differs by gender. computeRanges supplies the two bounds, and the three labels
 * cover below, within and above them.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.BmrMetric;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BmrAnalysis extends BmrMetric {
    public BmrAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        float bmrValue = measuredData.getBmr();
        ReportData reportData = new ReportData();
        reportData.setValue(bmrValue);
        reportData.setUnit("kcal");
        reportData.setValueFormat(1);
        reportData.setMin(0.0f);
        reportData.setMax(3000.0f);
        setLevelRangeWithDirections(reportData, computeRanges(measuredData.getGender(), measuredData.getWeight()), new int[]{1, 0}, bmrValue, 1);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
        // The difference is set to zero here, so no distance to the band is reported for this
        // entry.
        reportData.setDifference(0.0f);
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }

    /**
     * Example with weight 60: gender 0 gives 14.9 x 60 + 374 = 1268 to 18.3 x 60 + 370 = 1468, and
     * any other gender gives 1360 to 1582.
     */
    private float[] computeRanges(int gender, float weight) {
        if (gender == 0) {
            return new float[]{(14.9f * weight) + 374.0f, (weight * 18.3f) + 370.0f};
        }
        return new float[]{(16.5f * weight) + 370.0f, (weight * 20.2f) + 370.0f};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmr;
    }
}
