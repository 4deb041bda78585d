/*
 * Holds the number-wheel row shared by the picker dialogs. The constructor inflates the layout and
 * binds the two containers. A subclass sets themeColor, passes one PickerData per column to
 * setPickerData or setPickerDataWithFlag, and later reads each column with getSelectedValue. Each
 * PickerData becomes one NumberPicker, optionally followed by a unit label, in pickerContainer.
 * The pickers list keeps only the wheels, so a column index maps directly to the PickerData at
 * that position.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.weight_health.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A dialog of number wheels, one column per PickerData, each with its unit beside it; the
 * subclasses read the chosen values with getSelectedValue when confirmBtn is pressed.
 */
public abstract class BaseDataPickerDialog extends Dialog {

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.pickerContainer)
    LinearLayout pickerContainer;

    /**
     * Read only while setPickerData builds the unit labels, so it must be set before that call.
     * Zero means no colour, and the labels keep their default colour.
     */
    int themeColor;

    /**
     * Holds only the NumberPickers, in data order, and none of the unit labels, so column 0 is
     * data[0] however many labels sit between the wheels.
     */
    private final List<NumberPicker> pickers = new ArrayList<>();

    public BaseDataPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_data_picker);
        ButterKnife.bind(this);
    }

    /**
     * One wheel: minValue..maxValue starting at currentValue, or the positions of values when it
     * is given.
     */
    public static class PickerData {
        public int minValue;
        public int maxValue;
        public int currentValue;
        public String unit = "";
        public String[] values;

        public PickerData() {
        }

        public PickerData(String[] values) {
            this.values = values;
            // minValue stays 0, so the wheel runs over the positions 0..length-1. With
            // {"a","b","c"} the range is 0..2.
            this.maxValue = values.length - 1;
        }
    }

    public abstract static class BaseBuilder<T extends BaseDataPickerDialog> {
        protected Context context;
        protected int themeColor;

        public BaseBuilder<T> setContext(Context context) {
            this.context = context;
            return this;
        }

        public BaseBuilder<T> setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public abstract T build();
    }

    void setPickerData(PickerData[] data) {
        setPickerDataWithFlag(false, data);
    }

    /**
     * With twoDigits the numbers show as two digits, as in a time (08:05).
     */
    void setPickerDataWithFlag(boolean twoDigits, PickerData[] data) {
        // Clears the old views first so that a second call rebuilds the row instead of adding to
        // it.
        pickerContainer.removeAllViews();
        pickers.clear();
        for (PickerData item : data) {
            NumberPicker picker = new NumberPicker(getContext());
            picker.setMinValue(item.minValue);
            picker.setMaxValue(item.maxValue);
            // Displayed strings take precedence, so twoDigits has no effect on a column that has
            // values.
            if (item.values != null) {
                picker.setDisplayedValues(item.values);
            } else if (twoDigits) {
                picker.setFormatter(value -> String.format(Locale.US, "%02d", value));
            }
            // Set after the range, because NumberPicker keeps the value within minValue..maxValue.
            picker.setValue(item.currentValue);
            pickerContainer.addView(picker);
            pickers.add(picker);
            if (item.unit != null && !item.unit.isEmpty()) {
                TextView unitTv = new TextView(getContext());
                unitTv.setText(item.unit);
                if (themeColor != 0) {
                    unitTv.setTextColor(themeColor);
                }
                pickerContainer.addView(unitTv);
            }
        }
    }

    /**
     * Returns the wheel's int value: for a values column that is the position, not the string. A
     * column at or beyond the number of PickerData throws IndexOutOfBoundsException.
     */
    int getSelectedValue(int column) {
        return pickers.get(column).getValue();
    }
}
