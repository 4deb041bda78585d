/*
 * Draws its image clipped to the largest circle centred in the view, and crops the image to fill
 * the view first.
 */
package com.torravel.foreign.other.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image cut to a circle.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole view, so no empty corners of the square show inside the
        // circle.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clip.reset();
        // The radius is half the shorter side: a 200×100 view gets a circle of radius 50 at (100,
        // 50). Only the image is clipped, because the background is drawn before onDraw.
        clip.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // save and restore confine the clip to this draw pass, so drawing that follows is not cut
        // to the circle.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
