/*
 * Rates BMI in three levels split at 18.5 and 25, and provides static helpers that compute BMI
 * from weight and height and score it. buildReport reads getBmi() from the measurement, while
 * calculateBmi is used by scoreBmi.
 */
package app.report.indicator;

import android.content.Context;

import app.units.UnitConverter;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BmiMetric extends ReportMetric {
    public static final float IDEAL_BMI = 22;
    public static final float OVERWEIGHT_BMI = 35;
    public static final float LOW_BMI_BOUND = 9;

    /**
     * Returns 100 when the BMI equals IDEAL_BMI. Otherwise it scores by distance through
     * ReportCalculator.scoreByDistance, toward OVERWEIGHT_BMI above 22 and toward LOW_BMI_BOUND
     * between 15 and 22. A BMI of 35 or more gives a flat 50.
     */
    public static float scoreBmi(float weight, float height) {
        float bmi = calculateBmi(weight, height);

        if (bmi == IDEAL_BMI) {
            return 100;

        } else if (bmi > IDEAL_BMI) {

            if (bmi >= OVERWEIGHT_BMI) {
                return 50;
            }

            return ReportCalculator.scoreByDistance(IDEAL_BMI, bmi, OVERWEIGHT_BMI);

        } else {
            if (bmi > 15 && bmi < IDEAL_BMI) {
                return ReportCalculator.scoreByDistance(IDEAL_BMI, bmi, LOW_BMI_BOUND);
            }

            // A BMI of 15 or less skips the distance scoring and falls into fixed steps: 15 gives
            // 40, 7 gives 30, 3 gives 20 and a negative value gives 0.
            if (bmi >= 10) {
                return 40;

            }

            if (bmi >= 5) {
                return 30;
            }

            if (bmi >= 0) {
                return 20;
            }

            return 0;
        }
    }

    /**
     * height is divided by 100 before squaring, so 175 gives 3.0625, and a weight of 70 then gives
     * about 22.86 before roundOneDecimalFloat.
     */
    public final static float calculateBmi(float weight, float height) {
        return UnitConverter.roundOneDecimalFloat((weight) / ((height / 100f) * (height / 100f)));

    }

    public BmiMetric(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{
                context.getResources().getString(R.string.scale_target_low),
                context.getResources().getString(R.string.scale_target_qualified),
                context.getResources().getString(R.string.scale_target_hight)
        };
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        reportData.setValue(measuredData.getBmi());
        reportData.setMin(0.0F);
        reportData.setMax(50.0F);
        reportData.setDirection(DIRECTION_UP);
        float[] levelRange = {18.5f, 25};
        // UP at 18.5 and DOWN at 25: both 18.5 and 25 give level 1 and anything above 25 gives
        // level 2, one level per label and per entry of the bar3_1 palette.
        int[] allowedDirections = {DIRECTION_UP, DIRECTION_DOWN};
        setLevelRangeWithDirections(reportData, levelRange, allowedDirections, measuredData.getBmi(), DIRECTION_UP);
        reportData.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
        return reportData;
    }

    @Override
    public boolean isReversed() {
        return false;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bmi;
    }

    @Override
    public int getChartType() {
        return ITEM_TYPE_4;
    }

    @Override
    public int getNameRes() {
        return R.string.bmi;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmi;
    }

    @Override
    public int getPosition() {
        return ITEM_TYPE_3;
    }

}
