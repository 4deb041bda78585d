// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine (a marked value line on an axis).
package com.github.mikephil.charting.components;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LimitLine extends ComponentBase {
    private float mLimit = 0f;
    private float mLineWidth = 2f;
    private int mLineColor = Color.rgb(237, 91, 91);
    private Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;
    private String mLabel = "";
    private DashPathEffect mDashPathEffect = null;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;
    private LimitLineMode mLineMode = LimitLineMode.HORIZONTAL_AXIS;
    private Bitmap mIcon = null;

    /** Where the label is drawn; OUTSIDE_RIGHT_TOP puts it beside the chart, past the right edge. */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, OUTSIDE_RIGHT_TOP
    }

    /** How far the line runs: along the axis range only, or across the whole chart view. */
    public enum LimitLineMode {
        HORIZONTAL_AXIS, HORIZONTAL_FULL
    }

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineWidth(float width) {
        if (width < 0.2f) width = 0.2f;
        if (width > 12.0f) width = 12.0f;
        // Keeps the clamped width as given, where the library stores it converted from dp to
        // pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    public boolean isDashedLineEnabled() {
        return mDashPathEffect != null;
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setTextStyle(Paint.Style style) {
        mTextStyle = style;
    }

    public Paint.Style getTextStyle() {
        return mTextStyle;
    }

    public void setLabelPosition(LimitLabelPosition pos) {
        mLabelPosition = pos;
    }

    public LimitLabelPosition getLabelPosition() {
        return mLabelPosition;
    }

    public void setLineMode(LimitLineMode mode) {
        mLineMode = mode;
    }

    public LimitLineMode getLineMode() {
        return mLineMode;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /** An icon drawn at the label's place, such as a goal flag. */
    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public Bitmap getIcon() {
        return mIcon;
    }

    public String getLabel() {
        return mLabel;
    }
}
