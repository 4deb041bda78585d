package com.torravel.foreign.system.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.dravanex.weight_health.R;

/**
 * ButterKnife binder for DevicePassWordSetActivity. It binds only the password view and wires no
 * click handlers.
 */
public class DevicePassWordSetActivity_ViewBinding implements Unbinder {
    private DevicePassWordSetActivity target;

    @UiThread
    public DevicePassWordSetActivity_ViewBinding(DevicePassWordSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevicePassWordSetActivity_ViewBinding(DevicePassWordSetActivity target, View source) {
        this.target = target;

        // Throws if the layout has no lockPwdView or the view is not a LockPwdView.
        target.lockPwdView = Utils.findRequiredViewAsType(source, R.id.lockPwdView, "field 'lockPwdView'", LockPwdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevicePassWordSetActivity target = this.target;
        // unbind is single-use; a second call throws. target is cleared first so this binding
        // holds no reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPwdView = null;
    }
}
