// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase: axes, zoom and the visible x range, kept as plain settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected int mBorderColor = Color.BLACK;
    protected float mBorderWidth = 1f;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mClipValuesToContent = false;
    protected float mMinOffset = 15.f;
    protected boolean mKeepPositionOnRotation = false;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;

    protected float mVisibleXRangeMinimum = 0f;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected float mViewStartX = -Float.MAX_VALUE;
    protected float mZoomScaleX = 1f;
    protected float mZoomScaleY = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
        invalidate();
    }

    @Override
    protected void calcMinMax() {
        if (mData == null || mData.getEntryCount() == 0) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setMaxVisibleValueCount(int count) {
        this.mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragXEnabled = enabled;
        this.mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        this.mDragXEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.mDragYEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }

    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public boolean isKeepPositionOnRotation() {
        return mKeepPositionOnRotation;
    }

    public void setKeepPositionOnRotation(boolean keepPositionOnRotation) {
        mKeepPositionOnRotation = keepPositionOnRotation;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    /**
     * Only stored here. MPAndroidChart also sets the view port's minimum x scale, so that no wider
     * range can be shown.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    /**
     * The pivot (x, y) is ignored: the stub only multiplies the stored scales into the view port
     * handler, and the visible x range does not shrink. MPAndroidChart zooms around that point and
     * narrows what is shown.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mZoomScaleX *= scaleX;
        mZoomScaleY *= scaleY;
        mViewPortHandler.setZoom(mZoomScaleX, mZoomScaleY);
        invalidate();
    }

    /**
     * The value pivot and the axis are ignored here, unlike MPAndroidChart, which zooms around
     * that value.
     */
    public void zoom(float scaleX, float scaleY, float xValue, float yValue, YAxis.AxisDependency axis) {
        zoom(scaleX, scaleY, xValue, yValue);
    }

    public void fitScreen() {
        mZoomScaleX = 1f;
        mZoomScaleY = 1f;
        mViewStartX = -Float.MAX_VALUE;
        mViewPortHandler.setZoom(1f, 1f);
        invalidate();
    }

    /** Scrolls so that the x value is the leftmost one shown. */
    public void moveViewToX(float xValue) {
        mViewStartX = xValue;
        invalidate();
    }

    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue);
    }

    /**
     * Jumps at once, ignoring duration and yValue, whereas MPAndroidChart animates the move.
     */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveViewToX(xValue);
    }

    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        float range = Math.min(mVisibleXRangeMaximum, getXRange());
        moveViewToX(xValue - range / 2f);
    }

    /**
     * Built from the stored start and maximum visible range, not from zoom or pixels. With an axis
     * of 0..10, a maximum range of 4 and a start of 8, the start is clamped to 10 - 4 = 6, so
     * 6..10 is shown.
     */
    public float getLowestVisibleX() {
        float start = Math.max(getXChartMin(), mViewStartX);
        float range = Math.min(mVisibleXRangeMaximum, getXRange());
        return Math.max(getXChartMin(), Math.min(start, getXChartMax() - range));
    }

    public float getHighestVisibleX() {
        float range = Math.min(mVisibleXRangeMaximum, getXRange());
        return Math.min(getXChartMax(), getLowestVisibleX() + range);
    }

    @Override
    protected float xValueAtPixel(float px) {
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        return low + px / getWidth() * (high - low);
    }

    @Override
    protected void onDrag(float dX, float dY) {
        // Only horizontal drags scroll; dY and the y drag flag are ignored here.
        if (!mDragXEnabled || getWidth() <= 0) return;
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        mViewStartX = low - dX / getWidth() * (high - low);
    }
}
