package com.torravel.foreign.wrist.widget.numprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带数字的进度条：已完成的一段后面写着百分比；progressOffset 为进度条固定的起始长度，不计入显示的数字
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int progressOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.rgb(0x38, 0x96, 0x91));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, MAX + progressOffset));
        invalidate();
    }

    public void setProgressOffset(int progressOffset) {
        this.progressOffset = progressOffset;
    }

    /** The number shown after the bar, without the offset. */
    public String getProgressText() {
        return (progress - progressOffset) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getProgressText();
        float textWidth = textPaint.measureText(text);
        float barWidth = (getWidth() - textWidth) * progress / (float) (MAX + progressOffset);
        float middle = getHeight() / 2f;
        canvas.drawRect(0, middle - 2, barWidth, middle + 2, barPaint);
        canvas.drawText(text, barWidth, middle - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
