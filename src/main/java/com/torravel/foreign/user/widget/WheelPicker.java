/*
 * Hooks every NumberPicker under an activity's content view to one listener, walking the view tree
 * depth first from android.R.id.content. Each picker gets two listeners. The scroll listener
 * reports the wheel's id when a touch scroll starts. Once the wheel settles to idle, it reports
 * the end, the stop and the selected item. The value listener reports each item change while the
 * wheel turns. Item positions are zero-based: the picker's value minus its minimum.
 */
package com.torravel.foreign.user.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * Listens to the wheels (NumberPickers) of a screen: when one starts or stops scrolling, and
 * when its selected item changes.
 */
public class WheelPicker {

    public interface WheelPickerListener {
        /** ownerId is the id of the wheel. */
        default void onScrollStart(int ownerId) {
        }

        default void onScrollEnd(int ownerId) {
        }

        default void onScrollStop(int ownerId) {
        }

        default void onItemScrolled(int index) {
        }

        default void onItemSelected(int index) {
        }
    }

    /** Attaches the listener to every wheel in the activity's content. */
    public static void attach(Activity activity, WheelPickerListener listener) {
        View root = activity.findViewById(android.R.id.content);
        // Nothing is attached when the content lookup returns null.
        if (root != null) {
            attach(root, listener);
        }
    }

    /**
     * Only attaches the listener; it shows nothing of its own.
     */
    public static void show(Activity activity, WheelPickerListener listener) {
        attach(activity, listener);
    }

    private static void attach(View view, final WheelPickerListener listener) {
        // Attaching again replaces the listeners set before, since a NumberPicker holds one scroll
        // listener and one value listener.
        if (view instanceof NumberPicker) {
            final NumberPicker picker = (NumberPicker) view;
            picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
                @Override
                public void onScrollStateChange(NumberPicker wheel, int scrollState) {
                    // Idle also follows a fling, so the end, stop and selection callbacks come
                    // once the wheel rests, whether it was dragged or flung; the fling state
                    // itself is reported to no one.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        listener.onScrollEnd(wheel.getId());
                        listener.onScrollStop(wheel.getId());
                        // Example: with a minimum of 1 and a value of 3, index 2 is reported.
                        listener.onItemSelected(wheel.getValue() - wheel.getMinValue());
                    } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        listener.onScrollStart(wheel.getId());
                    }
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker wheel, int oldVal, int newVal) {
                    // Uses the same zero-based index as onItemSelected, so a wheel with minimum 1
                    // moving to value 4 reports 3.
                    listener.onItemScrolled(newVal - wheel.getMinValue());
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A NumberPicker is itself a ViewGroup, but the first branch matches it, so its own
            // children are never visited; any other container is searched at every depth.
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i), listener);
            }
        }
    }
}
