package app.wrist.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dravanex.weight_health.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;

public class BarMarkerView extends MarkerView {
    private TextView contentView;
    public ArrayList<BarEntry> entries;
    public ArrayList<String> labels;

    public BarMarkerView(Context context, int layoutResource, ArrayList<BarEntry> entries, ArrayList<String> labels,int color) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tvContent);
        contentView.setTextColor(context.getResources().getColor(color));
        this.entries = entries;
        this.labels = labels;
    }


    @Override
    public void refreshContent(Entry highlight, Highlight ho) {
        // The value of highlight.getX() is cast to int and used as an index into both entries and
        // labels. Both lists must line up and cover every index the chart can report, and any
        // fraction is dropped.
        int step = (int)entries.get((int) highlight.getX()).getY();
        contentView.setText(step+getContext().getString(R.string.stepUnit)+" "+labels.get((int) highlight.getX()));
        super.refreshContent(highlight, ho);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division, e.g. a 201 by 80 view gives (-100, -80), centring the marker above the
        // touch point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
