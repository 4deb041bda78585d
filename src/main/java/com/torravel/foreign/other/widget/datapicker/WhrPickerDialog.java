/*
 * Two-column picker for waist and hip values, with a row of labels above the columns. The Builder
 * rescales its defaults when the unit is inch and creates one PickerData per column, both with the
 * same bounds and unit. It then builds the label row and installs the columns. Confirm reports
 * column 0 as the waist and column 1 as the hip to the listener if one is set, and dismisses.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dravanex.weight_health.R;

import app.units.UnitConverter;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class WhrPickerDialog extends BaseDataPickerDialog {

    OnValuesSelectedListener listener;

    public WhrPickerDialog(Context context) {
        super(context);
    }

    /**
     * Builds a bordered horizontal row and inserts it into dialogContainer. The row is 30dp tall
     * with 25dp side margins and a 20dp top margin, and has a 1dp border in themeColor with 5dp
     * corners. It holds the two labels with a separator between them.
     */
    void buildLayout() {
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(30.0F));
        params.leftMargin = DensityUtils.dpToPx(25.0F);
        params.rightMargin = DensityUtils.dpToPx(25.0F);
        params.topMargin = DensityUtils.dpToPx(20.0F);
        itemLayout.setLayoutParams(params);

        GradientDrawable layoutBackground = new GradientDrawable();
        layoutBackground.setStroke(DensityUtils.dpToPx(1.0F), themeColor);
        layoutBackground.setCornerRadius(DensityUtils.dpToPx(5.0F));
        itemLayout.setBackground(layoutBackground);

        // There is one label per picker column, in the same order as the columns built in the
        // Builder.
        String[] items = new String[]{"腰围", "臀围"};

        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                // 添加分割线
                View separatorView = new View(getContext());
                separatorView.setBackgroundColor(themeColor);
                // Children alternate label, separator, label. Label i goes to index i*2 and the
                // separator before it to i*2-1, so for i = 1 the separator goes to 1 and the label
                // to 2.
                itemLayout.addView(separatorView, i * 2 - 1, new LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(1.0F),
                        LinearLayout.LayoutParams.MATCH_PARENT
                ));
            }
            // Zero width with weight 1 makes the two labels split the row's width equally, after
            // the separator's 1dp.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            int padding = DensityUtils.dpToPx(15.0F);
            tvParams.weight = 1;
            tvParams.setMarginStart(padding);
            tvParams.setMarginEnd(padding);

            TextView textView = new TextView(getContext());
            textView.setText(items[i]);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(themeColor);
            textView.setPadding(padding, 0, padding, 0);
            // The tag holds the label's position.
            textView.setTag(i);
            itemLayout.addView(textView, i * 2, tvParams);

        }

        // Index 1 places the row as the container's second child instead of appending it.
        dialogContainer.addView(itemLayout, 1);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        if (listener != null) {
            // The column order follows build: waist first, hip second.
            listener.onValuesSelected(getSelectedValue(0), getSelectedValue(1));
        }
        dismiss();
    }

    public interface OnValuesSelectedListener {
        void onValuesSelected(int waist, int hip);
    }

    public static class Builder extends BaseDataPickerDialog.BaseBuilder<WhrPickerDialog> {

        OnValuesSelectedListener listener;
        int waistValue = 80;
        int hipValue = 90;
        /**
         * Both columns use these bounds, 30 to 180 in cm.
         */
        float maxHeight = 180.0f;
        float minHeight = 30.0f;
        String unit = "cm";

        public Builder setHipValue(int hipValue) {
            this.hipValue = hipValue;
            return this;
        }

        public Builder setWaistValue(int waistValue) {
            this.waistValue = waistValue;
            return this;
        }

        public Builder setListener(OnValuesSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        @Override
        public WhrPickerDialog build() {
            // Only the exact string "inch" triggers rescaling, and a null unit throws here.
            // Because rescaling happens in build, the setters can be called in any order, and it
            // applies to both the bounds and the starting values.
            boolean isInch = unit.equals("inch");
            if (isInch) {
                maxHeight = UnitConverter.scaleDownRounded(maxHeight);
                minHeight = UnitConverter.scaleDownRounded(minHeight);
                // Waist and hip are rescaled as floats and cast back, so they stay whole numbers.
                waistValue = (int) UnitConverter.scaleDownRounded((float) waistValue);
                hipValue = (int) UnitConverter.scaleDownRounded((float) hipValue);
            }
            WhrPickerDialog dialog = new WhrPickerDialog(context);
            dialog.themeColor = themeColor;
            dialog.listener = listener;


            BaseDataPickerDialog.PickerData waistPickerData = new BaseDataPickerDialog.PickerData();
            waistPickerData.unit = unit;
            // The float bounds are truncated to ints here.
            waistPickerData.maxValue = (int)maxHeight;
            waistPickerData.currentValue = waistValue;
            waistPickerData.minValue = (int)minHeight;

            BaseDataPickerDialog.PickerData hipPickerData = new BaseDataPickerDialog.PickerData();
            hipPickerData.unit = unit;
            hipPickerData.maxValue = (int)maxHeight;
            hipPickerData.currentValue = hipValue;
            hipPickerData.minValue = (int)minHeight;

            // buildLayout runs after themeColor is set, because it reads themeColor for the
            // border, the separator and the text.
            dialog.buildLayout();
            dialog.setPickerData(new BaseDataPickerDialog.PickerData[]{waistPickerData, hipPickerData});
            return dialog;
        }
    }
}
