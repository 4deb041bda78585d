/*
 * Connects LoginActivity's annotated fields and click methods to the inflated layout, and later
 * disconnects them. The one-argument constructor binds against the window's decor view; the
 * two-argument one finds each required view by id and assigns it to the activity field. For
 * clickable views, it also keeps a reference and installs a debouncing listener that calls the
 * matching activity method. unbind nulls the activity's fields and removes those listeners, and
 * may run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Holds the clickable views so unbind can still remove their listeners after the activity's
   * fields are nulled.
   */
  private View forgetPwdView;
  private View loginBtnView;
  private View useRegisterBtnView;
  private View feedBackView;
  private View remindPsdLayView;
  private View useRegisterTvView;
  private View facebookIvView;
  private View googleSignInView;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set.
   */
  @UiThread public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The string names the field in that
    // error message.
    target.backgroundRly = Utils.findRequiredViewAsType(source, R.id.backgroundRly, "field 'backgroundRly'", ViewGroup.class);
    target.loginEmailAddressEt = Utils.findRequiredViewAsType(source, R.id.loginEmailAddressEt, "field 'loginEmailAddressEt'", EditTextWithClear.class);
    target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.loginPasswordEt, "field 'loginPasswordEt'", EditTextWithClear.class);
    // For views with click handlers, one lookup returns the view, which castView then checks
    // against the field type. The same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.forgetPwdTv, "field 'forgetPwdTv' and method 'onClickForgetPwdTv'");
    target.forgetPwdTv = Utils.castView(view, R.id.forgetPwdTv, "field 'forgetPwdTv'", TextView.class);
    forgetPwdView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPwdTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClickLoginBtn'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLoginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.useRegisterBtn, "field 'useRegisterBtn' and method 'onClickRegisterBtn'");
    target.useRegisterBtn = Utils.castView(view, R.id.useRegisterBtn, "field 'useRegisterBtn'", TextView.class);
    useRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegisterBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedBackTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.remindPsdLay, "field 'remindPsdLay' and method 'onClickRemindPsdLay'");
    target.remindPsdLay = Utils.castView(view, R.id.remindPsdLay, "field 'remindPsdLay'", LinearLayout.class);
    remindPsdLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRemindPsdLay();
      }
    });
    // No listener here; taps on the checkbox reach onClickRemindPsdLay through the remindPsdLay
    // row.
    target.remindCheckIv = Utils.findRequiredViewAsType(source, R.id.remindCheckIv, "field 'remindCheckIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.useRegisterTv, "field 'useRegisterTv' and method 'onClickRegisterTv'");
    target.useRegisterTv = Utils.castView(view, R.id.useRegisterTv, "field 'useRegisterTv'", TextView.class);
    useRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegisterTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookIv, "field 'facebookIv' and method 'onClickFacebookIv'");
    target.facebookIv = Utils.castView(view, R.id.facebookIv, "field 'facebookIv'", ImageView.class);
    facebookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFacebookIv();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_sign_in, "field 'iv_google_sign_in' and method 'onClickGoogleIv'");
    target.iv_google_sign_in = Utils.castView(view, R.id.iv_google_sign_in, "field 'iv_google_sign_in'", ImageView.class);
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoogleIv();
      }
    });
    // Bound without a listener, because initView installs the eye-toggle listener itself.
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.passwordImg, "field 'passwordImg'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound activity field is null, so activity code that uses them must not run
    // after unbind.
    target.backgroundRly = null;
    target.loginEmailAddressEt = null;
    target.loginPasswordEt = null;
    target.forgetPwdTv = null;
    target.loginBtn = null;
    target.useRegisterBtn = null;
    target.feedBack = null;
    target.remindPsdLay = null;
    target.remindCheckIv = null;
    target.useRegisterTv = null;
    target.facebookIv = null;
    target.iv_google_sign_in = null;
    target.passwordImg = null;

    // Uses the stored references because the matching activity fields were just nulled.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    useRegisterBtnView.setOnClickListener(null);
    useRegisterBtnView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    remindPsdLayView.setOnClickListener(null);
    remindPsdLayView = null;
    useRegisterTvView.setOnClickListener(null);
    useRegisterTvView = null;
    facebookIvView.setOnClickListener(null);
    facebookIvView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
  }
}
