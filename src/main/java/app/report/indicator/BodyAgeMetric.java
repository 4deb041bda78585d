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
     * Starts from a() and shifts it by 8 minus the index of the first band q1() is below. Under 50
     * adds 8, and 72 adds 3 (band 72.5 is at index 5). From 99 to under 101 subtracts 8, and 101
     * or more leaves the age unchanged. The result is never below 18.
     */
    public static int calculateBodyAge(MeasuredDataModel data) {
        int age = data.a();
        float weight = data.q1();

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
        reportData.e((float) measuredData.D0());
        reportData.i(DIRECTION_UP);
        reportData.d(0.0F);
        reportData.b(100.0F);
        reportData.c("");

        reportData.b(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));

        reportData.i(DIRECTION_UP);
        // A body age equal to a() counts as standard.
        reportData.d(measuredData.D0() <= measuredData.a());
        reportData.a(new float[]{measuredData.a()});

        // Labels list standard first, so this branch passes 0 and the other passes 1. This matches
        // the two-entry bar2_1 palette.
        if (reportData.a0()) {
            reportData.d(Color.argb(255, 99, 201, 23));
            reportData.a(0.0F);
            reportData.b(0);

        } else {
            reportData.b(1);
            reportData.d(Color.argb(255, 255, 192, 40));
            reportData.a((float) Math.abs(measuredData.D0() - measuredData.a()));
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
