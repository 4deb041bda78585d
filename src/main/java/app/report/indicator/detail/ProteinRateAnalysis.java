/*
 * Builds the protein percentage entry against a band of 90 to 110 percent of a gender coefficient,
 * expressed as a percentage. It then treats every level above the lowest as standard.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.ProteinMetric;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

/**
 * 蛋白质
 */
public class ProteinRateAnalysis extends ProteinMetric {
    public ProteinRateAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();//对象模型
        reportData.setUnit("%");//选中的单位
        reportData.setValue(measuredData.getProtein());//目前的值
        if (measuredData.isMale()) {//true 男
            reportData.setMin(8.0f);//最小值
            reportData.setMax(36.0f);//最大值
        } else {
            reportData.setMin(7.0f);
            reportData.setMax(32.0f);
        }
        float coefficient = proteinCoefficient(measuredData.getGender(), measuredData.getHeight());

        // Gender 0 gives 13.734 and 16.786, shown near 13.7 and 16.8. Any other gender gives
        // 15.1065 and 18.4635, shown near 15.1 and 18.5.
        float[] ranges = new float[]{UnitConverter.roundOneDecimalFloat(coefficient * 0.9f * 100.0f), UnitConverter.roundOneDecimalFloat(1.1f * coefficient * 100.0f)};
        //算法获取当前的值的状态
        setLevelRangeWithDirections(reportData, ranges, new int[]{1, 0}, measuredData.getProtein(), 1);
        // Applies the same override as the mass entry, so the above-band level also counts as
        // standard.
        reportData.setStandard(reportData.getLevel() > 0);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));
        return reportData;
    }


    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }


    /**
     * Returns the same values as ProteinMassAnalysis.proteinCoefficient; the height argument is
     * not read.
     */
    protected static float proteinCoefficient(int gender, float height) {
        if (gender == 0) {
            return 0.1526f;
        }
        return 0.16785f;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }
}
