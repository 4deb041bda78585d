/*
 * Draws the goal screen's weight bar from the ReportData and the weight text last passed to
 * setData. setData stores them and asks for a redraw. onDraw draws nothing until data is set and
 * the view has a width. Every vertical distance is scaled from the text size: the weight text on
 * top, then the three-zone bar, then the zone names, then a dot placed by the report's level.
 */
package com.torravel.foreign.system.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.report.model.ReportData;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

/**
 * The goal screen's bar: the current weight above a bar of three zones (low, standard, high) with
 * their names below and a dot at the weight's level (0 below the range, 1-6 inside it, 7 above).
 */
public class SetGoalBarView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ReportData data;
    private String weightText = "";
    private String unit = "";

    public SetGoalBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DensityUtils.spToPx(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SetGoalBarView(Context context) {
        this(context, null);
    }

    public void setData(ReportData data, String weightText, String unit) {
        this.data = data;
        this.weightText = weightText;
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0) {
            return;
        }
        float w = getWidth();
        // For example, 12sp at density 3 gives 36px text, so each line is 54px tall.
        float lineHeight = textPaint.getTextSize() * 1.5f;
        canvas.drawText(weightText, w / 2, lineHeight, textPaint);
        // With 54px lines, the bar starts at 81px and is 27px tall.
        float barTop = lineHeight * 1.5f;
        float barHeight = lineHeight / 2;
        // One colour per zone, in order: low, standard, high.
        int[] zoneColors = {Color.rgb(0xF5, 0xA6, 0x23), Color.rgb(0x2B, 0xC4, 0xC4), Color.rgb(0xE8, 0x4C, 0x3D)};
        String[] labels = data.getLevelNames();
        for (int i = 0; i < 3; i++) {
            barPaint.setColor(zoneColors[i]);
            canvas.drawRect(w * i / 3, barTop, w * (i + 1) / 3, barTop + barHeight, barPaint);
            if (labels != null && i < labels.length) {
                // Each name is centred in its zone, at w/6, w/2 and 5w/6. Names beyond the third,
                // or a missing list, are not drawn.
                canvas.drawText(labels[i], w * (2 * i + 1) / 6, barTop + barHeight + lineHeight, textPaint);
            }
        }
        // Levels 1-6 share the middle zone; 0 sits in the low zone and 7 in the high one.
        int level = data.getLevel();
        // For example, with w = 900: level 0 gives 150, level 1 gives 300 + 300 × 0.5/6 = 325,
        // level 6 gives 575, and level 7 gives 750.
        float x = level == 0 ? w / 6 : level == 7 ? w * 5 / 6 : w / 3 + (w / 3) * (level - 0.5f) / 6;
        barPaint.setColor(Color.WHITE);
        // The dot's radius is 0.8 times the bar height, and it is centred vertically on the bar.
        canvas.drawCircle(x, barTop + barHeight / 2, barHeight * 0.8f, barPaint);
    }
}
