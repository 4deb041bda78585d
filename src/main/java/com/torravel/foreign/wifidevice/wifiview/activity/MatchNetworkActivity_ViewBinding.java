/*
 * Binds MatchNetworkActivity's annotated view fields to views found in a layout, and later clears
 * them. The constructor looks up each id under the given root (the window's decor view by default)
 * and casts the view to the field's type. Butter Knife's findRequiredViewAsType fails if a view is
 * missing or has another type. unbind nulls every field, and only once.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.weight_health.R;

public class MatchNetworkActivity_ViewBinding implements Unbinder {
  private MatchNetworkActivity target;

  @UiThread
  public MatchNetworkActivity_ViewBinding(MatchNetworkActivity target) {
    // The decor view contains the whole content tree, so this works once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchNetworkActivity_ViewBinding(MatchNetworkActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the lookup fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNativeCheckoutBluetooch = Utils.findRequiredViewAsType(source, R.id.native_checkout_bluetooch, "field 'mNativeCheckoutBluetooch'", TextView.class);
    target.mNativeWifiElectronicGuideFrist = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_frist, "field 'mNativeWifiElectronicGuideFrist'", ImageView.class);
    target.mNativeWifiElectronicGuideSecond = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_second, "field 'mNativeWifiElectronicGuideSecond'", ImageView.class);
    target.mNativeWifiElectronicGuideThird = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_third, "field 'mNativeWifiElectronicGuideThird'", ImageView.class);
    target.mNativeWifiElectronicGuideFourth = Utils.findRequiredViewAsType(source, R.id.native_wifi_electronic_guide_fourth, "field 'mNativeWifiElectronicGuideFourth'", ImageView.class);
    target.mMatchNetworkBtn = Utils.findRequiredViewAsType(source, R.id.match_network_btn, "field 'mMatchNetworkBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchNetworkActivity target = this.target;
    // A second unbind throws instead of passing silently. Clearing target first marks this binding
    // as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.mTitleBar = null;
    target.mNativeCheckoutBluetooch = null;
    target.mNativeWifiElectronicGuideFrist = null;
    target.mNativeWifiElectronicGuideSecond = null;
    target.mNativeWifiElectronicGuideThird = null;
    target.mNativeWifiElectronicGuideFourth = null;
    target.mMatchNetworkBtn = null;
  }
}
