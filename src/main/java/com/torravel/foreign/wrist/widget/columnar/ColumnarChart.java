package com.torravel.foreign.wrist.widget.columnar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠柱状图：每段睡眠一根柱子，宽度按分钟占总分钟的比例，高度按类型（深睡最高），颜色取自每段；点击一根柱子回调它的位置
 */
public class ColumnarChart extends View {

    public interface OnRectFClickListener {
        void onClick(int type, RectF rectF, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> rects = new ArrayList<>();
    private List<ColumnarBean> list = new ArrayList<>();
    private int max;
    private OnRectFClickListener listener;

    public ColumnarChart(Context context) {
        super(context);
    }

    public ColumnarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setList(List<ColumnarBean> list) {
        this.list = list;
        requestLayout();
        invalidate();
    }

    public void setOnRectFClickListener(OnRectFClickListener listener) {
        this.listener = listener;
    }

    private void layoutRects() {
        rects.clear();
        float left = 0;
        for (ColumnarBean bean : list) {
            float width = max > 0 ? getWidth() * bean.getMinutes() / (float) max : 0;
            // 类型 0 深睡、1 浅睡、2 清醒：越深越高
            float top = getHeight() * bean.getType() / 3f;
            rects.add(new RectF(left, top, left + width, getHeight()));
            left += width;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutRects();
        for (int i = 0; i < rects.size(); i++) {
            paint.setColor(list.get(i).getColor());
            canvas.drawRect(rects.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            layoutRects();
            for (int i = 0; i < rects.size(); i++) {
                RectF rect = rects.get(i);
                if (event.getX() >= rect.left && event.getX() < rect.right) {
                    listener.onClick(list.get(i).getType(), rect, i);
                    break;
                }
            }
        }
        return true;
    }
}
