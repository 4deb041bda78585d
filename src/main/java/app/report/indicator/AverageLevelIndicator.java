/*
 * Gives the BmrMetric report two level labels, below average first then above average, fetched
 * from string resources on each call; all other behaviour is inherited.
 */
package app.report.indicator;

import android.content.Context;

import com.dravanex.weight_health.R;

public class AverageLevelIndicator extends BmrMetric {

    public AverageLevelIndicator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        String[] labels = new String[]{context.getResources().getString(R.string.scale_below_average),//低于平均水平
                context.getResources().getString(R.string.scale_above_average)};//高于平均水平
        return labels;
    }
}
