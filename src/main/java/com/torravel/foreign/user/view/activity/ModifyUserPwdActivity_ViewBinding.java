/*
 * Connects ModifyUserPwdActivity's annotated fields to views found under a root view and routes
 * the confirm button's taps to onConfirmClick; unbind undoes this. The one-argument constructor
 * uses the window's decor view, so the layout must already be set. Each required lookup throws,
 * naming the field, if the id is missing or the view has the wrong type. Only the confirm button
 * gets a listener here; the eye icons get theirs in the activity's initData, which relies on these
 * fields already being filled.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

public class ModifyUserPwdActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; a second unbind then throws.
     */
    private ModifyUserPwdActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field is nulled.
     */
    private View upDatePwdBtnView;

    @UiThread
    public ModifyUserPwdActivity_ViewBinding(ModifyUserPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyUserPwdActivity_ViewBinding(final ModifyUserPwdActivity target, View source) {
        this.target = target;

        target.oldPwdEd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwdEd'", EditTextWithClear.class);
        target.newPwdEd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwdEd'", EditTextWithClear.class);
        target.confirmNewPwd = Utils.findRequiredViewAsType(source, R.id.confirmNewPwd, "field 'confirmNewPwd'", EditTextWithClear.class);

        View view = Utils.findRequiredView(source, R.id.upDatePwdBtn, "field 'upDatePwdBtn' and method 'onConfirmClick'");
        target.upDatePwdBtn = Utils.castView(view, R.id.upDatePwdBtn, "field 'upDatePwdBtn'", Button.class);
        upDatePwdBtnView = view;
        // DebouncingOnClickListener ignores taps that come too soon after another, limiting repeat
        // submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });

        target.oldPasswordImg = Utils.findRequiredViewAsType(source, R.id.oldPasswordImg, "field 'oldPasswordImg'", ImageView.class);
        target.newPasswordImg = Utils.findRequiredViewAsType(source, R.id.newPasswordImg, "field 'newPasswordImg'", ImageView.class);
        target.confirmNewPwdImg = Utils.findRequiredViewAsType(source, R.id.confirmNewPwdImg, "field 'confirmNewPwdImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyUserPwdActivity target = this.target;
        // Guard against undoing the binding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.oldPwdEd = null;
        target.newPwdEd = null;
        target.confirmNewPwd = null;
        target.upDatePwdBtn = null;
        target.oldPasswordImg = null;
        target.newPasswordImg = null;
        target.confirmNewPwdImg = null;

        // Removing the listener drops its hold on the activity.
        upDatePwdBtnView.setOnClickListener(null);
        upDatePwdBtnView = null;
    }
}
