package com.torravel.foreign.wrist.widget.columnar;

/**
 * One stretch of a night's sleep chart: its length in minutes, its time range text ("HH:mm-HH:mm"),
 * its kind (0 deep, 1 light, 2 awake) and the colour it is drawn in.
 */
public class ColumnarBean {
    private int minutes;
    private String timeRange;
    private int type;
    private int color;

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
