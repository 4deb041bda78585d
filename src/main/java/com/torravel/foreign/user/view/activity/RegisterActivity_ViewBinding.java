/*
 * Connects each annotated view field of RegisterActivity to its view found under a root view. For
 * seven of those views it also installs click listeners that call the matching handler methods on
 * the activity. unbind undoes both steps: it clears the fields, detaches the listeners and drops
 * the activity reference. Binding has to happen before the activity's initData touches any view
 * field, because those fields are null until this constructor assigns them.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Each clickable view is kept here separately so unbind can detach its listener after the
   * target's fields have been nulled.
   */
  private View registerIvView;

  private View birthdayEtView;

  private View heightEtView;

  private View manLyView;

  private View womanLyView;

  private View registerBtnView;

  private View agreementYolandaTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the window's decor view as root makes the id lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view has the wrong
    // type. The description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.registerIv, "field 'registerIv' and method 'onClickPhoto'");
    target.registerIv = Utils.castView(view, R.id.registerIv, "field 'registerIv'", CircleImageView.class);
    registerIvView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a fast double tap does not run a handler such as onClickRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhoto();
      }
    });
    // Views without a click handler are found and type-checked in one step and are not kept in
    // this binding.
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.usernameEt, "field 'usernameEt'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.birthdayEt, "field 'birthdayEt' and method 'onClickBirthday'");
    target.birthdayEt = Utils.castView(view, R.id.birthdayEt, "field 'birthdayEt'", EditText.class);
    birthdayEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.heightEt, "field 'heightEt' and method 'onClickHeight'");
    target.heightEt = Utils.castView(view, R.id.heightEt, "field 'heightEt'", EditText.class);
    heightEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeight();
      }
    });
    target.registerManIv = Utils.findRequiredViewAsType(source, R.id.registerManIv, "field 'registerManIv'", ImageView.class);
    target.registerManTv = Utils.findRequiredViewAsType(source, R.id.registerManTv, "field 'registerManTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manLy, "field 'manLy' and method 'selectSexMan'");
    target.manLy = Utils.castView(view, R.id.manLy, "field 'manLy'", LinearLayout.class);
    manLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSexMan();
      }
    });
    target.registerWomanIv = Utils.findRequiredViewAsType(source, R.id.registerWomanIv, "field 'registerWomanIv'", ImageView.class);
    target.registerWomanTv = Utils.findRequiredViewAsType(source, R.id.registerWomanTv, "field 'registerWomanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.womanLy, "field 'womanLy' and method 'selectSexWoman'");
    target.womanLy = Utils.castView(view, R.id.womanLy, "field 'womanLy'", LinearLayout.class);
    womanLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSexWoman();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
    target.registerLy = Utils.findRequiredViewAsType(source, R.id.registerLy, "field 'registerLy'", LinearLayout.class);
    target.athleteRl = Utils.findRequiredViewAsType(source, R.id.athleteRl, "field 'athleteRl'", RelativeLayout.class);
    target.athleteRlDesc = Utils.findRequiredViewAsType(source, R.id.athleteRl_desc, "field 'athleteRlDesc'", RelativeLayout.class);
    target.athleteSb = Utils.findRequiredViewAsType(source, R.id.athleteSb, "field 'athleteSb'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.agreementYolandaTv, "field 'agreementYolandaTv' and method 'onClickYolanda'");
    target.agreementYolandaTv = Utils.castView(view, R.id.agreementYolandaTv, "field 'agreementYolandaTv'", TextView.class);
    agreementYolandaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYolanda();
      }
    });
    target.gdprDescTv = Utils.findRequiredViewAsType(source, R.id.gdpr_desc_tv, "field 'gdprDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no view references after unbinding.
    target.registerIv = null;
    target.usernameEt = null;
    target.birthdayEt = null;
    target.heightEt = null;
    target.registerManIv = null;
    target.registerManTv = null;
    target.manLy = null;
    target.registerWomanIv = null;
    target.registerWomanTv = null;
    target.womanLy = null;
    target.registerBtn = null;
    target.registerLy = null;
    target.athleteRl = null;
    target.athleteRlDesc = null;
    target.athleteSb = null;
    target.agreementYolandaTv = null;
    target.gdprDescTv = null;

    // Clearing each listener removes the views' references to the anonymous listeners, which hold
    // the activity.
    registerIvView.setOnClickListener(null);
    registerIvView = null;
    birthdayEtView.setOnClickListener(null);
    birthdayEtView = null;
    heightEtView.setOnClickListener(null);
    heightEtView = null;
    manLyView.setOnClickListener(null);
    manLyView = null;
    womanLyView.setOnClickListener(null);
    womanLyView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    agreementYolandaTvView.setOnClickListener(null);
    agreementYolandaTvView = null;
  }
}
