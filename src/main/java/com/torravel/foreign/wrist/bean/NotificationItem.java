/*
 * One app row of the smart reminder list: icon, app name and switch state, plus flags marking the
 * first and last row of a group. Only checked can change after construction; everything else is
 * fixed by the constructor.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 智能提醒的一行：图标、应用名、开关，以及它是否为一组的第一行、最后一行
 */
public class NotificationItem {

    private final int icon;
    private final String name;
    private boolean checked;
    private final boolean firstInGroup;
    private final boolean lastInGroup;

    public NotificationItem(int icon, String name, boolean checked, boolean firstInGroup, boolean lastInGroup) {
        this.icon = icon;
        this.name = name;
        this.checked = checked;
        this.firstInGroup = firstInGroup;
        this.lastInGroup = lastInGroup;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Only sets the field; nothing is saved by this call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFirstInGroup() {
        return firstInGroup;
    }

    public boolean isLastInGroup() {
        return lastInGroup;
    }
}
