/*
 * A TextView that always draws with letter spacing of 0.05 em. The spacing is set in the
 * two-argument constructor, which the one-argument constructor also goes through.
 */
package com.torravel.foreign.measure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for the date line of the manual entry screen, with a little space between letters.
 */
public class CustomWordSpaceTextView extends TextView {

    public CustomWordSpaceTextView(Context context) {
        this(context, null);
    }

    public CustomWordSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(0.05f);
    }
}
