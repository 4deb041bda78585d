/*
 * Renders the image view into an off-screen ARGB bitmap, erases the selected corners there, and
 * copies the result to the real canvas. initAttributes reads corner radii and per-corner flags
 * from XML. Without attributes it falls back to 20dp radii and no rounded corners; with attributes
 * the fallback radius is 20 raw pixels. Each corner helper builds a path for the region between
 * the corner and its elliptical arc and fills it with a DST_OUT paint, which clears those pixels
 * in the off-screen bitmap. allRounded cuts all four corners whatever the per-corner flags say.
 */
package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {
    /**
     * Horizontal and vertical radii in pixels; when they differ the corners are elliptical.
     */
    private int cornerWidth = 20;
    private int cornerHeight = 20;
    private boolean topLeftRounded = false;
    private boolean topRightRounded = false;
    private boolean bottomRightRounded = false;
    private boolean bottomLeftRounded = false;
    private boolean allRounded = false;
    /**
     * Paint that clears pixels where it is drawn.
     */
    private Paint cornerPaint;
    /**
     * A null xfermode means the finished bitmap is drawn with ordinary source-over blending.
     */
    private Paint bitmapPaint;
    /**
     * Paths are kept between draws and reset before each use, so no paths are allocated per frame.
     */
    private Path topLeftPath;
    private Path bottomLeftPath;
    private Path bottomRightPath;
    private Path topRightPath;

    public RoundCornerImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, app.common.core.R.styleable.RoundCornerImageView);
            // styleable indices: corner radii, then which corners are rounded
            cornerWidth = typedArray.getDimensionPixelSize(5, cornerWidth);
            cornerHeight = typedArray.getDimensionPixelSize(4, cornerHeight);
            topLeftRounded=typedArray.getBoolean(1, false);
            topRightRounded=typedArray.getBoolean(3, false);
            bottomRightRounded=typedArray.getBoolean(2, false);
            bottomLeftRounded=typedArray.getBoolean(0, false);
            allRounded=typedArray.getBoolean(6, false);
            // Recycles the TypedArray after the last read; it must not be used after this.
            typedArray.recycle();
        } else {
            // Scales the default radius to density, e.g. density 3 gives 60px.
            float density = context.getResources().getDisplayMetrics().density;
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
            topLeftRounded = false;
            topRightRounded = false;
            bottomRightRounded = false;
            bottomLeftRounded = false;
            allRounded = false;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setAntiAlias(true);
        // DST_OUT removes destination pixels in proportion to the source alpha, so this opaque
        // paint fully clears the corner; its RGB has no effect.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);

        topLeftPath = new Path();
        bottomLeftPath = new Path();
        bottomRightPath = new Path();
        topRightPath = new Path();
    }

    /**
     * The path runs from (0,cornerHeight) to the corner, across to (cornerWidth,0), then along a
     * 90° counter-clockwise arc of the 2w×2h oval back to the start. The enclosed sliver outside
     * the arc is erased.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        topLeftPath.reset();
        topLeftPath.moveTo(0, cornerHeight);
        topLeftPath.lineTo(0, 0);
        topLeftPath.lineTo(cornerWidth, 0);

        topLeftPath.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        topLeftPath.close();
        canvas.drawPath(topLeftPath, cornerPaint);
    }

    /**
     * Same shape mirrored: the arc runs from the oval's bottom point (90°) to its left point
     * (180°), ending where the path began.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        bottomLeftPath.reset();
        bottomLeftPath.moveTo(0, getHeight() - cornerHeight);
        bottomLeftPath.lineTo(0, getHeight());
        bottomLeftPath.lineTo(cornerWidth, getHeight());

        bottomLeftPath.arcTo(new RectF(0, getHeight() - cornerHeight * 2,
                cornerWidth * 2, getHeight()), 90, 90);
        bottomLeftPath.close();
        canvas.drawPath(bottomLeftPath, cornerPaint);
    }

    /**
     * The arc goes from the right point of the oval (0°) to its bottom point (90°), closing the
     * sliver at the bottom-right corner.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        bottomRightPath.reset();
        bottomRightPath.moveTo(getWidth() - cornerWidth, getHeight());
        bottomRightPath.lineTo(getWidth(), getHeight());
        bottomRightPath.lineTo(getWidth(), getHeight() - cornerHeight);

        bottomRightPath.arcTo(new RectF(getWidth() - cornerWidth * 2,
                        getHeight() - cornerHeight * 2,
                        getWidth(), getHeight()), 0, 90);
        bottomRightPath.close();
        canvas.drawPath(bottomRightPath, cornerPaint);
    }

    /**
     * The arc goes from the top point of the oval (-90°) clockwise to its right point (0°),
     * closing the sliver at the top-right corner.
     */
    private void drawTopRightCorner(Canvas canvas) {
        topRightPath.reset();
        topRightPath.moveTo(getWidth(), cornerHeight);
        topRightPath.lineTo(getWidth(), 0);
        topRightPath.lineTo(getWidth() - cornerWidth, 0);

        topRightPath.arcTo(new RectF(getWidth() - cornerWidth * 2, 0,
                getWidth(), cornerHeight * 2), -90, 90);
        topRightPath.close();
        canvas.drawPath(topRightPath, cornerPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws for a zero or negative size, so a view with no area is drawn
        // directly without rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // ARGB_8888 keeps an alpha channel, so the erased corners become transparent; a new bitmap
        // is created on every draw.
        Bitmap offScreenBitmap = Bitmap.createBitmap(getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas offScreenCanvas = new Canvas(offScreenBitmap);
        // Drawing everything off-screen first means DST_OUT clears only this view's own pixels,
        // not whatever is already on the real canvas behind it.
        super.draw(offScreenCanvas);
        if (allRounded) {
            drawTopLeftCorner(offScreenCanvas);
            drawTopRightCorner(offScreenCanvas);
            drawBottomRightCorner(offScreenCanvas);
            drawBottomLeftCorner(offScreenCanvas);

        }else{
            if (topLeftRounded){
                drawTopLeftCorner(offScreenCanvas);
            }
            if (topRightRounded){
                drawTopRightCorner(offScreenCanvas);
            }
            if (bottomRightRounded){
                drawBottomRightCorner(offScreenCanvas);
            }
            if (bottomLeftRounded){
                drawBottomLeftCorner(offScreenCanvas);
            }
        }

        // The finished bitmap is copied at the view origin, and its pixel memory is released right
        // afterwards, so nothing is kept between draws.
        canvas.drawBitmap(offScreenBitmap, 0, 0, bitmapPaint);
        offScreenBitmap.recycle();
    }
}
