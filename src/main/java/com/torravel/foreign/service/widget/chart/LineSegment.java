/*
 * Draws a straight line between two chart points and moves both ends sideways together.
 */
package com.torravel.foreign.service.widget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineSegment {

    public ChartPoint start;

    public ChartPoint end;

    public LineSegment(ChartPoint s, ChartPoint e) {
        this.start = s;
        this.end = e;

    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    /**
     * Each end is offset from its own origin, so repeated calls do not add up; a point shared with
     * another segment moves that segment too.
     */
    public void shift(float dis) {
        start.shift(dis);
        end.shift(dis);
    }
}
