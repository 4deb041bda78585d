// Stand-in for the line chart of the project's MPAndroidChart build that passes a tap on the shown marker to a clickable marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LineChartWithClick extends LineChart {
    public LineChartWithClick(Context context) {
        super(context);
    }

    public LineChartWithClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartWithClick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** A tap while a value is shown goes to a clickable marker; otherwise it selects as usual. */
    @Override
    protected void onSingleTap(MotionEvent event) {
        if (valuesToHighlight() && mMarker instanceof View.OnClickListener && mMarker instanceof View) {
            ((View.OnClickListener) mMarker).onClick((View) mMarker);
            return;
        }
        super.onSingleTap(event);
    }
}
