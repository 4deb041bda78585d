/*
 * Connects ChartContainer's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each required view by id and assigns it to the target's field.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.torravel.foreign.service.widget.chart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.weight_health.R;

public class ChartContainer_ViewBinding implements Unbinder {
    private ChartContainer target;

    @UiThread
    public ChartContainer_ViewBinding(ChartContainer target) {
        // Uses the target itself as the root to search, which fits a container that holds its own
        // content views.
        this(target, target);
    }

    @UiThread
    public ChartContainer_ViewBinding(ChartContainer target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and
        // names the field in the message.
        target.timeTypeTv = Utils.findRequiredViewAsType(source, R.id.timeTypeTv, "field 'timeTypeTv'", HasBgButton.class);
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
        target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", ChartView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartContainer target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timeTypeTv = null;
        target.valueTv = null;
        target.typeTv = null;
        target.dateTv = null;
        target.chartView = null;
    }
}
