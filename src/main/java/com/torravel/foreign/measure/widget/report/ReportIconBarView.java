/*
 * Draws a report level bar from a bitmap image. setData loads a bar image and a marker icon from
 * resource ids in ReportData and builds one formatted label per boundary. onDraw centres the bar
 * image horizontally, divides its intrinsic width into equal level segments, writes boundary
 * labels above and wrapped level names below, and then draws the marker at the current value.
 * onDraw reads the drawables and arrays filled by setData, so data must be set before the view
 * draws.
 */
package com.torravel.foreign.measure.widget.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dravanex.weight_health.R;

import app.report.model.ReportData;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.measure.WeightUnits;

public class ReportIconBarView extends View {
    Context context;
    private Paint labelPaint= new Paint();
    /**
     * A TextPaint is needed because the level names are wrapped with StaticLayout.
     */
    private TextPaint bottomLabelPaint=new TextPaint();
    /**
     * There are no min/max limits here, so values beyond the outer boundaries snap to a fixed spot
     * instead of being scaled.
     */
    float firstValue ,lastValue , currentValue;
    BitmapDrawable normalIcon;
    BitmapDrawable selectedIcon;
    String[] labels ;
    String[] bottomLabels;
    int selectedIndex;
    float[] values;

    public ReportIconBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        labelPaint.setTextSize(DensityUtils.spToPx(12f));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        bottomLabelPaint.setTextSize(DensityUtils.spToPx(12f));
        bottomLabelPaint.setAntiAlias(true);
        bottomLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public ReportIconBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportIconBarView(Context context) {
        this(context, null, 0);
    }

    public void setData(ReportData data) {
        // Both resources must be bitmap drawables or the cast throws; mutate() detaches the shared
        // constant state so changes made here stay with this view.
        normalIcon = (BitmapDrawable)getResources().getDrawable(data.getBarImageRes()).mutate();
        selectedIcon = (BitmapDrawable)getResources().getDrawable(data.getIconRes()).mutate();
        bottomLabels=data.getLevelNames();
        labels=new String[data.getBoundaries().length];
        values=data.getBoundaries();
        currentValue=data.getValue();
        firstValue=values[0];
        lastValue=values[values.length-1];
        for (int i = 0; i < labels.length; i++) {
            String axisLabel;
            // Format 1 truncates to an integer before adding the unit, so 22.7 is shown as 22
            // followed by the unit; other formats use WeightUnits.formatWithUnit.
            if (data.getValueFormat() == 1){
                axisLabel =(int)data.getBoundaries()[i] + WeightUnits.normalizeUnit(data.getUnit(), context);
            }else{
                String weightStr= WeightUnits.normalizeUnit(data.getUnit(), context);
                axisLabel= WeightUnits.formatWithUnit(data.getBoundaries()[i], weightStr, data.getValueFormat(), context);
            }
            labels[i] = axisLabel;
        }
        selectedIndex = data.getLevel();
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the image, e.g. a 400px view with a 300px image gives iconLeft 50; a wider image
        // makes it negative.
        int iconLeft = (getWidth()-normalIcon.getIntrinsicWidth())/2;
        int iconTop = DensityUtils.dpToPx(3f)*7;
        int w = normalIcon.getIntrinsicWidth();
        // h is the image's bottom edge on the canvas, not its height, because iconTop is added.
        int h = normalIcon.getIntrinsicHeight() + iconTop;
        normalIcon.setBounds(iconLeft, iconTop, iconLeft + w,  h);
        normalIcon.draw(canvas);


        // Segments split the image width, not the view width, e.g. 300/4 = 75px per level.
        int itemWidth=w/bottomLabels.length;
        labelPaint.setTextSize(DensityUtils.spToPx(10f));
        labelPaint.setColor(getContext().getResources().getColor(R.color.color_gray_666666));
        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        for (int i=0;i<labels.length;i++ ){
            // Label i is centred at the end of segment i, with its baseline placed near the view's
            // top edge.
            canvas.drawText(labels[i],iconLeft+(i+1)*itemWidth,-(fm.top+DensityUtils.dpToPx(2f)),labelPaint );
        }

        int bottomLabelLeft = iconLeft+itemWidth/2;
        labelPaint.setTextSize(DensityUtils.spToPx(10f));
        for (int i=0;i<bottomLabels.length;i++ ){
            // Names wrap 8dp narrower than their segment so neighbouring names keep a gap.
            int width = itemWidth-DensityUtils.dpToPx(8f);
            StaticLayout mStaticLayout = new StaticLayout(bottomLabels[i],bottomLabelPaint,width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                    // StaticLayout draws at the canvas origin, so the canvas is moved to the
                    // segment centre below the image, drawn, then moved back by exactly the same
                    // amount so later drawing keeps the original origin.
                    canvas.translate(bottomLabelLeft+i*itemWidth, h - fm.top-DensityUtils.dpToPx(2f));
                    mStaticLayout.draw(canvas);
                    canvas.translate(-(bottomLabelLeft+i*itemWidth), -(h - fm.top-DensityUtils.dpToPx(2f)));
        }
        // x offset of the current value inside the selected segment
        float x;
        // For the outer levels the marker starts from bottomLabelLeft, which already includes half
        // a segment, so after the shift below it sits mid-segment rather than at a value-based
        // position.
        if (selectedIndex==0 || selectedIndex==labels.length){
            if (selectedIndex==0){
                if (currentValue<=firstValue){
                    x = bottomLabelLeft;
                }else {
                    if(values[0]-firstValue<1)
                        x=iconLeft+(currentValue-firstValue)*10*itemWidth/((values[0]-firstValue)*10);
                    else
                        x=iconLeft+(currentValue-firstValue)*itemWidth/(values[0]-firstValue);
                }
            }else {
                if (currentValue>=lastValue){
                    x=bottomLabelLeft;
                }else {
                    if (lastValue-values[values.length-1]<1)
                        x=iconLeft + (currentValue-values[values.length-1])*10*itemWidth/((lastValue-values[values.length-1])*10);
                    else
                        x=iconLeft + (currentValue-values[values.length-1])*itemWidth/(lastValue-values[values.length-1]);
                }
            }
        }else {
            // Exact boundary hits snap to a segment edge; otherwise the value is interpolated,
            // e.g. boundaries 18.5 and 25, value 21.75, itemWidth 75 gives 3.25*75/6.5 = 37.5.
            if (currentValue==values[selectedIndex-1]){
                x = iconLeft;
            }else if (currentValue==values[selectedIndex]){
                x = iconLeft+itemWidth;
            }else{
                if(values[selectedIndex]-values[selectedIndex-1]<1)
                    x=iconLeft + (currentValue-values[selectedIndex-1])*10*itemWidth/((values[selectedIndex]-values[selectedIndex-1])*10);
                else
                    x = iconLeft + itemWidth*(currentValue-values[selectedIndex-1])/(values[selectedIndex]-values[selectedIndex-1]);
            }

        }
        // Shifts past earlier segments, e.g. level 2 with itemWidth 75 adds 150.
        x= x+selectedIndex*itemWidth;
            Bitmap bitmap = selectedIcon.getBitmap();
        // The marker is centred horizontally on x, and its vertical centre sits 4dp below the top
        // of the bar image.
        canvas.drawBitmap(bitmap, x-(int)(selectedIcon.getIntrinsicWidth()/2) , iconTop-bitmap.getHeight()/2 +DensityUtils.dpToPx(4f), labelPaint);

    }
}
