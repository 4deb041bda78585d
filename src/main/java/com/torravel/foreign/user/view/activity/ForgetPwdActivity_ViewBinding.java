/*
 * Binds ForgetPwdActivity's view fields to their layout ids and sends clicks on the get-code,
 * confirm and no-code views to the matching handlers. The constructor searches a root view, so the
 * layout must be set before it runs. unbind clears every field and listener and may run only once.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.user.widget.CodeButton;
import com.dravanex.weight_health.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind then throws.
     */
    private ForgetPwdActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View getCodeBtnView;
    private View forgetPwdConfirmBtnView;
    private View noCodeClickView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw IllegalStateException naming the field when the id
        // is absent or the view has another type.
        target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditText.class);
        target.authCodeEt = Utils.findRequiredViewAsType(source, R.id.authCodeEt, "field 'authCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClickGetCode'");
        target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", CodeButton.class);
        getCodeBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been posted,
        // so a double tap doesn't send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn' and method 'onClickForgetPwdConfirm'");
        target.forgetPwdConfirmBtn = Utils.castView(view, R.id.forgetPwdConfirmBtn, "field 'forgetPwdConfirmBtn'", Button.class);
        forgetPwdConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickForgetPwdConfirm();
            }
        });
        target.verificationCodeStatusIv = Utils.findRequiredViewAsType(source, R.id.verificationCodeStatusIv, "field 'verificationCodeStatusIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.no_code_click, "field 'noCodeClick' and method 'onClickNoCode'");
        target.noCodeClick = Utils.castView(view, R.id.no_code_click, "field 'noCodeClick'", TextView.class);
        noCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNoCode();
            }
        });
        target.forget_confirm_remind_ll = Utils.findRequiredViewAsType(source, R.id.forget_confirm_remind_ll, "field 'forget_confirm_remind_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated call fails the null check above.
        this.target = null;

        target.emailAddressEt = null;
        target.authCodeEt = null;
        target.getCodeBtn = null;
        target.forgetPwdConfirmBtn = null;
        target.verificationCodeStatusIv = null;
        target.noCodeClick = null;
        target.forget_confirm_remind_ll = null;

        // Removing the listeners stops the views from keeping the binding and the activity
        // reachable.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        forgetPwdConfirmBtnView.setOnClickListener(null);
        forgetPwdConfirmBtnView = null;
        noCodeClickView.setOnClickListener(null);
        noCodeClickView = null;
    }
}
