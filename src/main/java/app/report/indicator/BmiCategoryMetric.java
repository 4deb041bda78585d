/*
 * Classifies a measured BMI into four levels, where BmiMetric uses three, by adding a third
 * threshold at 30 with a matching fourth label and icon. The name, chart type, position and other
 * members are inherited from BmiMetric, and the indicator type set here equals the inherited
 * position ITEM_TYPE_3.
 */
package app.report.indicator;

import android.content.Context;

import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BmiCategoryMetric extends BmiMetric {

    public BmiCategoryMetric(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        reportData.setIndicatorType(ReportMetric.ITEM_TYPE_3);
        reportData.setValue(measuredData.getBmi());
        reportData.setMin(0.0F);
        reportData.setMax(50.0F);
        reportData.setDirection(DIRECTION_UP);
        float[] levelRange = {18.5f, 25, 30};

        // The DOWN at 25 keeps a BMI of exactly 25 at level 1, while 18.5 and 30 count as passed
        // when equal; e.g. 25 gives level 1, 30 gives level 3 and 17 gives level 0.
        int[] allowedDirections = {DIRECTION_UP, DIRECTION_DOWN, DIRECTION_UP};

        setLevelRangeWithDirections(reportData, levelRange, allowedDirections, measuredData.getBmi(), DIRECTION_UP);
        reportData.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));

        // The distance is taken to levelRange[1] (25) when isOverStandard() holds, otherwise to levelRange[0]
        // (18.5), e.g. 16 gives 2.5. Reordering levelRange changes both.
        if (!reportData.isStandard()) {
            if (reportData.isOverStandard()) {
                reportData.setDifference(Math.abs(levelRange[1] - measuredData.getBmi()));

            } else {
                reportData.setDifference(Math.abs(levelRange[0] - measuredData.getBmi()));
            }
        }
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        // One label per level 0 to 3, so this order must follow levelRange; the bar_bmi_weight
        // palette in applyColorScheme likewise has four entries.
        return new String[]{
                context.getResources().getString(R.string.scale_target_underweight),
                context.getResources().getString(R.string.normality),
                context.getResources().getString(R.string.scale_target_overweight),
                context.getResources().getString(R.string.scale_target_obesity)
        };
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar_bmi_weight;
    }

}
