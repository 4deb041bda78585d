/*
 * A plain mutable holder that a metric's buildReport fills. The raw fields hold the value, the bar
 * ends and the thresholds. The derived getters getHasReport, getLevelText, isStandard and
 * isOverStandard read level, boundaries, levelNames and standard without storing anything, so they
 * always reflect the latest setters. The array setters keep the caller's array itself, so later
 * changes to that array show here.
 */
package app.report.model;

/**
 * One item of a measure report: the value of a metric, the bar it is drawn on and the level it reached.
 */
public class ReportData {

    /** The item's type; one of ReportMetric's ITEM_TYPE values, also its place in the report. */
    private int indicatorType;
    private String title;
    private float value;
    /**
     * Starts as "", so getUnit is non-null until setUnit passes null; the indicators set "" for
     * unitless values and "%" for rates.
     */
    private String unit = "";
    /** Digits shown: 1 shows whole numbers. */
    private int valueFormat;
    /** Lower end of the bar. */
    private float min;
    /** Upper end of the bar. */
    private float max;
    /** Level thresholds, ascending. */
    private float[] boundaries;
    /** How many thresholds the value has passed. */
    private int level;
    /** Direction the level was counted in (ReportMetric.DIRECTION_UP/DOWN). */
    private int direction;
    /**
     * Names indexed by level; getLevelText guards against a null array and against indexes out of
     * range.
     */
    private String[] levelNames;
    private int[] levelColors;
    /** Colour of the reached level. */
    private int color;
    /** Bar image of the reached level. */
    private int barImageRes;
    /** Bar drawable of the metric; selects its colour scheme. */
    private int iconRes;
    private int reportIcon;
    private String description;
    /** Distance of the value from the standard range. */
    private float difference;
    private int displayStyle;
    private int measureType;
    private boolean highlighted;
    /**
     * Defaults to false until set, as extendable and selected do.
     */
    private boolean visible;
    /** A copy shown in its own row under the grid cell that was opened. */
    private boolean extendable;
    /** The grid cell whose row is open. */
    private boolean selected;

    /** Set where a metric decides on its own whether the value is standard; else the level decides. */
    private Boolean standard;

    /**
     * Leaves every field at its Java default except unit; standard starts null, so isStandard
     * falls back to the level.
     */
    public ReportData() {
    }

    public int getIndicatorType() {
        return indicatorType;
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getValueFormat() {
        return valueFormat;
    }

    public void setValueFormat(int valueFormat) {
        this.valueFormat = valueFormat;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float[] getBoundaries() {
        return boundaries;
    }

    public void setBoundaries(float[] boundaries) {
        // Keeps the given array itself; a null or empty array makes getHasReport false.
        this.boundaries = boundaries;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // No range check is made; e.g. level 5 reads as not standard but over the standard, and
        // level −1 as neither, unless setStandard overrides it.
        this.level = level;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String[] getLevelNames() {
        return levelNames;
    }

    public void setLevelNames(String[] levelNames) {
        this.levelNames = levelNames;
    }

    public int[] getLevelColors() {
        return levelColors;
    }

    public void setLevelColors(int[] levelColors) {
        this.levelColors = levelColors;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getBarImageRes() {
        return barImageRes;
    }

    public void setBarImageRes(int barImageRes) {
        this.barImageRes = barImageRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getReportIcon() {
        return reportIcon;
    }

    public void setReportIcon(int reportIcon) {
        this.reportIcon = reportIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getDifference() {
        return difference;
    }

    public void setDifference(float difference) {
        this.difference = difference;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getExtendable() {
        return extendable;
    }

    public void setExtendable(boolean extendable) {
        this.extendable = extendable;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Level thresholds are there to draw the value on a bar. */
    public boolean getHasReport() {
        // A single threshold is enough, as in the one-threshold mass metrics; null and a length of
        // 0 both give false.
        return boundaries != null && boundaries.length > 0;
    }

    /** The name of the reached level, or "" where the metric names none. */
    public String getLevelText() {
        // E.g. level 1 with three names gives the second name, while a negative level, level 3
        // with three names, or null names give "".
        return levelNames != null && level >= 0 && level < levelNames.length ? levelNames[level] : "";
    }

    public void setStandard(boolean standard) {
        // Autoboxes into the Boolean field; nothing in this class resets it to null, so once set
        // it overrides the level from then on.
        this.standard = standard;
    }

    /**
     * Whether the value lies in the standard range: as set by {@link #setStandard}, otherwise level 1,
     * the level after the "low" one in the metrics' label order.
     */
    public boolean isStandard() {
        // A null Boolean means unset, so it is checked before unboxing to avoid a
        // NullPointerException.
        if (standard != null) {
            return standard;
        }
        // With labels ordered low, standard and so on, index 1 is the standard one; level 0 and
        // anything above 1 give false.
        return level == 1;
    }

    /** Above the standard range. */
    public boolean isOverStandard() {
        // E.g. with no override, level 2 gives true and level 0 false; setStandard(true) makes it
        // false at any level, while setStandard(false) with level 3 still gives true.
        return !isStandard() && level > 1;
    }
}
