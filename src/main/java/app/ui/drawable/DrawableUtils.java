/*
 * Builds backgrounds and icons for views. Most helpers make GradientDrawable shapes in pill or
 * rounded-rectangle form with a chosen fill, stroke and alpha. One returns a resource drawable
 * with bounds set to its minimum size, and two recolour a bitmap to a single tint. Every
 * GradientDrawable helper creates a new instance, so changing one result leaves the others
 * untouched. Radii and stroke widths are passed straight to GradientDrawable, which treats them as
 * pixels.
 */
package app.ui.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    /**
     * The fixed 80-pixel radius gives fully rounded ends on shapes up to 160 pixels high, because
     * GradientDrawable caps the radius at half the shorter side.
     */
    public static GradientDrawable pillOutlineDrawable(int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(1, strokeColor);
        gradientDrawable.setCornerRadius(80f);
        return gradientDrawable;
    }

    /**
     * Fill and stroke share one colour. alpha (0 to 255) applies to the whole shape, so 128 draws
     * it about half transparent.
     */
    public static GradientDrawable tintedPillDrawable(int color, int alpha) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(1, color);
        gradientDrawable.setAlpha(alpha);
        gradientDrawable.setCornerRadius(80f);
        return gradientDrawable;
    }

    public static GradientDrawable outlinedPillWithWidth(int strokeColor, int strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(80f);
        return gradientDrawable;
    }

    public static GradientDrawable solidPillDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(1, color);
        gradientDrawable.setCornerRadius(80f);
        return gradientDrawable;
    }

    /**
     * setCornerRadii takes x/y radius pairs clockwise from top-left, so each argument is repeated
     * to give circular corners. For example, 8, 8, 0, 0 rounds only the top edge.
     */
    public static GradientDrawable cornerRadiiDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return gradientDrawable;
    }


    /**
     * The stroke is always 1 pixel of a fixed dark grey, whatever the fill colour.
     */
    public static GradientDrawable grayStrokeRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(1, Color.parseColor("#4d4d4d"));
        drawable.setCornerRadius(radius);

        return drawable;
    }


    public static GradientDrawable cornerRadiiAlphaDrawable(int color, float topLeft, float topRight, float bottomRight, float bottomLeft, int alpha) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        gradientDrawable.setAlpha(alpha);
        return gradientDrawable;
    }

    /**
     * No fill colour is set, so only the outline is drawn and the interior stays transparent.
     */
    public static GradientDrawable strokeRoundedDrawable(float radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);

        return drawable;
    }


    /**
     * Bounds are set to the minimum size so the drawable can be drawn, or passed to calls such as
     * TextView.setCompoundDrawables that use the bounds already set.
     */
    public static Drawable getDrawableWithBounds(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static GradientDrawable roundedOutlineDrawable(float radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);

        return drawable;
    }

    public static GradientDrawable roundedFillStrokeDrawable(int fillColor, int strokeColor, float radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The returned BitmapDrawable wraps a tinted copy of the decoded resource, not the resource
     * itself.
     */
    public static Drawable tintedBitmapDrawable(Context context, int color, int drawableId) {
        Bitmap tintedBitmap = tintBitmap(BitmapFactory.decodeResource(context.getResources(), drawableId), color);
        return new BitmapDrawable(tintedBitmap);
    }

    /**
     * The stroke matches the fill, so the 1-pixel edge blends in and the shape reads as one solid
     * block.
     */
    public static GradientDrawable solidRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(1, color);
        drawable.setCornerRadius(radius);


        return drawable;
    }

    /**
     * Draws the source onto a new bitmap of the same size and config through a SRC_IN colour
     * filter. The filter keeps each pixel's alpha and replaces its colour with the tint, so the
     * shape stays the same but becomes a single colour. The source bitmap is left unmodified.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap tintedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(tintedBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return tintedBitmap;
    }
}
