/*
 * Holds a chart point's current coordinates and the ones it was built with, so x can be offset and
 * then restored.
 */
package com.torravel.foreign.service.widget.chart;

import app.chart.data.DataRecord;

public class ChartPoint {
    public float x;
    public float y;
    public float originX;
    public float originY;
    public DataRecord animator;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
        originX = x;
        originY = y;
    }

    /**
     * Offsets are measured from originX and do not add up: shift(5) then shift(3) leaves x at
     * originX + 3. Only x moves.
     */
    public void shift(float dis) {
        x = originX + dis;
    }

    public void reset() {
        x = originX;
    }
}
