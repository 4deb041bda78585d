/*
 * Draws a horizontally swipeable line chart of one metric across three adjacent periods held in an
 * 18-slot array, where only the middle six slots fall inside the plot. setPeriod, setListener and
 * setParentScroll must be called before data arrives and before touches. setData marks the data
 * for refresh. onDraw then runs updateLayout, which builds the geometry and paints, and
 * refreshData, which rebuilds the value range, points, paths and labels. A drag translates the
 * curve, points and labels by offset. A long or fast swipe animates a one-page shift, moves the
 * date window and reports the incoming period to the listener, while prependItems and appendItems
 * slide the array by one page and load the new page.
 */
package com.torravel.foreign.service.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.chart.data.DataRecord;
import app.chart.data.MetricType;
import app.chart.data.TimeRange;
import app.chart.period.PeriodHelper;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.torravel.foreign.calendar.DateUtils;
import app.units.UnitConverter;

/**
 * 趋势图视图
 * 支持触摸滚动查看历史数据
 */
public class ChartView extends View  {

    /**
     * Created in updateLayout, so all are null until it first sees a new height. axisPaint is
     * shared by axes, points, labels and extreme labels, and each of these sets the color, size or
     * alignment it needs.
     */
    Paint axisPaint, dashPaint, connectorPaint, linePaint, fillPaint;

    /**
     * Must be set before any refresh, because refreshData and selectPointAt call it without a null
     * check.
     */
    private ChartListener listener;

    /**
     * 视图padding
     */
    private float padding;

    /**
     * 绘制区域顶部坐标
     */
    private float plotTop;

    /**
     * Equals padding; makePoint maps slot PAGE_SIZE to this x.
     */
    private float plotLeft;

    /**
     * 底部留白
     */
    private float bottomPadding;

    /**
     * 绘制区域高度
     */
    private float plotHeight;

    /**
     * 绘制区域宽度 = plotRight - plotLeft
     */
    private float plotWidth;

    private float plotRight;

    private float plotBottom;

    /**
     * 最大最小值标注
     */
    private String maxLabel;
    private String minLabel;

    /**
     * 最大最小值指示箭头及中线路径
     */
    private Path topArrowPath;
    private Path bottomArrowPath;
    private Path midLinePath;

    /**
     * 最大最小值对应的指示箭头坐标
     */
    private float arrowX;

    /**
     * Read from the period's color resource in setPeriod and used only for the inner dot of each
     * point.
     */
    int lineColor;

    /**
     * 数值到像素的缩放比例
     */
    private float valueScale;

    /**
     * Stays null until setData, and while null onDraw does not refresh after a layout change.
     */
    private MetricType metric;

    /**
     * Drawn at slot 17 only when items[17] is null. It comes from appendItems, or from the record
     * prependItems pushes out nearest the new right edge.
     */
    private DataRecord rightExtra;

    /**
     * refreshData pads each side by (max - min) * 2 / RANGE_RATIO, i.e. 2.5 times the data span:
     * data 60..62 gives the range 55..67.
     */
    public static final float RANGE_RATIO = 0.8f;

    /**
     * The plotted range. When the largest value found is 0, refreshData leaves these at their
     * previous values.
     */
    private float maxValue, minValue;

    /**
     * TimeRange.WEEK gives one day label per column; any other period gives one label per page.
     */
    private TimeRange period;

    /**
     * 上一次绘制高度, 发生变化时重新计算布局
     */
    private float lastHeight, offset;

    //控制滚动
    final ChartScrollAnimator scroller;

    /**
     * setParentScrollAble dereferences this on every MOVE event, so it must be set before touches
     * arrive.
     */
    private ScrollView parentScroll;

    /**
     * 当前数据组采样点
     */
    private List<ChartPoint> points;

    /**
     * 第一个数据点
     */
    private ChartPoint firstPoint;

    /**
     * 最后一个数据点
     */
    private ChartPoint lastPoint;

    /**
     * 数据范围的起止日期及中间一页的起止日期
     */
    private Date startDate, anchorDate, nextDate, prevDate;

    /**
     * Three pages of PAGE_SIZE slots: 0–5 previous, 6–11 visible, 12–17 next. Null slots are gaps
     * with no point.
     */
    private DataRecord[] items;

