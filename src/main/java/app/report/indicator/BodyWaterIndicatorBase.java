/*
 * Turns the water rate into a water mass and grades it against a band scaled to the same weight.
 * buildReport computes the mass, takes the unit label from WeightUnits and draws the bar from zero
 * to the full weight. It then passes the sex-dependent thresholds to setLevelRangeWithDirections.
 * The three labels match the two thresholds, and the icons, name, description and position 6 come
 * from the getters.
 */
package app.report.indicator;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;

/**
 * Body water in weight, against the standard water rate (55% to 65% for men, 45% to 60% for women) of the weight.
 */
public class BodyWaterIndicatorBase extends ReportMetric {

    public BodyWaterIndicatorBase(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        // The water rate is a percentage of the weight, e.g. 70 × 60 / 100 = 42 in the weight's
        // unit; a zero weight or rate gives zero.
        float value = measuredData.getWeight() * measuredData.getWater() / 100f;
        reportData.setUnit(WeightUnits.getWeightUnitLabel(context));
        reportData.setValue(value);
        reportData.setMin(0f);
        // The upper end follows the weight, so the bar rescales with every measurement.
        reportData.setMax(measuredData.getWeight());
        // The thresholds scale with the weight: for 70 they are 38.5 and 45.5 for men, and 31.5
        // and 42 for women.
        setLevelRangeWithDirections(reportData, measuredData.isMale() ? new float[]{measuredData.getWeight() * 0.55f, measuredData.getWeight() * 0.65f} : new float[]{measuredData.getWeight() * 0.45f, measuredData.getWeight() * 0.6f}, new int[]{DIRECTION_UP, DIRECTION_DOWN}, value, DIRECTION_UP);
        reportData.setDescription(getDescription());
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_hight)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar_water;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_water;
    }

    @Override
    public int getNameRes() {
        return R.string.water_mass;
    }

    @Override
    public int getDescRes() {
        return R.string.report_desc_water;
    }

    @Override
    public int getPosition() {
        return 6;
    }
}
