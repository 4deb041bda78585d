/*
 * Receives a clicked row's position and its item, which may be null.
 */
package com.torravel.foreign.base.callback;

/**
 * 列表Item点击监听器
 */

public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
