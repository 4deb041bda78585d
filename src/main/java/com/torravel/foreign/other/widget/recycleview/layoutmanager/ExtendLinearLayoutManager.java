/*
 * Widens the area RecyclerView lays out beyond the screen by extraSpace plus dividerHeight at both
 * ends. Both values start at 0 and are set through the chained setters. They are read at each
 * layout pass, so a later change applies from the next layout.
 */
package com.torravel.foreign.other.widget.recycleview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that lays out extra pixels beyond the visible area, so items
 * just off screen are ready before they scroll in. The divider height counts as extra space too.
 */
public class ExtendLinearLayoutManager extends LinearLayoutManager {

    private int extraSpace;
    private int dividerHeight;

    public ExtendLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    public ExtendLinearLayoutManager withExtraSpace(int extraSpace) {
        this.extraSpace = extraSpace;
        return this;
    }

    /**
     * Same as withExtraSpace; both names set the one field.
     */
    public ExtendLinearLayoutManager withExtent(int extraSpace) {
        return withExtraSpace(extraSpace);
    }

    public ExtendLinearLayoutManager setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // The base amount is kept and added to, not replaced. For example, extraSpace 300 and
        // dividerHeight 2 add 302 px at the start (index 0) and at the end (index 1).
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] += extraSpace + dividerHeight;
        extraLayoutSpace[1] += extraSpace + dividerHeight;
    }
}
