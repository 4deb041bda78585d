/*
 * Connects RegisterWeightActivity's rulerView and sureBtn fields to views in the layout and sends
 * clicks on the button to clickConfirm. The one-argument constructor searches the activity's
 * window decor view. unbind undoes all of this and can run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.system.view.widget.RulerView;
import com.dravanex.weight_health.R;

public class RegisterWeightActivity_ViewBinding implements Unbinder {
  private RegisterWeightActivity target;

  private View sureBtnView;

  @UiThread
  public RegisterWeightActivity_ViewBinding(RegisterWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterWeightActivity_ViewBinding(final RegisterWeightActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or if the view is not a RulerView, and names
    // the field in the message.
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'clickConfirm'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    // The view itself is kept so unbind can still detach the listener after the activity's field
    // is set to null.
    sureBtnView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps calls
    // clickConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.rulerView = null;
    target.sureBtn = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
