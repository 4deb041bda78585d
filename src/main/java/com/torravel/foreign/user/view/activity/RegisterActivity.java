/*
 * Collects a new user's profile (name, gender, birthday, height, avatar photo and an athlete
 * switch) into a UserModel. It then sends the user on one of three routes: a health questionnaire,
 * registration through RegisterPresenter, or saving the user locally and opening the main screen.
 * initData reads the launch extras written by the static createIntent factories and builds the
 * photo handler. It also registers a local broadcast receiver that closes this screen when the
 * questionnaire finishes, and onDestroy unregisters it. The click handlers fill sex,
 * agreementChecked, heightFeet/heightInches and userModel, and onClickRegister reads them all.
 * jumpType decides where the back button leads.
 */
package com.torravel.foreign.user.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.foreign.other.widget.datapicker.DatePickerHelper;
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.widget.KeyboardHelper;
import com.torravel.foreign.user.widget.WheelPicker;
import com.dravanex.weight_health.R;

import app.config3.ApiConfig;
import com.torravel.foreign.domain.user.User;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;
import app.util.StringUtils;
import app.units.UnitConverter;
import app.permission.PermissionHelper;
import app.permission.PermissionState;
import app.user.mapper.UserDao2;
import app.user.babymeasure.RegisterPresenter;
import app.user.account.LoginKeys;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.ui.base.CachedViewActivity;

import java.util.Date;

import rx.Observable;
import rx.functions.Func1;

public class RegisterActivity extends CachedViewActivity implements LoginKeys {

	@Override
	protected int getLayoutId() {
		return R.layout.user_register_activity;
	}


	@Override
	protected void initData() {
		// Used only by the local-save branch of onClickRegister.
		userRepository = new UserRepository();
		athleteShown = true;
		if (athleteShown) {
			athleteRl.setVisibility(View.VISIBLE);
			athleteRlDesc.setVisibility(View.VISIBLE);
		} else {
			athleteRl.setVisibility(View.GONE);
			athleteRlDesc.setVisibility(View.GONE);
		}
		// Only in the register flow are hasUserModel and jumpType read; otherwise they stay false
		// and -1 and both agreement texts are hidden.
		if (AppSettings.isRegisterFlowEnabled()) {
			Intent intent = getIntent();
			if (intent != null) {
				hasUserModel = intent.getBooleanExtra("key_user_model", false);
			}
			if (intent != null && intent.hasExtra("key_jump_type")) {
				jumpType = intent.getIntExtra("key_jump_type", -1);
			}
			// When agreement is required, the styled agreement text replaces the plain GDPR
			// description. Tapping it opens the privacy policy through onClickYolanda.
			if (AppSettings.isAgreementRequired()) {
				gdprDescTv.setVisibility(View.GONE);
				agreementYolandaTv.setVisibility(View.VISIBLE);
				setupAgreementText();
			} else {
				gdprDescTv.setVisibility(View.VISIBLE);
				agreementYolandaTv.setVisibility(View.GONE);
			}
		} else {
			gdprDescTv.setVisibility(View.GONE);
			agreementYolandaTv.setVisibility(View.GONE);
		}

		registerPresenter = new RegisterPresenter();
		getTitleBar().setTitle(getResources().getString(R.string.LoginAndRegister_register));
		// These extras are absent when the screen is launched through createUserModelIntent, so
		// email, password, region and phone stay null and are copied into userModel as null.
		email = getIntent().getStringExtra("key_email");
		password = getIntent().getStringExtra("key_password");
		regionCode = getIntent().getStringExtra("key_region_code");
		phoneNumber = getIntent().getStringExtra("key_phone_number");
		thirdParty = getIntent().getStringExtra("extra_third_party");
		// Missing third-party extras are replaced with empty strings, so the later open-id check
		// and registerUser never receive null for these two values.
		if (thirdParty == null) {
			thirdParty = "";
		}
		thirdPartyOpenId = getIntent().getStringExtra("extra_third_party_openid");
		if (thirdPartyOpenId == null) {
			thirdPartyOpenId = "";
		}
		// Resets agreementChecked to false so personType starts at 0 until the user toggles the
		// switch.
		setupAthleteSwitch();

		//头像设置点
		photoTaskAdapter = new SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this, registerIv);
		// The photo handler checks permissions through PermissionHelper. onGetPermission turns the
		// PermissionState stream into just its granted flag.
		photoHandler = new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
			@Override
			public boolean isPermissionGranted(String permission) {
				return PermissionHelper.INSTANCE.isGranted(RegisterActivity.this, permission);
			}

