/*
 * Runs the device pairing screen: it takes a WiFiModel from the launching intent and starts a
 * shared smart-link setup that sends the SSID and password, then waits for a device to report its
 * MAC. Once a MAC arrives it asks the DevicePresenter for the device list by that address. A bind
 * success opens the main screen, while a timeout or a bind failure shows the retry and
 * change-password buttons. The macAddress field is state shared across retries: once it is set, a
 * retry skips setup and goes straight to the lookup.
 */
package com.torravel.foreign.wifidevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.other.widget.dialog.InputDialog;
import com.torravel.foreign.wifidevice.result.WiFiModel;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.dravanex.weight_health.R;

import app.util.StringUtils;
import app.ui.drawable.DrawableUtils;
import app.device.presenter.DevicePresenter;
import app.device.smartlink.SetupListener;
import app.device.smartlink.SetupSender;
import app.device.smartlink.SmartLinkModule;
import app.device.smartlink.SmartLinkSetup;
import app.device.view.DeviceView;

/**
 * 配网界面
 */
public class PairNetActivity extends BaseActivity implements SetupListener, DeviceView {

  //intent extra
  static String EXTRA_WIFI_MODEL = "key_wifi_model";
  @BindView (R.id.resetConnectBtn)
  Button resetConnectBtn;
  @BindView (R.id.modifyPwdBtn)
  Button modifyPwdBtn;
  @BindView (R.id.resetConnectLy)
  LinearLayout resetConnectLy;
  @BindView (R.id.wifiName)
  TextView name;
  @BindView (R.id.judgeHasMac)
  TextView judgeHasMac;
  @BindView (R.id.wifiStatusTv)
  TextView wifiStatusTv;
  @BindView (R.id.lvCircularRing)
  LVCircularRing lvCircularRing;
  /**
   * Read from the intent in initData; modifyClick overwrites its password in place.
   */
  WiFiModel wifiModel;
  DevicePresenter presenter;
  /**
   * Shared instance from SmartLinkSetup.getInstance(); this activity registers itself as listener
   * before starting and clears it with addListener(null) when stopping.
   */
  SetupSender pairManager;
  /**
   * Colon-separated MAC built in onResult; it is null until a device answers.
   */
  String macAddress;

  Handler handler = new Handler();

  public static Intent newIntent(Context context, WiFiModel wiFiModel) {
    return new Intent(context, PairNetActivity.class).putExtra(EXTRA_WIFI_MODEL, wiFiModel);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.pair_net_activity;
  }

  /**
   * Stops the spinner and shows the retry panel; the judgeHasMac hint is shown only when no MAC
   * has been received yet.
   */
  @Override
  public void onTimeout() {
    lvCircularRing.stopAnimation();
    lvCircularRing.setVisibility(View.GONE);
    resetConnectLy.setVisibility(View.VISIBLE);
    if (StringUtils.isNotEmpty(macAddress)) {
      judgeHasMac.setVisibility(View.GONE);
    } else {
      judgeHasMac.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void initData() {
    presenter = new DevicePresenter();
    presenter.setView(this);
    // The model must be read before resetPairClick below, which passes its ssid and password to
    // startSetup.
    wifiModel = getIntent().getParcelableExtra(EXTRA_WIFI_MODEL);
    getTitleBar().setTitle(getString(R.string.connect));
    lvCircularRing.setBarColor(getTabIndex());
    pairManager = SmartLinkSetup.getInstance();
    // Starts the first pairing attempt right away, so the screen opens already connecting.
    resetPairClick();
  }

  @Override
  public void showDevice(TorraVelDeviceModel model) {
    lvCircularRing.stopAnimation();
  }

  @Override
  protected void applyTheme() {
    getTitleBar().setThemeColor(getTabIndex());
    resetConnectBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    modifyPwdBtn.setBackground(DrawableUtils.pillOutlineDrawable(getTabIndex()));
    modifyPwdBtn.setTextColor(getTabIndex());
  }

  @Override
  public void onCompleted() {

  }

  //绑定成功
  @Override
  public void onBindSuccess() {
    lvCircularRing.stopAnimation();
    // Opens the main screen at index 0 with FLAG_ACTIVITY_CLEAR_TOP so screens above an existing
    // main screen are removed, then finishes this one.
    Intent intent = MainActivity.createIntent(this, 0);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivityAndFinish(intent);
  }

  //返回修改网络密码
  @OnClick (R.id.modifyPwdBtn)
  public void modifyClick() {
    lvCircularRing.stopAnimation();
    lvCircularRing.setVisibility(View.GONE);
    // The listener is detached before stopping so no late callback from the shared setup updates
    // this screen while the dialog is open.
    pairManager.addListener(null);
    pairManager.stop();
    // The dialog is prefilled with the current password.
    new InputDialog.InputDialogBuilder().setMessage(wifiModel.password)
                                        .setListener(new InputDialog.InputListener() {
                                          @Override
                                          public boolean validate(String content) {
                                            // Accepting stores the new password, hands it back to
                                            // the caller under key_new_pass_word with result code
                                            // 400, and restarts pairing with it.
                                            wifiModel.password = content;
                                            Intent intent = new Intent();
                                            intent.putExtra("key_new_pass_word", content);
                                            setResult(400, intent);
                                            resetPairClick();
                                            return true;
                                          }

                                          @Override
                                          public boolean onCancel() {
                                            // Cancelling brings back the retry panel, since the
                                            // spinner was hidden above.
                                            resetConnectLy.setVisibility(View.VISIBLE);
                                            return true;
                                          }
                                        })
                                        .setContext(this)
                                        .create()
                                        .show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Setup is stopped and unhooked only while it is still running.
    if (pairManager.isRunning()) {
      pairManager.stop();
      pairManager.addListener(null);
    }
  }

  //重新配网
  @OnClick (R.id.resetConnectBtn)
  public void resetPairClick() {
    lvCircularRing.setVisibility(View.VISIBLE);
    resetConnectLy.setVisibility(View.GONE);
    lvCircularRing.restartAnimation();
    // With a known MAC only the presenter lookup is repeated; otherwise the listener is registered
    // before startSetup so callbacks reach this screen.
    if (StringUtils.isNotEmpty(macAddress)) {
      presenter.fetchDeviceList(macAddress);
    } else {
      try {
        pairManager.addListener(this);
        pairManager.startSetup(getApplicationContext(), wifiModel.password, wifiModel.ssid);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onBindFailed() {
    // A bind failure shows the same retry panel as a timeout.
    onTimeout();
  }

  @Override
  public void onResult(SmartLinkModule module) {
    // Slices a 12-character MAC into six pairs joined by colons, e.g. A1B2C3D4E5F6 becomes
    // A1:B2:C3:D4:E5:F6; a string shorter than 12 characters makes substring throw.
    StringBuffer address = new StringBuffer();
    String mac = module.getMac();

    macAddress = address.append(mac.substring(0, 2))
                        .append(":")
                        .append(mac.substring(2, 4))
                        .append(":")
                        .append(mac.substring(4, 6))
                        .append(":")
                        .append(mac.substring(6, 8))
                        .append(":")
                        .append(mac.substring(8, 10))
                        .append(":")
                        .append(mac.substring(10, 12))
                        .toString();
    presenter.fetchDeviceList(macAddress);
  }
}
