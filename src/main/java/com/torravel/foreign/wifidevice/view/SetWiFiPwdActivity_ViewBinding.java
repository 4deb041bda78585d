/*
 * Binds SetWiFiPwdActivity's fields to layout views and routes clicks on the Next button to
 * nextClick and on the toBleDeviceLly container to onClickToBleDevice. Each lookup fails with the
 * quoted description if the view is missing or of the wrong type. unbind nulls every bound field
 * and removes both click listeners, and it can run only once per binding.
 */
package com.torravel.foreign.wifidevice.view;

import android.view.View;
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

public class SetWiFiPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call then throws.
   */
  private SetWiFiPwdActivity target;

  private View nextBtnView;
  /**
   * toBleDeviceLly has no field on the activity; the view is kept only so unbind can clear its
   * listener.
   */
  private View toBleDeviceLlyView;

  @UiThread
  public SetWiFiPwdActivity_ViewBinding(SetWiFiPwdActivity target) {
    // Uses the activity's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public SetWiFiPwdActivity_ViewBinding(final SetWiFiPwdActivity target, View source) {
    this.target = target;

    View view;
    target.wifiNameEt = Utils.findRequiredViewAsType(source, R.id.wifiNameEt, "field 'wifiNameEt'", EditTextWithClear.class);
    target.wifiPasswordEt = Utils.findRequiredViewAsType(source, R.id.wifiPasswordEt, "field 'wifiPasswordEt'", EditTextWithClear.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'nextClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap on Next does not
    // run nextClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    target.wifiGuide = Utils.findRequiredViewAsType(source, R.id.wifiGuide, "field 'wifiGuide'", LinearLayout.class);
    target.connectWifi = Utils.findRequiredViewAsType(source, R.id.connectWifi, "field 'connectWifi'", LinearLayout.class);
    target.toBleDeviceTv = Utils.findRequiredViewAsType(source, R.id.toBleDeviceTv, "field 'toBleDeviceTv'", TextView.class);
    target.guideOpenIv = Utils.findRequiredViewAsType(source, R.id.guideOpenIv, "field 'guideOpenIv'", ImageView.class);
    target.guideFlashIv = Utils.findRequiredViewAsType(source, R.id.guideFlashIv, "field 'guideFlashIv'", ImageView.class);
    // The description names only the method, since this view is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.toBleDeviceLly, "method 'onClickToBleDevice'");
    toBleDeviceLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToBleDevice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWiFiPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields is what lets the check above catch a repeated unbind.
    this.target = null;

    target.wifiNameEt = null;
    target.wifiPasswordEt = null;
    target.nextBtn = null;
    target.wifiGuide = null;
    target.connectWifi = null;
    target.toBleDeviceTv = null;
    target.guideOpenIv = null;
    target.guideFlashIv = null;

    // Listeners are removed so the views no longer call back into the released activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    toBleDeviceLlyView.setOnClickListener(null);
    toBleDeviceLlyView = null;
  }
}
