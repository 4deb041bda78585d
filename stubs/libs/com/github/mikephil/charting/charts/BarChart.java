// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends BarLineChartBase<BarData> {
    protected boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Like the others, with half a bar of room at each end (and only that with fitBars). */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData == null || mData.getEntryCount() == 0) return;
        // Pads half a bar width at each end not set by hand even when fitBars is off, whereas
        // MPAndroidChart pads only with fitBars. Bars at x 0..4 with width 0.8 give an axis of
        // -0.4..4.4.
        if (mFitBars || !mXAxis.isAxisMinCustom() || !mXAxis.isAxisMaxCustom()) {
            float half = mData.getBarWidth() / 2f;
            float min = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - half;
            float max = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + half;
            mXAxis.mAxisMinimum = min;
            mXAxis.mAxisMaximum = max;
            mXAxis.mAxisRange = Math.abs(max - min);
        }
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        if (mData != null) calcMinMax();
    }

    public void highlightValue(float x, int dataSetIndex, int stackIndex) {
        highlightValue(new Highlight(x, dataSetIndex, stackIndex), false);
    }
}
