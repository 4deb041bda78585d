/*
 * Binds the loading dialog's logo, message and cancel button by id within the window's decor view,
 * and routes cancel-button taps to onCancelBtnClick. unbind() clears them and detaches the
 * listener, and throws if called twice.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.weight_health.R;

public class WebProgress_ViewBinding implements Unbinder {
  private WebProgress target;

  /**
   * Held so unbind() can remove the click listener it set.
   */
  private View cancelBtnView;

  @UiThread
  public WebProgress_ViewBinding(WebProgress target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    WebProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLogoIv = null;
    target.mLoadingTv = null;
    target.mCancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }

  @UiThread
  public WebProgress_ViewBinding(final WebProgress target, View source) {
    this.target = target;

    target.mProgressLogoIv = Utils.findRequiredViewAsType(source, R.id.ProgressLogoIv, "field 'mProgressLogoIv'", ImageView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.LoadingTv, "field 'mLoadingTv'", TextView.class);
    View view;
    // Throws if the layout lacks cancelBtn; the same view is then cast for the field.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onCancelBtnClick'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", HasBgButton.class);
    cancelBtnView = view;
    // Debouncing ignores further taps until the main thread has handled the current one, so one
    // quick double tap does not run the cancel task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
  }
}
