/*
 * Screen for changing the account password: three masked input fields, each with an eye icon that
 * toggles whether its text is shown, and a confirm button. Each field has its own visibility flag
 * that must stay in step with its transformation method and icon; every toggle flips all three
 * together. Icons are decoded from resources and recoloured to the theme colour on each toggle. On
 * confirm, a blank or invalid new password or a mismatched confirmation stops with a toast, and
 * only input that passes every check reaches ModifyPwdPresenter.changePassword with the old and
 * new passwords.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

import app.util.StringUtils;
import app.analytics.AnalyticsUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.user.account.UserListener;
import app.user.babymeasure.ModifyPwdPresenter;

public class ModifyUserPwdActivity extends BaseActivity implements UserListener {

    WebProgress webProgress;
    @BindView(R.id.oldPwd)
    EditTextWithClear oldPwdEd;
    @BindView(R.id.newPwd)
    EditTextWithClear newPwdEd;
    @BindView(R.id.confirmNewPwd)
    EditTextWithClear confirmNewPwd;
    @BindView(R.id.upDatePwdBtn)
    Button upDatePwdBtn;
    @BindView(R.id.oldPasswordImg)
    ImageView oldPasswordImg;
    @BindView(R.id.newPasswordImg)
    ImageView newPasswordImg;
    @BindView(R.id.confirmNewPwdImg)
    ImageView confirmNewPwdImg;

    /**
     * True means the field shows plain text and the icon is the open eye; all three start false to
     * match the masked setup in initData.
     */
    private boolean oldPwdVisible = false;
    private boolean newPwdVisible = false;
    private boolean confirmPwdVisible = false;

    /**
     * Decodes a new bitmap on every call and recolours it with replaceColorPix using the theme
     * colour, so icons follow the current theme at toggle time.
     */
    private Bitmap loadTintedBitmap(int resId) {
        Bitmap origin = BitmapFactory.decodeResource(getResources(), resId);
        return ImageUtils.replaceColorPix(getTabIndex(), origin);
    }

    ModifyPwdPresenter modifyPwdPresenter = new ModifyPwdPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.modify_user_pwd_activity;
    }

    @Override
    protected void initData() {
        // Logs an analytics event each time the screen is set up.
        AnalyticsUtils.logEvent(this, "modify_user_pwd");
        getTitleBar().setTitle(getContext().getString(R.string.PAPasscodeViewController_modifyPasscode));
        modifyPwdPresenter.attachView(this);

        // All three fields start masked.
        oldPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Closed-eye icons match the masked start state.
        oldPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
        newPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
        confirmNewPwdImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));

        // Flags set to match the masked fields and closed icons above.
        oldPwdVisible = false;
        newPwdVisible = false;
        confirmPwdVisible = false;

        oldPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visible to masked: closed icon, password transformation, flag false; the else
                // branch does the reverse.
                if (oldPwdVisible) {
                    oldPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    oldPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPwdVisible = false;
                } else {
                    oldPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    // HideReturnsTransformationMethod shows the characters as typed.
                    oldPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPwdVisible = true;
                }
                EditTextWithClear pwdEd = oldPwdEd;
                // Puts the cursor after the last character after the switch; for text "abc" the
                // selection goes to 3.
                pwdEd.setSelection(pwdEd.getText().toString().length());
            }
        });
        newPasswordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the old-password icon, applied to the new-password field and its
                // flag.
                if (newPwdVisible) {
                    newPasswordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    newPwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdVisible = false;
                } else {
                    newPasswordImg.setImageBitmap(
                            loadTintedBitmap(R.drawable.password_open));
                    newPwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdVisible = true;
                }
                EditTextWithClear pwdEd = newPwdEd;

                // Cursor moved to the end of the new-password text.
                pwdEd.setSelection(pwdEd.getText().toString().length());
            }
        });

        confirmNewPwdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle again, for the confirmation field.
                if (confirmPwdVisible) {
                    confirmNewPwdImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    confirmNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdVisible = false;
                } else {
                    confirmNewPwdImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    confirmNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdVisible = true;
                }
                EditTextWithClear pwdEd = confirmNewPwd;

                // Cursor moved to the end of the confirmation text.
                pwdEd.setSelection(pwdEd.getText().toString().length());
            }
        });
    }

    @Override
    protected void refreshTheme() {
        getTitleBar().setBackgroundColor(getTabIndex());

        // Confirm button is a solid pill in the theme colour.
        upDatePwdBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    @OnClick({R.id.upDatePwdBtn})
    void onConfirmClick() {
        // The old password is read but not checked here; it goes to the presenter as typed, even
        // if empty.
        String oldPwd = oldPwdEd.getText().toString();
        String newPwd = newPwdEd.getText().toString();
        String confirmPwd = confirmNewPwd.getText().toString();

        // A blank new or confirmation value, or a new password that isPasswordInvalid rejects,
        // shows the password-rule toast and stops before any other check.
        if ((StringUtils.isBlank(confirmPwd) || StringUtils.isBlank(newPwd)) || StringUtils.isInvalidPassword(newPwd)) {
            ToastUtil.showToast((Context) this, R.string.register_password);
            return;
        }
        // An exact, case-sensitive comparison: "Abc123" against "abc123" shows the mismatch toast
        // and nothing is sent.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast((Context) this, R.string.RegisterViewController_passwordIsSame);
        } else {
            modifyPwdPresenter.changePassword(oldPwd, newPwd);
        }
    }
}
