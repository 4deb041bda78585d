/*
 * Shrinks and fades each ViewPager page by its offset from the centre page, so the current page
 * shows full size and its neighbours appear smaller and dimmer; pages further than one width away
 * are hidden.
 */
package com.torravel.foreign.system.view.widget.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static float minScale = 0.85f;
    private static float minAlpha = 0.5f;
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if(position < -1){
            page.setAlpha(0);
        }else if (position <= 1) {
            // [-1,1]
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));

            // The scaled-down page leaves these gaps; the translation below nudges it back toward
            // the centre. For example, at position -0.1 the scale is 0.9, so hMargin is 5% of the
            // width.
            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;

            if (position < 0) {//向左
                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                page.setTranslationX(-hMargin + vMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            // Maps the scale range 0.85 to 1 linearly onto the alpha range 0.5 to 1. For example,
            // scale 0.9 gives 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.667.
            float alphaFactor = minAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - minAlpha);
            page.setAlpha(alphaFactor);

        } else {
            page.setAlpha(0);
        }
    }
}
