/*
 * Reports basal metabolic rate against a standard with two levels: below the standard, or at or
 * above it. buildReport chains getBmrStandard, estimateBmrBaseline and rounding to get the
 * standard. It then sets the level, color and difference itself instead of using the threshold
 * helpers in ReportMetric. calculateLeanBmr is a separate static estimate from body fat and weight
 * that buildReport does not call.
 */
package app.report.indicator;

import android.content.Context;
import android.graphics.Color;

import app.units.UnitConverter;
import app.report.model.ReportData;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public class BmrMetric extends ReportMetric {

    public BmrMetric(Context context) {
        super(context);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo) {
        float skmValue = measuredData.getBmr();
        ReportData reportData = new ReportData();
        reportData.setValue(skmValue);
        reportData.setUnit("kcal");
        reportData.setValueFormat(DIRECTION_UP);
        reportData.setMin(0.0F);
        reportData.setMax(3000.0F);
        // getGender() and getAge() are passed as sex and age. Example: getStature() 170, getWeight() 65 and factor 37.7 give
        // about 1472.7 from estimateBmrBaseline, which then goes through roundTo(..., 0) and the
        // int cast.
        int bmrStandard = (int) UnitConverter.roundTo(estimateBmrBaseline(measuredData, getBmrStandard(measuredData.getGender(), measuredData.getAge())), 0);
        // The single boundary is the rounded integer standard, the same number the level
        // comparison below uses.
        reportData.setBoundaries(new float[]{bmrStandard});
        reportData.setDirection(DIRECTION_UP);

        // A value equal to the standard counts as level 1; e.g. a standard of 1473 with getBmr()
        // 1473 gives level 1, while 1400 gives level 0 and, when isStandard() is false, a
        // difference of 73.
        if (skmValue >= bmrStandard) {
            reportData.setLevel(1);

        } else {
            reportData.setLevel(0);
        }

        reportData.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));

        if (reportData.isStandard()) {
            reportData.setColor(Color.argb(255, 99, 201, 23));
            reportData.setDifference(0.0F);

        } else {
            reportData.setColor(Color.argb(255, 255, 192, 40));
            reportData.setDifference(Math.abs(reportData.getValue() - bmrStandard));
        }

        return reportData;
    }

    @Override
    public String[] getLevelLabels() {
        return new String[]{context.getResources().getString(R.string.scale_target_noStandard), context.getResources().getString(R.string.scale_target_standard)};
    }

    /**
     * (100 − getBodyfat()) percent of getWeight(), times 21.6, plus 370. Example: getBodyfat() 20 and getWeight() 70 give 1209.6
     * + 370 = 1579.6.
     */
    public static float calculateLeanBmr(MeasuredDataModel data) {
        return (100f - data.getBodyfat()) * 21.6f * data.getWeight() / 100f + 370;
    }

    /**
     * The linear term in height and weight is computed in double, multiplied by 24 and by
     * activityFactor, then reduced by 80 before the final float cast.
     */
    public static float estimateBmrBaseline(MeasuredDataModel data, float activityFactor) {
        // getStature() is used only when positive; otherwise getHeight() is used.
        double bmrBaseline = 0.0061D * (data.getStature() > 0 ? (float) data.getStature() : data.getHeight()) + 0.0128D * (data.getWeight()) - 0.1529D;
        return (float) (bmrBaseline * 24D * activityFactor - 80);
    }

    /**
     * Returns the activity factor for estimateBmrBaseline. sex 1 uses the first table and any
     * other sex code uses the second. Each age band includes its upper limit; e.g. sex 1 at age 16
     * or 17 gives 46.2, at 31 gives 37.9 and over 50 gives 35.6.
     */
    protected float getBmrStandard(int sex, int age) {
        if (sex == 1) {
            if (age <= 15) {
                return 46.7F;
            }
            if (age <= 17) {
                return 46.2F;
            }
            if (age <= 19) {
                return 39.7F;
            }
            if (age <= 30) {
                return 37.7F;
            }
            if (age <= 40) {
                return 37.9F;
            }
            if (age <= 50) {
                return 36.8F;
            }
            return 35.6F;

        }
        if (age <= 15) {
            return 41.2F;
        }
        if (age <= 17) {
            return 43.4F;
        }
        if (age <= 19) {
            return 36.8F;
        }
        if (age <= 30) {
            return 35;
        }
        if (age <= 40) {
            return 35;
        }
        if (age <= 50) {
            return 34;
        }
        return 33.1F;

    }

    @Override
    public int getIconRes() {
        return R.drawable.bar2_2;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bmr;
    }

    @Override
    public int getNameRes() {
        return R.string.bmr;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bmr;
    }

    @Override
    public int getPosition() {
        return ITEM_TYPE_12;
    }

}
