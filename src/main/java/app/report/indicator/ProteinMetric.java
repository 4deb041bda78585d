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
     * Returns 0 unless both E1() and K0() are non-zero. K0() is divided by F1() before the ×100.
     * Example: E0() 20, K0() 3, F1() 60 and E1() 55 give 100 − 20 − 5 − 55 = 20.0.
     */
    public static float calculateProteinRate(MeasuredDataModel data) {
        float rate = 0;
        if (data.E1() != 0 && data.K0() != 0) {
            rate = 100 - data.E0() - data.K0() / data.F1() * 100 - data.E1();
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

        reportData.h(ITEM_TYPE_11);
        reportData.c("%");
        reportData.e(measuredData.a1());

        // The thresholds ascend. With UP then DOWN, the lower bound itself counts as reached and
        // the upper bound stays in the middle level. This matches the three labels and the bar3_3
        // palette.
        float[] rangeLeft;
        if (measuredData.H1()) {
            reportData.d(8f);
            reportData.b(36f);
            rangeLeft = new float[]{16f, 18f};

        } else {
            reportData.d(7f);
            reportData.b(32f);
            rangeLeft = new float[]{14f, 16f};
        }
        setLevelRangeWithDirections(reportData, rangeLeft, new int[]{ReportMetric.DIRECTION_UP, ReportMetric.DIRECTION_DOWN}, measuredData.a1(), ReportMetric.DIRECTION_UP);

        reportData.d(reportData.D() > 0);

        reportData.b(context.getResources().getString(R.string.AnalysisReportViewController_standand_protein));

        // The 16 and 14 repeat rangeLeft[0] of each branch above, so change them together.
        if (reportData.D() < 1) {
            if (measuredData.H1()) {
                reportData.a(Math.abs(reportData.S() - 16));

            } else {
                reportData.a(Math.abs(reportData.S() - 14));
            }

        } else {
            reportData.a(0.0F);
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
