/*
 * Builds the heart-rate report entry: the measured rate on a 0 to 200 scale, split into five
 * levels by four bounds, with a description for each level. The description array and the label
 * array both have five entries in the same low-to-high order, so the level index from
 * setLevelRange picks matching text in each.
 */
package app.report.indicator;

import android.content.Context;
import android.content.res.Resources;

import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class HeartRateAnalysis extends ReportMetric {
    public HeartRateAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        reportData.setUnit("");
        reportData.setValue((float) measuredData.getHeartRate());
        reportData.setValueFormat(1);
        reportData.setMin(0.0f);
        reportData.setMax(200.0f);
        // The bounds 40, 60, 100 and 160 give five bands; for example, a rate of 72 falls in the
        // band between 60 and 100.
        setLevelRange(reportData, new float[]{40.0f, 60.0f, 100.0f, 160.0f}, measuredData.getHeartRate(), 2);
        Resources resources = this.context.getResources();
        int[] descRes = new int[]{R.string.heartRateLowerDescription, R.string.heartRateLowDescription, R.string.heartRateStandDescription, R.string.heartRateHighDescription, R.string.heartRateHigherDescription};
        String[] descs = new String[descRes.length];
        for (int i = 0; i < descs.length; i++) {
            descs[i] = resources.getString(descRes[i]);
        }
        // The level is used directly as an array index, so it must stay within 0 to 4 or the
        // lookup fails.
        reportData.setDescription(descs[reportData.getLevel()]);
        return reportData;
    }

    @Override
    public int getNameRes() {
        return R.string.heartRate;
    }

    @Override
    public int getDescRes() {
        return 0;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.tooLow), this.context.getResources().getString(R.string.scale_target_low), this.context.getResources().getString(R.string.normality), this.context.getResources().getString(R.string.scale_target_hight), this.context.getResources().getString(R.string.tooHigh)};
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar5;
    }

    @Override
    public int getPosition() {
        return 15;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_heart_rate;
    }
}
