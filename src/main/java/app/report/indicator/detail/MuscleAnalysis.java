/*
 * Builds the muscle entry: the measured muscle value on a gender-dependent scale, with a fixed
 * normal band per gender and three labels for below, within and above it. It also supplies the
 * name, description, icons, position and chart type for this entry.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.report.indicator.BmiIndicator;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class MuscleAnalysis extends BmiIndicator {
    public MuscleAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        reportData.setUnit("%");
        reportData.setValue(measuredData.getMuscle());
        // The scale runs from 24.5 to 118 for men and from 20 to 100 otherwise.
        if (measuredData.isMale()) {
            reportData.setMin(24.5f);
            reportData.setMax(118.0f);
        } else {
            reportData.setMin(20.0f);
            reportData.setMax(100.0f);
        }
        // The band does not depend on weight, height or age; isMale alone picks between two
        // constant pairs.
        float[] ranges = computeMuscleRanges(measuredData);
        setLevelRangeWithDirections(reportData, ranges, new int[]{1, 0}, measuredData.getMuscle(), 1);
        reportData.setDescription(this.context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }

    private float[] computeMuscleRanges(MeasuredDataModel measuredData) {
        // Each constant is rounded to one decimal before use, so the male bounds come out near
        // 42.9 and 52.4 and the female bounds near 37.8 and 46.2.
        return measuredData.isMale()
                ? new float[]{UnitConverter.roundOneDecimal(42.86609888076782), UnitConverter.roundOneDecimal(52.39189863204956)}
                : new float[]{UnitConverter.roundOneDecimal(37.768498957157135), UnitConverter.roundOneDecimal(46.161498725414276)};
    }

    @Override
    public int getNameRes() {
        return R.string.muscle;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_muscle;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getPosition() {
        return 8;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_muscle;
    }

    @Override
    public int getChartType() {
        return 18;
    }
}
