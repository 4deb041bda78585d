/*
 * Assigns ChartTabView's bottomLineView and indexImageRly fields from the views with those ids and
 * clears them in unbind. The single-argument constructor searches inside the view itself.
 */
package com.torravel.foreign.service.widget.chart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class ChartTabView_ViewBinding implements Unbinder {
    private ChartTabView target;

    @UiThread
    public ChartTabView_ViewBinding(ChartTabView target) {
        this(target, target);
    }

    @UiThread
    public ChartTabView_ViewBinding(ChartTabView target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type.
        target.bottomLineView = Utils.findRequiredViewAsType(source, R.id.bottomLineView, "field 'bottomLineView'", ChartTabsBottomLineView.class);
        target.indexImageRly = Utils.findRequiredViewAsType(source, R.id.indexImageRly, "field 'indexImageRly'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChartTabView target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bottomLineView = null;
        target.indexImageRly = null;
    }
}
