/*
 * Finds each view the profile form needs inside a source view, stores it in the matching
 * UserEditActivity field, and connects clickable ones to the activity's handler methods. A missing
 * id, or a view of the wrong type, throws at once, and the description string names the field
 * concerned. References to the clickable views are also kept here so unbind can detach their
 * listeners. A binding lasts from construction until unbind, which clears the activity's fields
 * and may run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.weight_health.R;

/**
 * Binds the profile form's views and sends their clicks to UserEditActivity's handlers.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private UserEditActivity target;
  /**
   * Kept only for views that received a click listener, so unbind can remove it; views bound
   * without a click need no field here.
   */
  private View userHeadView;
  private View manLyView;
  private View womanLyView;
  private View lAgeView;
  private View ageTvView;
  private View lHeightView;
  private View heightTvView;
  private View confirmBtnView;
  private View lPwdView;
  private View phoneNumberChangePwdTvView;
  private View defaultAreaCodeTvView;
  private View lRegView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used wherever no click handler is
    // attached.
    target.nameLly = Utils.findRequiredViewAsType(source, R.id.nameLly, "field 'nameLly'", LinearLayout.class);
    // For clickable views, finding and casting are separate steps, because the uncast view is also
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.ageTv, "field 'ageTv' and method 'onClickChangeAge'");
    target.ageTv = Utils.castView(view, R.id.ageTv, "field 'ageTv'", TextView.class);
    ageTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's frame has
    // passed, so a double tap runs the handler once. The tapped view p0 is not passed to the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    // heightTv and l_height both call onClickHeight, just as ageTv and l_age both call
    // onClickChangeAge, so tapping the row or its value does the same thing.
    view = Utils.findRequiredView(source, R.id.heightTv, "field 'heightTv' and method 'onClickHeight'");
    target.heightTv = Utils.castView(view, R.id.heightTv, "field 'heightTv'", TextView.class);
    heightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    // The man and woman rows call separate handlers; the texts and icons inside them are bound
    // below without clicks.
    view = Utils.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = Utils.castView(view, R.id.manLy, "field 'manLy'", LinearLayout.class);
    manLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = Utils.castView(view, R.id.womanLy, "field 'womanLy'", LinearLayout.class);
    womanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSexWoman();
      }
    });
    target.registerManTv = Utils.findRequiredViewAsType(source, R.id.registerManTv, "field 'registerManTv'", TextView.class);
    target.registerManIv = Utils.findRequiredViewAsType(source, R.id.registerManIv, "field 'registerManIv'", ImageView.class);
    target.registerWomanTv = Utils.findRequiredViewAsType(source, R.id.registerWomanTv, "field 'registerWomanTv'", TextView.class);
    target.registerWomanIv = Utils.findRequiredViewAsType(source, R.id.registerWomanIv, "field 'registerWomanIv'", ImageView.class);
    // The confirm button submits the form through onClickEdit.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickEdit'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_age, "field 'lAge' and method 'onClickChangeAge'");
    target.lAge = Utils.castView(view, R.id.l_age, "field 'lAge'", LinearLayout.class);
    lAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.l_height, "field 'lHeight' and method 'onClickHeight'");
    target.lHeight = Utils.castView(view, R.id.l_height, "field 'lHeight'", LinearLayout.class);
    lHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeight();
      }
    });
    // l_pwd and phoneNumberChangePwdTv share onClickChangePwd.
    view = Utils.findRequiredView(source, R.id.l_pwd, "field 'lPwd' and method 'onClickChangePwd'");
    target.lPwd = Utils.castView(view, R.id.l_pwd, "field 'lPwd'", LinearLayout.class);
    lPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    // l_reg is cast to RelativeLayout while the other clickable rows are LinearLayouts; the class
    // given to castView must match the layout, or binding throws.
    view = Utils.findRequiredView(source, R.id.l_reg, "field 'lReg' and method 'onClickRegister'");
    target.lReg = Utils.castView(view, R.id.l_reg, "field 'lReg'", RelativeLayout.class);
    lRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The head container is only bound; taps on user_head call onClickUserHead.
    target.lUserHead = Utils.findRequiredViewAsType(source, R.id.l_user_head, "field 'lUserHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_head, "field 'userHead' and method 'onClickUserHead'");
    target.userHead = Utils.castView(view, R.id.user_head, "field 'userHead'", CircleImageView.class);
    userHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserHead();
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    // The field name differs from the id: user_info_create fills createDesTv. Error messages show
    // the field name from the description string, not the id.
    target.createDesTv = Utils.findRequiredViewAsType(source, R.id.user_info_create, "field 'createDesTv'", TextView.class);
    // The area-code text is both a stored field and the trigger for onClickDefaultAreaCodeTv.
    view = Utils.findRequiredView(source, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv' and method 'onClickDefaultAreaCodeTv'");
    target.defaultAreaCodeTv = Utils.castView(view, R.id.defaultAreaCodeTv, "field 'defaultAreaCodeTv'", TextView.class);
    defaultAreaCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultAreaCodeTv();
      }
    });
    // The layout must use EditTextWithClear here; a plain EditText fails the cast.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditTextWithClear.class);
    target.phoneNumberHintLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberHintLayout, "field 'phoneNumberHintLayout'", LinearLayout.class);
    // The id PhoneNumberLayout starts with a capital letter, while the field is phoneNumberLayout.
    target.phoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.PhoneNumberLayout, "field 'phoneNumberLayout'", RelativeLayout.class);
    target.gdprDescTv = Utils.findRequiredViewAsType(source, R.id.gdpr_desc_tv, "field 'gdprDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberChangePwdTv, "field 'phoneNumberChangePwdTv' and method 'onClickChangePwd'");
    target.phoneNumberChangePwdTv = Utils.castView(view, R.id.phoneNumberChangePwdTv, "field 'phoneNumberChangePwdTv'", TextView.class);
    phoneNumberChangePwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
    // The athlete rows and the SwitchButton are only bound; no click handler is attached to them
    // here.
    target.athleteRl = Utils.findRequiredViewAsType(source, R.id.athleteRl, "field 'athleteRl'", RelativeLayout.class);
    target.athleteRlDesc = Utils.findRequiredViewAsType(source, R.id.athleteRl_desc, "field 'athleteRlDesc'", RelativeLayout.class);
    target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditActivity target = this.target;
    // A second call throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity must not use these views after
    // unbind.
    target.nameLly = null;
    target.ageTv = null;
    target.heightTv = null;
    target.manLy = null;
    target.womanLy = null;
    target.registerManTv = null;
    target.registerManIv = null;
    target.registerWomanTv = null;
    target.registerWomanIv = null;
    target.confirmBtn = null;
    target.lAge = null;
    target.lHeight = null;
    target.lPwd = null;
    target.lReg = null;
    target.lUserHead = null;
    target.userHead = null;
    target.nameEt = null;
    target.createDesTv = null;
    target.defaultAreaCodeTv = null;
    target.phoneNumberEt = null;
    target.phoneNumberHintLayout = null;
    target.phoneNumberLayout = null;
    target.gdprDescTv = null;
    target.phoneNumberChangePwdTv = null;
    target.athleteRl = null;
    target.athleteRlDesc = null;
    target.athleteSb = null;

    // Listeners are removed before the kept references are dropped, so these views no longer hold
    // handlers that call into the activity.
    userHeadView.setOnClickListener(null);
    userHeadView = null;
    manLyView.setOnClickListener(null);
    manLyView = null;
    womanLyView.setOnClickListener(null);
    womanLyView = null;
    lAgeView.setOnClickListener(null);
    lAgeView = null;
    ageTvView.setOnClickListener(null);
    ageTvView = null;
    lHeightView.setOnClickListener(null);
    lHeightView = null;
    heightTvView.setOnClickListener(null);
    heightTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    lPwdView.setOnClickListener(null);
    lPwdView = null;
    phoneNumberChangePwdTvView.setOnClickListener(null);
    phoneNumberChangePwdTvView = null;
    defaultAreaCodeTvView.setOnClickListener(null);
    defaultAreaCodeTvView = null;
    lRegView.setOnClickListener(null);
    lRegView = null;
  }
}
