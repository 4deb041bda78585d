/*
 * Binds SystemMessageActivity's RecyclerView and pull-to-refresh frame from the layout, and
 * resolves the list divider colour into divideColor. unbind clears only the two view fields and
 * leaves the int colour as it is. It throws if called twice.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Searches the activity window's decor view for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.messageRv, "field 'messageRv'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.rotate_header_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);

    Context context = source.getContext();
    // Resolved through the source view's context, so the colour comes from that context's
    // resources and theme, before initViews uses it for the divider.
    target.divideColor = ContextCompat.getColor(context, R.color.list_divider_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRv = null;
    target.ptrClassicFrameLayout = null;

  }
}
