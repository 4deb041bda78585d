/*
 * Supplies the body-age metric's two level labels, younger first then older, fetched from string
 * resources on each call; everything else comes from BodyAgeMetric.
 */
package app.report.indicator;

import android.content.Context;

import com.dravanex.weight_health.R;

/**
 * 年龄 过高 过低
 */
public class AgeTargetIndicator extends BodyAgeMetric {

    public AgeTargetIndicator(Context context) {
        super(context);
    }

    @Override
    public String[] getLevelLabels() {
        String[] labels = new String[]{context.getResources().getString(R.string.scale_target_younger),//小
                context.getResources().getString(R.string.scale_target_older)};//大
        return labels;
    }
}
