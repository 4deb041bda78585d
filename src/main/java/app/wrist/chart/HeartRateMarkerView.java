package app.wrist.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.torravel.foreign.wrist.bean.WristHistoryDataResult;
import com.dravanex.weight_health.R;

import com.torravel.foreign.calendar.DateUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.Date;

/**
 * 设置心率图标，手指点击的时候显示时间
 */
public class HeartRateMarkerView extends MarkerView {
    /**
     * 内容控件
     */
    private TextView contentView;

    /**
     * 心率数据，提供心率的起始时间
     */
    private WristHistoryDataResult.BraceletHeartData heartRateData;

    public HeartRateMarkerView(Context context, int layoutResource, WristHistoryDataResult.BraceletHeartData heartRateData) {
        super(context, layoutResource);
        this.heartRateData = heartRateData;
        contentView = (TextView) findViewById(R.id.tvContent);
        contentView.setTextColor(context.getResources().getColor(R.color.color_389691));
    }

    @Override
    public void refreshContent(Entry highlight, Highlight ho) {
        Date beginDate = DateUtils.stringToDate(heartRateData.getBeginTime());
        long beginTime = beginDate.getTime();
        // The value of highlight.getX() counts minutes from the begin time, e.g. 30 adds 1,800,000
        // ms. The product is computed in int, so values above 35,791 overflow before the long
        // addition.
        long analysisTime = ((int) highlight.getX()) * 60 * 1000 + beginTime;
        String time = DateUtils.formatDate(new Date(analysisTime), DateUtils.TIME_PATTERN);
        // The value of highlight.getY() is cast to int, dropping any fraction.
        contentView.setText((int) highlight.getY() + getContext().getString(R.string.heartRateUnit) + " "+time);
        super.refreshContent(highlight, ho);
    }

    @Override
    public MPPointF getOffset() {
        // Before layout the chart height is 0, so the marker's own height is used. After layout
        // the marker is lifted by the full chart height.
        float measureHeight = this.getChartView().getHeight();
        if (measureHeight == 0) {
            return new MPPointF(-(getWidth() / 2), -getHeight());
        } else {
            return new MPPointF(-(getWidth() / 2), -measureHeight);
        }
    }
}
