/*
 * Binds ThemeColorActivity's recycler view by id and reads the divider color from the source
 * view's context. unbind throws if it is called twice, and it clears only the recycler field; the
 * int color keeps its value.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class ThemeColorActivity_ViewBinding implements Unbinder {
    private ThemeColorActivity target;

    @UiThread
    public ThemeColorActivity_ViewBinding(ThemeColorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeColorActivity_ViewBinding(ThemeColorActivity target, View source) {
        this.target = target;

        target.themeColorRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.themeColorRecyclerView, "field 'themeColorRecyclerView'",
                RecyclerView.class);
        Context             context = source.getContext();
        // The color is resolved through the source view's context, so it follows that context's
        // resources and theme.
        target.divideLineColor = ContextCompat.getColor(context, R.color.list_divider_color);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeColorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.themeColorRecyclerView = null;
    }
}
