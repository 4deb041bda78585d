/*
 * Registration screen that checks an email, a password and its confirmation locally, then hands
 * them with the area code and phone number to RegisterPresenter. It also offers Facebook and
 * Google sign-in, whose tokens go to ThirdAccountPresenter. initViews must run first: it builds
 * both presenters and the login helpers, and wires the password visibility toggles and the privacy
 * checkbox. onActivityResult routes the country picker, Google and Facebook results back into that
 * state, and navigateAfterLogin chooses the next screen from the terms settings. The Google
 * callback registered with SessionManager is removed again in onDestroy.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.CachedViewActivity;
import app.user.account.LoginKeys;
import app.user.babymeasure.RegisterPresenter;
import app.user.callback.Callback;
import app.user.onboarding.FaceBookLoginHelper;
import app.user.onboarding.GoogleLoginHelper;
import app.user.onboarding.SessionManager;
import app.user.onboarding.ThirdAccountPresenter;
import app.user.view.ThirdAccountCallback;
import app.config3.ApiConfig;
import com.torravel.foreign.domain.user.User;
import app.main.core.domain.user.repository.UserRepository;
import app.domain.user.repository.UserTermsRepository;
import app.util.StringUtils;
import app.system.config.SystemConfigStore;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import com.facebook.CallbackManager;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
import com.torravel.foreign.user.model.CurUser;
import com.dravanex.weight_health.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//用户注册

public class UserRegisterActivity extends CachedViewActivity implements LoginKeys, ThirdAccountCallback {

    /**
     * 注册的请求
     */
    @BindView(R.id.emailEt)
    EditTextWithClear emailEt;
    @BindView(R.id.passwordEt)
    EditTextWithClear passwordEt;
    @BindView(R.id.surePwdEt)
    EditTextWithClear surePwdEt;
    /**
     * 下一步按钮
     */
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * 登陆
     */
    @BindView(R.id.loginTv)
    TextView loginTv;
    /**
     * 用户协议
     */
    @BindView(R.id.terms_of_user)
    TextView termsOfUser;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;
    /**
     * 用户协议
     */
    @BindView(R.id.agreementYolandaTv)
    TextView agreementYolandaTv;
    @BindView(R.id.iv_google_sign_in)
    ImageView iv_google_sign_in;//谷歌登录
    @BindView(R.id.facebookIv)
    ImageView facebookIv;
    @BindView(R.id.loginTvLayout)
    LinearLayout loginTvLayout;
    /**
     * 隐私协议
     */
    @BindView(R.id.check_PrivacyPolicy)
    CheckBox checkPrivacyPolicy;
    @BindView(R.id.PrivacyPolicy_Lly)
    LinearLayout privacyPolicyLly;
    @BindView(R.id.PhoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    /**
     * 地区码
     */
    @BindView(R.id.defaultAreaCodeTv)
    TextView defaultAreaCodeTv;
    /**
     * 手机号码
     */
    @BindView(R.id.phoneNumberEt)
    EditTextWithClear phoneNumberEt;
    @BindView(R.id.phoneNumberHintLayout)
    LinearLayout phoneNumberHintLayout;
    /**
     * 反馈
     */
    @BindView(R.id.feedBack)
    TextView feedBack;

    /**
     * Created and attached to this view in initViews, so onClickNext relies on initViews having
     * run.
     */
    private RegisterPresenter registerPresenter;
    private boolean passwordVisible = false;//第一个输入框tag初始不可见
    private boolean surePwdVisible = false;//第二个输入框tag初始不可见

    @BindView(R.id.passwordImg)
    ImageView passwordImg;
    @BindView(R.id.surePwdImg)
    ImageView surePwdImg;

    /**
     * Request code for PickCountryActivity, matched in onActivityResult to read the chosen
     * country's phone code.
     */
    private static final int REQUEST_PICK_COUNTRY = 111;

    /**
     * Always created in initViews, even when the Facebook icon is hidden, because onActivityResult
     * and the listener setup use it without a visibility check.
     */
    private FaceBookLoginHelper facebookLoginHelper;
    /**
     * Only created when third-party login and Google login are both enabled, which is also the
     * only case in which the Google icon is shown.
     */
    private GoogleLoginHelper googleLoginHelper;
    /**
     * Used only in navigateAfterLogin to look up the account user whose terms agreement is saved.
     */
    private UserRepository userInfoManager = new UserRepository();

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initViews() {
        // Privacy-check mode shows the checkbox row and hides the agreement text, and the Next
        // button follows the checkbox. Otherwise the agreement text is shown and the phone fields
        // depend on a second setting.
        if (AppSettings.isPrivacyCheckRequired()) {
            privacyPolicyLly.setVisibility(View.VISIBLE);
            agreementYolandaTv.setVisibility(View.GONE);

            checkPrivacyPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Every change of the checkbox re-enables or greys out Next, so the user can
                    // only register while it is ticked.
                    updateNextButton(isChecked);
                }
            });
        } else {
            privacyPolicyLly.setVisibility(View.GONE);
            agreementYolandaTv.setVisibility(View.VISIBLE);

            if (AppSettings.isPhoneRegisterEnabled()) {
                phoneNumberLayout.setVisibility(View.VISIBLE);
                phoneNumberHintLayout.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams)loginTvLayout.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
                ((ViewGroup.MarginLayoutParams)loginTv.getLayoutParams()).setMargins(0, DensityUtils.dp2px(63.5f),0, 0);
                loginTv.requestLayout();

                // The area code from the layout is replaced only when a non-empty default is
                // configured.
                if (!TextUtils.isEmpty(AppSettings.getDefaultAreaCode())) {
                    defaultAreaCodeTv.setText(AppSettings.getDefaultAreaCode());
                }
            } else {
                phoneNumberLayout.setVisibility(View.GONE);
                phoneNumberHintLayout.setVisibility(View.GONE);
            }
        }
        // The Facebook icon needs both the global third-party flag and the Facebook flag.
        if (AppSettings.isThirdLoginEnabled() && AppSettings.isFacebookLoginEnabled()) {
            facebookIv.setVisibility(View.VISIBLE);
        } else {
            facebookIv.setVisibility(View.GONE);
        }

        facebookLoginHelper = new FaceBookLoginHelper(this);

        if (AppSettings.isThirdLoginEnabled() && AppSettings.isGoogleLoginEnabled()) {
            iv_google_sign_in.setVisibility(View.VISIBLE);

            googleLoginHelper = new GoogleLoginHelper(this);

            // The callback only stores a reference to thirdPartyLoginPresenter. That presenter is
            // assigned a few lines later, before any sign-in result can arrive. Results are sent
            // to the server as a "google" login, and failures are shown as a toast.
            SessionManager.INSTANCE.setCurrentUser(new Callback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(@NotNull String openId, @NotNull String idToken) {
                    thirdPartyLoginPresenter.loginWithThirdAccount("google", openId, idToken);
                }

                @Override
                public void onSuccess(@Nullable String successMsg) {
                }

                @Override
                public void onFailure(@Nullable String errorMsg) {
                    ToastUtil.show(UserRegisterActivity.this, errorMsg);
                }
            });
        } else {
            iv_google_sign_in.setVisibility(View.GONE);
        }

        thirdPartyLoginPresenter = new ThirdAccountPresenter(this);
        // A successful Facebook login passes the title and token on as a "facebook" third-party
        // login. A logout reports its message as a toast, and a cancel does nothing.
        facebookLoginHelper.setFacebookListener(new FaceBookLoginHelper.FacebookListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onLogout(String errorMsg) {
                ToastUtil.show(UserRegisterActivity.this, errorMsg);
            }

            @Override
            public void onLoginSuccess(@NotNull String title, @NotNull String token) {
                thirdPartyLoginPresenter.loginWithThirdAccount("facebook", title, token);
            }
        });

        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);

        //设置默认为秘文
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Each tap flips passwordVisible and swaps both the icon and the transformation method, so
        // the flag, the icon and the shown text stay in step. The icon starts from the hidden
        // state set just above.
        passwordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //密码可见和不可见的状态，
                //如果是可见状态切换成不可见状态，否则相反
                if (passwordVisible) {
                    //密码不可见
                    passwordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    //密码可见
                    passwordImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // 切换后将EditText光标置于末尾
                passwordEt.setSelection(passwordEt.getText().toString().length());
            }
        });

        // Same toggle as the password field, kept separately in surePwdVisible so the two fields
        // can differ.
        surePwdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (surePwdVisible) {
                    //密码不可见
                    surePwdImg.setImageBitmap(loadTintedBitmap(R.drawable.password_close));
                    surePwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    surePwdVisible = false;
                } else {
                    //密码可见
                    surePwdImg.setImageBitmap(loadTintedBitmap(R.drawable.password_open));
                    surePwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    surePwdVisible = true;
                }
                // 切换后将EditText光标置于末尾
                surePwdEt.setSelection(surePwdEt.getText().toString().length());
            }
        });

        // Builds the agreement label as two styled parts. The prompt is black at 15sp; a space and
        // the approval text follow in the theme color at 18sp. For example, with a 5-character
        // prompt and an 8-character approval text, the second spans cover indices 5 to 14,
        // including the space.
        String next = getContext().getResources().getString(R.string.LoginNextClick);
        String approval = getContext().getResources().getString(R.string.RegisterViewController_approval);
        int colorid = getThemeColor();
        SpannableStringBuilder ssb = new SpannableStringBuilder(next);
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), 0, next.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, next.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(" ");
        ssb.append(approval);
        ssb.setSpan(new ForegroundColorSpan(colorid), next.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(18, true), next.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementYolandaTv.setText(ssb);
    }

    /**
     * Time of the last accepted Next click, in milliseconds. It starts at 0, so the first click is
     * never treated as a double click.
     */
    private long lastClickTime;

    /**
     * Returns true when less than 1000 ms have passed since the last accepted click, and in that
     * case leaves lastClickTime unchanged, so the window counts from the accepted click. For
     * example, if a click is accepted at t=0, a tap at 500 is rejected and a tap at 1200 is
     * accepted. A difference of 0 or less is not counted as a double click.
     */
    public boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Decodes the drawable and recolors its pixels with the current theme color, so the eye icons
     * match the theme.
     */
    private Bitmap loadTintedBitmap(int resid) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid);
        return ImageUtils.replaceColorPix(getThemeColor(), bitmap);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void applyThemeColor() {
        loginTv.setTextColor(getThemeColor());
        feedBack.setTextColor(getThemeColor());
        termsOfUser.setTextColor(getThemeColor());
        termsOfUser.setText("(" + getResources().getString(R.string.terms_of_use) + ")");
        privacyPolicy.setTextColor(getThemeColor());
        privacyPolicy.setText("(" + getResources().getString(R.string.privacy_policy) + ")");

        // When a privacy check is required, Next starts disabled until the checkbox is ticked.
        // Otherwise it starts enabled.
        updateNextButton(!AppSettings.isPrivacyCheckRequired());

        String str = getResources().getString(R.string.LoginAndRegister_jionYolanda);
        // The join title is a format string filled with the app name from the jsbridge resources.
        str = StringUtils.format(str, getResources().getString(com.dravanex.jsbridge.R.string.app_name));
        getTitleBar().setTitle(str);
    }

    private ThirdAccountPresenter thirdPartyLoginPresenter;

    private void updateNextButton(boolean enabled) {
        if (enabled) {
            nextBtn.setEnabled(true);
            nextBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
        } else {
            nextBtn.setEnabled(false);// 还未同意，不能注册
            nextBtn.setBackground(DrawableUtils.solidPillDrawable(getResources().getColor(R.color.color_gray_cccccc)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        // Results that are not RESULT_OK return at once, skipping the routing below and the call
        // to super.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 456: Google 登录结果
        if (requestCode == 456) {
            // Request code 456 is handled as a Google sign-in result. The picker code reads the
            // "country" parcelable. Any other code is passed to the Facebook CallbackManager, if
            // one exists.
            googleLoginHelper.handleResult(data);
        } else if (requestCode == REQUEST_PICK_COUNTRY) {
            Country country = (Country) data.getParcelableExtra("country");
            defaultAreaCodeTv.setText(country.phoneCode);
        } else {
            CallbackManager callbackManager = facebookLoginHelper.getCallbackManager();
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.defaultAreaCodeTv)
    public void onClickDefaultAreaCodeTv() {
        Intent intent = new Intent(this, PickCountryActivity.class);
        startActivityForResult(intent, REQUEST_PICK_COUNTRY);
    }

    @OnClick(R.id.facebookIv)
    public void onClickFacebookIv() {
        facebookLoginHelper.login();
    }

    @OnClick(R.id.feedBack)
    public void onClickFeedBackTv() {
        startActivity(FeedBackTypeActivity.Companion.createIntent(this));
    }

    @OnClick(R.id.iv_google_sign_in)
    public void onClickGoogleIv() {
        googleLoginHelper.signIn();
    }

    @OnClick(R.id.loginTv)
    public void onClickLogin() {
        // The plain login screen is opened only when the stored "key_version_code" is non-empty
        // and matches ApiConfig.appRevision, ignoring case. An empty or different value opens the
        // clear-upgrade variant.
        String versionData = SystemConfigStore.instance.getStringValue("key_version_code", "", 0);
        if (!versionData.isEmpty() && versionData.equalsIgnoreCase(ApiConfig.appRevision)) {
            startActivity(LoginActivity.createIntent(this));
        } else {
            startActivity(LoginActivity.createClearUpgradeIntent(this));
        }
    }

    @OnClick(R.id.nextBtn)
    public void onClickNext() {
        String email = emailEt.getText().toString();
        String password = passwordEt.getText().toString();
        String suerPassword = surePwdEt.getText().toString();
        String alertTitle = null;
        String areaCode = defaultAreaCodeTv.getText().toString();
        String phone = phoneNumberEt.getText().toString();

        // Only the first failing check sets the message. If the two passwords are equal but
        // rejected by isPasswordValid, the result is register_password. If they differ and the
        // password is rejected, the result is password_format_error. If the password is accepted
        // but differs from the confirmation, the result is passwordIsSame. Area code and phone are
        // not checked here.
        if (StringUtils.isEmpty(email)) {
            alertTitle = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
        } else if (StringUtils.isNotEmpty(email) && !(StringUtils.isEmail(email))) {
            alertTitle = getResources().getString(R.string.register_email_error);
        } else if (StringUtils.isEmpty(password)) {
            alertTitle = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
        } else if (StringUtils.isEmpty(suerPassword)) {
            alertTitle = getResources().getString(R.string.RegisterViewController_confirmPasswordIsEmpty);
        } else if (password.equals(suerPassword) && !(StringUtils.isPasswordValid(password))) {
            alertTitle = getResources().getString(R.string.register_password);
        } else if ((!(StringUtils.isEmpty(password)) && !(StringUtils.isPasswordValid(password)))) {
            alertTitle = getResources().getString(R.string.password_format_error);
        } else if (!password.equals(suerPassword)) {
            alertTitle = getResources().getString(R.string.RegisterViewController_passwordIsSame);
        }
        if (alertTitle != null) {
            ToastUtil.show(this, alertTitle);
            return;
        }
        // The double-click guard runs only after validation passes, so toasts for invalid input
        // never start the 1000 ms window.
        if (isDoubleClick()) {
            return;
        }
        // The area code and phone are sent as they read on screen, even when the phone layout is
        // hidden.
        registerPresenter.register(email, password, areaCode, phone, this);
    }

    @OnClick(R.id.privacy_policy)
    public void onClickPrivacyPolicyTv() {
        // The argument 1 opens the privacy policy page and 0 opens the terms of use, matching the
        // two click handlers.
        startActivity(SingleWebViewActivity.Companion.createIntent(this, 1));
    }

    @OnClick(R.id.terms_of_user)
    public void onClickTermsOfUserTv() {
        //用户协议
        startActivity(SingleWebViewActivity.Companion.createIntent(this, 0));
    }

    @OnClick(R.id.agreementYolandaTv)
    public void onClickYolanda() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    public void navigateFinish(@NotNull Intent intent) {

    }

    @NotNull
    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Google callback registered in initViews, which refers to this activity, once
        // the screen is destroyed.
        SessionManager.INSTANCE.clearCurrentUser();
    }

    @Override
    public void onAccountBound(@NotNull String title, @NotNull String vendor, @NotNull String originToken, @NotNull String targetToken) {

    }

    @Override
    public void onAccountVerified(@NotNull String title, @NotNull String email, @NotNull String password) {

    }

    @Override
    public void navigateAfterLogin() {
        // The master user becomes the current user before any navigation. Without the terms check,
        // or when the last terms status is already true, the app goes straight to the sync guide.
        CurUser.INSTANCE.initMasterUserAsCurUser(true);
        if (AppSettings.isTermsCheckEnabled()) {
            UserTermsRepository userPrivacyPolicy = UserTermsRepository.INSTANCE;
            if (userPrivacyPolicy.getLastTermsStatus()) {
                startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this, false));
            } else {
                // In privacy-check mode, the ticked checkbox already counts as agreement, so it is
                // saved for the account user's server id before going to the sync guide. Otherwise
                // the update warning screen asks for agreement with the register type.
                if (AppSettings.isPrivacyCheckRequired()) {
                    User user = userInfoManager.findAccountUser();
                    userPrivacyPolicy.saveUserAgreement(user.getServerId(), true, 0);
                    startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this, false));
                } else {
                    startActivityAndFinish(UpdateWarnActivity.createIntent(this, UpdateWarnActivity.Companion.getRegisterType()));
                }
            }
        } else {
            startActivityAndFinish(SyncMeasureGuideActivity.Companion.createIntent(this, false));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onThirdAccountHandled() {
    }

    @Override
    public void onThirdAccountLogin(@NotNull String title, @NotNull String vendor, @NotNull String token, boolean registered, boolean isEmailRegistered) {
        // An already registered third-party account logs in with its token. Otherwise the merge
        // screen receives the vendor, token, title and whether the email is registered. In both
        // cases the "broadcast_h5_finish" local broadcast is sent afterwards.
        if (registered) {
            thirdPartyLoginPresenter.loginWithThirdToken(vendor, token);
        } else {
            startActivity(ThirdAccountMergeActivity.createIntent(this, vendor, token, isEmailRegistered, title));
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_h5_finish"));
    }
}
