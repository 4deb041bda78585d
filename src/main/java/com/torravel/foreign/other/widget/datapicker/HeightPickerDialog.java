/*
 * Builds a height dialog in code: one centimetre wheel, or feet and inch wheels when the unit is
 * "inch", with an OK button below. Builder collects the unit, a preset and a colour. build fixes
 * the mode once and the click lambda captures it, so setUnit after build has no effect. Presets
 * are not converted between units: setHeight(cm) and setHeight(feet, inches) write the same first
 * field, and build reads it under whichever unit is in force.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dravanex.weight_health.R;

/**
 * Picks a height: centimetres, or feet and inches when the unit is "inch". The listener gets
 * (cm, 0) or (feet, inches); a first value above 11 is centimetres.
 */
public class HeightPickerDialog extends Dialog {

    public interface HeightPickerListener {
        void onHeightSelected(int first, int second);
    }

    private HeightPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private HeightPickerListener listener;
        private String unit = "cm";
        private int themeColor;
        private int presetFirst;
        private int presetSecond;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setListener(HeightPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        /** Opens on this height in centimetres. */
        public Builder setHeight(int cm) {
            this.presetFirst = cm;
            return this;
        }

        /** Opens on this height in feet and inches. */
        public Builder setHeight(int feet, int inches) {
            this.presetFirst = feet;
            this.presetSecond = inches;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public HeightPickerDialog build() {
            final HeightPickerDialog dialog = new HeightPickerDialog(context);
            // Any unit other than exactly "inch", including null, gives centimetres.
            final boolean inch = "inch".equals(unit);
            LinearLayout pickers = new LinearLayout(context);
            final NumberPicker first = new NumberPicker(context);
            final NumberPicker second = new NumberPicker(context);
            if (inch) {
                first.setMinValue(1);
                // Feet run 1..8 and inches 0..11, starting at 5 ft 7 in.
                first.setMaxValue(8);
                first.setValue(5);
                second.setMinValue(0);
                second.setMaxValue(11);
                second.setValue(7);
                // Zero means "no preset", so a preset of 0 feet cannot be set. With feet set, the
                // inches preset is used as given, and an unset inches value is 0.
                if (this.presetFirst != 0) {
                    first.setValue(this.presetFirst);
                    second.setValue(this.presetSecond);
                }
                pickers.addView(first);
                pickers.addView(second);
            } else {
                // Centimetres run 40..250 and start at 170 without a preset. Because the lowest
                // centimetre value, 40, is above the highest feet value, 8, the first value alone
                // tells the two units apart.
                first.setMinValue(40);
                first.setMaxValue(250);
                first.setValue(this.presetFirst != 0 ? this.presetFirst : 170);
                pickers.addView(first);
            }
            Button ok = new Button(context);
            ok.setText(R.string.ok);
            if (themeColor != 0) {
                ok.setTextColor(themeColor);
            }
            ok.setOnClickListener(v -> {
                if (listener != null) {
                    // The second value is 0 in centimetre mode. 170 cm arrives as (170, 0), and 5
                    // ft 7 in as (5, 7).
                    listener.onHeightSelected(first.getValue(), inch ? second.getValue() : 0);
                }
                dialog.dismiss();
            });
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(pickers);
            content.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(content);
            return dialog;
        }
    }
}
