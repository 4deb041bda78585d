/*
 * Connects SetGoalActivity's view fields to layout views by id and sends sure-button clicks to
 * onClickSure. unbind undoes this by clearing the fields and the click listener. Binding and
 * unbinding are meant to run once each, on the UI thread.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.dravanex.weight_health.R;

public class SetGoalActivity_ViewBinding implements Unbinder {
    private SetGoalActivity target;

    private View sureBtnView;

    @UiThread
    public SetGoalActivity_ViewBinding(SetGoalActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetGoalActivity_ViewBinding(final SetGoalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClickSure'");
        target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
        sureBtnView = view;
        // The debouncing listener drops repeat clicks that arrive too quickly. The view is kept in
        // sureBtnView so unbind can detach this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        target.reportBarView = Utils.findRequiredViewAsType(source, R.id.reportBarView, "field 'reportBarView'", SetGoalBarView.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
        target.goalTipsTv = Utils.findRequiredViewAsType(source, R.id.goalTipsTv, "field 'goalTipsTv'", TextView.class);
        target.bodyfatDescTv = Utils.findRequiredViewAsType(source, R.id.bodyfatDescTv, "field 'bodyfatDescTv'", TextView.class);
        target.bodyfatRulerView = Utils.findRequiredViewAsType(source, R.id.bodyfatRulerView, "field 'bodyfatRulerView'", RulerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetGoalActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sureBtn = null;
        target.reportBarView = null;
        target.rulerView = null;
        target.goalTipsTv = null;
        target.bodyfatDescTv = null;
        target.bodyfatRulerView = null;

        // Removing the listener stops the button from holding a reference to the activity through
        // the anonymous class.
        sureBtnView.setOnClickListener(null);
        sureBtnView = null;

    }
}
