/*
 * Base class for one report indicator: subclasses build a ReportData from a measurement and supply
 * its icons, labels and text resources, while this class turns threshold arrays into a level. The
 * path runs from buildReport through setLevelRange or setLevelRangeWithDirections and toThresholds
 * to applyThresholds, which stores the boundaries, direction and level on the ReportData.
 * applyColorScheme then maps getIconRes() and getLevel() to a bar drawable and colors. Thresholds
 * must be ascending, because counting stops at the first one not passed.
 */
package app.report.indicator;

import android.content.Context;
import android.graphics.Color;

import app.report.model.ReportData;
import com.torravel.foreign.service.util.DisplaySettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.dravanex.weight_health.R;

public abstract class ReportMetric {

    protected Context context;

    /**
     * The Context is kept for the life of the metric and used for the resource string lookups here
     * and in the subclasses.
     */
    public ReportMetric(Context context) {
        this.context = context;
    }

    public abstract ReportData buildReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo);

    public boolean isReversed() {
        return false;
    }

    public abstract int getIconRes();

    public abstract String[] getLevelLabels();

    public abstract int getReportIcon();

    /**
     * Metrics that do not override this report ITEM_TYPE_10.
     */
    public int getChartType() {
        return ITEM_TYPE_10;
    }

    public abstract int getNameRes();

    public abstract int getDescRes();

    public abstract int getPosition();

    public boolean isExpandable() {
        return false;
    }

    public static final int COLOR_PURPLE_LIGHT = Color.parseColor("#A98CE9");
    public static final int COLOR_BLUE_CYAN = Color.parseColor("#39BEE7");
    public static final int COLOR_GREEN_LIME = Color.parseColor("#AACC1D");
    public static final int COLOR_YELLOW = Color.parseColor("#F1C40F");
    public static final int COLOR_RED_SOFT = Color.parseColor("#E74C3C");
    public static final int COLOR_GREEN_DARK = Color.parseColor("#53A505");

    public static final int COLOR_BLUE = Color.parseColor("#4472c4");
    public static final int COLOR_GREEN_DEEP = Color.parseColor("#29AF1D");
    public static final int COLOR_GREEN_LIGHT = Color.parseColor("#65d643");
    public static final int COLOR_GREEN_PALE = Color.parseColor("#a1e244");
    public static final int COLOR_ORANGE_YELLOW = Color.parseColor("#F7B92B");
    public static final int COLOR_MAGENTA = Color.parseColor("#cc00ff");
    public static final int COLOR_RED = Color.parseColor("#ff0000");

    // Picks the level icon and color palette for the report's bar drawable.
    public static void applyColorScheme(ReportData reportData, Context context) {
        // The switch key is the icon stored on the ReportData, not this metric's getIconRes(). It
        // must be one of the drawables listed below; any other id reaches the default branch and
        // throws RuntimeException.
        int resourceId = reportData.getIconRes();

        // getMode() == 1 selects the night palette and any other mode the day palette. Only the
        // bar2 to bar5 cases depend on the mode; the bar_water to bar_visfat cases each have a
        // single palette.
        boolean night = DisplaySettings.getMode() == 1;

        int levelResources[];
        int colors[];

        switch (resourceId) {
            // In every case the drawable array and the color array have the same length, which
            // sets how many levels the bar supports: two for the bar2 cases, three for bar3, four
            // for bar4 and bar_bmi_weight, five for bar5, six for bar_bodyfat.
            case R.drawable.bar2:
                levelResources = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1};

                if (night) {
                    colors = new int[]{COLOR_BLUE_CYAN, COLOR_GREEN_LIME};

                } else {
                    colors = new int[]{COLOR_BLUE, COLOR_GREEN_PALE};
                }
                break;
            case R.drawable.bar2_1:
                levelResources = new int[]{R.drawable.bar_cyan_1, R.drawable.bar_yellow_1};

                if (night) {
                    colors = new int[]{COLOR_GREEN_LIME, COLOR_YELLOW};

                } else {
                    colors = new int[]{COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW};
                }
                break;
            case R.drawable.bar2_2:
                levelResources = new int[]{R.drawable.bar_yellow_1, R.drawable.bar_cyan_1};

                if (night) {
                    colors = new int[]{COLOR_YELLOW, COLOR_GREEN_LIME};

                } else {
                    colors = new int[]{COLOR_ORANGE_YELLOW, COLOR_GREEN_PALE};
                }
                break;
            case R.drawable.bar3_1:
                levelResources = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1};

                if (night) {
                    colors = new int[]{COLOR_BLUE_CYAN, COLOR_GREEN_LIME, COLOR_YELLOW};

                } else {
                    colors = new int[]{COLOR_BLUE, COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW};
                }
                break;
            case R.drawable.bar3_2:
                levelResources = new int[]{R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};

                if (night) {
                    colors = new int[]{COLOR_GREEN_LIME, COLOR_YELLOW, COLOR_RED_SOFT};

                } else {
                    colors = new int[]{COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW, COLOR_RED};
                }
                break;

            case R.drawable.bar3_3:
                levelResources = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_dark_green_1};

                if (night) {
                    colors = new int[]{COLOR_BLUE_CYAN, COLOR_GREEN_LIME, COLOR_GREEN_DARK};

                } else {
                    colors = new int[]{COLOR_BLUE, COLOR_GREEN_PALE, COLOR_GREEN_DEEP};
                }
                break;

            case R.drawable.bar4:
                levelResources = new int[]{R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};
                if (night) {
                    colors = new int[]{COLOR_BLUE_CYAN, COLOR_GREEN_LIME, COLOR_YELLOW, COLOR_RED_SOFT};

                } else {
                    colors = new int[]{COLOR_BLUE, COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW, COLOR_RED};
                }
                break;
            case R.drawable.bar5:
                levelResources = new int[]{R.drawable.bar_blackish_1, R.drawable.bar_purple_1, R.drawable.bar_cyan_1, R.drawable.bar_yellow_1, R.drawable.bar_red_1};

                if (night) {
                    colors = new int[]{COLOR_PURPLE_LIGHT, COLOR_BLUE_CYAN, COLOR_GREEN_LIME, COLOR_YELLOW, COLOR_RED_SOFT};

                } else {
                    colors = new int[]{COLOR_MAGENTA, COLOR_BLUE, COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW, COLOR_RED};
                }
                break;
            case R.drawable.bar_water:
                levelResources = new int[]{R.drawable.circle_blue, R.drawable.circle_green, R.drawable.circle_yellow};
                colors = new int[]{COLOR_BLUE, COLOR_GREEN_LIGHT, COLOR_ORANGE_YELLOW};
                break;
            case R.drawable.bar_bmi_weight:
                levelResources = new int[]{R.drawable.circle_blue, R.drawable.circle_green, R.drawable.circle_yellow, R.drawable.circle_red};
                colors = new int[]{COLOR_BLUE, COLOR_GREEN_LIGHT, COLOR_ORANGE_YELLOW, COLOR_RED};
                break;
            case R.drawable.bar_bodyfat:
                levelResources = new int[]{R.drawable.circle_purple, R.drawable.circle_blue, R.drawable.circle_dark_green, R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_red};
                colors = new int[]{COLOR_MAGENTA, COLOR_BLUE, COLOR_GREEN_DEEP, COLOR_GREEN_LIGHT, COLOR_GREEN_PALE, COLOR_RED};
                break;
            case R.drawable.bar_bodyfat_lack:
                levelResources = new int[]{R.drawable.circle_blue, R.drawable.circle_dark_green, R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_red};
                colors = new int[]{COLOR_BLUE, COLOR_GREEN_DEEP, COLOR_GREEN_LIGHT, COLOR_GREEN_PALE, COLOR_RED};
                break;

            case R.drawable.bar_bone:
                levelResources = new int[]{R.drawable.circle_yellow, R.drawable.circle_green, R.drawable.circle_dark_green};
                colors = new int[]{COLOR_ORANGE_YELLOW, COLOR_GREEN_LIGHT, COLOR_GREEN_DEEP};
                break;
            case R.drawable.bar_visfat:
                levelResources = new int[]{R.drawable.circle_green, R.drawable.circle_light_green, R.drawable.circle_yellow, R.drawable.circle_red};
                colors = new int[]{COLOR_GREEN_LIGHT, COLOR_GREEN_PALE, COLOR_ORANGE_YELLOW, COLOR_RED};
                break;
            default:
                throw new RuntimeException();
        }
        // getLevel() indexes both arrays, so it must lie between 0 and the palette length minus one.
        // Otherwise an ArrayIndexOutOfBoundsException is thrown.
        reportData.setBarImageRes(levelResources[reportData.getLevel()]);
        // The whole palette is stored, not just the color for the current level set on the next
        // line.
        reportData.setLevelColors(colors);
        reportData.setColor(colors[reportData.getLevel()]);

    }

    /**
     * One boundary plus the rule for a value equal to it: direction UP, the default, counts an
     * equal value as passed, and DOWN does not.
     */
    public static class Threshold{
        float value;

        int direction = DIRECTION_UP;

        public Threshold() {
        }

        public Threshold(float value) {
            this.value = value;
        }

        public Threshold(float value, int direction) {
            this.value = value;
            this.direction = direction;
        }

    }

    /**
     * These two values serve as the equality rule of a Threshold and as the value passed to
     * ReportData.setDirection; the subclasses also pass DIRECTION_UP to setValueFormat.
     */
    public static final int DIRECTION_DOWN = 0;
    public static final int DIRECTION_UP = 1;

    /**
     * Plain consecutive ints that the subclasses reuse for getPosition, getChartType and
     * setIndicatorType; e.g. BmiMetric has chart type ITEM_TYPE_4 and position ITEM_TYPE_3.
     */
    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_9 = 9;
    public static final int ITEM_TYPE_10 = 10;
    public static final int ITEM_TYPE_11 = 11;
    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_13 = 13;
    public static final int ITEM_TYPE_14 = 14;
    public static final int ITEM_TYPE_15 = 15;
    public static final int ITEM_TYPE_16 = 16;
    public static final int ITEM_TYPE_17 = 17;
    public static final int ITEM_TYPE_18 = 18;
    public static final int ITEM_TYPE_19 = 19;
    public static final int ITEM_TYPE_20 = 20;
    public static final int ITEM_TYPE_21 = 21;
    public static final int ITEM_TYPE_22 = 22;
    public static final int ITEM_TYPE_23 = 23;
    public static final int ITEM_TYPE_24 = 24;

    /**
     * Looks up getNameRes() through the held Context on every call; getDescription does the same
     * with getDescRes().
     */
    public final String getTitle() {
        return context.getResources().getString(getNameRes());
    }

    public final String getDescription() {
        return context.getResources().getString(getDescRes());
    }

    /**
     * Every threshold gets the default UP direction, so each boundary counts as passed when the
     * value equals it.
     */
    protected Threshold[] toThresholds(float[] values) {
        Threshold[] thresholds = new Threshold[values.length];

        for (int i = 0; i < values.length; i++) {
            thresholds[i] = new Threshold(values[i]);
        }

        return thresholds;
    }

    /**
     * Pairs values with directions by index, and throws IllegalArgumentException before allocating
     * anything when the lengths differ.
     */
    protected Threshold[] toThresholds(float[]values, int[] directions) {
        if (values.length != directions.length) {
            throw new IllegalArgumentException("values 和 directions 的长度必须相等");
        }

        Threshold[] thresholds = new Threshold[values.length];

        for (int i = 0; i < values.length; i++) {
            thresholds[i] = new Threshold(values[i], directions[i]);
        }

        return thresholds;
    }

    /**
     * Stores the raw ranges as boundaries before computing the level. The direction argument only
     * reaches ReportData.setDirection and does not affect the level.
     */
    protected void setLevelRange(ReportData reportData, float[] ranges, float value, int direction) {
        reportData.setBoundaries(ranges);

        applyThresholds(reportData, toThresholds(ranges), value, direction);
    }

    /**
     * Same as setLevelRange but with a direction for each threshold; e.g. {18.5, 25} with {UP,
     * DOWN} gives level 1 for 18.5 and for 25, level 2 for 25.1 and level 0 for 18.4.
     */
    protected void setLevelRangeWithDirections(ReportData reportData, float[] thresHoldValues, int[] thresHoldDirections, float value, int direction) {
        reportData.setBoundaries(thresHoldValues);

        applyThresholds(reportData, toThresholds(thresHoldValues, thresHoldDirections), value, direction);
    }

    // The level is the number of thresholds the value has passed; a value equal to a DOWN threshold stays below it.
    private void applyThresholds(ReportData reportData, Threshold[] levelRange, float value, int direction) {
        reportData.setDirection(direction);
        int count = 0;

        // Counting stops at the first threshold not passed, so any later threshold is never
        // checked. An empty array gives level 0.
        for (int i = 0; i < levelRange.length; i++) {
            if (value < levelRange[i].value) {
                break;

            } else if (value == levelRange[i].value && levelRange[i].direction == DIRECTION_DOWN) {
                break;

            } else {
                count++;
            }
        }

        // The level ranges from 0 to the number of thresholds, so a metric with n thresholds needs
        // n + 1 labels and an icon whose palette in applyColorScheme has n + 1 entries.
        reportData.setLevel(count);
    }

}
