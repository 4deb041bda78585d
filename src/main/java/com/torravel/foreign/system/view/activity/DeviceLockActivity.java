/*
 * Blocks use of the app behind a password screen until the stored password is entered. LockPwdView
 * reports each complete entry through onPasswordInput, which compares it with the value stored
 * under lock_pwd. On a match it closes the screen and tells DeviceLocker to unlock. Back is
 * suppressed in two ways, through isBackDisabled and onKeyDown, so the screen is left only by a
 * correct password or by logging out from the forgot-password dialog.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.TextDialog;
import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.torravel.foreign.system.view.widget.DeviceLocker;
import com.dravanex.weight_health.R;

import app.system.config.SystemConfigStore;
import com.torravel.foreign.ui.toast.ToastUtil;

public class DeviceLockActivity extends BaseActivity implements LockPwdView.OnPasswordListener {

    @BindView(R.id.lockPwdView)
    LockPwdView lockpwdView;

    DeviceLocker lockHelper = new DeviceLocker(this);

    @Override
    protected int getLayoutId() {
        return R.layout.device_lock_activity;
    }

    @Override
    public boolean isBackDisabled() {
        return true;
    }

    @Override
    protected void initView() {
        lockpwdView.setLockPwdListener(this);
    }

    @Override
    public void onPasswordInput(String pwd) {
        String savedPwd = SystemConfigStore.instance.getStringValue("lock_pwd", "", 0L);
        // An empty stored password, which is the default when none is saved, lets any input
        // through. Otherwise a mismatch shows a warning and keeps the screen open so the user can
        // retry.
        if (!savedPwd.isEmpty() && !pwd.equals(savedPwd)) {
            ToastUtil.showWarning(this, getResources().getString(R.string.DevicePassword_passwordWrong));
        } else {
            finish();
            lockHelper.unlock();
        }
    }

    @Override
    protected void applyTheme() {
        lockpwdView.setThemeColor(getThemeColor());
    }

    @Override
    public void onForgotPassword() {
        new TextDialog.TextDialogBuilder().setText(getResources().getString(R.string.MyViewController_doLogOut)).setListener(new
                BaseDialog.DefaultOnClickListener() {
            @Override
            public void onOtherButton() {
                // The logout request is a local broadcast, so only receivers registered in this
                // process with LocalBroadcastManager for this action see it; this screen does
                // nothing further itself.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("kit_new_action_user_logout"));
            }
        }).setContext(this).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it never reaches the default handling that would finish the
        // activity; every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
