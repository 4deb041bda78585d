/*
 * Draws a pill-shaped track and a white knob from the single checked flag; the knob jumps between
 * the two ends with no animation. Every change goes through setChecked, which ignores a repeated
 * value, redraws, and then calls onChanged. Subclasses hook onChanged to add their own listeners.
 * The size defaults to 51 by 31 dp unless the layout fixes it.
 */
package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn in the theme colour. A click toggles it unless touchDisable is set;
 * every change of state, by click or by setChecked, goes to the change listener.
 */
public class SwitchButton extends View {

    /**
     * All four callbacks have empty defaults, so a listener overrides only what it needs.
     * onChanged calls the first three in order with the same value.
     */
    public interface OnChangeListener {
        default void onCheckedChanged(boolean isChecked) {
        }

        /** targetId is the id given with setTargetId. */
        default void onStateChanged(int targetId, boolean isChecked) {
        }

        default void onSwitchChanged(int targetId, boolean isChecked) {
        }

        /** A switch that is dragged tells where it is; this one is only clicked, so never. */
        default void onPositionChanged(int position, boolean direction) {
        }
    }

    /**
     * Track colour while off, as ARGB; while on, the track takes themeColor.
     */
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts false and is changed only by setChecked, so a listener hears every change made after
     * construction.
     */
    private boolean checked;
    private int themeColor = 0xFF4CD964;
    /**
     * Passed back unchanged with onStateChanged and onSwitchChanged, so one listener can tell
     * several switches apart; it is 0 until setTargetId is called.
     */
    private int targetId;
    private OnChangeListener changeListener;
    /**
     * Public and read at each click, so it can change at any time. It blocks only clicks, not
     * setChecked.
     */
    public boolean touchDisable;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The constructor wires the click. A later setOnClickListener from outside replaces this
        // listener, and the switch then no longer toggles by itself.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!touchDisable) {
                    setChecked(!checked);
                }
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // A repeated value returns early, so setChecked(true) on a switch that is already on calls
        // no listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The field is set before onChanged runs, so a listener that calls isChecked already sees
        // the new state.
        onChanged(checked);
    }

    protected void onChanged(boolean checked) {
        if (changeListener != null) {
            changeListener.onCheckedChanged(checked);
            changeListener.onStateChanged(targetId, checked);
            changeListener.onSwitchChanged(targetId, checked);
        }
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetId() {
        return targetId;
    }

    public OnChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public boolean getTouchDisable() {
        return touchDisable;
    }

    public void setTouchDisable(boolean touchDisable) {
        this.touchDisable = touchDisable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with a smaller
        // bound. On a density-3.0 screen the default is 153 by 93 px.
        int w = resolveSize((int) (51 * density), widthMeasureSpec);
        int h = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The radius is half the inner height, so the ends of the track are semicircles and the
        // knob fits the height whatever the width.
        float radius = h / 2f;
        rect.set(left, top, left + w, top + h);
        paint.setColor(checked ? themeColor : OFF_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 6% of the height smaller than the track radius. With h 93 the radius
        // is 46.5 and the knob radius is 46.5 − 5.58 = 40.92.
        float inset = h * 0.06f;
        // Off puts the knob centre one radius from the left edge; on puts it one radius from the
        // right edge.
        float cx = checked ? left + w - radius : left + radius;
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }
}
