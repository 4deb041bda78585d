/*
 * Draws a thin gray line across the full width, with a thicker colored segment under the selected
 * tab. setIndex and setColor redraw at once, while setCount takes effect on the next draw.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.weight_health.R;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class ChartTabsBottomLineView extends View {
    private int index=0;
    private int lineColor;
    private int tabCount;


    public ChartTabsBottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ChartTabsBottomLineView setIndex(int index) {
        this.index = index;
        invalidate();
        return this;
    }

    public ChartTabsBottomLineView setCount(int count) {
        tabCount=count;
        return this;
    }
    public ChartTabsBottomLineView setColor(int lineColor) {
        this.lineColor=lineColor;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = DensityUtils.dpToPx(1);

        //gray line
        float lineY = stroke / 2;
        float indexLineWidth = DensityUtils.dpToPx(5);

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_gray_dfdfdf));
        paint.setStrokeWidth(stroke);
        canvas.drawLine(0, lineY, getWidth(), lineY, paint);

        // getWidth()/tabCount is integer division, so tabCount must be non-zero. For example,
        // width 1000 with 6 tabs gives 166 px per tab, so index 2 spans 332 to 498 px.
        float w = getWidth()/tabCount;
        float x = w * index;

        //index line
        paint.setColor(lineColor);
        paint.setStrokeWidth(indexLineWidth);
        // Each line is centred at half its stroke width, so both start at the top edge of the
        // view.
        float indexLineY = indexLineWidth / 2;
        canvas.drawLine(x, indexLineY, x+w, indexLineY, paint);
    }

}
