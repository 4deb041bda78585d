/*
 * Plain holder for one row of the bracelet home list: an image, title and content text, a battery
 * value, a measuring time where 0 means no data, and flags for hiding the row and marking it last.
 * It does no work of its own. Text fields start empty rather than null; the image starts null.
 */
package com.torravel.foreign.wrist.bean;

import android.graphics.Bitmap;

/**
 * 手环首页的一行：手环（电量）、心率、睡眠
 */
public class BraceletItemBodyBean {

    private Bitmap image;
    private String title = "";
    private String content = "";
    /**
     * No range is enforced; the value is stored as given.
     */
    private int battery;
    /**
     * 测量时间，0 表示没有数据
     */
    private long time;
    private boolean hidden;
    private boolean last;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
