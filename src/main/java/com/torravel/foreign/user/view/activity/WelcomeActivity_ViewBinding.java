/*
 * Binds WelcomeActivity's register and login buttons into its fields and attaches debouncing
 * listeners that call onClickRegister and onClickLogin. Both lookups are required, so construction
 * throws if either id is missing under the source view. unbind nulls the activity's fields,
 * detaches both listeners and drops the kept views, and it throws if called a second time.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as cleared; unbind checks for it before doing any other work.
   */
  private WelcomeActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View registerBtnView;

  private View loginBtnView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    // Rapid repeated taps are collapsed, so onClickRegister is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the check instead of touching views
    // that are already cleared.
    this.target = null;

    target.registerBtn = null;
    target.loginBtn = null;

    // Removing the listener releases the activity that the anonymous listener holds.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
