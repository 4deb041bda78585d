/*
 * Draws a gray full circle with a green 90-degree arc on top, and the arc turns around the circle
 * while the inherited animator runs. Each frame turns the animated value into the arc's start
 * angle and redraws, and onMeasure picks the square size the drawing uses. The animator repeats 8
 * times in RESTART mode, so one run makes 9 full turns.
 */
package com.torravel.foreign.wifidevice.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * An indeterminate progress view.
 */
public class LVCircularRing extends AnimatedCircleView {
    //外圈
    private Paint barPaint;
    //背景
    private Paint viewPaint;
    /**
     * Side of the square the ring is drawn in: the smaller measured dimension, or 0 before
     * measuring.
     */
    private float size = 0;
    /**
     * Half the 10 px stroke width, so the stroke centred on the ring stays inside the view.
     */
    private float strokeInset = 0;
    /**
     * Start angle of the arc in degrees, from 0 to 360.
     */
    private float sweepAngle = 0;
    RectF arcBounds = new RectF();

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularRing(Context context) {
        super(context);
    }

    private void initPaints() {
        // Neither paint field has an initializer, so the values set here from the superclass
        // constructor survive this class's own field initialization.
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(Color.rgb(32, 165, 88));
        barPaint.setStrokeWidth(10);

        viewPaint = new Paint();
        viewPaint.setAntiAlias(true);
        viewPaint.setStyle(Paint.Style.STROKE);
        viewPaint.setColor(Color.parseColor("#E6E6E6"));
        viewPaint.setStrokeWidth(10);

    }

    @Override
    protected void onAnimationUpdate2(ValueAnimator animation) {
        // For example, an animated value of 0.25 gives a start angle of 90, so the arc spans 90 to
        // 180 degrees.
        sweepAngle = 360 * ((float) animation.getAnimatedValue());
        invalidate();
    }

    @Override
    protected void onAnimationRepeat2(Animator animation) {
    }

    @Override
    protected void onAnimationBegin() {

    }

    @Override
    protected void initView() {
        initPaints();
    }

    @Override
    protected int getAnimationMode() {
        return 0;
    }

    @Override
    protected int getRepeatCount() {
        return 8;
    }

    @Override
    protected int getRepeatMode() {
        return ValueAnimator.RESTART;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With size 150 and inset 5, the circle is centred at (75,75) with radius 70.
        canvas.drawCircle(size / 2, size / 2, size / 2 - strokeInset, viewPaint);

        arcBounds = new RectF(strokeInset, strokeInset, size - strokeInset,
                size - strokeInset);
        canvas.drawArc(arcBounds, sweepAngle, 90, false, barPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For a 200 by 150 measure the smaller side, 150, is used, which keeps the ring round.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        } else {
            size = getMeasuredWidth();
        }
        strokeInset = 5;
    }

    public void setBarColor(int color) {
        // initPaints has run by now because the constructor calls it. postInvalidate lets this be
        // called from a non-UI thread.
        barPaint.setColor(color);
        postInvalidate();
    }

    public void setViewColor(int color) {
        viewPaint.setColor(color);
        postInvalidate();
    }

}
