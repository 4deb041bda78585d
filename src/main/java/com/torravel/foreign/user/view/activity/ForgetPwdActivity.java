/*
 * Runs the forgotten-password screen: the user asks for an emailed code and types it in, and once
 * a four-character code is accepted, the confirm button opens ChangePwdActivity with the email and
 * the returned id. Input checks happen here, while sending and verifying go through a
 * ChangePwdPresenter that is attached in initViews. Answers come back through the UserInfoView2
 * methods showMessage, showEmpty and close. The code watcher fills savedEmail and showMessage
 * fills verifyId, and both are read only when confirm is clicked.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.retrieve.activity.RetrieveStepFirstActivity;
import com.torravel.foreign.user.widget.CodeButton;
import com.dravanex.weight_health.R;

import app.ui.base.CachedViewActivity;
import app.user.account.UserInfoView2;
import app.user.babymeasure.ChangePwdPresenter;
import app.ui.drawable.DrawableUtils;
import app.util.StringUtils;
import com.torravel.foreign.ui.toast.ToastUtil;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends CachedViewActivity implements UserInfoView2 {


    @BindView(R.id.emailAddressEt)
    EditText emailAddressEt;
    @BindView(R.id.authCodeEt)
    EditText authCodeEt;
    @BindView(R.id.getCodeBtn)
    CodeButton getCodeBtn;
    @BindView(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;
    @BindView(R.id.verificationCodeStatusIv)
    ImageView verificationCodeStatusIv;
    @BindView(R.id.no_code_click)
    TextView noCodeClick;
    @BindView(R.id.forget_confirm_remind_ll)
    LinearLayout forget_confirm_remind_ll;

    /**
     * Attached to this activity in initViews; sendCode and verifyCode are the only presenter calls
     * made here.
     */
    ChangePwdPresenter forgetPresenter = new ChangePwdPresenter();
    /**
     * Holds the string passed to showMessage and is forwarded as the "id" extra; it stays null
     * until showMessage has run.
     */
    private String verifyId;
    /**
     * Captured only when the code reaches four characters, so confirm sends the email the code was
     * checked against even if the email field is edited afterwards.
     */
    private String savedEmail;

    @Override
    protected void initViews() {
        // The remind block starts hidden, and nothing in this class shows it again.
        forget_confirm_remind_ll.setVisibility(View.GONE);
        forgetPresenter.attachView(this);
        getTitleBar().setTitle(getContext().getResources().getString(R.string.ChoiceViewController_forgetPassword));
        // Prefills the email that newIntent stored under "key_user_name"; a missing extra gives
        // null, which a TextView shows as empty text.
        emailAddressEt.setText(getIntent().getStringExtra("key_user_name"));

        authCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit. Exactly four characters triggers the checks and a verify
                // request. Any other length, such as three after a delete or five after a paste,
                // hides the status icon and disables confirm, so an earlier success can't be
                // submitted.
                int out = authCodeEt.getEditableText().length();
                if (out == 4) {//验证码长度为4位
                    savedEmail = emailAddressEt.getText().toString().trim();
                    String savedCode = authCodeEt.getText().toString();
                    if (StringUtils.isEmpty(savedEmail)) {
                        ToastUtil.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_emailIsEmpty);
                    } else if (StringUtils.isEmpty(savedCode)) {
                        ToastUtil.showToast(ForgetPwdActivity.this, R.string.RegisterViewController_codeIsEmpty);
                    } else if (!StringUtils.isEmail(savedEmail)) {
                        ToastUtil.showToast(ForgetPwdActivity.this, R.string.register_email_error);
                    } else {
                        // Confirm stays disabled until showMessage enables it; no other method
                        // here turns it on.
                        forgetPresenter.verifyCode(savedEmail, savedCode);
                    }
                } else {
                    verificationCodeStatusIv.setVisibility(View.INVISIBLE);
                    forgetPwdConfirmBtn.setBackground(DrawableUtils.solidPillDrawable(getResources().getColor(R.color.color_gray_808080)));
                    forgetPwdConfirmBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void applyTheme() {
        // The int from getTabIndex() is used as the theme color throughout this class.
        getTitleBar().setBarColor(getTabIndex());
        TextView[] tvs = new TextView[]{
                getCodeBtn};
        for (TextView tv : tvs) {
            // mutate() gives this view its own drawable state, so the recolor doesn't spread to
            // other views that share the background resource; the cast needs the layout background
            // to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
            drawable.setColor(getTabIndex());
            drawable.setCornerRadius(60);
            tv.setBackground(drawable);
        }

        // Confirm starts grey and disabled until a code has been verified.
        forgetPwdConfirmBtn.setBackground(DrawableUtils.solidPillDrawable(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);

        String textClick = getResources().getString(R.string.no_code_click);
        // If formatting throws, the raw string is kept and the highlight below still colors its
        // last characters.
        try {
            textClick = StringUtils.format(textClick, getResources().getString(R.string.mean_here));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpannableStringBuilder builder = buildHighlightedText(getTabIndex(), textClick, getString(R.string.mean_here));
        noCodeClick.setText(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void showMessage(String message) {
        // The message string is taken as the verification id and later sent with the email to
        // ChangePwdActivity.
        this.verifyId = message;
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_right);
        forgetPwdConfirmBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
        forgetPwdConfirmBtn.setEnabled(true);
    }

    @Override
    public void showEmpty() {
        // Marks the code as wrong and restores the get-code button's colors, but not its enabled
        // state or countdown; close handles those.
        verificationCodeStatusIv.setVisibility(View.VISIBLE);
        verificationCodeStatusIv.setImageResource(R.drawable.verification_code_error);
        forgetPwdConfirmBtn.setBackground(DrawableUtils.solidPillDrawable(getResources().getColor(R.color.color_gray_808080)));
        forgetPwdConfirmBtn.setEnabled(false);
        getCodeBtn.setTextColor(Color.WHITE);
        getCodeBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        // Both extras come from the last accepted code; confirm can only be clicked after
        // showMessage has set verifyId.
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("email", savedEmail);
        intent.putExtra("id", verifyId);
        startActivity(intent);
    }

    @OnClick(R.id.getCodeBtn)
    public void onClickGetCode() {
        String email = emailAddressEt.getText().toString().trim();
        if (email.equals("")) {
            ToastUtil.showToast(this, R.string.RegisterViewController_emailIsEmpty);
            return;
        }

        if (!StringUtils.isEmail(email)) {
            ToastUtil.showToast(this, R.string.register_email_error);
            return;
        }
        // The button is greyed and disabled before the request, and close is the only method here
        // that enables it again, so repeated taps can't send more codes meanwhile.
        getCodeBtn.startCount();
        getCodeBtn.setEnabled(false);
        getCodeBtn.setTextColor(getTabIndex());
        getCodeBtn.setBackground(DrawableUtils.solidPillDrawable(getResources().getColor(R.color.color_gray_808080)));
        forgetPresenter.sendCode(email);
    }

    @OnClick(R.id.no_code_click)
    public void onClickNoCode() {


        // An empty field passes an empty string; otherwise the untrimmed text is passed on.
        String registeredEmail = emailAddressEt.getText().toString();
        if (TextUtils.isEmpty(registeredEmail)) {
            startActivity(RetrieveStepFirstActivity.newIntent(getContext(), ""));
        } else {
            startActivity(RetrieveStepFirstActivity.newIntent(getContext(), registeredEmail));

        }

    }

    @Override
    public void close() {
        //重置验证码
        getCodeBtn.stopCount();
        getCodeBtn.setEnabled(true);
        getCodeBtn.setTextColor(Color.WHITE);
        //恢复验证码按钮背景
        getCodeBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    /**
     * Callers pass the email to prefill, and initViews reads it back under the same key.
     */
    public static Intent newIntent(Context context, String registeredEmail) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra("key_user_name", registeredEmail);
        return intent;
    }

    /**
     * Colors the last textHighlight.length() characters of text, which assumes text ends with
     * textHighlight. For example, "Tap here" (8) with "here" (4) colors positions 4 to 8. A
     * highlight longer than text gives a negative start, which setSpan rejects with an exception.
     */
    private SpannableStringBuilder buildHighlightedText(int color, String text, String textHighlight) {
        SpannableStringBuilder string = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        string.setSpan(span, text.length() - textHighlight.length(), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return string;

    }
}
