/*
 * Builds the protein-mass entry, converting the protein percentage into a mass. It judges that
 * mass against a band of 90 to 110 percent of a gender coefficient times body weight. It then
 * marks any level above the lowest as standard.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.indicator.ProteinMassMetric;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

/**
 * 蛋白质的质量
 * 蛋白质百分比（%）x 人体重量（kg）/ 100
 */
public class ProteinMassAnalysis extends ProteinMassMetric {
    public ProteinMassAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        float mass = measuredData.getProtein() * measuredData.getWeight() / 100;//目前的重量

        reportData.setUnit(WeightUnits.getWeightUnitLabel(this.context));
        reportData.setValue(mass);
        // The coefficient depends only on gender; the height argument is not read.
        float coefficient = proteinCoefficient(measuredData.getGender(), measuredData.getHeight());//算法

        if (measuredData.isMale()) {
            reportData.setMin(8.0f);
            reportData.setMax(36.0f);
        } else {
            reportData.setMin(7.0f);
            reportData.setMax(32.0f);
        }
        // Each bound reduces to 0.9 or 1.1 x coefficient x weight. For example, gender 0 and
        // weight 60 give 8.24 and 10.07 after two-decimal rounding.
        float[] ranges = new float[]{UnitConverter.roundTwoDecimals((coefficient * 0.9f * 100.0f) * measuredData.getWeight() / 100.0f), UnitConverter.roundTwoDecimals((1.1f * coefficient * 100.0f) * measuredData.getWeight() / 100.0f)};
        setLevelRangeWithDirections(reportData, ranges, new int[]{1, 0}, mass, 1);
        // Overrides the standard flag so that both the normal level and the above-band level count
        // as standard; only the lowest level does not.
        reportData.setStandard(reportData.getLevel() > 0);
        reportData.setDescription(this.context.getResources().getString(R.string.protein_mass_desc));
        return reportData;
    }


    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }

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
