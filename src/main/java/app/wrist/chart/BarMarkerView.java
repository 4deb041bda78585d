package app.wrist.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.dravanex.weight_health.R;

import f.c.a.a.e.i_2;
import f.c.a.a.g.d_2;
import f.c.a.a.n.g_2;

import java.util.ArrayList;

public class BarMarkerView extends i_2 {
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
    public void a(Entry highlight, d_2 ho) {
        // The value of highlight.e() is cast to int and used as an index into both entries and
        // labels. Both lists must line up and cover every index the chart can report, and any
        // fraction is dropped.
        int step = (int)entries.get((int) highlight.e()).c();
        contentView.setText(step+getContext().getString(R.string.stepUnit)+" "+labels.get((int) highlight.e()));
        super.a(highlight, ho);
    }

    @Override
    public g_2 getOffset() {
        // Integer division, e.g. a 201 by 80 view gives (-100, -80), centring the marker above the
        // touch point.
        return new g_2(-(getWidth() / 2), -getHeight());
    }

}
