/*
 * Binds UpgradeDialog's content text, progress bar and percent label after the base dialog
 * binding, and clears them before the base unbind. The one-argument constructor searches the
 * dialog window's decor view. Calling unbind twice throws IllegalStateException.
 */
package com.torravel.foreign.main.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.dialog.BaseDialog_ViewBinding;
import com.dravanex.weight_health.R;

public class UpgradeDialog_ViewBinding extends BaseDialog_ViewBinding {
  private UpgradeDialog target;

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeDialog_ViewBinding(UpgradeDialog target, View source) {
    // The base dialog's views are bound first, from the same source.
    super(target, source);

    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // The view id captionProgressBar is assigned to the field progressBar. Each lookup throws if
    // the id is missing or has a different type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.captionProgressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progressTv, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.progressBar = null;
    target.progressTv = null;

    // This class's fields are nulled first, and then the base class clears its own.
    super.unbind();
  }
}