    /**
     * 左侧连接点
     */
    private ChartPoint leftPoint;

    /**
     * 左侧连接路径
     */
    private Path leftConnector;

    /**
     * Dashed segment from rightPoint back to lastPoint, rebuilt by rebuildPaths.
     */
    private Path rightConnector;
    /**
     * 右侧连接点
     */
    private ChartPoint rightPoint;

    /**
     * 前一侧附加的数据点, 用于载入上一周期最后一个点作为当前周期第一个连接点
     */
    private DataRecord leftExtra;

    /**
     * 基础曲线路径
     */
    private Path linePath;
    /**
     * 阴影叠加
     */
    private Path fillPath;

    /**
     * 选中的点
     */
    private ChartPoint selectedPoint;

    /**
     * 每列宽度
     */
    private float columnWidth;

    /**
     * 日期标签
     */
    private String[] labels;

    /**
     * labels位置
     */
    private float labelX;

    /**
     * With columnWidth = plotWidth / 5, the six slots 6..11 span exactly plotLeft..plotRight, and
     * one page is plotWidth + columnWidth wide.
     */
    public static final int PAGE_SIZE = 6;

    /**
     * Radius of the white disc behind each point; the colored dot is half of it and the selection
     * disc twice it.
     */
    public static final float pointRadius = DensityUtils.dpToPx(3);

    /**
     * Unit step passed to DateUtils.shiftDate and PeriodHelper.shiftPeriod when moving between
     * pages.
     */
    public static final int DEFAULT_SHIFT = 1;

    //数据变化后需要在绘制前重新计算
    private boolean needsRefresh = false;

    public static final int NO_INDEX = -1;

    /**
     * Set on ACTION_DOWN and read both for tap detection and for swipe speed in shouldSwipe.
     */
    private long downTime;
    //触屏移动的坐标系
    private float lastTouchX,lastTouchY,downX,downY;

    private Context context;

    /**
     * 2dp on, 2dp off, for the middle guide line.
     */
    private PathEffect shortDash = new DashPathEffect(new float[]{DensityUtils.dpToPx(2f), DensityUtils.dpToPx(2)}, 1);

    /**
     * 4dp on, 5dp off, for the connectors to the off-page extra points.
     */
    private PathEffect longDash = new DashPathEffect(new float[]{DensityUtils.dpToPx(4f), DensityUtils.dpToPx(5)}, 1);

