/*
 * Connects MaskActivity's rootView field to the view with id rootView and clears it again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once; a second call throws IllegalStateException because target has already been cleared.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class MaskActivity_ViewBinding implements Unbinder {
  private MaskActivity target;

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks rootView or it is not a ViewGroup.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
