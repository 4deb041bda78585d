/*
 * Keeps the ruler's scroll position as a single pixel offset from the start value and derives
 * everything else from it. The current tick is offset / tickSpacing rounded, and the static
 * valueAt turns that tick into a value. Dragging moves the offset directly. On release, the ruler
 * either flings through the OverScroller, which computeScroll drains frame by frame, or snaps to
 * the nearest tick. Every change of offset goes through setOffset, which clamps it, reports a new
 * tick, and redraws. The range, default and partition setters do not move the ruler, so callers
 * must call refresh after them.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.Locale;

/**
 * A horizontal ruler scrolled by hand. The value under the centre line is shown above it and
 * reported to the listener whenever it changes. Each whole unit is divided into
 * smallPartitionCount ticks (10 by default, 14 for stones), and the ruler only rests on a tick.
 */
public class RulerView extends View {

    public interface RulerValueListener {
        void onValueChanged(float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFling;
    private final int maxFling;
    private final float density;

    private int startValue = 0;
    private float endValue = 400f;
    private float defaultValue = 0f;
    private int smallPartitionCount = 10;
    private String unit = "";
    private boolean isWeightUnit = true;
    private int themeColor = 0xFF52CC62;
    private int valueColor = 0xFF52CC62;
    private RulerValueListener valueChangeListener;

    /** Distance between two ticks, in pixels. */
    private final float tickSpacing;
    /** Scroll position in pixels from the start value. */
    private float offset;
    private float lastX;
    /**
     * A value of -1 means nothing has been reported since refresh, so the next notifyTick always
     * reports.
     */
    private int lastTick = -1;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Ticks are 8dp apart; at density 3 that is 24px.
        tickSpacing = 8 * density;
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        linePaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // rule

    /** Number of ticks between start and end. */
    public static int tickCount(float start, float end, int partitions) {
        // For example, start 30, end 150.5 and 10 partitions give round(120.5 × 10) = 1205 ticks.
        // An end below the start gives 0.
        return Math.max(0, Math.round((end - start) * partitions));
    }

    /** The value of a tick, rounded to one decimal; ticks outside the ruler give its ends. */
    public static float valueAt(float start, float end, int partitions, int tick) {
        int clamped = Math.max(0, Math.min(tick, tickCount(start, end, partitions)));
        float value = start + clamped / (float) partitions;
        // With 14 partitions, tick 3 gives 3/14 ≈ 0.214 and shows as 0.2, so neighbouring ticks
        // can share a shown value.
        return Math.round(value * 10) / 10f;
    }

    /** The tick nearest to a value. */
    public static int tickOf(float start, float end, int partitions, float value) {
        // For example, start 30, 10 partitions and value 60.04 give round(300.4) = tick 300, which
        // shows as 60.0.
        int tick = Math.round((value - start) * partitions);
        return Math.max(0, Math.min(tick, tickCount(start, end, partitions)));
    }

    // settings

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public int getStartValue() {
        return startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public void setSmallPartitionCount(int smallPartitionCount) {
        // At least 1, because drawing and valueAt divide by this count and take remainders of it.
        this.smallPartitionCount = Math.max(1, smallPartitionCount);
    }

    public int getSmallPartitionCount() {
        return smallPartitionCount;
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    /** A weight unit is shown apart from the value ("60.5 kg"), another one next to it ("16.0%"). */
    public void setIsWeightUnit(boolean isWeightUnit) {
        // This does not redraw; the new unit style shows on the next draw.
        this.isWeightUnit = isWeightUnit;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        invalidate();
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        invalidate();
    }

    public int getValueColor() {
        return valueColor;
    }

    public void setValueChangeListener(RulerValueListener listener) {
        this.valueChangeListener = listener;
        // Screens set the listener after refresh(): it hears the value the ruler was put on.
        if (listener != null && lastTick >= 0) {
            listener.onValueChanged(getValue());
        }
    }

    /** Puts the ruler on the default value after the settings changed, and reports it. */
    public void refresh() {
        // Stopping a running fling keeps it from moving the ruler off the default value on later
        // frames.
        scroller.forceFinished(true);
        offset = tickOf(startValue, endValue, smallPartitionCount, defaultValue) * tickSpacing;
        // Resetting lastTick forces the report even when the default falls on the tick that was
        // already shown.
        lastTick = -1;
        notifyTick();
        invalidate();
    }

    public float getValue() {
        return valueAt(startValue, endValue, smallPartitionCount, currentTick());
    }

    private int currentTick() {
        // Math.round rounds halves up: an offset of 20px with 8px spacing gives 2.5, which becomes
        // tick 3.
        return Math.round(offset / tickSpacing);
    }

    private float maxOffset() {
        return tickCount(startValue, endValue, smallPartitionCount) * tickSpacing;
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(value, maxOffset()));
        notifyTick();
        invalidate();
    }

    private void notifyTick() {
        int tick = currentTick();
        if (tick != lastTick) {
            lastTick = tick;
            if (valueChangeListener != null) {
                valueChangeListener.onValueChanged(getValue());
            }
        }
    }

    private void snap() {
        // This puts the offset exactly on the nearest tick; an offset of 21px with 8px spacing
        // goes to tick 3, at 24px.
        setOffset(currentTick() * tickSpacing);
    }

    // touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // The tracker is obtained on the first event of a gesture and recycled on UP or
            // CANCEL.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                onSlideStateChange(true);
                lastX = event.getX();
                // This stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers x, which raises the offset and so moves to larger
                // values.
                setOffset(offset + (lastX - event.getX()));
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFling) {
                    // The velocity is negated for the same reason as the drag. The fling is
                    // bounded to 0..maxOffset, and computeScroll applies each step.
                    scroller.fling((int) offset, 0, -velocity, 0, 0, (int) maxOffset(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                    onSlideStateChange(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller works in whole pixels, so during a fling the offset moves in integer
            // steps.
            setOffset(scroller.getCurrX());
            if (scroller.isFinished()) {
                // When the fling ends, the ruler rests on a tick and reports that it has stopped.
                snap();
                onSlideStateChange(false);
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Called when a hand starts moving the ruler (true) and when it has come to rest (false). */
    protected void onSlideStateChange(boolean sliding) {
    }

    // drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is 90dp tall unless the parent requires another height.
        int height = resolveSize((int) (90 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float bottom = getHeight();
        float textSize = 14 * density;
        int count = tickCount(startValue, endValue, smallPartitionCount);
        // Only ticks near the visible half-width on either side are drawn, plus one extra at each
        // end. For example, centreX 540, offset 2400 and spacing 24 give ticks 76 to 123.
        int first = Math.max(0, (int) ((offset - centerX) / tickSpacing) - 1);
        int last = Math.min(count, (int) ((offset + centerX) / tickSpacing) + 1);
        linePaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
        for (int tick = first; tick <= last; tick++) {
            // The tick at the current offset lands exactly on the centre line.
            float x = centerX + tick * tickSpacing - offset;
            boolean whole = tick % smallPartitionCount == 0;
            // Whole units get 24dp ticks. A 18dp half mark appears only when the partition count
            // is even (tick 5 of 10, tick 7 of 14); all other ticks are 12dp.
            float length = whole ? 24 * density : (tick % smallPartitionCount * 2 == smallPartitionCount ? 18 * density : 12 * density);
            canvas.drawLine(x, bottom - length, x, bottom, linePaint);
            if (whole) {
                // Integer division labels each whole-unit tick with its unit number counted from
                // startValue.
                String label = String.valueOf(startValue + tick / smallPartitionCount);
                canvas.drawText(label, x, bottom - 28 * density, textPaint);
            }
        }
        linePaint.setColor(themeColor);
        linePaint.setStrokeWidth(3 * density);
        canvas.drawLine(centerX, bottom - 36 * density, centerX, bottom, linePaint);
        // The stroke is set back to 1dp so the next draw's ticks are thin again.
        linePaint.setStrokeWidth(density);
        textPaint.setColor(valueColor);
        textPaint.setTextSize(textSize * 1.4f);
        // Locale.US keeps a dot as the decimal separator. A weight unit gets a space before it,
        // any other unit none.
        String value = String.format(Locale.US, "%.1f", getValue()) + (isWeightUnit && !unit.isEmpty() ? " " + unit : unit);
        // The value text's baseline sits 1.6 × 14dp from the top of the view.
        canvas.drawText(value, centerX, textSize * 1.6f, textPaint);
    }
}
