/*
 * Draws two arcs in one square area centred in the view: a full grey rim, and over it a green bar
 * with round caps whose sweep equals the progress. setProgress clamps the value and asks for a
 * redraw. onDraw works out the square from the current size on every draw, so a resize needs no
 * extra handling.
 */
package com.torravel.foreign.wifidevice.wifiview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress grows; progress is in degrees, 360
 * being full.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 4 dp wide; on a density-2 screen that is 8 px.
        float width = 4 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0xFFE0E0E0);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF52CC62);
    }

    /** Degrees from 0 to 360. */
    public void setProgress(int progress) {
        // Clamped to 0..360, so 400 becomes 360 and -5 becomes 0; invalidate then schedules
        // onDraw.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn centred on the oval's edge, so insetting by half its width keeps it
        // inside the view.
        float inset = barPaint.getStrokeWidth() / 2;
        // Example: a 200 x 100 view with 8 px strokes gives size 100, left 54 and top 4, so the
        // oval runs from (54, 4) to (146, 96).
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // drawArc measures from the 3 o'clock position clockwise, so -90 starts the bar at the
        // top.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
