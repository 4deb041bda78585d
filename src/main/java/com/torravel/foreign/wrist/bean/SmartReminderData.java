/*
 * Pairs a reminder switch's key with its on/off state. The key is fixed at construction, while the
 * state can be set again.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 一个提醒开关：保存它的键与状态
 */
public class SmartReminderData {

    private final String key;
    private boolean state;

    public SmartReminderData(String key, boolean state) {
        this.key = key;
        this.state = state;
    }

    public String getKey() {
        return key;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
