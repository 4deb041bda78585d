/*
 * Acts as both the slide listener of every row and a RecyclerView item-touch listener, and
 * remembers the one open row. onOpen closes the previous row when another one opens.
 * onInterceptTouchEvent closes the open row when a new touch lands on a different child of the
 * list. Delete clicks are passed on with NOTICE_DELETE. The same instance must be set on every row
 * and added to the RecyclerView for both halves to work.
 */
package com.torravel.foreign.other.widget.itemview;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps at most one row of a list open: opening a row closes the one open before it, and a touch
 * on any other row of the list closes it too. A click on a row's delete button goes to the
 * OnDeleteListener.
 */
public class SwipeOnItemListener implements SwipeItemView.OnSlideListener, RecyclerView.OnItemTouchListener {

    /** The only kind of notice a row sends: its delete button was clicked. */
    public static final int NOTICE_DELETE = 0;

    public interface OnDeleteListener {
        void onDeleteClick(SwipeItemView curSwipeItemView, int noticeType);
    }

    /**
     * The row last reported open, or null. SwipeItemView.close does not clear it, so code that
     * closes a row directly should call closeOpenItem or clearSwipeState.
     */
    private SwipeItemView openItem;
    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    @Override
    public void onOpen(SwipeItemView view) {
        // Opening the same row again leaves it as it is.
        if (openItem != null && openItem != view) {
            openItem.close();
        }
        openItem = view;
    }

    @Override
    public void onDeleteClick(SwipeItemView view) {
        if (onDeleteListener != null) {
            onDeleteListener.onDeleteClick(view, NOTICE_DELETE);
        }
    }

    /** Closes the open row, if any. */
    public void closeOpenItem() {
        if (openItem != null) {
            openItem.close();
            // Cleared after closing, so a later call does nothing.
            openItem = null;
        }
    }

    /** Forgets the open row without moving it, as after the row has been removed from the list. */
    public void clearSwipeState() {
        openItem = null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && openItem != null) {
            View touched = rv.findChildViewUnder(e.getX(), e.getY());
            // findChildViewUnder returns the list's direct child, so this match works only when
            // the SwipeItemView is the item's root view. A touch on empty space gives null and
            // also closes the row.
            if (touched != openItem) {
                closeOpenItem();
            }
        }
        // Always false, so the touch that closes a row still reaches the list and the touched row.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
