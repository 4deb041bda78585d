package app.report.indicator;

import android.content.Context;
import android.graphics.Color;

import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BodyAgeMetric extends ReportMetric {

    public BodyAgeMetric(Context context) {
        super(context);
    }

    /**
     * Starts from getAge() and shifts it by 8 minus the index of the first band getScore() is below. Under 50
     * adds 8, and 72 adds 3 (band 72.5 is at index 5). From 99 to under 101 subtracts 8, and 101
     * or more leaves the age unchanged. The result is never below 18.
     */
    public static int calculateBodyAge(MeasuredDataModel data) {
        int age = data.getAge();
        float weight = data.getScore();

        double[] standardWeights = new double[]{
                50, 60, 65, 67.5, 70, 72.5, 75, 80, 85, 87.5, 90, 92.5, 95, 96.5, 98, 99, 101
        };

        // The first band above the value decides how far the age is shifted.
        for (int i = 0; i < standardWeights.length; i++) {
            if (weight < standardWeights[i]) {
                age += 8;
                age -= i;
                break;
            }
        }

        if (age <= 18) {
            age = 18;
        }

        return age;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_noStandard)};
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        ReportData reportData = new ReportData();
        reportData.setValue((float) measuredData.getBodyage());
        reportData.setValueFormat(DIRECTION_UP);
        reportData.setMin(0.0F);
        reportData.setMax(100.0F);
        reportData.setUnit("");

        reportData.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));

        reportData.setValueFormat(DIRECTION_UP);
        // A body age equal to getAge() counts as standard.
        reportData.setStandard(measuredData.getBodyage() <= measuredData.getAge());
        reportData.setBoundaries(new float[]{measuredData.getAge()});

        // Labels list standard first, so this branch passes 0 and the other passes 1. This matches
        // the two-entry bar2_1 palette.
        if (reportData.isStandard()) {
            reportData.setColor(Color.argb(255, 99, 201, 23));
            reportData.setDifference(0.0F);
            reportData.setLevel(0);

        } else {
            reportData.setLevel(1);
            reportData.setColor(Color.argb(255, 255, 192, 40));
            reportData.setDifference((float) Math.abs(measuredData.getBodyage() - measuredData.getAge()));
        }

        return reportData;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar2_1;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bodyage;
    }

    @Override
    public int getChartType() {
        return ITEM_TYPE_18;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyage;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyage;
    }

    @Override
    public int getPosition() {
        return ITEM_TYPE_13;
    }

}
