/*
 * Entry screen whose register and login buttons change label, visibility and destination depending
 * on AppSettings.isStarUser(). In star-user mode only the register button is shown, and it opens
 * registration or goes straight to the main screen depending on whether a local account exists.
 * Otherwise both buttons are shown, and unless the activity was opened with the logout extra, the
 * service status is fetched and a notice dialog appears for any non-zero status. The dialog is
 * created once, reused, and dismissed in onDestroy; the static factories build the launching
 * intents.
 */
package com.torravel.foreign.user.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import app.main.core.domain.user.repository.UserRepository;
import app.ui.base.CachedViewActivity;
import app.config3.ApiConfig;
import app.debug.DebugLog;
import app.system.config.SystemConfigStore;
import app.ui.drawable.DrawableUtils;
import app.util.StringUtils;
import lib.common.core.service.status.ServiceStatusApi;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.dialog.TextDialog;
import com.dravanex.weight_health.R;

public class WelcomeActivity extends CachedViewActivity {

  @BindView(R.id.registerBtn) Button registerBtn;
  @BindView(R.id.loginBtn) Button loginBtn;

  /**
   * Intent extra key; when it is true, initData skips the service status request, and
   * createLogoutIntent is the factory that sets it.
   */
  public static final String LOGOUT_ACTION = "logout_action";

  /**
   * Used only by onClickRegister to decide whether a star user already has a local account.
   */
  private UserRepository userSession = new UserRepository();

  /**
   * Built lazily on the first non-zero status and kept for reuse, so repeated status results do
   * not stack new dialogs.
   */
  private Dialog statusDialog;

  @Override
  protected void initThemeColor() {
    // The value returned by getTabIndex() is used as a colour int here and for the login text,
    // giving a filled register pill and a white login pill.
    registerBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    registerBtn.setTextColor(Color.WHITE);
    loginBtn.setBackground(DrawableUtils.solidPillDrawable(Color.WHITE));
  }

  @Override
  protected void initData() {
    // In star-user mode the login button is hidden and the register button carries the star-use
    // label.
    if (AppSettings.isStarUser()) {
      registerBtn.setVisibility(View.VISIBLE);
      loginBtn.setVisibility(View.GONE);
      registerBtn.setText(getResources().getString(R.string.background_star_use));
    }else {
      registerBtn.setVisibility(View.VISIBLE);
      loginBtn.setVisibility(View.VISIBLE);
      loginBtn.setTextColor(getTabIndex());
      registerBtn.setText(StringUtils.getString(this, R.string.LoginAndRegister_jionYolanda));

      // Skip the service status notice when arriving here after a logout
      if (!getIntent().getBooleanExtra(LOGOUT_ACTION, false)) {
        new ServiceStatusApi().getStatusObservable().subscribe(new DefaultSubscriber<ServiceStatusBean>() {
          @Override
          public void onNext(ServiceStatusBean serviceStatusBean) {
            // A status of 0 means no notice; any other value shows the server's notice text in a
            // one-button dialog.
            if (serviceStatusBean.getStatus() != 0) {
              if (statusDialog == null) {
                statusDialog = new TextDialog.TextDialogBuilder()
                        .setText(serviceStatusBean.getNotice())
                        .setContext(WelcomeActivity.this)
                        .setTexts(new String[]{"确定"})
                        .create();
              }
              // The response can arrive after the activity has begun finishing, and showing a
              // dialog on a finished activity's window fails.
              if (!isFinishing() && !isDestroyed()) {
                statusDialog.show();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            // A failed status request is only logged, and the buttons stay usable.
            DebugLog.logDebug("WelcomeActivity", "e:" + e.getLocalizedMessage());
          }
        });
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    com.gyf.immersionbar.ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.welcome_activity;
  }

  @OnClick(R.id.loginBtn) public void onClickLogin() {
    // The saved version code decides which login screen is opened
    String versionSave =
        SystemConfigStore.INSTANCE.getStringValue("key_version_code", "", 0L);
    // Any saved value that is empty or differs from ApiConfig.appRevision, ignoring case, picks
    // the clear-upgrade login intent; for example, a saved "1.2" against a revision of "1.3" takes
    // that path, while "1.3" against "1.3" opens the normal login.
    if (versionSave.isEmpty() || !versionSave.equalsIgnoreCase(ApiConfig.appRevision)) {
      startActivity(LoginActivity.createClearUpgradeIntent(this));
    } else {
      startActivity(LoginActivity.createIntent(this));
    }
  }

  @OnClick(R.id.registerBtn) public void onClickRegister() {
    if (AppSettings.isStarUser()) {
      // A star user without a local account goes to RegisterActivity; one who already has an
      // account skips straight to the main screen.
      if (userSession.findLocalAccount() == null) {
        startActivity(RegisterActivity.createUserModelIntent(this, false, 1));
      }else{
        startMainActivity();
      }
    } else {
      startActivity(new Intent(this, UserRegisterActivity.class));
    }
  }

  private void startMainActivity() {
    Intent intent = MainActivity.createIntent(this, true);
    // CLEAR_TASK with NEW_TASK makes the main screen the root of a fresh task and removes this
    // activity, so Back does not return to the welcome screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only a dialog that was created needs dismissing; this keeps its window from outliving the
    // activity.
    if (statusDialog != null) {
      statusDialog.dismiss();
    }
  }

  public static Intent createLogoutIntent(Context context, boolean logoutAction) {
    return new Intent(context, WelcomeActivity.class).putExtra(LOGOUT_ACTION, logoutAction);
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, WelcomeActivity.class);
  }
}
