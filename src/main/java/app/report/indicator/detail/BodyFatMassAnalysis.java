/*
 * Builds the body-fat mass entry, deriving fat mass from the fat percentage and weight. It judges
 * that mass against a band set as a fixed share of the same weight. Because value and bounds both
 * scale with weight, for a positive weight the test in effect compares the fat percentage with 18
 * to 28, or 10 to 20 for men.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.indicator.BodyFatMassIndicator;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

/**
 * 脂肪的质量
 * 脂肪百分比（%）x 人体重量（kg）/ 100
 */
public class BodyFatMassAnalysis extends BodyFatMassIndicator {
    public BodyFatMassAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        float bodyFatMass = measuredData.getBodyfat() * measuredData.getWeight() / 100;//脂肪重量

        reportData.setIndicatorType(19);
        reportData.setUnit(WeightUnits.getWeightUnitLabel(this.context));
        reportData.setValue(bodyFatMass);
        reportData.setMin(5.0f);
        reportData.setMax(75.0f);
        // Example for a woman of weight 70 with 25 percent fat: the mass is 17.5 against bounds
        // 12.6 and 19.6, so it lies inside the band.
        float[] ranges = new float[]{measuredData.getWeight() * 18.0f / 100, measuredData.getWeight() * 28.0f / 100};
        //设置具体数值类型男性
        if (measuredData.isMale()) {
            ranges = new float[]{measuredData.getWeight() * 10.0f / 100, measuredData.getWeight() * 20.0f / 100};
        }
        setLevelRangeWithDirections(reportData, ranges, new int[]{1, 0}, bodyFatMass, 1);
        reportData.setDescription(this.context.getResources().getString(R.string.bodyfat_mass_desc));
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
