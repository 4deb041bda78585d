/*
 * Presents an email and password sign-in screen with optional Facebook and Google sign-in, and
 * sends the user on once a login succeeds. initView wires the presenters and listeners, restores
 * the last account and any remembered password from SystemConfigStore, and records the app
 * version. applyThemeColor repaints the controls and restores the remember-password checkbox. The
 * login button hands the field text to LoginPresenter, which answers through the AccountLoginView
 * methods; third-party sign-ins pass from the helper listeners into ThirdAccountPresenter and come
 * back through ThirdAccountCallback. Whether the password is remembered is held in remindCheckIv's
 * selected state and the KEY_REMIND_PSD setting, which several methods read and write.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.widget.LoadingDialog;
import com.dravanex.weight_health.R;

import app.config3.ApiConfig;
import com.torravel.foreign.domain.user.User;
import app.main.core.domain.user.repository.UserRepository;
import app.domain.user.repository.UserTermsRepository;
import app.core.common.base.repository.version.VersionStore;
import app.debug.DebugLog;
import app.system.config.SystemConfigStore;
import app.util.StringUtils;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.core.common.account.presenter.LoginPresenter;
import app.user.account.AccountLoginView;
import app.user.callback.Callback;
import app.user.onboarding.FaceBookLoginHelper;
import app.user.onboarding.GoogleLoginHelper;
import app.user.onboarding.SessionManager;
import app.user.onboarding.ThirdAccountPresenter;
import app.user.view.ThirdAccountCallback;
import app.ui.base.CachedViewActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginActivity extends CachedViewActivity implements AccountLoginView, ThirdAccountCallback {

    @BindView(R.id.backgroundRly) ViewGroup backgroundRly;
    @BindView(R.id.loginEmailAddressEt) EditTextWithClear loginEmailAddressEt;
    @BindView(R.id.loginPasswordEt) EditTextWithClear loginPasswordEt;
    @BindView(R.id.forgetPwdTv) TextView forgetPwdTv;
    @BindView(R.id.loginBtn) Button loginBtn;
    @BindView(R.id.useRegisterBtn) TextView useRegisterBtn;
    @BindView(R.id.feedBack) TextView feedBack;
    @BindView(R.id.remindPsdLay) LinearLayout remindPsdLay;
    @BindView(R.id.remindCheckIv) ImageView remindCheckIv;
    @BindView(R.id.useRegisterTv) TextView useRegisterTv;
    @BindView(R.id.facebookIv) ImageView facebookIv;
    @BindView(R.id.iv_google_sign_in) ImageView iv_google_sign_in;

    @BindView(R.id.passwordImg) ImageView passwordImg;
    /**
     * True while the password is shown as plain text. Only the passwordImg click listener changes
     * it, and initView resets it to false.
     */
    private boolean passwordVisible = false;

    //login presenter
    LoginPresenter loginPresenter = new LoginPresenter();
    /**
     * Used only to look up the account user when terms are auto-agreed after a login.
     */
    private UserRepository userPresenter = new UserRepository();
    //login account
    String userName;

    /**
     * Always created in initView, even when the Facebook button is hidden, so onActivityResult can
     * read its CallbackManager whatever the settings are.
     */
    private FaceBookLoginHelper facebookLogin;
    /**
     * Created only when third-party and Google login are both enabled and null otherwise, so
     * onClickGoogleIv and the request-code 456 branch assume that case.
     */
    private GoogleLoginHelper googleLogin;
    private ThirdAccountPresenter thirdPartyLogin;
    private LoadingDialog loadingDialog;

    /**
     * Moves the register button below the remember-password row when the row's right edge reaches
     * the button's left edge. It drops end alignment, sets the start margin to the row's start
     * margin plus the checkbox width plus 5dp, and sets the top margin to the row's top margin
     * plus the button height plus 5dp. For example, a 16px row margin, a 40px checkbox and 5dp
     * equal to 15px give a 71px start margin. It needs measured views, which is why
     * onWindowFocusChanged calls it.
     */
    private void adjustRegisterLayout() {
        if (remindPsdLay.getRight() >= useRegisterBtn.getLeft()) {
            RelativeLayout.LayoutParams remindPsdLayoutParams = (RelativeLayout.LayoutParams) remindPsdLay.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) useRegisterBtn.getLayoutParams();
            layoutParams.setMarginEnd(Integer.MIN_VALUE);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginStart(remindPsdLayoutParams.getMarginStart() + remindCheckIv.getWidth() + DensityUtils.dpToPx(5));
            layoutParams.topMargin = remindPsdLayoutParams.topMargin + useRegisterBtn.getHeight() + DensityUtils.dpToPx(5);
            useRegisterBtn.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_login_activity;
    }

    //加载带主题色的图片
    private Bitmap loadTintedBitmap(int resId){
        Bitmap rawBitmap=BitmapFactory.decodeResource(getResources(),resId);
        Bitmap tintedBitmap=ImageUtils.replaceColorPix(getThemeColor(), rawBitmap);
        return tintedBitmap;
    }

    /**
     * Takes the current selected state and flips it. When true, the box becomes unselected with
     * the plain icon. When false, it becomes selected with the checked icon tinted to the theme
     * colour, with white pixels kept. The caller reads isSelected afterwards, so what it saves is
     * the new state.
     */
    private void updateRemindCheckIcon(boolean isSelected){
        if (isSelected) {
            remindCheckIv.setSelected(false);
            remindCheckIv.setImageResource(R.drawable.icon_nochecked);
        } else {
            remindCheckIv.setSelected(true);
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
            Bitmap dist = ImageUtils.replaceColorPixExceptWhite(src, getThemeColor());
            remindCheckIv.setImageBitmap(dist);
        }
    }

    @Override
    protected void initView() {
        // Masks the password from the start; the masking is set again at the end of this method,
        // together with passwordVisible = false.
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //标题
        getTitleBar().setTitle(getContext().getResources().getString(R.string.LoginAndRegister_login));

        // The checkbox starts selected with a tinted icon, so remembering is the default until
        // applyThemeColor sets it from the stored flag.
        remindCheckIv.setSelected(true);

        loadingDialog = new LoadingDialog(this);

        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
        Bitmap dist = ImageUtils.replaceColorPixExceptWhite(src, getThemeColor());
        remindCheckIv.setImageBitmap(dist);


        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The last login account, empty if none. applyThemeColor also reads this field to decide
        // whether to clear the checkbox.
        userName = SystemConfigStore.INSTANCE.getStringValue("login_account", "", 0L);
        if (StringUtils.isNotBlank(userName)) {
            loginEmailAddressEt.setText(userName);
        }

        // Attached before clearUpgradeData or login can be called, so the presenter has a view to
        // report to.
        loginPresenter.attachView(this);

        // When the shared revision is empty, it is filled from the package's versionName, or set
        // to "" if no package info is available. A non-empty value is written to VersionStore. The
        // value, possibly empty, is always saved under key_version_code.
        if (TextUtils.isEmpty(ApiConfig.appRevision)) {
            DebugLog.logError("LoginActivity", new Object[]{"KEY_NEED_CLEAR_UPGRADE_DATA--获取版本号信息失败"});
            //进入登陆界面直接获取版本号信息
            PackageInfo packageInfo = ApiConfig.getPackageInfo(this);
            if (null == packageInfo) {
                DebugLog.logError("LoginActivity", new Object[]{"获取版本号信息失败"});
            }
            ApiConfig.appRevision = packageInfo != null ? packageInfo.versionName : "";
        }
        if (!TextUtils.isEmpty(ApiConfig.appRevision)) {
            new VersionStore().saveVersion(ApiConfig.appRevision);
            DebugLog.logDebug("LoginActivity", new Object[]{"更新数据库中的APP版本号信息:"+ApiConfig.appRevision});
        }
        DebugLog.logDebug("LoginActivity", new Object[]{"保存的版本号为-----" + ApiConfig.appRevision});
        String KEY_VERSION_CODE="key_version_code";
        SystemConfigStore.INSTANCE.saveValue(KEY_VERSION_CODE, ApiConfig.appRevision, 0L, 1);

        //是否需要清楚升级数据
        boolean needClearUpgradeData = getIntent().getBooleanExtra("key_need_clear_upgrade_data", false);

        // Set only by createClearUpgradeIntent. It deletes key_new_version. Then, if the
        // application reports a non-empty upgrade path, it shows the loading dialog and asks the
        // presenter to clear that path. showAccountName, clearPassword or onDestroy close the
        // dialog.
        if (needClearUpgradeData) {
            SystemConfigStore.INSTANCE.deleteValueByName("key_new_version", 0L);
            String upgradeFilePath=((BaseApplication) this.getApplication()).getUpgradeMessage();
            if(!upgradeFilePath.isEmpty()){
                if(loadingDialog!=null){
                    loadingDialog.show();
                }
                loginPresenter.clearUpgradeData(upgradeFilePath);
            }
        }

        loginEmailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equalsIgnoreCase(SystemConfigStore.INSTANCE.getStringValue("login_account", "", 0L))) {
                    loginPasswordEt.setText("");
                } else {
                    if (SystemConfigStore.INSTANCE.getBooleanValue("KEY_REMIND_PSD", false, 0L))
                        loginPasswordEt.setText(SystemConfigStore.INSTANCE.getStringValue("KEY_ACCOUNT_PSD", "", 0L));
                }

            }
        });
        // The Facebook button shows only when both switches are on. The helper below is built
        // either way.
        if (AppSettings.isThirdPartyLoginEnabled() && AppSettings.isFacebookLoginEnabled()){
            facebookIv.setVisibility(View.VISIBLE);
        }else {
            facebookIv.setVisibility(View.GONE);
        }
        facebookLogin = new FaceBookLoginHelper(this);
        thirdPartyLogin = new ThirdAccountPresenter(this);
        // A successful Facebook login passes its two strings to the third-party presenter under
        // type "facebook". Cancel does nothing, and onLogout shows the error text as a toast.
        facebookLogin.setFacebookListener(new FaceBookLoginHelper.FacebookListener() {
            @Override
            public void onLoginSuccess(@NotNull String s, @NotNull String s1) {
                thirdPartyLogin.loginWithThirdAccount("facebook",s, s1);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onLogout(@androidx.annotation.Nullable String error) {
                ToastUtil.showToast(LoginActivity.this, error);
            }
        });
        // The Google path registers a SessionManager callback, which onDestroy clears. onResult
        // forwards the openId and email as a "google" third-party login, and onFailure shows the
        // error.
        if (AppSettings.isThirdPartyLoginEnabled() && AppSettings.isGoogleLoginEnabled()){
            iv_google_sign_in.setVisibility(View.VISIBLE);
            googleLogin = new GoogleLoginHelper(this);
            SessionManager.INSTANCE.setCurrentUser(new Callback() {
                @Override
                public void onSuccess(@Nullable String success) {
                }

                @Override
                public void onFailure(@Nullable String error) {
                    ToastUtil.showToast(LoginActivity.this, error);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onResult(@NotNull String openId, @NotNull String email) {
                    DebugLog.logDebug("googleLoginSuccess", new Object[]{"openId:" + openId+" email:"+email});
                    thirdPartyLogin.loginWithThirdAccount("google",openId, email);
                }
            });
        }else {
            iv_google_sign_in.setVisibility(View.GONE);
        }

        // The eye icon and masking start in the hidden state. Each click swaps the icon and the
        // transformation method together, so passwordVisible always matches what is shown.
        passwordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
        loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisible=false;
        passwordImg.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                if (passwordVisible) {
                    passwordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible=false;
                } else {
                    passwordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    loginPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible=true;
                }
                // Puts the cursor at the end of the text after the display changes.
                loginPasswordEt.setSelection(loginPasswordEt.getText().toString().length());
            }
        });
    }

    @Override
    public void showAccountName(String accountName) {
        // Its only effect is to close the loading dialog; the account name it receives is not
        // used.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    @Override
    @NotNull
    public Context getCtx() {
        return this;
    }

    @Override
    public void navigateFinish(@NotNull Intent nextIntent) {
    }

    /**
     * Runs once a login has succeeded. It closes the dialog and makes the master user current. If
     * the checkbox is selected, it saves the typed password under KEY_ACCOUNT_PSD. It always saves
     * the flag itself. Then it routes the same way as navigateAfterLogin. When the flag is saved
     * as false, an earlier stored password stays in the store but is no longer put back.
     */
    @Override
    public void clearPassword() {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        CurUser.INSTANCE.initMasterUserAsCurUser(true);
        //记住密码
        boolean remindPassword = remindCheckIv.isSelected();
        if (remindPassword) {
            SystemConfigStore.INSTANCE.saveValue("KEY_ACCOUNT_PSD", loginPasswordEt.getText().toString(), 0L, 1);
        }
        SystemConfigStore.INSTANCE.saveValue("KEY_REMIND_PSD", remindPassword, 0L, 1);
        // Routing: with the terms check off, or with the last terms already accepted, go to the
        // sync guide. Otherwise, auto-agree records agreement for the account user's server id and
        // then goes to the guide. Without auto-agree the user goes to UpdateWarnActivity. Each
        // branch finishes this screen.
        if (AppSettings.isTermsCheckEnabled()) {
            //用户协议
            if (UserTermsRepository.INSTANCE.getLastTermsStatus()) {
                startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
            } else {
                if (AppSettings.isAutoAgreeTerms()) {
                    // Assumes an account user exists once a login has succeeded; getServerId is
                    // called on it directly.
                    User user=userPresenter.findAccountUser();
                    UserTermsRepository.INSTANCE.saveUserAgreement(user.getServerId(),true,0);
                    startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
                } else {
                    startActivityAndFinish(UpdateWarnActivity.createIntent(this, UpdateWarnActivity.Companion.getWarnType()));
                }
            }
        } else {
            startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
        }
    }

    //主题色更换
    @Override
    protected void applyThemeColor() {
        //登录键
        loginBtn.setBackground(DrawableUtils.solidPillDrawable((getThemeColor())));

        // Text links take the theme colour. The login button gets a pill background in the same
        // colour just above.
        forgetPwdTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        useRegisterBtn.setTextColor(getThemeColor());
        useRegisterTv.setTextColor(getThemeColor());

        //记住密码选项
        if(SystemConfigStore.INSTANCE.getBooleanValue("KEY_REMIND_PSD", false, 0L)) {
            // With the remember flag on, the checkbox is selected with a tinted icon and the
            // stored password fills the field. This sets only the password field, so the email
            // TextWatcher does not run.
            remindCheckIv.setSelected(true);
            Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.icon_checked);
            Bitmap dist = ImageUtils.replaceColorPixExceptWhite(src, getThemeColor());
            remindCheckIv.setImageBitmap(dist);
            String remindPsd = SystemConfigStore.INSTANCE.getStringValue("KEY_ACCOUNT_PSD", "", 0L);
            loginPasswordEt.setText(remindPsd);
        }
        else {
            // Clears the checkbox only when a last account exists. With no saved account, the box
            // keeps the selected default from initView.
            if (!TextUtils.isEmpty(userName)) {
                remindCheckIv.setSelected(false);
                remindCheckIv.setImageResource(R.drawable.icon_nochecked);
            }
        }

    }

    /***
     * 第三方授权登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 456 go to the Google helper. All other results go to
        // Facebook's CallbackManager when it exists.
        if(requestCode == 456) {
            googleLogin.handleResult(data);
        }else {
            CallbackManager callbackManager = facebookLogin.getCallbackManager();
            if (callbackManager != null){
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Called after the login helpers so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.facebookIv) public void onClickFacebookIv() {
        // The outcome comes back through onActivityResult and then the FacebookListener set in
        // initView.
        facebookLogin.login();
    }


    @OnClick(R.id.feedBack) public void onClickFeedBackTv() {
        startActivity(FeedBackTypeActivity.createIntent(this));
    }

    @OnClick(R.id.forgetPwdTv) public void onClickForgetPwdTv() {
        // Opens the password reset screen with whatever is in the email field, even if it is
        // empty.
        startActivity(ForgetPwdActivity.newIntent(this, loginEmailAddressEt.getText().toString()));
    }

    @OnClick(R.id.iv_google_sign_in) public void onClickGoogleIv() {
        googleLogin.signIn();
    }

    @OnClick(R.id.loginBtn) public void onClickLoginBtn() {
        //1.获取用户账号和密码,
        String account = loginEmailAddressEt.getText().toString();                //登录账号
        String password = loginPasswordEt.getText().toString();                //密码
        //2.调用登录接口
        if(loadingDialog!=null){
            // The dialog is shown before the request. The raw field text is passed untrimmed.
            loadingDialog.show();
        }
        loginPresenter.login(account, password);
    }

    @OnClick(R.id.useRegisterBtn) public void onClickRegisterBtn() {
        // Both register controls open the same registration screen.
        startActivity(new Intent(LoginActivity.this, UserRegisterActivity.class));
    }

    @OnClick(R.id.useRegisterTv) public void onClickRegisterTv() {
        startActivity(new Intent(LoginActivity.this, UserRegisterActivity.class));
    }

    @OnClick(R.id.remindPsdLay) public void onClickRemindPsdLay() {
        // Flips the box and then saves its new state right away, so the stored flag follows the
        // checkbox even before any login.
        updateRemindCheckIcon(remindCheckIv.isSelected());
        SystemConfigStore.INSTANCE.saveValue("KEY_REMIND_PSD",remindCheckIv.isSelected(), 0L, 1);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Always clears the SessionManager callback, even when Google login was never set up, and
        // closes the dialog so it does not outlive the window.
        SessionManager.INSTANCE.clearCurrentUser();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Refills the saved account and blanks the password. setIntent is not called, so getIntent
     * still returns the launching intent.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (StringUtils.isNotBlank(SystemConfigStore.INSTANCE.getStringValue("login_account", "", 0L))) {
            loginEmailAddressEt.setText(SystemConfigStore.INSTANCE.getStringValue("login_account", "", 0L));
        }
        loginPasswordEt.setText("");
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gaining or losing, once the views have been laid out.
        adjustRegisterLayout();
    }

    /**
     * Same routing as clearPassword, but it does not touch the loading dialog or the remembered
     * password.
     */
    @Override public void navigateAfterLogin() {
        CurUser.INSTANCE.initMasterUserAsCurUser(true);
        if (AppSettings.isTermsCheckEnabled()) {
            //用户协议
            if (UserTermsRepository.INSTANCE.getLastTermsStatus()) {
                startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
            } else {
                if (AppSettings.isAutoAgreeTerms()) {
                    User user=userPresenter.findAccountUser();
                    UserTermsRepository.INSTANCE.saveUserAgreement(user.getServerId(),true,0);
                    startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
                } else {
                    startActivityAndFinish(UpdateWarnActivity.createIntent(this, UpdateWarnActivity.Companion.getWarnType()));
                }
            }
        } else {
            startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this,false));
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * 清除升级缓存数据 登陆入口
     * @param context 上下文
     * @return Intent
     */
    public static Intent createClearUpgradeIntent(Context context) {
        // Adds the extra that initView reads to delete the pending upgrade record and clear the
        // upgrade file.
        return new Intent(context, LoginActivity.class).putExtra("key_need_clear_upgrade_data", true);
    }

    @Override
    public void onThirdAccountLogin(@NotNull String thirdAccountInfo, @NotNull String type, @NotNull String accessToken,boolean isMerge,boolean isSkipVerifyMail) {
        // When isMerge is true, it logs in directly with the token. Otherwise it opens the merge
        // screen with the account info and the skip-mail flag. In both cases it sends the local
        // broadcast_h5_finish broadcast.
        if(isMerge){
            thirdPartyLogin.loginWithThirdToken(type,accessToken);
        }else {
            startActivity(ThirdAccountMergeActivity.createIntent(LoginActivity.this,type,accessToken, isSkipVerifyMail,thirdAccountInfo));
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("broadcast_h5_finish"));
    }

    @Override
    public void onThirdAccountHandled() {

    }

    /**
     * Verification and binding results have no effect on this screen.
     */
    @Override
    public void onAccountVerified(@NotNull String accountName, @NotNull String bindType, @NotNull String accessToken) { }

    @Override
    public void onAccountBound(@NotNull String accountName, @NotNull String boundedEmail, @NotNull String accessToken, @NotNull String bindType) { }
}
