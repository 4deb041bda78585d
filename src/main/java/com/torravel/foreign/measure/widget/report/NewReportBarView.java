/*
 * Draws a horizontal level bar for one report value. setData copies the boundaries, level names,
 * colours, scale limits and current value out of a ReportData and builds one formatted label per
 * boundary. onDraw then paints one coloured segment per colour, puts boundary labels above the
 * segment joins and level names under each segment, and marks the current value with a white dot
 * inside a ring in the level colour. The two methods share state only through the fields, so
 * setData must run before the view first draws.
 */
package com.torravel.foreign.measure.widget.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.weight_health.R;

import app.debug.DebugLog;
import app.report.model.ReportData;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.measure.WeightUnits;

public class NewReportBarView extends View {
    Context context;
    private Paint textPaint= new Paint();
    private Paint barPaint=new Paint();
    private Paint dotPaint=new Paint();
    /**
     * minLimit and maxLimit are the scale ends used outside the outer boundaries; firstValue and
     * lastValue cache the first and last boundary.
     */
    float maxLimit,minLimit,firstValue ,lastValue , currentValue;
    int[] colors;
    String[] labels ;
    String[] bottomLabels;
    /**
     * Level index from ReportData; picks the segment that holds the dot and the colour of its
     * ring.
     */
    int selectedIndex;
    float[] values;

