/*
 * Builds the height report entry: the stature, converted when the chosen height unit is inch,
 * labelled with that unit and drawn in a fixed color. It sets no level ranges, and its label list
 * is empty.
 */
package app.report.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.measure.WeightUnits;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class HeightAnalysis extends ReportMetric {
    public HeightAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        // Reads stature only, with no fallback to getHeight when stature is zero, unlike the
        // weight entry.
        double height = measuredData.getStature();
        // The comparison is an exact string match, so only the lowercase "inch" triggers the
        // conversion. Any other unit shows the stored value unchanged.
        if (WeightUnits.INSTANCE.getHeightUnit().equals("inch")) {
            height = UnitConverter.scaleDownRounded((float) height);
        }
        reportData.setUnit(WeightUnits.INSTANCE.getHeightUnit());
        reportData.setValue((float) height);
        reportData.setColor(ContextCompat.getColor(this.context, R.color.color_FF88CC5A));
        return reportData;
    }

    @Override
    public int getNameRes() {
        return R.string.RegisterViewController_height;
    }

    @Override
    public int getDescRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getPosition() {
        return 18;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[0];
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_height;
    }
}
