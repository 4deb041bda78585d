/*
 * Reports protein percentage in three levels split at sex-specific bounds. It also offers a static
 * helper that estimates the percentage as what remains of 100 after body fat, the bone share of
 * weight and water. buildReport uses getProtein() as stored and does not call
 * calculateProteinRate.
 */
package app.report.indicator;

import android.content.Context;

import app.units.UnitConverter;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class ProteinMetric extends ReportMetric {

    public ProteinMetric(Context context) {
        super(context);
    }

    /**
     * Returns 0 unless both getWater() and getBone() are non-zero. getBone() is divided by getWeight() before the ×100.
     * Example: getBodyfat() 20, getBone() 3, getWeight() 60 and getWater() 55 give 100 − 20 − 5 − 55 = 20.0.
     */
    public static float calculateProteinRate(MeasuredDataModel data) {
        float rate = 0;
        // If either value is zero, the result is 0 rather than a partial remainder.
        if (data.getWater() != 0 && data.getBone() != 0) {
            rate = 100 - data.getBodyfat() - data.getBone() / data.getWeight() * 100 - data.getWater();
        }

        return UnitConverter.roundOneDecimalFloat(rate);
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_enough)};
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();

        reportData.setIndicatorType(ITEM_TYPE_11);
        reportData.setUnit("%");
        reportData.setValue(measuredData.getProtein());

        float[] rangeLeft;
        if (measuredData.isMale()) {
            reportData.setMin(8f);
            reportData.setMax(36f);
            // With the male bounds 16 and 18, a value of 16 gives level 1, 18 stays at level 1
            // because its threshold is DOWN, and 18.1 gives level 2.
            rangeLeft = new float[]{16f, 18f};

        } else {
            reportData.setMin(7f);
            reportData.setMax(32f);
            rangeLeft = new float[]{14f, 16f};
        }
        setLevelRangeWithDirections(reportData, rangeLeft, new int[]{ReportMetric.DIRECTION_UP, ReportMetric.DIRECTION_DOWN}, measuredData.getProtein(), ReportMetric.DIRECTION_UP);

        // Levels 1 and 2 count as standard, so only a value below the lower bound is non-standard.
        reportData.setStandard(reportData.getLevel() > 0);

        reportData.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));

        // The difference is the distance below the lower bound, e.g. a female value of 12.5 gives
        // level 0 and a difference of 1.5; a value above the upper bound gets 0.
        if (reportData.getLevel() < 1) {
            if (measuredData.isMale()) {
                reportData.setDifference(Math.abs(reportData.getValue() - 16));

            } else {
                reportData.setDifference(Math.abs(reportData.getValue() - 14));
            }

        } else {
            reportData.setDifference(0.0F);
        }

        return reportData;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_3;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_protein;
    }

    @Override
    public int getChartType() {
        return ITEM_TYPE_18;
    }

    @Override
    public int getNameRes() {
        return R.string.protein;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_protein;
    }

    @Override
    public int getPosition() {
        return ITEM_TYPE_11;
    }

}
