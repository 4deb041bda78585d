/*
 * An edit text whose setTintColor gives it a rounded outline in the given colour and recolours its
 * start and end compound drawables to match.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.torravel.foreign.other.image.ImageUtils;

public class TintedEditText extends EditText {

    public TintedEditText(Context context) {
        super(context);
    }

    public void setTintColor(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dpToPx(1), color);
        gd.setCornerRadius(DensityUtils.dpToPx(5));
        setBackground(gd);

        // The relative order is start, top, end, bottom, and each non-null entry must be a
        // BitmapDrawable or the cast below throws.
        Drawable[] drawables = getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                Bitmap coloredBitmap = ImageUtils.replaceColorPix(color, ((BitmapDrawable) drawables[i]).getBitmap());
                BitmapDrawable drawable = new BitmapDrawable(getResources(), coloredBitmap);
                // Bounds come from the bitmap size because setCompoundDrawablesRelative draws with
                // the bounds already set.
                drawable.setBounds(0, 0, coloredBitmap.getWidth(), coloredBitmap.getHeight());

                // Only start (0) and end (2) are replaced; the top and bottom entries keep their
                // original drawables.
                if (i == 0) {
                    drawables[0] = drawable;
                } else if (i == 2) {
                    drawables[2] = drawable;
                }
            }
        }
        // All four slots are passed back, so the top and bottom drawables stay in place.
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public TintedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
