/*
 * Mutable holder for the settings header's name and sync text. Both start null until set, unlike
 * the empty-string defaults of the other beans.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 手环设置页的头部：手环名称与上次同步的时间
 */
public class SyncItem {

    private String name;
    private String syncText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSyncText() {
        return syncText;
    }

    public void setSyncText(String syncText) {
        this.syncText = syncText;
    }
}
