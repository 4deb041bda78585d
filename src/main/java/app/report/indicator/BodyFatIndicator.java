/*
 * Builds the body-fat percentage report and scores body fat for the overall rating. scoreByRange
 * rates a reading against a gender-dependent target using the four static bounds and
 * ReportCalculator.scoreByDistance. buildReport hands gender-specific cut points to the inherited
 * level helpers and pairs them with the four labels from getLevelLabels.
 */
package app.report.indicator;

import android.content.Context;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;
import app.report.model.ReportData;

// 体脂肪率
public class BodyFatIndicator extends ReportMetric {
    public static final float lowBound; // 性别为1时的标准值,对应评分100
    public static final float midBound; // 其他性别的标准值,对应评分100
    /**
     * Readings above this cap score a flat 50 in scoreByRange.
     */
    public static final float highBound; // 上限值
    /**
     * Also used by buildReport as the shown floor through setMin; readings at or below it score
     * 10, or 0 when they are not positive.
     */
    public static final float nearBound; // 下限值

    static {
        lowBound = 16.0F;
        midBound = 26.0F;
        highBound = 45.0F;
        nearBound = 5.0F;
    }

    public BodyFatIndicator(Context context) {
        super(context);
    }

    /**
     * 低 标准 高 非常高
     */
    @Override
    public String[] getLevelLabels() {
        String[] labels = new String[]{
                context.getResources().getString(R.string.scale_target_low),//低
                context.getResources().getString(R.string.scale_target_qualified),//标准
                context.getResources().getString(R.string.scale_target_hight),//高
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard)};//非常高
        return labels;
    }

    /**
     * Scores 100 at the target and falls linearly to 50 at the cap above or at the floor below.
     * Example for gender 1 with 30.5: target 16, so 100 - 50/29 × 14.5 = 75; with 10.5 the lower
     * side gives 100 - 50/11 × 5.5 = 75.
     */
    public static float scoreByRange(float bodyFat, int gender) {
        float target;
        if (gender == 1) {
            target = lowBound;
        } else {
            target = midBound;
        }
        if (bodyFat == target) {
            return 100f;
        } else if (bodyFat > target) {
            if (bodyFat > highBound) {
                return 50f;
            }
            return ReportCalculator.scoreByDistance(target, bodyFat, highBound);
        }
        // A reading just above the floor scores near 50, but at or below it the score drops to 10,
        // or to 0 for zero or negative readings.
        if (bodyFat <= nearBound) {
            if (0f < bodyFat && bodyFat <= nearBound) {
                return 10f;
            }
            return 0f;
        }
        return ReportCalculator.scoreByDistance(target, bodyFat, nearBound);
    }

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        ReportData metric = new ReportData();
        metric.setUnit("%");// "%"
        metric.setValue(data.getBodyfat());
        metric.setMin(nearBound);
        metric.setMax(75f);// 75
        // Three cut points per gender, one fewer than the four labels; the male cut points sit ten
        // points below the female ones.
        float bounds[];
        if (data.isMale()) {
            bounds = new float[]{11f, 21f, 26f};
        } else {
            bounds = new float[]{21f, 31f, 36f};
        }
        setLevelRangeWithDirections(metric, bounds, new int[]{1, 0, 0}, data.getBodyfat(), 1);
        metric.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
        return metric;
    }

    @Override
    public int getIconRes() {
        return R.drawable.bar4;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bodyfat;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyfat;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyfat;
    }

    @Override
    public int getPosition() {
        return 4;
    }

}
