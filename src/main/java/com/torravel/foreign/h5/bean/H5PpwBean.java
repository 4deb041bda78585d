/*
 * Plain holder of one row's icon resource id and text; PpwAdapter shows the icon only when the id
 * is above 0.
 */
package com.torravel.foreign.h5.bean;

/**
 * One row of the title bar's sub menu popup.
 */
public class H5PpwBean {
    private int iconRes;
    private String desc;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
