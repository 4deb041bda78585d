/*
 * Fixes a GridLayoutManager to vertical, top-to-bottom order with the given column count;
 * setSpanCount can still change the column count later.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical grid of spanCount columns, the grid sibling of ExtendLinearLayoutManager.
 */
public class ExtendGridLayoutManager extends GridLayoutManager {

    public ExtendGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount, RecyclerView.VERTICAL, false);
    }
}
