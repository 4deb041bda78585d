/*
 * Completes registration for a user whose profile arrives as a Parcelable UserModel. It collects
 * an email, a user name and a password typed twice, checks them, then either hands off to
 * HealthQuestionFirstActivity or registers through RegisterPresenter. Each password field has an
 * eye icon that switches between masked and plain text, drawn in the theme color. A local
 * "health_question_finish" broadcast closes the screen; the receiver is registered in initViews
 * and removed in onDestroy.
 */
package com.torravel.foreign.user.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.weight_health.R;

import app.ui.drawable.DrawableUtils;
import app.user.account.RegisterKeys;
import app.user.babymeasure.RegisterPresenter;
import app.util.StringUtils;
import com.torravel.foreign.ui.toast.ToastUtil;

public class FromUserRegisterActivity extends BaseActivity implements RegisterKeys {


	@BindView(R.id.emailAddressEt)
	EditTextWithClear emailAddressEt;
	@BindView(R.id.registerPwdEt)
	EditTextWithClear registerPwdEt;
	@BindView(R.id.confirmPassword)
	EditTextWithClear confirmPassword;
	@BindView(R.id.registerUsernameEt)
	EditTextWithClear registerUsernameEt;
	@BindView(R.id.registerBtn)
	Button registerBtn;

	@BindView(R.id.registerPwdImg)
	ImageView registerPwdImg;
	@BindView(R.id.confirmPasswordImg)
	ImageView confirmPasswordImg;
	/**
	 * Track which password field shows plain text; each flag must match the icon shown beside its
	 * field.
	 */
	private boolean pwdVisible = false;
	private boolean confirmPwdVisible = false;

	/**
	 * Read from the intent in initViews and filled in by onClickRegister before being passed on;
	 * it and its nickName must be non-null here.
	 */
	UserModel userModel;
	RegisterPresenter registerPresenter = new RegisterPresenter();
	WebProgress webProgress;

	@Override
	protected int getLayoutId() {
		return R.layout.other_user_reg;
	}

	/**
	 * The model travels as a Parcelable under "key_from_user_register", which initViews reads
	 * back.
	 */
	public static Intent newIntent(Context context, UserModel userModel) {
		return new Intent(context, FromUserRegisterActivity.class)
				.putExtra("key_from_user_register", userModel);
	}

	@Override
	protected void initViews() {
		getTitleBar().setTitle(getContext().getResources().getString(R.string.MyViewController_newUser));

		userModel = getIntent().getParcelableExtra("key_from_user_register");
		registerPresenter.attachView(this);

		registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

		registerPwdImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_close));
		confirmPasswordImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_close));

		pwdVisible = false;
		confirmPwdVisible = false;

		// prefill the user name with the nickname
		registerUsernameEt.setText(userModel.nickName);
		// Puts the cursor after the prefilled name.
		registerUsernameEt.setSelection(userModel.nickName.length());

		registerPwdImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flips between masked and plain display and swaps the icon to match, so the flag,
				// the icon and the field stay in step.
				if (pwdVisible){
					registerPwdImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_close));
					registerPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
					pwdVisible = false;
				}else {
					registerPwdImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_open));
					registerPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					pwdVisible = true;
				}
				// Keeps the cursor at the end after the display mode changes.
				registerPwdEt.setSelection(registerPwdEt.getText().toString().length());
			}
		});

		confirmPasswordImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (confirmPwdVisible){
					confirmPasswordImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_close));
					confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
					confirmPwdVisible = false;
				}else {
					confirmPasswordImg.setImageBitmap(loadRecoloredBitmap(R.drawable.password_open));
					confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					confirmPwdVisible = true;
				}
				confirmPassword.setSelection(confirmPassword.getText().toString().length());
			}
		});
		// Pairs with the unregister in onDestroy; the action must match the case in
		// finishReceiver.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("health_question_finish"));

	}

	private Bitmap loadRecoloredBitmap(int resId) {
		Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), resId);
		// Recolors the decoded bitmap with the theme color from getTabIndex(); every toggle
		// decodes the resource again.
		return ImageUtils.replaceColorPix(getTabIndex(), srcBitmap);
	}

	@Override
	protected void applyTheme() {
		getTitleBar().setBarColor(getTabIndex());

		registerBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));

	}

	@OnClick(R.id.registerBtn)
	public void onClickRegister() {
		// Email and name are written into the model before any checks, so they stay there even
		// when a check fails.
		userModel.email = emailAddressEt.getText().toString();
		userModel.accountName = registerUsernameEt.getText().toString();

		String password = registerPwdEt.getText().toString();
		String savedConfirmPwd = confirmPassword.getText().toString();

		// Checks run in order, and only the first failing one sets errorMsg; for example, an empty
		// email with mismatched passwords reports only the empty email.
		String errorMsg = null;
		if (StringUtils.isEmpty(userModel.email)) {
			errorMsg = getResources().getString(R.string.RegisterViewController_emailIsEmpty);
		} else if (StringUtils.isEmailInput(userModel.email) && !StringUtils.isEmail(userModel.email)) {
			errorMsg = getResources().getString(R.string.register_email_error);
		} else if (!StringUtils.isValidPassword(password)) {
			errorMsg = getResources().getString(R.string.register_password);
		} else if (StringUtils.isEmpty(password)) {
			errorMsg = getResources().getString(R.string.RegisterViewController_passwordIsEmpty);
		} else if (StringUtils.isEmpty(userModel.accountName)) {
			errorMsg = getResources().getString(R.string.RegisterViewController_usernameIsEmpty);
		} else if (userModel.birthday == null) {
			errorMsg = getResources().getString(R.string.RegisterViewController_birthdayIsEmpty);

		} else if (userModel.height == 0) {
			errorMsg = getResources().getString(R.string.RegisterViewController_heightIsEmpty);
		} else if (password.equals(savedConfirmPwd) && (!StringUtils.isValidPassword(password))) {
			errorMsg = getResources().getString(R.string.register_password);
		} else if (!StringUtils.isEmpty(password) && (!StringUtils.isValidPassword(password))) {
			errorMsg = getResources().getString(R.string.password_format_error);
		} else if (!password.equals(savedConfirmPwd)) {
			errorMsg = getResources().getString(R.string.RegisterViewController_passwordIsSame);
		}

		if (errorMsg != null) {
			ToastUtil.showToastText(getContext(), errorMsg);
		} else {
			// The questionnaire path needs authorization, canOpen, and a master user with a body
			// shape and goal, and it receives the password as well; otherwise the presenter
			// registers at once.
			if (AppSettings.isAuthorized() && AppSettings.canOpen(this) && CurUser.INSTANCE.getMasterUser() != null
					&& CurUser.INSTANCE.getMasterUser().hasBodyShapeAndGoal()) {
				startActivity(HealthQuestionFirstActivity.newIntent(this, userModel, password));
			} else {
				registerPresenter.register(userModel, password);
			}
		}
	}

	/**
	 * Finishes this screen when the questionnaire flow broadcasts completion; a null intent is
	 * ignored.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null)
				return;
			String action = intent.getAction();
			switch (action) {
				case "health_question_finish":
					finish();
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the local broadcast manager would keep holding the receiver and, through
		// it, the destroyed activity.
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
	}

}
