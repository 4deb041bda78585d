/*
 * Edits an existing profile or creates a new one: name, avatar, sex, birthday, height, phone
 * region and number, and an athlete flag. initView reads the action type, wires the listeners,
 * attaches the presenter and asks it to load a user; the presenter answers through showUser, which
 * stores the model and then runs updateViewsByState and refreshUserInfo. Click handlers read and
 * write the shared userModel, so they need showUser to have run first, and most of them do nothing
 * for userType 2. onClickEdit validates and then saves through the presenter or opens the health
 * questionnaire. A local "health_question_finish" broadcast, registered in initView and removed in
 * onDestroy, closes the screen.
 */
package com.torravel.foreign.user.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.foreign.other.widget.datapicker.DatePickerHelper;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.numberpicker.NumberPicker;
import com.torravel.foreign.other.widget.slidebar.Country;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.view.activity.PickCountryActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.widget.WheelPicker;
import com.dravanex.weight_health.R;

import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.util.StringUtils;
import app.units.UnitConverter;
import app.permission.PermissionHelper;
import app.permission.PermissionState;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.user.babymeasure.UserEditPresenter;
import app.user.account.UserView;

import java.util.Date;

import rx.Observable;
import rx.functions.Func1;

public class UserEditActivity extends BaseActivity implements UserView {
    @BindView(R.id.nameLly)
    LinearLayout nameLly;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.heightTv)
    TextView heightTv;
    @BindView(R.id.manLy)
    LinearLayout manLy;
    @BindView(R.id.womanLy)
    LinearLayout womanLy;
    @BindView(R.id.registerManTv)
    TextView registerManTv;
    @BindView(R.id.registerManIv)
    ImageView registerManIv;
    @BindView(R.id.registerWomanTv)
    TextView registerWomanTv;
    @BindView(R.id.registerWomanIv)
    ImageView registerWomanIv;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.l_age)
    LinearLayout lAge;
    @BindView(R.id.l_height)
    LinearLayout lHeight;
    @BindView(R.id.l_pwd)
    LinearLayout lPwd;
    @BindView(R.id.l_reg)
    RelativeLayout lReg;
    @BindView(R.id.l_user_head)
    RelativeLayout lUserHead;
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.user_info_create)
    TextView createDesTv;
    @BindView(R.id.defaultAreaCodeTv)
    TextView defaultAreaCodeTv;
    @BindView(R.id.phoneNumberEt)
    EditTextWithClear phoneNumberEt;
    @BindView(R.id.phoneNumberHintLayout)
    LinearLayout phoneNumberHintLayout;
    @BindView(R.id.PhoneNumberLayout)
    RelativeLayout phoneNumberLayout;
    @BindView(R.id.gdpr_desc_tv)
    TextView gdprDescTv;
    @BindView(R.id.phoneNumberChangePwdTv)
    TextView phoneNumberChangePwdTv;
    @BindView(R.id.athleteRl)
    RelativeLayout athleteRl;
    @BindView(R.id.athleteRl_desc)
    RelativeLayout athleteRlDesc;
    @BindView(R.id.athleteSb)
    SwitchButton athleteSb;

    /**
     * Assigned only in showUser and null until the presenter delivers a user; every handler below
     * reads or mutates this same object before it is saved or passed on.
     */
    private UserModel userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.user_edit_activity;
    }

    /**
     * Attached to this view in initView before initWithActionType, so the presenter can call back
     * into showUser.
     */
    UserEditPresenter presenter = new UserEditPresenter();
    private PhotoHandler photoHandler;

    WebProgress progressDialog;


    private SelectPhotoTaskAdapter avatarTask;

    /**
     * Only hasAccountUser is used, to decide whether the register and password rows appear when
     * GDPR is enabled.
     */
    UserRepository accountHelper = new UserRepository();

    /**
     * 0 means modify an existing user and is also the default when the extra is missing; any other
     * value uses the new-user title and allows the health questionnaire route in onClickEdit.
     */
    private int actionType;

    /**
     * Written only by the feet-and-inches branch of the height picker.
     */
    private int feet;
    private int inches;

    /**
     * 身高单位
     */
    private String heightUnit;
    /**
     * Read again each time the height picker opens, so the dialog follows the current configured
     * unit rather than the value seen in initView.
     */
    private String heightUnitPref;
    /**
     * Separates the country picker result from photo results in onActivityResult; every other
     * request code goes to photoHandler.
     */
    private static final int REQUEST_PICK_COUNTRY = 111;
    /**
     * Mirrors the switch through its change listener and is reset by refreshUserInfo; it reaches
     * personType only while athleteEnabled is true.
     */
    private boolean athleteChecked;
    /**
     * Set to true in initView and not reassigned here, so the athlete rows are shown and
     * personType is written on save.
     */
    private boolean athleteEnabled;

    @Override
    protected void initView() {
        athleteEnabled = true;
        // Starts from the configured "unit_height" value ("inch" if unset), is overwritten by the
        // height picker, and is passed with the model to saveUser or the questionnaire.
        heightUnit = SystemConfigStore.instance.getStringValue("unit_height", "inch", 0L);

        actionType = getIntent().getIntExtra("action_type", 0);
        if (actionType == 0) {
            getTitleBar().setTitle(getResources().getString(R.string.user_modify_user_info));
        } else {
            getTitleBar().setTitle(getResources().getString(R.string.MyViewController_newUser));
        }

        initAthleteSwitch();
        // Done, send or a hardware Enter key-down submits the form just like the confirm button;
        // returning true consumes the event so the keyboard does not act on it as well.
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    onClickEdit();
                    return true;
                }
                return false;
            }
        });
        // Holds the picked avatar image for userHead; its target filename is copied into
        // userModel.avatar on save or register.
        avatarTask = new SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, userHead);
        // Adapts PermissionHelper for the photo flow: a synchronous check, and a request whose
        // PermissionState is mapped to an Observable of just the granted flag.
        photoHandler = new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public boolean isPermissionGranted(String requestPermissions) {
                return PermissionHelper.INSTANCE.hasPermission(UserEditActivity.this, requestPermissions);
            }

            @Override
            public Observable<Boolean> onGetPermission(String requestPermissions) {
                return PermissionHelper.INSTANCE.requestPermission(UserEditActivity.this, UserEditActivity.this, requestPermissions).flatMap(new Func1<PermissionState, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PermissionState permissionState) {
                        return Observable.just(permissionState.getGranted());
                    }
                });
            }
        });
        presenter.attachView(this);
        presenter.initWithActionType(actionType);

        // Lets the questionnaire close this screen when it finishes, so going back does not return
        // to the stale form.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("health_question_finish"));
    }

    /**
     * The consent note shows only when GDPR is enabled and not yet accepted; in both other cases
     * it is hidden.
     */
    private void updateGdprDesc() {
        if (AppSettings.isGdprEnabled()) {
            if (AppSettings.isGdprAccepted()) {
                gdprDescTv.setVisibility(View.GONE);
            } else {
                gdprDescTv.setVisibility(View.VISIBLE);
            }
        } else {
            gdprDescTv.setVisibility(View.GONE);
        }
    }

    /**
     * Only the "health_question_finish" action is handled; a null intent is ignored.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            switch (action) {
                case "health_question_finish":
                    finish();
                    break;
            }
        }
    };

    private void initAthleteSwitch() {
        // Only the checked state is tracked; position changes during the drag are ignored.
        athleteSb.setChangeListener(new SwitchButton.OnChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                athleteChecked = isChecked;
            }

            @Override
            public void onPositionChanged(int position, boolean direction) {

            }
        });

    }

    @OnClick(R.id.user_head)
    public void onClickUserHead(){
        // userType 2 is a read-only profile, so the avatar cannot be changed.
        if(userModel.userType==2)return;
        photoHandler.beginSelectPhoto(avatarTask);
    }

    @OnClick(R.id.manLy)
    public void selectSexMan() {
        if (userModel.userType == 2) return;

        selectManSex();
    }

    @OnClick(R.id.womanLy)
    public void selectSexWoman() {
        if (userModel.userType == 2) return;

        selectWomanSex();
    }

    @OnClick({R.id.l_age, R.id.ageTv})
    public void onClickChangeAge() {
        if (userModel.userType == 2) return;

        showDatePicker(userModel.birthday);
    }

    @OnClick({R.id.l_height, R.id.heightTv})
    public void onClickHeight() {
        if (userModel.userType == 2) return;

        // Leading zeros are switched off on NumberPicker before the dialog is built.
        NumberPicker.setAddZero(false);
        HeightPickerDialog.Builder builder = new HeightPickerDialog.Builder()
                .setListener(new HeightPickerDialog.HeightPickerListener() {
                    @Override
                    public void onHeightSelected(int first, int second) {
                        // 大于11按厘米处理，否则为英尺和英寸
                        if (first > 11) {
                            // A first value above 11 is read as centimetres, e.g. 170 gives
                            // "170cm", height 170 and heightUnit 0; otherwise 5 and 9 give
                            // "5'9\"", and the height is converted from feet and inches by
                            // UnitConverter and rounded, with heightUnit 1.
                            heightTv.setText(first + "cm");
                            userModel.height = first;
                            userModel.heightUnit = 0;
                        } else {
                            feet = first;
                            inches = second;
                            heightTv.setText(first + "'" + second + "\"");
                            userModel.height = UnitConverter.roundToInt(UnitConverter.feetInchesToScaled(first, second));
                            userModel.heightUnit = 1;
                        }
                        // Uses the same threshold, so the unit string sent on save always agrees
                        // with the branch just taken.
                        heightUnit = first > 11 ? "cm" : "inch";
                    }
                });
        heightUnitPref = SystemConfigStore.instance.getStringValue("unit_height", "inch", 0L);
        // With no stored height (0) the dialog opens with no preset value; otherwise, in inch
        // mode, the stored height is split back into feet and inches for the two wheels.
        if (userModel.height != 0) {
            if (heightUnitPref.equals("inch")) {
                int[] fi = UnitConverter.toFeetInches(userModel.height);
                builder.setHeight(fi[0], fi[1]);
            } else {
                builder.setHeight(userModel.height);
            }
            builder.setUnit(heightUnitPref);
        }

        builder.setUnit(heightUnitPref).setThemeColor(getTabIndex()).setContext(this).build().show();
    }

    @OnClick(R.id.confirmBtn)
    public void onClickEdit() {
        // The avatar is copied before validation, so it is set on the model even when the checks
        // below stop the save.
        userModel.avatar = avatarTask.getTargetFilename();

        String err = null;
        if (StringUtils.isEmpty(nameEt.getText().toString())) {
            err = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        }
        if (userModel.birthday == null) {
            err = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userModel.height == 0) {
            err = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }

        // On any error a toast is shown and nothing is written to the model's name, type or phone
        // fields.
        if (err != null) {
            ToastUtil.show(this, err);
            return;
        }

        // userType 0 stores the typed name as the account name, every other type as the nickname.
        if (userModel.userType == 0) {
            userModel.accountName = nameEt.getText().toString();
        } else {
            userModel.nickName = nameEt.getText().toString();
        }
        if (athleteEnabled) {
            // personType 1 marks an athlete, 0 a regular person.
            userModel.personType = athleteChecked ? 1 : 0;
        }

        boolean userInputValid = isUserInputValid(userModel.birthday, userModel.isNormalUser());
        if (!userInputValid) return;
        // Phone number and region code are taken from the views as shown, which may be the app
        // default region from refreshUserInfo.
        userModel.phoneNumber = phoneNumberEt.getText().toString();
        userModel.regionCode = defaultAreaCodeTv.getText().toString();

        // 主用户已有体型数据时，新增成员可先进入健康问卷
        if (CurUser.INSTANCE.getMasterUser() != null && CurUser.INSTANCE.getMasterUser().personBodyShape != 0) {
            // Only when adding a user (actionType not 0) with the questionnaire enabled and
            // available does the model, with its height unit, go to the questionnaire instead of
            // being saved here; that flow later finishes this screen through finishReceiver.
            if (actionType != 0 && AppSettings.isHealthQuestionEnabled() && AppSettings.isHealthQuestionAvailable(this)) {
                startActivity(HealthQuestionFirstActivity.newIntent(this, userModel, heightUnit, actionType));
            } else {
                presenter.saveUser(userModel, heightUnit);
            }
        } else {
            presenter.saveUser(userModel, heightUnit);
        }
    }

    @Override
    public void showUser(UserModel userModel) {
        // Replaces the model reference, so edits made before this call on an older model are
        // dropped.
        this.userModel = userModel;
        updateViewsByState();
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    protected void applyTheme() {
        // getTabIndex supplies the theme colour used for the bar, button, switch and link text.
        getTitleBar().setBarColor(getTabIndex());
        phoneNumberChangePwdTv.setTextColor(getTabIndex());

        confirmBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
        athleteSb.setThemeColor(getTabIndex());
        // Falls back to the unformatted text if inserting the app name into the registration
        // string throws.
        String create = getResources().getString(R.string.UserInfoViewController_accountRegistration);
        try {
            create = StringUtils.format(getResources().getString(R.string.UserInfoViewController_accountRegistration), getResources().getString(com.dravanex.jsbridge.R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        createDesTv.setText(create);
    }

    @Override
    public void onReload() {

    }

    /**
     * Sets gender 1 and swaps icons and colours; also used to preselect man for a new user
     * (userType -1) before refreshUserInfo.
     */
    public void selectManSex() {
        userModel.gender = 1;
        registerManIv.setImageResource(R.drawable.register_choice_man);
        registerWomanIv.setImageResource(R.drawable.register_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
        registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
    }

    public void selectWomanSex() {
        userModel.gender = 0;
        registerManIv.setImageResource(R.drawable.register_man);
        registerWomanIv.setImageResource(R.drawable.register_choice_woman);
        registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
        registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
    }

    /**
     * Copies the model into the views; the name cursor goes to the end of the text, and the avatar
     * is loaded for every type except a new user (-1).
     */
    public void refreshUserInfo() {
        nameEt.setText(userModel.getDisplayName());
        if (userModel.getDisplayName() != null) {
            nameEt.setSelection(userModel.getDisplayName().length());
        }
        if (userModel.userType != -1) {
            userModel.loadAvatar(userHead);
        }
        heightTv.setText(userModel.getHeightText());

        ageTv.setText(userModel.getBirthdayText(getContext()));
        // A gender other than 0 or 1 leaves the sex selection untouched.
        if (userModel.gender == 0) {
            selectWomanSex();
        } else if (userModel.gender == 1) {
            selectManSex();
        }

        // Region code order: the model's own code, else the app default if that is non-empty, else
        // whatever the view already shows.
        if (TextUtils.isEmpty(userModel.regionCode)) {
            if (!TextUtils.isEmpty(AppSettings.getDefaultAreaCode()))
                defaultAreaCodeTv.setText(AppSettings.getDefaultAreaCode());
        } else {
            defaultAreaCodeTv.setText(userModel.regionCode);
        }

        if (!TextUtils.isEmpty(userModel.phoneNumber)) {
            phoneNumberEt.setText(userModel.phoneNumber);
        }

        if (athleteEnabled) {
            athleteRl.setVisibility(View.VISIBLE);
            athleteRlDesc.setVisibility(View.VISIBLE);
            athleteChecked = userModel.personType == 1;
            athleteSb.setChecked(athleteChecked);
        } else {
            athleteRl.setVisibility(View.GONE);
            athleteRlDesc.setVisibility(View.GONE);
            athleteChecked = false;
            athleteSb.setChecked(athleteChecked);
        }

        // Scrolling a wheel clears focus from the name field so its keyboard does not stay up.
        WheelPicker.show(this, new WheelPicker.WheelPickerListener() {
            @Override
            public void onScrollStart(int count) {
                nameEt.clearFocus();
            }

            @Override
            public void onScrollStop(int count) {

            }
        });
    }

    private void updateViewsByState() {
        // userType -1 is a new user: no password row, and the register row shows unless GDPR is
        // enabled and there is no account user.
        if (userModel.userType == -1) {
            lPwd.setVisibility(View.GONE);

            if (AppSettings.isGdprEnabled()) {
                if (accountHelper.hasAccountUser()) {
                    lReg.setVisibility(View.VISIBLE);
                } else {
                    lReg.setVisibility(View.GONE);
                }
            } else {
                lReg.setVisibility(View.VISIBLE);
            }

            selectManSex();
            refreshUserInfo();

        } else if (userModel.userType == 0) {
            // userType 0 is the account owner: with GDPR enabled and no account user, both the
            // register and password rows are hidden; otherwise a phone account shows the phone
            // rows and moves password change to their link, and a non-phone account shows the
            // password row.
            if (AppSettings.isGdprEnabled()) {
                if (accountHelper.hasAccountUser()) {
                    lReg.setVisibility(View.GONE);
                    lPwd.setVisibility(View.VISIBLE);
                    if (AppSettings.isPhoneAccount()) {
                        phoneNumberLayout.setVisibility(View.VISIBLE);
                        phoneNumberHintLayout.setVisibility(View.VISIBLE);
                        phoneNumberChangePwdTv.setVisibility(View.VISIBLE);
                        lPwd.setVisibility(View.GONE);
                    } else {
                        phoneNumberLayout.setVisibility(View.GONE);
                        phoneNumberHintLayout.setVisibility(View.GONE);
                        phoneNumberChangePwdTv.setVisibility(View.GONE);
                        lPwd.setVisibility(View.VISIBLE);
                    }
                } else {
                    lReg.setVisibility(View.GONE);
                    lPwd.setVisibility(View.GONE);
                }
            } else {
                lReg.setVisibility(View.GONE);
                lPwd.setVisibility(View.VISIBLE);
                if (AppSettings.isPhoneAccount()) {
                    phoneNumberLayout.setVisibility(View.VISIBLE);
                    phoneNumberHintLayout.setVisibility(View.VISIBLE);
                    phoneNumberChangePwdTv.setVisibility(View.VISIBLE);
                    lPwd.setVisibility(View.GONE);
                } else {
                    phoneNumberLayout.setVisibility(View.GONE);
                    phoneNumberHintLayout.setVisibility(View.GONE);
                    phoneNumberChangePwdTv.setVisibility(View.GONE);
                    lPwd.setVisibility(View.VISIBLE);
                }
            }


            // Without a password of its own (isPasswordPresent) the row is hidden whatever was chosen above.
            if (!userModel.isPasswordPresent()) {
                //不允许修改密码
                lPwd.setVisibility(View.GONE);
            }
            refreshUserInfo();

        } else if (userModel.userType == 2) {
            // 只读展示
            lReg.setVisibility(View.GONE);
            lPwd.setVisibility(View.GONE);
            // Disabling the name and hiding confirm completes the read-only mode that the click
            // handlers enforce by returning early.
            nameEt.setEnabled(false);
            confirmBtn.setVisibility(View.GONE);
            refreshUserInfo();
        } else {
            // Any other type is handled like a new user for the register row, but never shows the
            // password row.
            if (AppSettings.isGdprEnabled()) {
                if (accountHelper.hasAccountUser()) {
                    lReg.setVisibility(View.VISIBLE);
                } else {
                    lReg.setVisibility(View.GONE);
                }
            } else {
                lReg.setVisibility(View.VISIBLE);
            }
            lPwd.setVisibility(View.GONE);
            refreshUserInfo();
        }
        // Runs after every branch, so the consent note always matches the current settings.
        updateGdprDesc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a picked country sets the area code text to its
        // phone code.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_COUNTRY) {
                Country country = data.getParcelableExtra("country");
                defaultAreaCodeTv.setText(country.phoneCode);
            } else {
                photoHandler.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Callers choose edit (0) or new-user mode through the "action_type" extra read in initView.
     */
    public static Intent newIntent(Context context, int actionType) {
        return new Intent(context, UserEditActivity.class).putExtra("action_type", actionType);
    }

    private boolean isBirthdayValid(Date birthday) {
        return true;
    }

    @OnClick({R.id.l_pwd, R.id.phoneNumberChangePwdTv})
    public void onClickChangePwd() {
        // Both the password row and the phone layout's change link open the same password screen.
        startActivity(new Intent(this, ModifyUserPwdActivity.class));
    }

    @OnClick(R.id.defaultAreaCodeTv)
    public void onClickDefaultAreaCodeTv() {
        startActivityForResult(new Intent(this, PickCountryActivity.class), REQUEST_PICK_COUNTRY);
    }

    /**
     * Registers the profile as a new account: the checks run in order name, birthday, height and
     * only the first failure is shown; then the name becomes the nickname and the model is handed
     * to the registration screen.
     */
    @OnClick(R.id.l_reg)
    public void onClickRegister() {
        userModel.avatar = avatarTask.getTargetFilename();

        String err = null;
        if (StringUtils.isEmpty(nameEt.getText().toString())) {
            err = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
        } else if (userModel.birthday == null) {
            err = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
        } else if (userModel.height == 0) {
            err = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
        }

        if (err != null) {
            ToastUtil.show(this, err);
            return;
        }
        userModel.nickName = nameEt.getText().toString();
        startActivity(FromUserRegisterActivity.newIntent(this,userModel));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    private boolean isUserInputValid(Date birthday, boolean isNormalUser) {
        return true;
    }

    //选择日期
    private void showDatePicker(Date birthday) {
        // Opens the date picker at the model's current birthday, themed with the tab colour, with
        // the age view and model passed to the helper.
        DatePickerHelper.showDatePicker(getContext(), birthday, ageTv, userModel, getTabIndex(), getSupportFragmentManager(), false, "UserEditActivity");
    }
}