			@Override
			public Observable<Boolean> onGetPermission(String permission) {
				return PermissionHelper.INSTANCE.requestPermission(RegisterActivity.this, RegisterActivity.this, permission)
						.flatMap(new Func1<PermissionState, Observable<Boolean>>() {
							@Override
							public Observable<Boolean> call(PermissionState permissionState) {
								return Observable.just(permissionState.getGranted());
							}
						});
			}
		});

		// The model must exist before any picker opens, because the birthday and height pickers
		// write into it.
		userModel = new UserModel();
		registerPresenter.attachView(this);
		// Applies the male default to the images and colours so they match the initial sex value
		// of 1.
		selectSexMan();

		usernameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// The event is left unconsumed unless it is IME Send, IME Done, or an Enter
				// key-down. In those three cases the keyboard is hidden and the event is consumed.
				if (actionId != EditorInfo.IME_ACTION_SEND && actionId != EditorInfo.IME_ACTION_DONE
						&& (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
					return false;
				}
				KeyboardHelper.hide(RegisterActivity.this);
				return true;
			}
		});
		WheelPicker.attach(this, new WheelPicker.WheelPickerListener() {
			@Override
			public void onScrollStart(int ownerId) {
				// Moves focus off the name field while a wheel picker scrolls, so typing and
				// picking do not overlap.
				usernameEt.clearFocus();
			}

			@Override
			public void onScrollEnd(int ownerId) {
			}
		});
		// Pairs with the unregister call in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("health_question_finish"));
	}

	@Override
	protected void initThemeColor() {
		getTitleBar().setBackgroundColor(getThemeColor());
		registerBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
		athleteSb.setThemeColor(getThemeColor());
		if (AppSettings.isRegisterFlowEnabled()) {
			// jumpType is copied now, so the back listener uses the value held when this method
			// runs, not any later change.
			final int type = jumpType;
			getTitleBar().setBackClickListener(new Runnable() {
				@Override
				public void run() {
					exitOrWelcome(type);
				}
			});
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is handed to the photo handler, which is the only consumer of
		// results on this screen.
		photoHandler.onActivityResult(requestCode, resultCode, data);
	}

	private SelectPhotoTaskAdapter photoTaskAdapter;
	private PhotoHandler photoHandler;
	String email;
	String password;
	String regionCode;
	String phoneNumber;
	String heightUnit;
	private boolean athleteShown;

	private int sex = 1;//0 为女,1为男
	private boolean approvalPassed = true;

	@BindView(R.id.registerIv)
	CircleImageView registerIv;
	@BindView(R.id.usernameEt)
	EditTextWithClear usernameEt;
	@BindView(R.id.birthdayEt)
	EditText birthdayEt;
	@BindView(R.id.heightEt)
	EditText heightEt;
	/**
	 * The last imperial pick is kept here so the height picker can reopen at the same feet and
	 * inches. userModel.height holds only the converted value.
	 */
	int heightFeet;
	int heightInches;
	@BindView(R.id.registerManIv)
	ImageView registerManIv;
	@BindView(R.id.registerManTv)
	TextView registerManTv;
	@BindView(R.id.manLy)
	LinearLayout manLy;
	@BindView(R.id.registerWomanIv)
	ImageView registerWomanIv;
	@BindView(R.id.registerWomanTv)
	TextView registerWomanTv;
	@BindView(R.id.womanLy)
	LinearLayout womanLy;
	@BindView(R.id.registerBtn)
	Button registerBtn;
	@BindView(R.id.registerLy)
	LinearLayout registerLy;
	@BindView(R.id.athleteRl)
	RelativeLayout athleteRl;
	@BindView(R.id.athleteRl_desc)
	RelativeLayout athleteRlDesc;
	@BindView(R.id.athleteSb)
	SwitchButton athleteSb;
	@BindView(R.id.agreementYolandaTv)
	TextView agreementYolandaTv;
	@BindView(R.id.gdpr_desc_tv)
	TextView gdprDescTv;
	WebProgress webProgress;
	RegisterPresenter registerPresenter;
	UserModel userModel;
	private UserRepository userRepository;
	/**
	 * Mirrors the athlete switch; onClickRegister turns it into personType 1 (checked) or 0.
	 */
	private boolean agreementChecked;
	/**
	 * Stays -1 when no extra is given; exitOrWelcome treats every value except 1 as a request to
	 * go to the welcome screen.
	 */
	private int jumpType = -1;
	private boolean hasUserModel;
	private String thirdParty = "";
	private String thirdPartyOpenId = "";
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			// Only the action "health_question_finish" reaches finish(); any other action returns
			// without effect.
			switch (action.hashCode()) {
				case 293297961:
					if (action.equals("health_question_finish")) {
						break;
					}
				default:
					return;
			}
			finish();
		}
	};

	/**
	 * Builds a two-part label: the prefix in grey at 15dp, then a space and the suffix in the
	 * theme colour at 18dp. With a 10-character prefix and a 5-character suffix, characters 0–10
	 * are grey and 10–16, including the space, are coloured.
	 */
	private void setupAgreementText() {
		String prefix = getContext().getResources().getString(R.string.LoginNextClick);
		String suffix = getContext().getResources().getString(R.string.RegisterViewController_approval);
		int normalColor = getResources().getColor(R.color.color_gray_999999);
		int highlightColor = getThemeColor();
		SpannableStringBuilder agreementText = new SpannableStringBuilder(prefix);
		agreementText.setSpan(new ForegroundColorSpan(normalColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementText.setSpan(new AbsoluteSizeSpan(15, true), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.append(" ");
		agreementText.append(suffix);
		agreementText.setSpan(new ForegroundColorSpan(highlightColor), prefix.length(), agreementText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		agreementText.setSpan(new AbsoluteSizeSpan(18, true), prefix.length(), agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementYolandaTv.setText(agreementText);
	}

	/**
	 * The switch starts unchecked. Each toggle copies its state into agreementChecked, and
	 * intermediate state changes are ignored.
	 */
	private void setupAthleteSwitch() {
		agreementChecked = false;
		athleteSb.setChecked(false);
		athleteSb.setChangeListener(new SwitchButton.OnChangeListener() {
			@Override
			public void onCheckedChanged(boolean isChecked) {
				agreementChecked = isChecked;
			}

			@Override
			public void onStateChanged(int state, boolean isChecked) {
			}
		});
	}

	@OnClick(R.id.agreementYolandaTv)
	public void onClickYolanda() {
		startActivity(new Intent(this, PrivacyPolicyActivity.class));
	}

	@OnClick(R.id.manLy)
	public void selectSexMan() {
		sex = 1;
		registerManIv.setImageResource(R.drawable.register_choice_man);
		registerWomanIv.setImageResource(R.drawable.register_woman);
		registerManTv.setTextColor(getResources().getColor(R.color.sex_blue_man));
		registerWomanTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
	}

	@OnClick(R.id.womanLy)
	public void selectSexWoman() {
		sex = 0;
		registerManIv.setImageResource(R.drawable.register_man);
		registerWomanIv.setImageResource(R.drawable.register_choice_woman);
		registerManTv.setTextColor(getResources().getColor(R.color.color_gray_999999));
		registerWomanTv.setTextColor(getResources().getColor(R.color.sex_blue_woman));
	}

	@OnClick(R.id.registerIv)
	public void onClickPhoto() {
		// The avatar adapter holds the chosen image; onClickRegister later reads its target
		// filename into userModel.avatar.
		photoHandler.beginSelectPhoto(photoTaskAdapter);
	}

	@OnClick(R.id.birthdayEt)
	public void onClickBirthday() {
		// The picker opens at the previously chosen birthday, or with a null date on first use.
		showBirthdayPicker(userModel.birthday);
	}

	private void showBirthdayPicker(Date date) {
		// The helper receives both the text field and the model. No other code here sets
		// userModel.birthday, which onClickRegister requires.
		DatePickerHelper.showDatePicker(getContext(), date, birthdayEt, userModel, getThemeColor(), getSupportFragmentManager(), false,
				"RegisterActivity");
	}

	@OnClick(R.id.heightEt)
	public void onClickHeight() {
		HeightPickerDialog.Builder builder = new HeightPickerDialog.Builder().setListener(new HeightPickerDialog.HeightPickerListener() {
			@Override
			public void onHeightSelected(int value, int subValue) {
				// A value above 11 is taken as centimetres; otherwise it is feet, with subValue as
				// inches. For example, 170 gives "170cm", height 170 and unit 0, while 5 and 9
				// give 5'9", the converted rounded height and unit 1.
				if (value > 11) {//cm
					heightEt.setText(value+"cm");
					userModel.height = value;
					userModel.heightUnit = 0;
				} else {
					heightFeet = value;
					heightInches = subValue;
					heightEt.setText(value+"'"+subValue+"\"");
					userModel.height = UnitConverter.roundToInt(UnitConverter.feetInchesToScaled(value, subValue));
					userModel.heightUnit = 1;
				}
				String unit ;
				// Saves the chosen unit so the next opening of the picker starts in it.
				unit = value > 11? "cm" :"inch" ;
				SystemConfigStore.INSTANCE.saveValue("unit_height", unit, 0L, 1);
			}
		});
		// The unit defaults to "inch" when none has been saved. Once a height exists, the picker
		// reopens at it: the stored feet and inches for imperial, otherwise userModel.height.
		heightUnit = SystemConfigStore.INSTANCE.getStringValue("unit_height", "inch", 0L);
		if (userModel.height != 0) {

                if (heightUnit.equals("inch")) {
                    builder.setHeight(heightFeet, heightInches);
                } else {
                    builder.setHeight(userModel.height);
                }

			builder.setUnit(heightUnit);
		}
		builder.setUnit(heightUnit).setThemeColor(getThemeColor()).setContext(RegisterActivity.this).build().show();
	}


	@OnClick(R.id.registerBtn)
	public void onClickRegister() {
		// Form state is copied in first. The checks then run in order (name, birthday, height,
		// approval), and the first one that fails shows its toast and stops.
		userModel.email = email;
		userModel.accountName = usernameEt.getText().toString();
		userModel.gender = sex;
		userModel.avatar = photoTaskAdapter.getTargetFilename();
		userModel.regionCode = regionCode;
		userModel.phoneNumber = phoneNumber;
		String tips = null;
		if (StringUtils.isEmpty(userModel.accountName)) {
			tips = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
		} else if (userModel.birthday == null) {
			tips = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);
		} else if (userModel.height == 0) {
			tips = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
		} else if (!approvalPassed) {
			tips = getResources().getString(R.string.RegisterViewController_approval);
		}
		if (tips != null) {
			ToastUtil.show(this, tips);
			return;
		} else {
			if (athleteShown) {
				// personType is set only while the athlete row is shown.
				userModel.personType = agreementChecked ? 1 : 0;
			}
			if (!isBirthdayValid(userModel.birthday)) {
				return;
			}
			// Route choice: the questionnaire takes every value along, and its finish broadcast
			// later closes this screen. Otherwise the register flow registers through the
			// presenter only when hasUserModel is true, and saves locally when it is false.
			// Outside the register flow the presenter always registers.
			if (AppSettings.isHealthQuestionEnabled() && AppSettings.isHealthQuestionRequired(this)) {
				startActivity(HealthQuestionFirstActivity.createIntent(this, userModel, password, thirdParty, thirdPartyOpenId, hasUserModel));
			} else if (AppSettings.isRegisterFlowEnabled()) {
				if (hasUserModel) {
					// The oauth flag passed to registerUser is 1 when a third-party open id is
					// present, else 0.
					boolean oauth = StringUtils.isNonEmpty(thirdPartyOpenId);
					registerPresenter.registerUser(userModel, password, oauth ? 1 : 0, thirdParty, thirdPartyOpenId);
				} else {
					User userEntity = UserDao2.toUser(userModel);
					// Clearing before inserting makes the new entry replace any users already
					// stored locally.
					userRepository.deleteAllUsers();
					userRepository.insertUser(userEntity);
					// Records the current app revision alongside the locally created user.
					SystemConfigStore.INSTANCE.saveValue("key_version_code", ApiConfig.appRevision, 0L, 1);
					goToMainActivity();
				}
			} else {
				boolean oauth = StringUtils.isNonEmpty(thirdPartyOpenId);
				registerPresenter.registerUser(userModel, password, oauth ? 1 : 0, thirdParty, thirdPartyOpenId);
			}
		}

	}

	/**
	 * Carries only credentials and contact data, so hasUserModel stays false and jumpType stays
	 * -1.
	 */
	public static Intent createIntent(Context packageContext, String email, String password, String regionCode, String phoneNumber) {
		return new Intent(packageContext, RegisterActivity.class)
				.putExtra("key_email", email)
				.putExtra("key_password", password)
				.putExtra("key_region_code", regionCode)
				.putExtra("key_phone_number", phoneNumber);
	}

	public static Intent createIntent(Context packageContext, String email, String password, boolean hasUser, int jumpType, String regionCode, String phoneNumber) {
		return new Intent(packageContext, RegisterActivity.class)
				.putExtra("key_email", email)
				.putExtra("key_password", password)
				.putExtra("key_region_code", regionCode)
				.putExtra("key_phone_number", phoneNumber)
				.putExtra("key_user_model", hasUser)
				.putExtra("key_jump_type", jumpType);
	}

	/**
	 * Omits region code and phone number, so those fields are null after initData.
	 */
	public static Intent createThirdPartyIntent(Context packageContext, String email, String password, boolean hasUser, int jumpType, String thirdParty, String openId) {
		return new Intent(packageContext, RegisterActivity.class)
				.putExtra("key_email", email)
				.putExtra("key_password", password)
				.putExtra("key_user_model", hasUser)
				.putExtra("key_jump_type", jumpType).putExtra("extra_third_party", thirdParty)
				.putExtra("extra_third_party_openid", openId);
	}

	/**
	 * Carries no credentials, so email and password are null in initData.
	 */
	public static Intent createUserModelIntent(Context packageContext, boolean hasUser, int jumpType) {
		return new Intent(packageContext, RegisterActivity.class)
				.putExtra("key_user_model", hasUser)
				.putExtra("key_jump_type", jumpType);
	}

	private void goToMainActivity() {
		// The guide flag is written before navigation so the main screen can read it when it
		// starts.
		SystemConfigStore.INSTANCE.saveValue(
				"key_is_first_enter_guide", true, 0L, 1);
		Intent intent = MainActivity.createIntent(this, true);
		// CLEAR_TASK with NEW_TASK removes this screen and the ones before it, so back cannot
		// return to registration.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		if (AppSettings.isRegisterFlowEnabled()) {
			// In the register flow exitOrWelcome runs, and finishes this screen, before the
			// default back handling.
			exitOrWelcome(jumpType);
		}
		super.onBackPressed();
	}

	private void exitOrWelcome(int type) {
		// Type 1 simply closes the screen. Any other value, including the default -1, starts the
		// welcome screen in a fresh task and then closes this one.
		if (type == 1) {
			finish();
		} else {
			Intent intent = WelcomeActivity.createIntent(this);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initData.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
	}

	private boolean isBirthdayValid(Date date) {
		return true;
	}

}
