/*
 * A screen for entering and confirming a new password, which is sent through
 * ChangePwdPresenter.resetPassword together with the email and id. Those two values come from the
 * launching Intent's "email" and "id" extras, read in initViews before the presenter is attached.
 * Two eye icons each toggle masking of their own field, with a flag per field tracking the state
 * and icons recoloured by tab index. Of the UserInfoView2 callbacks, only finish does anything: it
 * opens the login screen.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.weight_health.R;

import app.ui.base.CachedViewActivity;
import app.util.StringUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.user.babymeasure.ChangePwdPresenter;
import app.user.account.UserInfoView2;

public class ChangePwdActivity extends CachedViewActivity implements UserInfoView2 {
    @BindView(R.id.newPwdEt)
    EditText newPwdEt;
    @BindView(R.id.sureNewPwdEt)
    EditText sureNewPwdEt;
    @BindView(R.id.forgetPwdConfirmBtn)
    Button forgetPwdConfirmBtn;
    @BindView(R.id.newPasswordImg)
    ImageView newPasswordImg;
    @BindView(R.id.surePasswordImg)
    ImageView surePasswordImg;

    String placeholderText;

    private String userId;
    private String email;
    ChangePwdPresenter presenter = new ChangePwdPresenter();
    /**
     * Both flags start false, matching the masked fields and closed icons that initViews sets.
     */
    private boolean newPwdVisible = false;
    private boolean surePwdVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_activity;
    }

    /**
     * A missing Intent or missing extra leaves that field null.
     */
    private void loadIntentExtras() {//获取email和对应的id
        Intent getRestInfo = getIntent();
        if (getRestInfo != null) {
            email = getRestInfo.getStringExtra("email");
            userId = getRestInfo.getStringExtra("id");
        }
    }

    @Override
    protected void initViews() {
        loadIntentExtras();
        presenter.attachView(this);

        getTitleBar().setTitle(getContext().getResources().getString(R.string.ChoiceViewController_forgetPassword));
        // Both fields start masked, and both icons start in the closed state to match.
        newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        sureNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //设置图片
        newPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
        surePasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));

        newPwdVisible = false;
        surePwdVisible = false;
        newPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between masked text with the closed icon and plain text with
                // the open icon, and the flag records which is currently shown.
                if (newPwdVisible) {
                    newPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
                    newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdVisible = false;
                } else {
                    newPasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
                    newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdVisible = true;
                }
                // The cursor is put back at the end of the text after the transformation change,
                // so typing continues from there.
                newPwdEt.setSelection(newPwdEt.getText().toString().length());
            }
        });
        surePasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as for the new-password field, with its own flag so each field is
                // shown or masked independently.
                if (surePwdVisible) {
                    surePasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_close));
                    sureNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    surePwdVisible = false;
                } else {
                    surePasswordImg.setImageBitmap(loadPasswordIcon(R.drawable.password_open));
                    sureNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    surePwdVisible = true;
                }
                sureNewPwdEt.setSelection(sureNewPwdEt.getText().toString().length());//光标移到末尾
            }
        });
    }

    /**
     * Left empty, so messages from the presenter are not displayed on this screen.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void finish() {
        // Starts the login screen through LoginActivity.createIntent instead of running Activity's
        // default finish.
        startActivity(LoginActivity.createIntent(this));
    }

    @Override
    public void close() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTheme(getTabIndex());
        forgetPwdConfirmBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    @OnClick(R.id.forgetPwdConfirmBtn)
    public void onClickForgetPwdConfirm() {
        //确认更改密码
        String newPwd = newPwdEt.getText().toString();
        String sureNewPwd = sureNewPwdEt.getText().toString();

        // Checks run in order and stop at the first failure: a blank new password, then a blank
        // confirmation with the same message, then the format check on the new password, then
        // equality. For example, "abc12345" and "abc1234" pass the first three checks if
        // isValidPassword accepts the first value, and then show the mismatch message.
        if (StringUtils.isBlank(newPwd)) {
            //新密码为空
            ToastUtil.show(this, R.string.RegisterViewController_passwordIsEmpty);
            return;
        }
        if (StringUtils.isBlank(sureNewPwd)) {
            //确认密码为空
            ToastUtil.show(this, R.string.RegisterViewController_passwordIsEmpty);
            return;
        }
        if (!StringUtils.isValidPassword(newPwd)) {
            //密码格式不符
            ToastUtil.show(this, R.string.register_password);
            return;
        }

        // The confirmation must equal the new password exactly, case-sensitive and untrimmed, so
        // it needs no separate format check.
        if (newPwd.equals(sureNewPwd)) {
            //两次输入的密码一致才发起请求
            presenter.resetPassword(email, newPwd, userId);
        } else {
            ToastUtil.show(this, R.string.RegisterViewController_passwordIsSame);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Puts only the "email" extra on the Intent.
     */
    public static Intent createIntent(Context context, String email) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("email", email);
        return intent;
    }

    private Bitmap loadPasswordIcon(int res) {

        // Each call decodes the resource afresh and recolours it for the current tab index through
        // ImageUtils.replaceColorPix, so the icons follow the theme.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        Bitmap rtnImg = ImageUtils.replaceColorPix(getTabIndex(), bitmap);
        return rtnImg;
    }
}
