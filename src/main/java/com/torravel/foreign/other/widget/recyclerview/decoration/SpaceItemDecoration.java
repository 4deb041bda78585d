/*
 * Gives every item the same fixed gap on each side through getItemOffsets, which RecyclerView asks
 * for each item during layout; nothing is drawn.
 */
package com.torravel.foreign.other.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Empty space around each item: horizontal pixels at its left and right, vertical ones above
 * and below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    /**
     * One value serves both directions: new SpaceItemDecoration(8) leaves 8 px on every side, so
     * two stacked items end 16 px apart.
     */
    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