    /**
     * Only padding-based geometry is fixed here; everything that depends on the view size waits
     * for updateLayout.
     */
    public ChartView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Three pages of PAGE_SIZE; setData replaces this array with the caller's.
        items = new DataRecord[18];
        points = new ArrayList<>(18);
        padding = DensityUtils.dpToPx(10);
        plotTop = padding/ 2;
        plotLeft = padding;
        bottomPadding = DensityUtils.dpToPx(17);
        scroller = new ChartScrollAnimator(this);
    }

    /**
     * setData clears anchorDate, so this derives it as the day after the first page ends, and
     * prevDate as the end of the middle page.
     */
    private void updateLabels() {
        if (anchorDate == null) {
            anchorDate = DateUtils.shiftDate(PeriodHelper.endOfPeriod(startDate, period), DEFAULT_SHIFT);
            prevDate = PeriodHelper.endOfPeriod(anchorDate, period);
        }
        // One label per slot, holding the day of month (Date.getDate) of startDate plus i days.
        if (period == TimeRange.WEEK) {
            labels = new String[18];
            Date curDate = startDate;
            for (int i = 0; i < labels.length; curDate = DateUtils.shiftDate(curDate, 1), i++) {
                labels[i] = "" + curDate.getDate();
            }
            // Starting six columns left of plotLeft puts label i at slot i's x, the same as
            // makePoint.
            labelX = plotLeft - columnWidth * PAGE_SIZE;
        } else {
            // Each label names one page by its end date: anchorDate minus one is the last day of
            // the first page, prevDate ends the middle page and nextDate ends the last page.
            labels = new String[3];
            Date prevPrevDate = DateUtils.shiftDate(anchorDate, -DEFAULT_SHIFT);
            labels[0] = PeriodHelper.periodLabel(context, prevPrevDate , period);
            labels[1] = PeriodHelper.periodLabel(context, prevDate, period);
            labels[2] = PeriodHelper.periodLabel(context, nextDate, period);
            // Labels are right-aligned here and drawLabels steps one page at a time, so each ends
            // 75dp left of its page's start.
            labelX = plotLeft - DensityUtils.dpToPx(75);
        }
    }

    //右侧连接线配置
    private void buildRightConnector() {
        rightConnector = new Path();
        rightConnector.moveTo(rightPoint.x, rightPoint.y);
        leftConnector.lineTo(lastPoint.x, lastPoint.y);
    }

    //左侧连接线配置
    private void buildLeftConnector() {
        // Needs leftPoint and firstPoint; rebuildPaths only calls it when both exist.
        leftConnector = new Path();
        leftConnector.moveTo(leftPoint.x, leftPoint.y);
        leftConnector.lineTo(firstPoint.x, firstPoint.y);
    }

    /**
     * Snaps back to the resting position with no animation.
     */
    private void resetOffset() {
        offset = 0;
        invalidate();
    }

    //设置父类 ScrollView 是否可处理触摸事件
    private void setParentScrollAble(boolean flag) {
        // Passing true to requestDisallowInterceptTouchEvent keeps the ScrollView from taking the
        // gesture, so false here keeps horizontal drags in this view.
        parentScroll.requestDisallowInterceptTouchEvent(!flag);
    }

    @Override
    protected void onDraw( Canvas canvas) {
        // A height change moves every point, so the data is refreshed before drawing; there is
        // nothing to refresh without a metric.
        if (updateLayout(getWidth(), getHeight()) && metric != null) needsRefresh = true;
        if (needsRefresh) refreshData();
        drawAxes(canvas);
        //平移动画
        canvas.save();
        canvas.translate(offset, 0);
        drawCurves(canvas);
        drawPoints(canvas);
        drawLabels(canvas);
        canvas.restore();
        drawExtremes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a shift animates, touches are ignored and returning false leaves the gesture
        // unconsumed.
        if (scroller.running) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction test uses the change since the previous event, not since
                // ACTION_DOWN.
                float previousX = event.getX();
                //本次触摸点的Y绝对值大于X绝对值的话就不能执行平移
                if(Math.abs(event.getY() -lastTouchY) > Math.abs(previousX-lastTouchX)){
                    setParentScrollAble(true);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    return true;
                }
                // The offset is the total distance from the down point, so the content tracks the
                // finger rather than accumulating deltas.
                setParentScrollAble(false);
                applyOffset(previousX - downX);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //手指离开屏幕时
                long timeSpan = System.currentTimeMillis() - downTime;
                float diff = event.getX() - downX;
                // A tap needs less than 4dp horizontal travel within 100ms; it selects the point
                // under the finger and drops any small drag.
                if (Math.abs(diff) < DensityUtils.dpToPx(4) && timeSpan < 100) {
                    // tap event
                    selectPointAt(event.getX(), event.getY());
                    resetOffset();
                } else if (!shouldSwipe(diff, event.getY() - downY)) {
                    // short swipe, return to start
                    resetOffset();
                }
                break;
        }
        // Also runs for ACTION_DOWN, so the first MOVE compares against the down position.
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return true;
    }

    /**
     * Unlike applyOffset, this does not request a redraw.
     */
    void setOffset(float value) {
        offset = value;
    }

    private boolean canShiftEarlier() {
        // Earlier data exists if a carried-over left point is present or the first page holds a
        // non-zero value.
        return leftExtra != null || !isRangeEmpty(0, PAGE_SIZE);
    }

    //计算数值范围并生成采样点
    private void refreshData() {
        // maxv starts at 0, so data that is all zero or all missing leaves maxv at 0 and takes the
        // empty-label branch.
        float maxv = 0f, minv = Float.MAX_VALUE;
        for (DataRecord record : items) {
            if (record == null) continue;
            if (record.getMetricValue(metric) > maxv) {
                maxv = record.getMetricValue(metric);
            }
            if (record.getMetricValue(metric) < minv) {
                minv = record.getMetricValue(metric);
            }
        }
        // An extra point counts toward the range only when its edge slot is empty, because only
        // then is it drawn.
        if (items[0] == null && leftExtra != null) {
            if (leftExtra.getMetricValue(metric) > maxv) {
                maxv = leftExtra.getMetricValue(metric);
            }
            if (leftExtra.getMetricValue(metric) < minv) {
                minv = leftExtra.getMetricValue(metric);
            }
        }
        if (items[items.length - 1] == null && rightExtra != null) {
            if (rightExtra.getMetricValue(metric) > maxv) {
                maxv = rightExtra.getMetricValue(metric);
            }
            if (rightExtra.getMetricValue(metric) < minv) {
                minv = rightExtra.getMetricValue(metric);
            }
        }
        if (maxv != 0) {
            // Equal values would give a zero span and a division by zero in valueScale, so the
            // span is widened to 2.
            if (maxv == minv) {
                maxv += 1;
                minv -= 1;
            }
            // Example: values 60 and 62 give padding (2 * 2) / 0.8 = 5, so the range becomes
            // 55..67.
            double padding = (maxv - minv) * 2 / RANGE_RATIO;
            ChartView.this.maxValue = (float) (maxv + padding);
            ChartView.this.minValue = (float) (minv - padding);
            // The lower bound is clamped at 0 even when the padding would go negative.
            if (minValue < 0) minValue = 0;
            maxLabel = UnitConverter.formatOneDecimal(maxValue);
            minLabel = UnitConverter.formatOneDecimal(minValue);
        } else {
            minLabel = maxLabel = "";
        }

        // Pixels per unit; for range 55..67 and plotHeight 600 this is 50.
        ChartView.this.valueScale = plotHeight / (maxValue - minValue);


        points.clear();
        // Clears every derived point so no reference survives from the previous data.
        firstPoint = lastPoint = rightPoint = leftPoint = selectedPoint = null;

        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                ChartPoint point = makePoint(i, items[i].getMetricValue(metric));
                points.add(point);
                // Keeps the source record on the point.
                point.animator = items[i];
                if (firstPoint == null) {
                    firstPoint = point;
                }
                lastPoint = point;

                // The last non-null record in the visible page becomes the selection. If that page
                // is empty it stays null, and the listener receives null.
                if(i >= PAGE_SIZE && i < PAGE_SIZE * 2)
                    selectedPoint = point;
            }
        }
        // rebuildPaths needs firstPoint and lastPoint from the loop above. needsRefresh is cleared
        // last, after all derived state is rebuilt.
        rebuildPaths();
        listener.onPointSelected(selectedPoint);
        updateLabels();
        needsRefresh = false;
    }

    /**
     * A positive target slides the content one page to the right. After the animation, the four
     * dates each move back one page and the new first page's range is reported.
     */
    private void shiftEarlier() {
        if (!canShiftEarlier()) {
            resetOffset();
            return;
        }

        animateShift(new Runnable() {
            @Override
            public void run() {
                // The order matters because each assignment reads the previous value of the next
                // field.
                nextDate = prevDate;
                prevDate = DateUtils.shiftDate(anchorDate, -DEFAULT_SHIFT);
                anchorDate = startDate;
                startDate = PeriodHelper.shiftPeriod(startDate, period, -DEFAULT_SHIFT);
                Date endDate = PeriodHelper.endOfPeriod(startDate, period);
                listener.onRangeShiftedBack(startDate, endDate);
            }
        }, plotWidth + columnWidth);
    }

    private boolean canShiftLater() {
        // Later data exists if a right extra is present or the last page holds a non-zero value.
        return rightExtra != null || !isRangeEmpty(PAGE_SIZE * 2, items.length);
    }

    public ChartView setPeriod(TimeRange period) {
        this.period = period;
        this.lineColor = getResources().getColor(period.getColorRes());
        return this;
    }

    //在前面插入上一周期的数据
    public void prependItems(DataRecord[] items, DataRecord leftExtra) {
        // Shifts the window one page into the past: slots 0–11 move to 6–17, the old last page is
        // dropped and the incoming records fill slots 0 onward.
        DataRecord[] newItems = new DataRecord[this.items.length];
        DataRecord rightExtra = null;
        for (int i = this.items.length - 1; i >= 0 ; i--) {
            if (this.items[i] == null) continue;
            // The loop runs downward, so the last assignment is the lowest non-null slot of the
            // dropped page, which is the record next to the new right edge.
            if (i >= this.items.length - PAGE_SIZE) {
                rightExtra = this.items[i];
            } else {
                newItems[i + PAGE_SIZE] = this.items[i];
            }
        }
        // If the dropped page was empty, the previous rightExtra is kept.
        if (rightExtra != null) {
            this.rightExtra = rightExtra;
        }
        // A page of PAGE_SIZE records fills exactly the slots freed by the shift.
        System.arraycopy(items, 0, newItems, 0, items.length);
        this.items = newItems;
        this.leftExtra = leftExtra;
        // Refreshes at once rather than through needsRefresh. rebuildPaths uses fillPaint, so
        // updateLayout must already have run.
        refreshData();
        postInvalidate();
    }

    /**
     * Draws each point as a white disc with a smaller dot in the period color on top.
     */
    void drawPoints(final Canvas canvas) {
        final Paint paint = axisPaint;
        for (ChartPoint point : points) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, pointRadius, paint);
            paint.setColor(lineColor);
            canvas.drawCircle(point.x, point.y, pointRadius / 2, paint);
        }
        // The selected point gets a larger white disc drawn over its dot.
        paint.setColor(Color.WHITE);
        if(selectedPoint != null)
            canvas.drawCircle(selectedPoint.x, selectedPoint.y, pointRadius * 2, paint);
    }

    /**
     * Drawn without the drag translation. The labels are null before the first refresh and empty
     * when the data's largest value is 0.
     */
    void drawExtremes(final Canvas canvas) {
        Paint paint = axisPaint;
        if (maxLabel != null) {
            paint.setTextSize(DensityUtils.spToPx(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(maxLabel, arrowX + DensityUtils.dpToPx(9), plotTop + DensityUtils.dpToPx(11), paint);
        }
        if (minLabel != null) {
            paint.setTextSize(DensityUtils.spToPx(10));
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(minLabel, arrowX + DensityUtils.dpToPx(9), plotBottom - DensityUtils.dpToPx(3), paint);
        }
    }

    /**
     * Adds the carried-over edge points and rebuilds the curve, the fill outline and the fill
     * gradient from the points made in refreshData.
     */
    void rebuildPaths() {
        rightConnector = leftConnector = null;
        // The left extra sits at slot 0, one page left of the plot, and is joined to the first
        // real point by a dashed connector.
        if (items[0] == null && leftExtra != null) {

            leftPoint = makePoint(0, leftExtra.getMetricValue(metric));

            if (firstPoint != null) {
                buildLeftConnector();
            }
        }
        if (items[items.length - 1] == null && rightExtra != null) {
            rightPoint = makePoint(items.length - 1, rightExtra.getMetricValue(metric));

            // With no real points, the right connector joins the left extra directly; it is
            // skipped if neither exists.
            if (lastPoint == null) {
                lastPoint = leftPoint;
            }

            if (lastPoint != null) {
                rightConnector = new Path();
                rightConnector.moveTo(rightPoint.x, rightPoint.y);
                rightConnector.lineTo(lastPoint.x, lastPoint.y);
            }
        }

        linePath = new Path();
        fillPath = new Path();

        // Screen y grows downward. With a left point, both bounds start at its y and widen to
        // cover every point, so the fill's flat base lies at the lowest point. Without one, the
        // bounds start at plotTop and plotBottom, so the fill reaches the bottom axis.
        float shaderTop = leftPoint == null ? plotTop : leftPoint.y;
        float shaderBottom = leftPoint == null ? plotBottom : leftPoint.y;

        ChartPoint start = firstPoint;

        if (start != null) linePath.moveTo(start.x, start.y);
        if (leftPoint != null) fillPath.moveTo(leftPoint.x, leftPoint.y);
        else if (start != null) fillPath.moveTo(start.x, start.y);

        // A single point only gets a moveTo on linePath, so no line is drawn; the fill outline
        // still runs from the left point to it.
        if (points.size() == 1) {
            fillPath.lineTo(firstPoint.x,firstPoint.y);
            if(shaderTop > firstPoint.y)
                shaderTop = firstPoint.y;
            if(shaderBottom < firstPoint.y)
                shaderBottom = firstPoint.y;
        } else {
            for (int i = 0; i < points.size(); ++i) {
                float y = points.get(i).y;
                if (shaderTop > y) shaderTop = y;
                if (shaderBottom < y) shaderBottom = y;

                ChartPoint cur = points.get(i);
                linePath.lineTo(cur.x, cur.y);
                fillPath.lineTo(cur.x, cur.y);
            }
        }

        // The outline continues to the rightmost point, drops to shaderBottom, returns along that
        // base to the leftmost x and closes.
        if(rightPoint != null){
            if(shaderTop > rightPoint.y)
                shaderTop = rightPoint.y;
            if(shaderBottom < rightPoint.y)
                shaderBottom = rightPoint.y;

            fillPath.lineTo(rightPoint.x,rightPoint.y);
            fillPath.lineTo(rightPoint.x,shaderBottom);
        }else if(lastPoint != null){
            fillPath.lineTo(lastPoint.x,shaderBottom);
        }

        if(leftPoint != null)
            fillPath.lineTo(leftPoint.x,shaderBottom);
        else if(firstPoint != null)
            fillPath.lineTo(firstPoint.x,shaderBottom);

        fillPath.close();

        // Vertical gradient from white at 0x60 alpha at the highest point to fully transparent at
        // shaderBottom.
        Shader shader = new LinearGradient(0,shaderTop,0,shaderBottom,new int[]{0x60FFFFFF,0x00FFFFFF},null, Shader.TileMode.REPEAT);
        fillPaint.setShader(shader);
    }

    /**
     * The hit test uses x only, within half a column of a point; yPos is not read. The first match
     * wins, and a miss leaves the selection unchanged.
     */
    private boolean selectPointAt(float xPos, float yPos) {
        float interval = columnWidth / 2;
        for (ChartPoint p : points) {
            if (xPos > p.x - interval && xPos < p.x + interval) {
                selectedPoint = p;
                postInvalidate();
                listener.onPointSelected(p);
                return true;
            }
        }
        return false;
    }

    /**
     * The fill is painted after the line, and the dashed connectors last.
     */
    void drawCurves(Canvas canvas) {
        Paint line = linePaint;
        canvas.drawPath(linePath, line);
        Paint fill = fillPaint;
        canvas.drawPath(fillPath, fill);
        Paint conn = connectorPaint;
        if (leftConnector != null)canvas.drawPath(leftConnector, conn);
        if (rightConnector != null) canvas.drawPath(rightConnector, conn);

    }

    /**
     * Uses the arrow and middle-line paths built in updateLayout.
     */
    void drawAxes(Canvas canvas) {
        Paint paint = axisPaint;
        paint.setStrokeWidth(DensityUtils.dpToPx(2));

        canvas.drawLine(plotLeft, plotTop, plotRight, plotTop, paint);
        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, paint);
        canvas.drawPath(topArrowPath, paint);
        canvas.drawPath(bottomArrowPath, paint);
        canvas.drawPath(midLinePath, dashPaint);
    }

    /**
     * A negative target slides the content one page to the left. After the animation, the dates
     * move forward one page and the new last page's range is reported.
     */
    private void shiftLater() {
        if (!canShiftLater()) {
            resetOffset();
            return;
        }

        animateShift(new Runnable() {
            @Override
            public void run() {
                startDate = anchorDate;
                anchorDate = DateUtils.shiftDate(prevDate, DEFAULT_SHIFT);
                prevDate = nextDate;
                // This local shadows the field set just above; it holds the first day of the new
                // last page.
                Date startDate = DateUtils.shiftDate(nextDate, DEFAULT_SHIFT);
                nextDate = PeriodHelper.endOfPeriod(startDate, period);
                listener.onRangeShiftedForward(startDate, nextDate);
            }
        }, -plotWidth - columnWidth);
    }

    //根据Parent更新布局的宽高
    private boolean updateLayout(float lWidth, float lHeight) {
        // Only a height change triggers a rebuild; a width change at the same height keeps the old
        // geometry.
        if (lastHeight == lHeight) {
            return false;
        }
        lastHeight = lHeight;
        final float px = padding;
        plotWidth = lWidth - (px * 2);
        plotBottom = lHeight - bottomPadding - px * 2;
        plotHeight = lHeight - px - bottomPadding;
        plotRight = lWidth - px;
        // Example: width 1080 and padding 30 give plotWidth 1020 and columnWidth 204, so slot 6 is
        // at x 30, slot 11 at 1050 = plotRight, and one page is 1224.
        columnWidth = plotWidth / 5;
        //绘制中线虚线
        midLinePath = new Path();
        midLinePath.moveTo(plotRight, (plotBottom + plotTop) / 2);
        midLinePath.lineTo(plotLeft, (plotBottom + plotTop) / 2);

        //上下的三角形
        final float arrowSize = DensityUtils.dpToPx(6);
        //箭头的横坐标
        arrowX = lWidth - DensityUtils.dpToPx(50);
        //3个点组成的等边三角形中1条对称轴的长度，根据正弦值和箭头的边长计算，储蓄值为sin60=√3/2;
        final float arrowAxisSize = arrowSize * 1.732f;
        // Half-base arrowSize with height arrowSize * √3 makes an equilateral triangle with side 2
        // * arrowSize. The top arrow points up from plotTop and the bottom arrow points down to
        // plotBottom.
        topArrowPath = new Path();
        topArrowPath.moveTo(arrowX, plotTop);
        topArrowPath.lineTo(arrowX - arrowSize, plotTop + arrowAxisSize);
        topArrowPath.lineTo(arrowX + arrowSize, plotTop + arrowAxisSize);
        topArrowPath.close();

        bottomArrowPath = new Path();
        bottomArrowPath.moveTo(arrowX, plotBottom);
        bottomArrowPath.lineTo(arrowX - arrowSize, plotBottom - arrowAxisSize);
        bottomArrowPath.lineTo(arrowX + arrowSize, plotBottom - arrowAxisSize);
        bottomArrowPath.close();

        // New paints are created on every height change. The fill shader is lost with the old
        // fillPaint, which is why onDraw follows a layout change with refreshData.
        axisPaint = new Paint();
        axisPaint.setColor(Color.WHITE);
        axisPaint.setAntiAlias(true);

        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(shortDash);
        dashPaint.setStrokeWidth(DensityUtils.dpToPx(1));
        dashPaint.setStyle(Paint.Style.STROKE);

        connectorPaint = new Paint();
        connectorPaint.setColor(Color.WHITE);
        connectorPaint.setAntiAlias(true);
        connectorPaint.setPathEffect(longDash);
        connectorPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(1));

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);

        return true;

    }

    /**
     * 外部数据通过set方法传递
     */
    public void setData(MetricType metric, DataRecord[] items, DataRecord leftExtra,  Date anchorDate, Date nextDate) {
        // Work is deferred to the next onDraw through needsRefresh. The anchorDate argument
        // becomes startDate, and the derived page dates are cleared so updateLabels recomputes
        // them.
        this.items = items;
        this.metric = metric;
        this.leftExtra = leftExtra;
        this.startDate = anchorDate;
        this.nextDate = nextDate;
        this.anchorDate = null;
        this.prevDate = null;
        rightConnector = leftConnector = null;
        selectedPoint = null;
        rightExtra = null;
        needsRefresh = true;
        postInvalidate();
    }

    /**
     * Shifts the window one page into the future: slots 6–17 move to 0–11, the old first page is
     * dropped and the incoming records fill slots 12 onward.
     */
    public void appendItems(DataRecord[] items, DataRecord rightExtra) {
        DataRecord[] newItems = new DataRecord[this.items.length];
        DataRecord leftExtra = null;
        for (int i = 0; i < this.items.length; ++i) {
            if (this.items[i] == null) continue;
            // The loop runs upward, so the highest non-null slot of the dropped page, next to the
            // new left edge, becomes leftExtra; if that page was empty, the old one is kept.
            if (i < PAGE_SIZE) {
                leftExtra = this.items[i];
            } else {
                newItems[i - PAGE_SIZE] = this.items[i];
            }
        }
        if (leftExtra != null) {
            this.leftExtra = leftExtra;
        }
        // Slot 12 is 2 * PAGE_SIZE, the start of the freed last page.
        System.arraycopy(items, 0, newItems, 12, items.length);

        this.items = newItems;
        this.rightExtra = rightExtra;
        refreshData();
        postInvalidate();
    }

    /**
     * 判断滑动距离或速度是否足以切换到前后一组数据, 足够时执行偏移动画
     */
    public boolean shouldSwipe(float velocity, float diff) {

        // Callers pass horizontal travel as velocity and vertical travel as diff. Horizontal must
        // dominate, then more than 10dp or more than 0.3 dp/ms triggers a shift: 8dp in 20ms gives
        // 0.4 and shifts. Zero elapsed time gives infinite speed, which also counts.
        final float diffAbs = Math.abs(velocity);
        final float diffAbsY = Math.abs(diff);
        if (diffAbs > diffAbsY) {
            boolean distanceEnough = (diffAbs > DensityUtils.dpToPx(10));
            final long currentTimeMillis = System.currentTimeMillis();
            final float timeDiff = currentTimeMillis - downTime;
            final float distPerMs = diffAbs / DensityUtils.dpToPx(1) / timeDiff;
            boolean speedEnough = distPerMs > 0.3;
            if (distanceEnough || speedEnough) {
                // A finger moving right reveals earlier data.
                if (velocity > 0) {
                    shiftEarlier();
                } else {
                    shiftLater();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A request made while an animation runs is dropped. The end action is stored before the
     * animation starts.
     */
    private void animateShift(final Runnable endAction, float target) {
        if (scroller.running) return;
        scroller.endAction = endAction;
        scroller.animate(offset, target);
    }

    /**
     * Checks slots from..to-1; null records and records whose metric value is 0 both count as
     * empty.
     */
    private boolean isRangeEmpty(int from, int to) {
        for (int i = from; i < to; i++) {
            if (items[i] != null && items[i].getMetricValue(metric) != 0) {
                return false;
            }
        }
        return true;
    }

    //父类为ScrollView时
    public ChartView setParentScroll(ScrollView scroll) {
        parentScroll = scroll;
        return this;
    }

    /**
     * 应用偏移量并重绘图表视图
     */
    private void applyOffset(float value) {
        // Sets the offset and redraws at once.
        offset = value;
        invalidate();
    }

    /**
     * 创建一个采样点, 纵坐标y设置为 绘图区域底部 - (数值 - 最小值) * 缩放比例
     * @param columnOffset 此值决定x，以 x = plotLeft + (columnOffset - PAGE_SIZE) * columnWidth
     * @param value 此值决定y
     */
    private ChartPoint makePoint(int columnOffset, float value) {
        // Example: plotLeft 30 and columnWidth 204 put slot 8 at x = 30 + 2 * 204 = 438. With
        // minValue 55 and valueScale 50, the value 61 lands 300px above plotBottom.
        float x = plotLeft + (columnOffset - PAGE_SIZE) * columnWidth;
        float y = plotBottom - (valueScale * (value - minValue));
        return new ChartPoint(x, y);
    }

    /**
     * Labels move with the drag and sit one text height below the bottom axis.
     */
    void drawLabels(final Canvas canvas) {
        Paint paint = axisPaint;
        if (labels == null) return;
        paint.setColor(Color.WHITE);
        if (period == TimeRange.WEEK) {
            paint.setTextSize(DensityUtils.spToPx(13));
            float x = labelX;
            float y = plotBottom + paint.getTextSize();
            paint.setTextAlign(Paint.Align.CENTER);
            for (String label : labels) {
                if (label != null) {
                    canvas.drawText(label, x, y, paint);
                }
                x += columnWidth;
            }
            // Leaves axisPaint at 15sp and left alignment; drawExtremes sets its own size and
            // alignment.
            paint.setTextSize(DensityUtils.spToPx(15));
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(DensityUtils.spToPx(20));
            float x = labelX;
            float y = plotBottom + paint.getTextSize();
            for (String label : labels) {
                if (label != null) {
                    canvas.drawText(label, x, y, paint);
                }
                // Steps one page, so each label ends at the same position within its page.
                x += plotWidth + columnWidth;
            }
        }
    }

    public ChartView setListener(ChartListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onPointSelected can receive null from refreshData. The two shift callbacks receive the first
     * and last date of the page that just came into the outer slot.
     */
    public interface ChartListener {
        void onPointSelected(ChartPoint point);

        void onRangeShiftedBack(Date startDate, Date endDate);

        void onRangeShiftedForward(Date startDate, Date endDate);
    }
}
