/*
 * RecyclerView that never scrolls by touch: it lets children receive touches and swallows any that
 * reach it, so item clicks still work while the list itself stays still.
 */
package com.torravel.foreign.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NonScrollableRecyclerView extends RecyclerView {
    public NonScrollableRecyclerView(Context context) {
        super(context);
    }

    public NonScrollableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Never intercepts touches from children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    // Consumes touches without scrolling
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true without calling super skips RecyclerView's drag and fling handling, and
        // the events are still reported as handled.
        return true;
    }
}
