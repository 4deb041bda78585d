/*
 * A TextView that acts as a centred, clickable button. setStyle, or its alias applyBgStyle, gives
 * it a fresh GradientDrawable background and a text colour.
 */
package com.torravel.foreign.other.widget.custombtntextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button with a rounded, filled background.
 */
public class HasBgButton extends AppCompatTextView {

    public HasBgButton(Context context) {
        this(context, null);
    }

    public HasBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // With clickable set, the view takes touches and shows pressed state even before a click
        // listener is attached.
        setClickable(true);
    }

    /**
     * Fills the background with bgColor, corners of radius pixels, and sets the text colour.
     */
    public void setStyle(int bgColor, int textColor, int radius) {
        // Each call builds a new drawable and replaces the whole background. The radius is applied
        // as raw pixels, with no dp conversion.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
        setTextColor(textColor);
    }

    public void applyBgStyle(int bgColor, int textColor, int radius) {
        setStyle(bgColor, textColor, radius);
    }
}
