/*
 * Immutable description of one heart-rate zone, fixed in the constructor: a colour, a name, the
 * zone's value text and an explanation. It only carries text for display and computes nothing.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 心率区间的说明：颜色、名称、区间值与说明文字
 */
public class HeartDesModel {

    private final int color;
    private final String title;
    private final String value;
    private final String desc;

    public HeartDesModel(int color, String title, String value, String desc) {
        this.color = color;
        this.title = title;
        this.value = value;
        this.desc = desc;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
