/*
 * Adapts the shared RulerView to girth values. initValue sets the range, divisions, start value
 * and unit. The constructor's listener and the overridden slide hook feed one ValueChangeListener,
 * so a caller hears both the value and the slide state in one place. setCanSlide locks the ruler
 * against touch without hiding it.
 */
package com.torravel.foreign.measure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torravel.foreign.system.view.widget.RulerView;

/**
 * The ruler of a girth goal, in cm (0 to 200) or inches (0 to 80), in steps of 0.1. It tells its
 * listener the value and when a hand starts and stops moving it.
 */
public class GirthValueRulerView extends RulerView {

    public interface ValueChangeListener {
        void onValueChange(double value);

        void onSlideStateChange(boolean sliding);
    }

    private ValueChangeListener valueChangeListener;
    private boolean canSlide = true;

    public GirthValueRulerView(Context context) {
        this(context, null);
    }

    public GirthValueRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIsWeightUnit(true);
        // The inner listener reads valueChangeListener each time a value arrives, so a listener
        // set after construction still hears every later change, and a null one is skipped.
        setValueChangeListener(new RulerValueListener() {
            @Override
            public void onValueChanged(float value) {
                if (valueChangeListener != null) {
                    valueChangeListener.onValueChange(value);
                }
            }
        });
    }

    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /** Puts the ruler on value, with the range of unit ("cm" or inches); call refresh() after. */
    public void initValue(float value, String unit) {
        setStartValue(0);
        // Any unit other than exactly "cm", null included, gets the 0 to 80 range.
        setEndValue("cm".equals(unit) ? 200f : 80f);
        setSmallPartitionCount(10);
        setDefaultValue(value);
        setUnit(unit);
    }

    public void setCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked ruler returns false, so it takes no touches and the gesture goes on to its
        // parents.
        return canSlide && super.onTouchEvent(event);
    }

    @Override
    protected void onSlideStateChange(boolean sliding) {
        if (valueChangeListener != null) {
            valueChangeListener.onSlideStateChange(sliding);
        }
    }
}