    public NewReportBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        textPaint.setTextSize(DensityUtils.spToPx(12f));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setAntiAlias(true);
        dotPaint.setAntiAlias(true);
    }

    public NewReportBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewReportBarView(Context context) {
        this(context, null, 0);
    }

    public void setData(ReportData data) {
        bottomLabels=data.getLevelNames();
        // One label per boundary; boundary i sits at the right end of segment i, which is where
        // onDraw centres labels[i].
        labels=new String[data.getBoundaries().length];
        values=data.getBoundaries();
        minLimit=data.getMin();
        maxLimit=data.getMax();
        currentValue=data.getValue();
        colors=data.getLevelColors();
        firstValue=values[0];
        lastValue=values[values.length-1];
        for (int i = 0; i < labels.length; i++) {
            String axisLabel;
            // Format 1 truncates the boundary to an integer before appending the normalised unit,
            // so 22.7 is shown as 22 followed by the unit; every other format goes through
            // WeightUnits.formatWithUnit.
            if (data.getValueFormat() == 1){
               axisLabel =(int)data.getBoundaries()[i] + WeightUnits.normalizeUnit(data.getUnit(), context);
            }else{
               String weightStr= WeightUnits.normalizeUnit(data.getUnit(), context);
                axisLabel= WeightUnits.formatWithUnit(data.getBoundaries()[i], weightStr, data.getValueFormat(), context);
            }
            labels[i] = axisLabel;
        }
        selectedIndex = data.getLevel();
        // Schedules onDraw so the new fields are painted.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top;
        // The bar is inset 30dp on each side, which is why barWidth subtracts 60dp.
        int left = DensityUtils.dpToPx(30f);
        int barHeight = DensityUtils.dpToPx(3f);
        int padding = barHeight;
        // The bar's top edge sits seven bar heights down, leaving room for the boundary labels
        // above it.
        top = barHeight * 7;
        int barWidth = getWidth() - DensityUtils.dpToPx(60f);
        int bottomLabelTop = top + DensityUtils.dpToPx(6f);
        // Integer division gives equal segments, e.g. a 300px bar with 4 level names gives 75px
        // each; any remainder is left unpainted.
        int itemWidth=barWidth/bottomLabels.length;
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeCap(Paint.Cap.SQUARE);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        DebugLog.logDebug("画", "padding     :" +padding);
        for (int i=0;i<colors.length;i++){
            // A stroke of 2*padding centred on y = top+padding makes each segment cover top to
            // top+2*padding.
            barPaint.setStrokeWidth(padding*2);
            barPaint.setColor(colors[i]);
            canvas.drawLine( left+itemWidth*i ,top+padding,  left+itemWidth*(i+1) , top+padding, barPaint);
        }

        textPaint.setTextSize(DensityUtils.spToPx(10f));
        textPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i=0;i<labels.length;i++ ){
            // The baseline is -fm.top minus 2dp, which places these labels near the top edge of
            // the view.
            canvas.drawText(labels[i],left+(i+1)*itemWidth,-(fm.top+DensityUtils.dpToPx(2f)),textPaint );
        }

        int bottomLabelLeft = left+itemWidth/2;
        textPaint.setTextSize(DensityUtils.spToPx(10f));
        for (int i=0;i<bottomLabels.length;i++ ){
            // Names are centred in their segment at left+itemWidth/2+i*itemWidth, with the
            // baseline one font ascent plus 2dp below bottomLabelTop.
            canvas.drawText(bottomLabels[i],bottomLabelLeft+i*itemWidth,bottomLabelTop-fm.top+DensityUtils.dpToPx(2f),textPaint);
        }

        // x offset of the current value inside the selected segment
        float x;
        // x starts as an offset inside one segment measured from left and is shifted by the
        // preceding segments afterwards. Level 0 and level labels.length are the outer ends,
        // scaled against minLimit and maxLimit.
        if (selectedIndex==0 || selectedIndex==labels.length){
            if (selectedIndex==0){
                // Below the first boundary the value is placed between minLimit and that boundary,
                // and anything under minLimit pins to the bar start; e.g. min 10, boundary 18.5,
                // value 14.25, itemWidth 80 gives left+4.25*80/8.5 = left+40.
                if (currentValue<=firstValue){
                    if (currentValue<minLimit)
                        x = left;
                    else
                        x=left+(currentValue-minLimit)*itemWidth/(firstValue-minLimit);
                }else {
                    if(values[0]-firstValue<1)
                        x=left+(currentValue-firstValue)*10*itemWidth/((values[0]-firstValue)*10);
                    else
                        x=left+(currentValue-firstValue)*itemWidth/(values[0]-firstValue);
                }
            }else {
                // At or past the last boundary the value is placed between it and maxLimit,
                // clamped to the segment end once maxLimit is reached.
                if (currentValue>=lastValue){
                    if (currentValue>=maxLimit)
                        x=left+itemWidth;
                    else
                        x=left+(currentValue-lastValue)*itemWidth/(maxLimit-lastValue);
                }else {
                    if (lastValue-values[values.length-1]<1)
                        x=left + (currentValue-values[values.length-1])*10*itemWidth/((lastValue-values[values.length-1])*10);
                    else
                        x=left + (currentValue-values[values.length-1])*itemWidth/(lastValue-values[values.length-1]);
                }
            }
        }else {
            // An exact boundary hit goes straight to the matching segment edge without division.
            if (currentValue==values[selectedIndex-1]){
                x = left;
            }else if (currentValue==values[selectedIndex]){
                x = left+itemWidth;
            }else{
                // Ranges under 1 scale numerator and denominator by 10, which leaves the ratio
                // unchanged; e.g. boundaries 18.5 and 25, value 21.75, itemWidth 80 gives
                // 3.25*80/6.5 = 40.
                if(values[selectedIndex]-values[selectedIndex-1]<1)
                    x=left + (currentValue-values[selectedIndex-1])*10*itemWidth/((values[selectedIndex]-values[selectedIndex-1])*10);
                else
                    x = left + itemWidth*(currentValue-values[selectedIndex-1])/(values[selectedIndex]-values[selectedIndex-1]);
            }

        }
        // Adds the width of every earlier segment, e.g. level 2 with itemWidth 80 adds 160.
        x= x+selectedIndex*itemWidth;

      dotPaint.setColor(Color.WHITE);
        // The white 4dp disc and the ring are both centred on the bar's middle line.
        canvas.drawCircle(x, top+padding, DensityUtils.dpToPx(4f), dotPaint);
        // This style change persists on dotPaint; the setStyle at the start of onDraw restores
        // fill for the next frame.
        dotPaint.setStyle(Paint.Style.STROKE);//画笔为空心效果
        dotPaint.setStrokeWidth(padding);
        dotPaint.setColor(colors[selectedIndex]);
        canvas.drawCircle(x, top+padding,padding*2,dotPaint);

    }
}
