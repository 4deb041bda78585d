/*
 * Reports protein as a mass: getProtein() is turned into a share of getWeight() and compared with
 * sex-specific bands, also converted to mass, to give three levels like ProteinMetric. The
 * standard flag and the difference are derived from the level, so setLevelRangeWithDirections must
 * run before them. The same ITEM_TYPE_22 serves as both indicator type and position.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import app.measure.WeightUnits;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class ProteinMassMetric extends ReportMetric {

    public ProteinMassMetric(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        // getProtein() is taken as a percentage of getWeight(). Example: 70 and 18 give 12.6.
        float proteinMass = measuredData.getWeight() * measuredData.getProtein() / 100f;
        // The unit label comes from WeightUnits, while proteinMass is in whatever unit getWeight()
        // holds; no conversion is applied here.
        reportData.setUnit(WeightUnits.getWeightUnitLabel(context));
        reportData.setValue(proteinMass);
        reportData.setIndicatorType(ITEM_TYPE_22);
        float standardLow = 0;
        float standardHigh = 0;

        // These are the same 16–18 and 14–16 percentage bands as ProteinMetric, converted to a
        // mass of getWeight(). Example: getWeight() 70 with isMale() gives 11.2 to 12.6. A mass of exactly 12.6
        // stays in the middle level because the upper threshold is DOWN.
        if (measuredData.isMale()) {
            reportData.setMin(8f);
            reportData.setMax(36f);

            standardLow = measuredData.getWeight() * 16f / 100f;
            standardHigh = measuredData.getWeight() * 18f / 100f;
        } else {
            reportData.setMin(7f);
            reportData.setMax(32f);

            standardLow = measuredData.getWeight() * 14f / 100f;
            standardHigh = measuredData.getWeight() * 16f / 100f;
        }
        // UP at standardLow and DOWN at standardHigh; e.g. a weight of 60 and not isMale() gives
        // 8.4 and 9.6, so a mass of 8.4 or 9.6 gives level 1 and 9.7 gives level 2.
        setLevelRangeWithDirections(reportData, new float[]{standardLow, standardHigh}, new int[]{ReportMetric.DIRECTION_UP, ReportMetric.DIRECTION_DOWN}, proteinMass, ReportMetric.DIRECTION_UP);

        // Level 0 is the only non-standard level; levels 1 and 2 both count as standard.
        reportData.setStandard(reportData.getLevel() > 0);

        reportData.setDescription(context.getResources().getString(R.string.protein_mass_desc));

        // Only level 0 gets a difference, measured to the lower bound; e.g. getWeight() 70, male,
        // with proteinMass 10.5 gives level 0 and a difference of 11.2 − 10.5 = 0.7. Above the
        // upper bound the difference is 0.
        if (reportData.getLevel() < 1) {
            if (measuredData.isMale()) {
                reportData.setDifference(Math.abs(reportData.getValue() - measuredData.getWeight() * 16f / 100f));

            } else {
                reportData.setDifference(Math.abs(reportData.getValue() - measuredData.getWeight() * 14f / 100f));
            }

        } else {
            reportData.setDifference(0.0F);
        }

        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_protein_mass;
    }

    @Override
    public int getChartType() {
        return ITEM_TYPE_18;
    }

    @Override
    public int getNameRes() {
        return R.string.protein_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.protein_mass_desc;
    }

    @Override
    public int getPosition() {
        return ITEM_TYPE_22;
    }

}
