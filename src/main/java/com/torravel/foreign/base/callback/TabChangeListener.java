/*
 * Receives the index of the tab that was chosen.
 */
package com.torravel.foreign.base.callback;

/**
 * TAB被点击时的回调
 */

public interface TabChangeListener {
    void onTabChange(int index);
}
