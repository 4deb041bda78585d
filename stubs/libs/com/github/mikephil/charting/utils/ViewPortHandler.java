// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (the chart's size, offsets and zoom).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        // The content rect here always covers the whole chart, while MPAndroidChart keeps the
        // current offsets when the size changes.
        mContentRect.set(0f, 0f, width, height);
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public void setZoom(float scaleX, float scaleY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }
}
