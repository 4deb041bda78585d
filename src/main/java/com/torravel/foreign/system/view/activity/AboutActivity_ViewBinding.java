/*
 * Wires AboutActivity's annotated fields and its click handler to views in a layout, and undoes
 * that wiring on unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup throws an exception naming the field if the id is missing or the view has the
 * wrong type. The newVersionLy view is kept here only so unbind can remove its listener; it is not
 * a field of the activity.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View newVersionLyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searching from the decor view means the activity's content layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.newVersionIv = Utils.findRequiredViewAsType(source, R.id.newVersionIv, "field 'newVersionIv'", ImageView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
        target.soft_tv = Utils.findRequiredViewAsType(source, R.id.soft_tv, "field 'soft_tv'", TextView.class);
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyNameTv, "field 'companyNameTv'", TextView.class);
        target.aboutYolanda = Utils.findRequiredViewAsType(source, R.id.aboutYolanda, "field 'aboutYolanda'", RelativeLayout.class);
        target.companyDivider = Utils.findRequiredView(source, R.id.companyDivider, "field 'companyDivider'");
        target.website = Utils.findRequiredViewAsType(source, R.id.website, "field 'website'", TextView.class);
        view = Utils.findRequiredView(source, R.id.newVersionLy, "method 'onVersionClick'");
        newVersionLyView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before it
        // re-enables itself, so a quick double tap reaches onVersionClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVersionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Unbinding twice is treated as a programming error; because target is cleared on the
        // first call, a second call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newVersionIv = null;
        target.versionTv = null;
        target.soft_tv = null;
        target.companyNameTv = null;
        target.aboutYolanda = null;
        target.companyDivider = null;
        target.website = null;

        // Removing the listener drops the view's reference, through the anonymous listener, to the
        // activity.
        newVersionLyView.setOnClickListener(null);
        newVersionLyView = null;
    }
}
