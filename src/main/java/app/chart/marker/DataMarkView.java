/*
 * Chart marker that labels a highlighted entry as the highest or lowest value. refreshContent
 * compares the entry's x position with maxValue and minValue, so both hold x positions of the
 * extreme points. It then writes a red or green label made of a localized prefix, the y value and
 * the unit suffix. For type 2 the y value is formatted through WeightUnits with the current weight
 * unit label; other types print the raw float.
 */
package app.chart.marker;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.dravanex.weight_health.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import app.debug.DebugLog;
import app.measure.WeightUnits;

public class DataMarkView extends MarkerView {
    protected TextView valueTextView;
    private float maxValue;
    private float minValue;
    private String unit;

    private int displayMode = 1;

    private int type;

    public DataMarkView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If maxValue and minValue are equal, this branch wins; an entry matching neither leaves
        // the text from the previous refresh.
        if (maxValue == e.getX()) {
            valueTextView.setTextColor(Color.parseColor("#e74c3c"));
            String showValueMax="";
            // type 2 formats the value with the weight unit
            if (type== 2){
                showValueMax= WeightUnits.formatValueWithUnit(e.getY(),
                        WeightUnits.getWeightUnitLabel(getContext()),
                        type,
                        getContext());
            }else {
                showValueMax=e.getY()+"";
            }
            valueTextView.setText(getContext().getResources().getString(R.string.chart_highest_value)+" "+showValueMax+unit);
            DebugLog.logDebug("DataMarkView", "showValueMax:" + showValueMax);


        } else if (minValue == e.getX()) {
            valueTextView.setTextColor(Color.parseColor("#5ca91d"));

            String showValueMin="";
            if (type== 2){
                showValueMin= WeightUnits.formatValueWithUnit(e.getY(), WeightUnits.getWeightUnitLabel(getContext()), type, getContext());
            }else {
                showValueMin=e.getY()+"";
            }
            valueTextView.setText(getContext().getResources().getString(R.string.chart_least_value)+" "+showValueMin+unit);
            DebugLog.logDebug("DataMarkView", "showValueMin:" + showValueMin);
        }
    }

    @Override
    public MPPointF getOffset() {
        // Halving the width with integer division centres the marker over the point, and the full
        // height lifts it above; a 120 by 40 marker shifts by (-60, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    /**
     * Only this constructor, called directly or through the five-argument one, looks up tvContent,
     * so valueTextView is set only on these paths.
     */
    public DataMarkView(Context context, float maxValue, float minValue, String unit) {
        this(context, R.layout.layout_markview);
        valueTextView = (TextView) findViewById(R.id.tvContent);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    public DataMarkView(Context context, float maxValue, float minValue, int displayMode, String unit) {
        this(context, maxValue, minValue, unit);
        this.displayMode = displayMode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
