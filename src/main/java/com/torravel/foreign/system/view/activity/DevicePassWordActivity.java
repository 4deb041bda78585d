/*
 * Lets the user turn the device password on or off with one switch. PasswordPresenter, attached as
 * the CheckView, reports the stored state through setChecked, which updates the switch without
 * firing this screen's change handler. A user tap goes to onCheckedChanged. Turning the switch on
 * opens DevicePassWordSetActivity to choose a password, and turning it off disables the lock and
 * clears the stored password at once.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import app.clock.presenter.PasswordPresenter;
import app.clock.presenter.PasswordStore;
import app.ble.detection.view.CheckView;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.weight_health.R;

public class DevicePassWordActivity extends BaseActivity implements CheckView, SwitchButton.OnChangeListener {

    @BindView(R.id.switchButton)
    SwitchButton switchBtn;

    PasswordPresenter passwordPresenter = new PasswordPresenter();

    PasswordStore passwordStore = new PasswordStore();

    @Override
    protected int getLayoutId() {
        return R.layout.system_device_password_activity;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, DevicePassWordActivity.class);
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_password));

        switchBtn.setChangeListener(this);
        passwordPresenter.attachView(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // Shows the stored state without acting on it; the switch tells its listener of every
        // change, and only a tap opens the set screen or clears the lock.
        switchBtn.setChangeListener(null);
        switchBtn.setChecked(checked);
        switchBtn.setChangeListener(this);
    }

    /**
     * Turning the switch on stores nothing here; the lock is enabled only once the set screen
     * confirms a password.
     */
    @Override
    public void onCheckedChanged(boolean checked) {
        if (checked) {
            startActivity(new Intent(this, DevicePassWordSetActivity.class));
        } else {
            getDeviceLocker().disableLock();
            passwordStore.setPasswordEnabled(false);
            passwordStore.setPassword("");
        }
    }

    @Override
    public void onSwitchChanged(int id, boolean isChecked) {
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        switchBtn.setThemeColor(getThemeColor());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, including the return from the set screen, lets the presenter
        // bring the switch back in line with what was actually stored.
        passwordPresenter.refresh();
    }
}
