/*
 * A NumberPicker that pads values 0–9 to two digits through a formatter that reads one static
 * flag.
 */
package com.torravel.foreign.other.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A NumberPicker whose values below ten show a leading zero ("05") while addZero is on.
 */
public class NumberPicker extends android.widget.NumberPicker {

    /**
     * Static, so it is shared by every instance. Changing it affects every picker's values
     * formatted after the change.
     */
    private static boolean addZero = true;

    public static void setAddZero(boolean addZero) {
        NumberPicker.addZero = addZero;
    }

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                // %02d pads only values under ten: 5 shows as "05", 12 as "12".
                return addZero ? String.format(Locale.US, "%02d", value) : String.valueOf(value);
            }
        });
    }
}
