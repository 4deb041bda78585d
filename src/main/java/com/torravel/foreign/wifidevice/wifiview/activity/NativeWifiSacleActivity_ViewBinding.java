/*
 * Fills the view fields of a NativeWifiSacleActivity from a root view and later clears them. The
 * constructor looks up each view by resource id under the root, by default the activity window's
 * decor view, and assigns it to the matching activity field. Utils.findRequiredViewAsType throws
 * if an id is missing or the view is of the wrong class, and it uses the quoted field name in that
 * error message. unbind nulls the same fields and may be called only once per binding.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.dravanex.weight_health.R;

public class NativeWifiSacleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled. It is null after unbind, which is how a second unbind is
     * detected.
     */
    private NativeWifiSacleActivity target;

    @UiThread
    public NativeWifiSacleActivity_ViewBinding(NativeWifiSacleActivity nativeWifiSacleActivity) {
        // The decor view is the search root, so the activity's content must already be inflated,
        // or the first required lookup throws.
        this(nativeWifiSacleActivity, nativeWifiSacleActivity.getWindow().getDecorView());
    }

    @UiThread
    public NativeWifiSacleActivity_ViewBinding(NativeWifiSacleActivity nativeWifiSacleActivity, View view) {
        this.target = nativeWifiSacleActivity;
        // Every lookup below follows one pattern: resource id, field label for the error text, and
        // expected view class.
        nativeWifiSacleActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        nativeWifiSacleActivity.nativeWifiCloseText = Utils.findRequiredViewAsType(view, R.id.native_wifi_close_text, "field 'nativeWifiCloseText'", TextView.class);
        nativeWifiSacleActivity.nativeWifiClose = Utils.findRequiredViewAsType(view, R.id.native_wifi_close, "field 'nativeWifiClose'", LinearLayout.class);
        nativeWifiSacleActivity.nativeSmallWifi = Utils.findRequiredViewAsType(view, R.id.native_small_wifi, "field 'nativeSmallWifi'", ImageView.class);
        nativeWifiSacleActivity.nativeWifiName = Utils.findRequiredViewAsType(view, R.id.native_wifi_name, "field 'nativeWifiName'", TextView.class);
        nativeWifiSacleActivity.nativeWifiCheckout = Utils.findRequiredViewAsType(view, R.id.native_wifi_checkout, "field 'nativeWifiCheckout'", TextView.class);
        nativeWifiSacleActivity.nativeWifiPassword = Utils.findRequiredViewAsType(view, R.id.native_wifi_password, "field 'nativeWifiPassword'", EditText.class);
        nativeWifiSacleActivity.nativeWifiOpen = Utils.findRequiredViewAsType(view, R.id.native_wifi_open, "field 'nativeWifiOpen'", LinearLayout.class);
        nativeWifiSacleActivity.wifiBtn = Utils.findRequiredViewAsType(view, R.id.wifi_btn, "field 'wifiBtn'", Button.class);
        // progressBar is typed as the custom LVCircularRing widget, so the layout must use that
        // class under this id.
        nativeWifiSacleActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.native_wifi_progressbar, "field 'progressBar'", LVCircularRing.class);
        nativeWifiSacleActivity.nonSupport5G = Utils.findRequiredViewAsType(view, R.id.native_wifi_nonsupport_5g, "field 'nonSupport5G'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeWifiSacleActivity nativeWifiSacleActivity = this.target;
        if (nativeWifiSacleActivity != null) {
            // target is cleared before the fields, so a repeated call skips this branch and
            // reaches the exception below.
            this.target = null;
            nativeWifiSacleActivity.titleBar = null;
            nativeWifiSacleActivity.nativeWifiCloseText = null;
            nativeWifiSacleActivity.nativeWifiClose = null;
            nativeWifiSacleActivity.nativeSmallWifi = null;
            nativeWifiSacleActivity.nativeWifiName = null;
            nativeWifiSacleActivity.nativeWifiCheckout = null;
            nativeWifiSacleActivity.nativeWifiPassword = null;
            nativeWifiSacleActivity.nativeWifiOpen = null;
            nativeWifiSacleActivity.wifiBtn = null;
            nativeWifiSacleActivity.progressBar = null;
            nativeWifiSacleActivity.nonSupport5G = null;
            return;
        }
        // This is reached only on a second unbind of the same binding object.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
