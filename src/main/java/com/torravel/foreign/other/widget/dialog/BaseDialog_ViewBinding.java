/*
 * Binds the base dialog's button bar to its view, found by id in the dialog window's decor view,
 * and releases it again; subclass bindings extend this class so the bar is bound for them too.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBtnBar = null;
  }

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    target.dialogBtnBar = Utils.findRequiredViewAsType(source, R.id.dialog_btn_bar, "field 'dialogBtnBar'", LinearLayout.class);
  }
}
