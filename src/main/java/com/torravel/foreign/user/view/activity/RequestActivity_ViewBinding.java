/*
 * Binds RequestActivity's text view, two buttons, button bar and root layout from the layout. It
 * wires cancelBtn to onCancelClick and confirmBtn to onConfirmClick. unbind clears the fields and
 * both listeners, and throws if it is called a second time.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public RequestActivity_ViewBinding(RequestActivity target) {
    // Binds against the activity window's decor view, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestActivity_ViewBinding(final RequestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at once, with the field name in the message.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onCancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    // The view is kept beside the field so unbind can detach its listener after the field is
    // nulled.
    cancelBtnView = view;
    // Debounced, so a quick double tap calls onCancelClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // Same debouncing for confirm, on top of the activity disabling the button inside
    // onConfirmClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // buttonBar and rootRl are bound as fields only and get no click handling.
    target.buttonBar = Utils.findRequiredViewAsType(source, R.id.buttonBar, "field 'buttonBar'", LinearLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestActivity target = this.target;
    // Guards against a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.buttonBar = null;
    target.rootRl = null;

    // Detaching through the kept views drops the listeners' references to the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
