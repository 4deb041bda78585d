/*
 * Binds DevicePassWordActivity's password switch from the layout, searching the window's decor
 * view unless another root is given, and nulls it on unbind. The lookup throws if the switch is
 * missing or is not a SwitchButton. Unbinding a second time throws IllegalStateException because
 * the first call clears target.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.weight_health.R;

public class DevicePassWordActivity_ViewBinding implements Unbinder {
    private DevicePassWordActivity target;

    @UiThread
    public DevicePassWordActivity_ViewBinding(DevicePassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevicePassWordActivity_ViewBinding(DevicePassWordActivity target, View source) {
        this.target = target;

        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchBtn'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicePassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchBtn = null;
    }
}
