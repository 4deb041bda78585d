/*
 * Binds the register screen's views into UserRegisterActivity's fields and routes nine clickable
 * views to its click handlers, then undoes all of it in unbind. The constructor looks up each view
 * by id under the source root, casts it into the matching activity field, and for each clickable
 * view keeps a private reference and attaches a debouncing listener that calls the activity's
 * handler. unbind is meant to run once: it nulls every activity field, detaches every listener and
 * drops the kept references, and a second call throws because target is already null.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private UserRegisterActivity target;

  /**
   * This and the other View fields below exist only so unbind can detach each click listener from
   * the same view it was attached to.
   */
  private View nextBtnView;

  private View loginTvView;

  private View agreementYolandaTvView;

  private View feedBackView;

  private View termsOfUserView;

  private View privacyPolicyView;

  private View defaultAreaCodeTvView;

  private View facebookIvView;

  private View googleSignInIvView;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    // Searches from the window's decor view, so the content view must already be set; the required
    // lookups throw if an id is not found in the hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it must hold the raw view long enough to cast it into the
    // field, keep it, and attach the listener.
    View view;
    // The quoted text names the field in the exception that is thrown when the id is missing or
    // the view is not an EditTextWithClear.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditTextWithClear.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditTextWithClear.class);
    target.surePwdEt = Utils.findRequiredViewAsType(source, R.id.surePwdEt, "field 'surePwdEt'", EditTextWithClear.class);
    target.passwordImg = Utils.findRequiredViewAsType(source, R.id.passwordImg, "field 'passwordImg'", ImageView.class);
    target.surePwdImg = Utils.findRequiredViewAsType(source, R.id.surePwdImg, "field 'surePwdImg'", ImageView.class);
    // Clickable views take two steps, find then cast, because the uncast view is also kept for
    // listener removal; the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNext'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so a
    // double tap calls onClickNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTv, "field 'loginTv' and method 'onClickLogin'");
    target.loginTv = Utils.castView(view, R.id.loginTv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreementYolandaTv, "field 'agreementYolandaTv' and method 'onClickYolanda'");
    target.agreementYolandaTv = Utils.castView(view, R.id.agreementYolandaTv, "field 'agreementYolandaTv'", TextView.class);
    agreementYolandaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYolanda();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedBack, "field 'feedBack' and method 'onClickFeedBackTv'");
    target.feedBack = Utils.castView(view, R.id.feedBack, "field 'feedBack'", TextView.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedBackTv();
      }
    });
    // The view id and the field name differ here, so renaming one does not rename the other; the
    // lookup uses only the id.
    target.privacyPolicyLly = Utils.findRequiredViewAsType(source, R.id.PrivacyPolicy_Lly, "field 'privacyPolicyLly'", LinearLayout.class);
    target.checkPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.check_PrivacyPolicy, "field 'checkPrivacyPolicy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.terms_of_user, "field 'termsOfUser' and method 'onClickTermsOfUserTv'");
    target.termsOfUser = Utils.castView(view, R.id.terms_of_user, "field 'termsOfUser'", TextView.class);
    termsOfUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsOfUserTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onClickPrivacyPolicyTv'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicyTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv' and method 'onClickDefaultAreaCodeTv'");
    target.defaultAreaCodeTv = Utils.castView(view, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv'", TextView.class);
    defaultAreaCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultAreaCodeTv();
      }
    });
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditTextWithClear.class);
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.PhoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.phoneNumberHintLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberHintLayout, "field 'phoneNumberHintLayout'", LinearLayout.class);
    target.loginTvLayout = Utils.findRequiredViewAsType(source, R.id.loginTvLayout, "field 'loginTvLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.facebookIv, "field 'facebookIv' and method 'onClickFacebookIv'");
    target.facebookIv = Utils.castView(view, R.id.facebookIv, "field 'facebookIv'", ImageView.class);
    facebookIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookIv();
      }
    });
    // The field keeps the id's underscore name, while the private reference is googleSignInIvView;
    // both point to the same view.
    view = Utils.findRequiredView(source, R.id.iv_google_sign_in, "field 'iv_google_sign_in' and method 'onClickGoogleIv'");
    target.iv_google_sign_in = Utils.castView(view, R.id.iv_google_sign_in, "field 'iv_google_sign_in'", ImageView.class);
    googleSignInIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleIv();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and nulling target before any other work makes a repeated call fail at the check,
    // before it touches already-nulled references.
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.emailEt = null;
    target.passwordEt = null;
    target.surePwdEt = null;
    target.passwordImg = null;
    target.surePwdImg = null;
    target.nextBtn = null;
    target.loginTv = null;
    target.agreementYolandaTv = null;
    target.feedBack = null;
    target.privacyPolicyLly = null;
    target.checkPrivacyPolicy = null;
    target.termsOfUser = null;
    target.privacyPolicy = null;
    target.defaultAreaCodeTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberLayout = null;
    target.phoneNumberHintLayout = null;
    target.loginTvLayout = null;
    target.facebookIv = null;
    target.iv_google_sign_in = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the
    // reference to that view is dropped.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    agreementYolandaTvView.setOnClickListener(null);
    agreementYolandaTvView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    termsOfUserView.setOnClickListener(null);
    termsOfUserView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    defaultAreaCodeTvView.setOnClickListener(null);
    defaultAreaCodeTvView = null;
    facebookIvView.setOnClickListener(null);
    facebookIvView = null;
    googleSignInIvView.setOnClickListener(null);
    googleSignInIvView = null;
  }
}
