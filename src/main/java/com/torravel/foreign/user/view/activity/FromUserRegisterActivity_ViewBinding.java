/*
 * Binds FromUserRegisterActivity's input fields, register button and password icons to their
 * layout ids, and sends register-button clicks to onClickRegister. Only the register button gets a
 * listener here, because the eye icons are wired in initViews. unbind nulls each field and may be
 * called only once.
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

public class FromUserRegisterActivity_ViewBinding implements Unbinder {
	private FromUserRegisterActivity target;

	/**
	 * Held so unbind can remove the click listener.
	 */
	private View registerBtnView;

	@UiThread
	public FromUserRegisterActivity_ViewBinding(FromUserRegisterActivity target) {
		// Searches the decor view, so the content view must be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FromUserRegisterActivity_ViewBinding(final FromUserRegisterActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws IllegalStateException if the id is missing or the view has
		// another type.
		target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.emailAddressEt, "field 'emailAddressEt'", EditTextWithClear.class);
		target.registerPwdEt = Utils.findRequiredViewAsType(source, R.id.registerPwdEt, "field 'registerPwdEt'", EditTextWithClear.class);
		target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditTextWithClear.class);
		target.registerUsernameEt = Utils.findRequiredViewAsType(source, R.id.registerUsernameEt, "field 'registerUsernameEt'", EditTextWithClear.class);
		view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'onClickRegister'");
		target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
		registerBtnView = view;
		// Debounced so a quick double tap submits the form only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickRegister();
			}
		});
		target.registerPwdImg = Utils.findRequiredViewAsType(source, R.id.registerPwdImg, "field 'registerPwdImg'", ImageView.class);
		target.confirmPasswordImg = Utils.findRequiredViewAsType(source, R.id.confirmPasswordImg, "field 'confirmPasswordImg'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FromUserRegisterActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so a repeated unbind throws instead of running twice.
		this.target = null;

		target.emailAddressEt = null;
		target.registerPwdEt = null;
		target.confirmPassword = null;
		target.registerUsernameEt = null;
		target.registerBtn = null;
		target.registerPwdImg = null;
		target.confirmPasswordImg = null;

		registerBtnView.setOnClickListener(null);
		registerBtnView = null;
	}
}
