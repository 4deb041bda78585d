/*
 * Fixed description of one settings row: icon and title are resource ids, and desc is literal
 * text. Every value is set once by the constructor.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 手环设置的一行：图标、名称、右侧文字；groupStart 的行与上一组之间留出间隔
 */
public class BraceletSettingBodyBean {

    private final int iconRes;
    private final int titleRes;
    private final boolean groupStart;
    private final boolean groupEnd;
    private final String desc;

    /**
     * The two booleans come in start-then-end order, and swapping the arguments swaps the grouping
     * with no error.
     */
    public BraceletSettingBodyBean(int iconRes, int titleRes, boolean groupStart, boolean groupEnd, String desc) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.groupStart = groupStart;
        this.groupEnd = groupEnd;
        this.desc = desc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isGroupStart() {
        return groupStart;
    }

    public String getDesc() {
        return desc;
    }
}
