/*
 * Builds the inorganic-salt entry from the bone reading. It produces a rounded display value, a
 * scale whose ends depend on gender and weight, and a normal band derived from gender and height.
 * The display and band rounding follow the same trim-decimals setting, while the level is judged
 * on the unrounded reading.
 */
package app.report.indicator.detail;

import android.content.Context;

import app.measure.WeightUnits;
import app.report.indicator.BoneIndicator;
import app.report.model.ReportData;
import app.units.UnitConverter;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class InorganicSaltAnalysis extends BoneIndicator {
    public InorganicSaltAnalysis(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel device) {
        ReportData reportData = new ReportData();
        float salt = measuredData.getBone();
        reportData.setIndicatorType(10);
        reportData.setUnit(WeightUnits.getWeightUnitLabel(this.context));
        // With trimming on, a value whose two-decimal text ends in 0 is shown with one decimal.
        // Otherwise, and whenever trimming is off, two decimals are kept.
        if (AppSettings.isTrimDecimals(this.context)) {
            String saltStr = String.valueOf(UnitConverter.roundTwoDecimals(salt));
            if (saltStr.endsWith("0")) {
                reportData.setValue(UnitConverter.roundOneDecimalFloat(salt));
            } else {
                reportData.setValue((float) UnitConverter.roundDecimal(salt, 2));
            }
        } else {
            reportData.setValue((float) UnitConverter.roundDecimal(salt, 2));
        }
        // The scale ends step with weight. Men up to 60 use 1.15 to 5.4, under 75 use 1.35 to 6.2,
        // and heavier men use 1.5 to 6.8. Women up to 45 use 0.8 to 4.0, under 60 use 1.0 to 4.8,
        // and heavier women use 1.15 to 5.4.
        if (measuredData.isMale()) {
            if (measuredData.getWeight() <= 60.0f) {
                reportData.setMin(1.15f);
                reportData.setMax(5.4f);
            } else if (measuredData.getWeight() < 75.0f) {
                reportData.setMin(1.35f);
                reportData.setMax(6.2f);
            } else {
                reportData.setMin(1.5f);
                reportData.setMax(6.8f);
            }
        } else if (measuredData.getWeight() <= 45.0f) {
            reportData.setMin(0.8f);
            reportData.setMax(4.0f);
        } else if (measuredData.getWeight() < 60.0f) {
            reportData.setMin(1.0f);
            reportData.setMax(4.8f);
        } else {
            reportData.setMin(1.15f);
            reportData.setMax(5.4f);
        }
        // Passes the raw reading rather than the rounded display value, and uses getHeight rather
        // than stature.
        setLevelRangeWithDirections(reportData, computeSaltRanges(measuredData.getGender(), measuredData.getHeight()), new int[]{1, 0}, salt, 1);
        reportData.setDescription(this.context.getResources().getString(R.string.inorganic_salt_desc));
        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{this.context.getResources().getString(R.string.substandard), this.context.getResources().getString(R.string.scale_target_qualified), this.context.getResources().getString(R.string.overproof)};
    }

    /**
     * The band is 90 to 110 percent of a target, which is 0.05235 times the lean mass for gender 0
     * and 0.05782 times it otherwise. For example, a lean mass of 50 with gender 0 gives a target
     * of 2.6175 and bounds near 2.36 and 2.88.
     */
    private float[] computeSaltRanges(int gender, float height) {
        float leanMass = WeightIndicatorLow.computeLeanWeight(gender, height);
        float target;
        if (gender == 0) {
            target = 0.05235f * leanMass;
            return new float[]{roundSaltValue(0.9f * target), roundSaltValue(1.1f * target)};
        }
        target = 0.05782f * leanMass;
        return new float[]{roundSaltValue(0.9f * target), roundSaltValue(1.1f * target)};
    }

    /**
     * Applies the same trimming rule as the display value, so the bounds and the value appear with
     * matching precision.
     */
    private float roundSaltValue(float value) {
        if (AppSettings.isTrimDecimals(this.context) && String.valueOf(UnitConverter.roundTwoDecimals(value)).endsWith("0")) {
            return UnitConverter.roundOneDecimalFloat(value);
        }
        return UnitConverter.roundTo(value, 2);
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar3_1;
    }

    @Override
    public int getNameRes() {
        return R.string.inorganic_salt;
    }
}
