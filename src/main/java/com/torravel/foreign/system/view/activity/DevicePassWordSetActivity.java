/*
 * Asks for a new device password twice and saves it only when both entries match. firstPassword
 * holds the first entry between the two onPasswordInput calls. On a match the password is stored
 * as enabled, DeviceLocker turns the lock on and the screen closes, returning to the switch
 * screen.
 */
package com.torravel.foreign.system.view.activity;

import android.widget.Toast;

import butterknife.BindView;

import app.analytics.AnalyticsUtils;
import app.clock.presenter.PasswordStore;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.dravanex.weight_health.R;

public class DevicePassWordSetActivity extends BaseActivity implements LockPwdView.OnPasswordListener {

    @BindView(R.id.lockPwdView)
    LockPwdView lockPwdView;

    /**
     * Null means the next input is the first of a pair; the value is not kept if the activity is
     * recreated.
     */
    private String firstPassword;

    PasswordStore passwordStore = new PasswordStore();

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_set_activity;
    }

    @Override
    public boolean isBackDisabled() {
        return false;
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));

        lockPwdView.setLockPwdListener(this);
        // Logs a device_lock analytics event each time the set screen is opened.
        AnalyticsUtils.logEvent(this, "device_lock");
    }

    @Override
    public void onPasswordInput(String pwd) {
        if (this.firstPassword == null) {
            this.firstPassword = pwd;
            lockPwdView.setBottomText("");
            lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
        } else {
            if (this.firstPassword.equals(pwd)) {
                Toast.makeText(this, getResources().getString(R.string.set_pwd_success), Toast.LENGTH_SHORT).show();
                passwordStore.setPasswordEnabled(true);
                passwordStore.setPassword(pwd);
                getDeviceLocker().enableLock();
                finish();
            } else {
                // Example: entering 1234 and then 1243 clears the first entry, so the following
                // input starts a new pair instead of being compared with 1234.
                this.firstPassword = null;
                lockPwdView.setTopText(getResources().getString(R.string.DevicePassword_inputPasswordAgain));
                lockPwdView.setBottomText(getResources().getString(R.string.DevicePassword_passwordNotMatch));
            }
        }

    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        lockPwdView.setThemeColor(getThemeColor());
    }

    @Override
    public void onForgotPassword() {

    }
}
