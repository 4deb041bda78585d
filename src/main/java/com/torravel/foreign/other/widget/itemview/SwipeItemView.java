/*
 * A row that holds a content view over a red delete button pinned to its end. Horizontal drags
 * move only the content, between 0 and minus the button width. onInterceptTouchEvent decides when
 * a gesture is a horizontal drag and takes it from the child views. onTouchEvent moves the content
 * and, on release, snaps it to open or closed. open and close animate the content and keep the
 * open flag. open reports to the OnSlideListener, which is also told of delete clicks, so a
 * SwipeOnItemListener can keep one row open at a time.
 */
package com.torravel.foreign.other.widget.itemview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravanex.weight_health.R;

/**
 * A list row that slides left to uncover a delete button behind its end. A slide past half the
 * button's width opens the row, a shorter one closes it again.
 */
public class SwipeItemView extends FrameLayout {

    /** What a row tells its listener. */
    public interface OnSlideListener {
        /** The row has opened. */
        void onOpen(SwipeItemView view);

        /** The row's delete button was clicked. */
        void onDeleteClick(SwipeItemView view);
    }

    private final TextView deleteBtn;
    /**
     * 80 dp in pixels: 160 px at density 2. It is the button width, the farthest slide and,
     * halved, the open threshold.
     */
    private final int deleteWidth;
    /**
     * The platform's minimum move before a touch counts as a drag, so taps and small jitters still
     * reach the content.
     */
    private final int touchSlop;
    private View contentView;
    private OnSlideListener onSlideListener;
    private boolean itemCanSlide;
    private boolean dragging;
    private boolean open;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeItemView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        deleteWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        deleteBtn = new TextView(context);
        deleteBtn.setText(R.string.MyDeviceViewController_delete);
        deleteBtn.setTextColor(Color.WHITE);
        deleteBtn.setGravity(Gravity.CENTER);
        deleteBtn.setBackgroundColor(Color.RED);
        deleteBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSlideListener != null) {
                    onSlideListener.onDeleteClick(SwipeItemView.this);
                }
            }
        });
        // Added first, so content added later draws above it in the FrameLayout and covers it
        // until the content slides left.
        addView(deleteBtn, new LayoutParams(deleteWidth, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        // The old content is removed first so the row never holds two content views stacked over
        // the button.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /**
     * Turning sliding off also closes the row, so a row cannot stay open while it no longer takes
     * drags.
     */
    public void setItemCanSlide(boolean canSlide) {
        this.itemCanSlide = canSlide;
        if (!canSlide) {
            close();
        }
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Always animates, but notifies the listener only on the change from closed to open, so
     * repeated calls send onOpen once.
     */
    public void open() {
        moveTo(-deleteWidth);
        if (!open) {
            open = true;
            if (onSlideListener != null) {
                onSlideListener.onOpen(this);
            }
        }
    }

    /**
     * Does not notify the listener. SwipeOnItemListener must be told separately, through
     * closeOpenItem or clearSwipeState.
     */
    public void close() {
        moveTo(0);
        open = false;
    }

    private void moveTo(float translation) {
        if (contentView != null) {
            // Runs as a 150 ms animation, so translationX reaches its target only after the
            // animation ends.
            contentView.animate().translationX(translation).setDuration(150).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!itemCanSlide || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The start point is saved here as well, because once a drag is intercepted
                // onTouchEvent never sees this DOWN and moves relative to these values.
                startTranslation = contentView.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only when the horizontal move passes the touch slop and is larger
                // than the vertical one. A mostly vertical swipe stays with the list so it can
                // scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent list from taking the rest of the gesture once this row has
                    // claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!itemCanSlide || contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = contentView.getTranslationX();
                // Returning true keeps the gesture coming here when no child consumed the DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + ev.getX() - downX;
                // Clamped to -deleteWidth..0, so the content never slides right of its place or
                // past the button. From closed, a 200 px drag left with a 160 px button stops at
                // -160.
                contentView.setTranslationX(Math.max(-deleteWidth, Math.min(0, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The release snaps by position, ignoring speed: with a 160 px button, -90 opens
                // the row and -70 closes it.
                if (contentView.getTranslationX() < -deleteWidth / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
