/*
 * Connects ChangePwdActivity's five annotated view fields to its layout, routes confirm-button
 * clicks to onClickForgetPwdConfirm, and clears the fields and that listener in unbind. The
 * eye-icon click handlers are not bound here; the activity sets them itself in initViews.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View forgetPwdConfirmBtnView;

    @UiThread
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Without an explicit root view, views are looked up under the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or its view is of another type, so a
        // mismatched layout fails while binding.
        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.newPwdEt, "field 'newPwdEt'", EditText.class);
        target.sureNewPwdEt = Utils.findRequiredViewAsType(source, R.id.sureNewPwdEt, "field 'sureNewPwdEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
        target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
        forgetPwdConfirmBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so rapid taps do not start several password resets at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickForgetPwdConfirm();
            }
        });
        target.newPasswordImg = Utils.findRequiredViewAsType(source, R.id.newPasswordImg, "field 'newPasswordImg'", ImageView.class);
        target.surePasswordImg = Utils.findRequiredViewAsType(source, R.id.surePasswordImg, "field 'surePasswordImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPwdEt = null;
        target.sureNewPwdEt = null;
        target.forgetPwdConfirmBtn = null;
        target.newPasswordImg = null;
        target.surePasswordImg = null;

        // Only the confirm button's listener was set by this binding, so it is the only one
        // removed; the eye-icon listeners set by the activity stay on their views.
        forgetPwdConfirmBtnView.setOnClickListener(null);
        forgetPwdConfirmBtnView = null;
    }
}
