/*
 * Classifies the measured body into one of nine shapes from body fat, muscle rate and gender, and
 * reports that shape with its name, image and colour. The static figureNames array is filled only
 * by loadFigureNames and stays null until it runs. It must therefore be called before
 * getLevelLabels or buildReport if labels are wanted. figureIcons, figureColors and figureNames
 * share one index order: the shape index returned by calcBodyShapeIndex.
 */
package app.report.indicator;

import android.content.Context;
import android.graphics.Color;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import app.report.model.ReportData;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.weight_health.R;

public class BodyShapeIndicator extends ReportMetric {

    private static String[] figureNames;
    /**
     * Indexed by shape index; keep this order aligned with figureColors and loadFigureNames.
     */
    private int[] figureIcons = {
            R.drawable.bodyshape7, // 隐形肥胖 0
            R.drawable.bodyshape3, // 缺乏锻炼 1
            R.drawable.bodyshape1, // 偏瘦 2
            R.drawable.bodyshape4, // 标准 3
            R.drawable.bodyshape2, // 偏瘦肌肉 4
            R.drawable.bodyshape9, // 肥胖 5
            R.drawable.bodyshape8, // 超重 6
            R.drawable.bodyshape5, // 标准肌肉 7
            R.drawable.bodyshape6 // 非常肌肉 8
    };

    /**
     * One colour per shape index, in the same order as figureIcons.
     */
    private int[] figureColors = {
            COLOR_ORANGE_YELLOW,
            COLOR_ORANGE_YELLOW,
            COLOR_BLUE,
            COLOR_GREEN_LIGHT,
            COLOR_GREEN_PALE,
            COLOR_RED,
            COLOR_ORANGE_YELLOW,
            COLOR_GREEN_LIGHT,
            COLOR_GREEN_DEEP
    };

    public BodyShapeIndicator(Context context) {
        super(context);
    }

    /**
     * Overwrites the shared static array on each call, so the context used last decides the label
     * text for every instance.
     */
    public static String[] loadFigureNames(Context context) {
        figureNames = new String[]{
                context.getResources().getString(R.string.userFigure_InvisibleObese),// 隐形肥胖
                context.getResources().getString(R.string.userFigure_LackEexercise), // 缺乏锻炼
                context.getResources().getString(R.string.userFigure_Slim), // 偏瘦
                context.getResources().getString(R.string.userFigure_Normal), // 标准
                context.getResources().getString(R.string.userFigure_SlimMuscle), // 偏瘦肌肉
                context.getResources().getString(R.string.userFigure_Obese), // 肥胖
                context.getResources().getString(R.string.userFigure_Overweight), // 超重
                context.getResources().getString(R.string.userFigure_NormalMuscle), // 标准肌肉
                context.getResources().getString(R.string.userFigure_VeryMuscular) // 非常肌肉
        };//9
        return figureNames;
    }

    @Override
    public String[] getLevelLabels() {
        return figureNames;
    }

    private int getFigureColor(int shapeIndex) {
        return figureColors[shapeIndex];
    }

    /**
     * 计算体型
     */
    public static int calcBodyShapeIndex(double bodyFat, double muscleRate, int gender) {
        // The result of calcBodyShape is shifted down by one, so 1 maps to index 0. The arrays are
        // indexed with it directly, so a result outside 1 to 9 would throw in buildReport.
        BleScaleData data = new BleScaleData();
        return data.calcBodyShape(bodyFat, muscleRate, gender) - 1;
    }

    @Override
    public ReportData buildReport(MeasuredDataModel data, DeviceInfoModel info) {
        int shapeIndex = calcBodyShapeIndex(data.getBodyfat(), data.getMuscle(), data.getGender()); // 0隐形肥胖 1缺乏锻炼 2偏瘦 3标准 4偏瘦肌肉 5肥胖 6超重
        // 7标准肌肉 8非常肌肉
        ReportData metric = new ReportData();
        metric.setValue(shapeIndex);
        // Value and level are both the shape index, so the level names are the shape names
        // themselves.
        metric.setLevel(shapeIndex);
        metric.setLevelNames(figureNames);
        metric.setDescription(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyShape));
        metric.setBarImageRes(figureIcons[shapeIndex]);
        metric.setStandard(isHighlightedShape(shapeIndex));
        metric.setColor(getFigureColor(shapeIndex));
        return metric;
    }

    /**
     * 判断是否为标准（3）、标准肌肉（7）、非常肌肉（8）
     */
    private static boolean isHighlightedShape(int shapeIndex) {
        return shapeIndex == 3 || shapeIndex == 7 || shapeIndex == 8;
    }

    @Override
    public int getIconRes() {
        // No bar icon is returned here; the shape image is attached to each report through
        // setBarImageRes instead.
        return 0;
    }

    @Override
    public int getReportIcon() {
        return R.drawable.report_bodyshape;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyShape;
    }

    @Override
    public int getDescRes() {
        return R.string.AnalysisReportViewController_standand_bodyShape;
    }

    @Override
    public int getPosition() {
        return 0;
    }
}
