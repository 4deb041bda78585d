/*
 * Collects the Wi-Fi name and password for device pairing in two steps: the first tap on Next
 * swaps the entry form for a guide, and the second copies the fields into a WiFiModel and opens
 * PairNetActivity with request code 500. The name field is prefilled from the currently connected
 * network. When PairNetActivity returns result 400, the changed password is copied into both the
 * model and the password field. Back, from the key or from the title bar, returns to the main
 * screen.
 */
package com.torravel.foreign.wifidevice.view;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.view.view.BindDeviceActivity;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.wifidevice.result.WiFiModel;
import com.dravanex.weight_health.R;

import app.ui.drawable.DrawableUtils;

public class SetWiFiPwdActivity extends BaseActivity {

  @BindView(R.id.wifiNameEt)
  EditTextWithClear wifiNameEt;
  @BindView(R.id.wifiPasswordEt)
  EditTextWithClear wifiPasswordEt;
  @BindView(R.id.nextBtn)
  Button nextBtn;
  @BindView(R.id.wifiGuide)
  LinearLayout wifiGuide;
  @BindView(R.id.connectWifi)
  LinearLayout connectWifi;
  @BindView(R.id.toBleDeviceTv)
  TextView toBleDeviceTv;
  @BindView(R.id.guideOpenIv)
  ImageView guideOpenIv;
  @BindView(R.id.guideFlashIv)
  ImageView guideFlashIv;

  /**
   * Set on the first Next tap; from then on Next starts pairing.
   */
  boolean guideShown = false;
  /**
   * Created empty in initData; its password stays null until the first pairing launch, which
   * nextClick uses to fill the model only once.
   */
  WiFiModel wifiModel;

  public static Intent newIntent(Context context) {
    return new Intent(context, SetWiFiPwdActivity.class);
  }

  /**
   * Strips the double quotes Android puts around the SSID, e.g. the 9-character "HomeNet" becomes
   * HomeNet; unquoted values are returned as they are, and an empty string when there is no Wi-Fi
   * service or connection info.
   */
  private String getCurrentWifiSsid() {
    WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    if (wifiManager != null) {
      WifiInfo info = wifiManager.getConnectionInfo();
      if (info != null) {
        String quotedSsid = info.getSSID();
        // The length check keeps a bare pair of quotes from being cut down to an empty name.
        if (quotedSsid.length() > 2 && quotedSsid.startsWith("\"") && quotedSsid.endsWith("\"")) {
          return quotedSsid.substring(1, quotedSsid.length() - 1);
        }
        return quotedSsid;
      }
    }
    return "";
  }

  @Override
  protected void initData() {
    getTitleBar().setTitle(getString(R.string.connect)).setBackAction(new Runnable() {
      @Override
      public void run() {
        Intent intent = MainActivity.createIntent(getContext(), 0);
        // The title-bar back reuses a main screen already on top (SINGLE_TOP), while the back key
        // below uses CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
      }
    });
    wifiModel = new WiFiModel();
    wifiGuide.setVisibility(View.GONE);
    connectWifi.setVisibility(View.VISIBLE);
    wifiNameEt.setText(getCurrentWifiSsid());
    if (wifiNameEt.getText()
        .length() > 0) {
      // Moves the cursor to the end of the prefilled name.
      wifiNameEt.setSelection(wifiNameEt.getText()
          .length());
    }
  }

  @Override
  protected void applyTheme() {
    getTitleBar().setThemeColor(getTabIndex());
    nextBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    toBleDeviceTv.setTextColor(getTabIndex());
    guideOpenIv.setImageResource(R.drawable.wifi_config_guide_open_fg);
    guideOpenIv.setColorFilter(getTabIndex());
    guideFlashIv.setImageResource(R.drawable.wifi_config_guide_flash_fg);
    guideFlashIv.setColorFilter(getTabIndex());
  }

  @OnClick(R.id.nextBtn)
  public void nextClick() {
    if (guideShown) {
      // The form is copied only on the first launch, while password is still null; after that the
      // model keeps its values and only onActivityResult changes the password.
      if (wifiModel.password == null) {
        wifiModel.ssid = wifiNameEt.getText()
            .toString()
            .trim();
        wifiModel.password = wifiPasswordEt.getText()
            .toString()
            .trim();
      }
      startActivityForResult(PairNetActivity.newIntent(this, wifiModel), 500);
    } else {
      connectWifi.setVisibility(View.GONE);
      wifiGuide.setVisibility(View.VISIBLE);
      guideShown = true;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Matches PairNetActivity's setResult(400) after a password change, for the request started
    // with code 500.
    if (resultCode == 400 && requestCode == 500) {
      String newPwd = data.getStringExtra("key_new_pass_word");
      wifiModel.password = newPwd;
      wifiPasswordEt.setText(newPwd);
    }
  }

  @OnClick(R.id.toBleDeviceLly)
  public void onClickToBleDevice() {
    startActivity(BindDeviceActivity.Companion.newIntent(getContext(), true));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      Intent intent = MainActivity.createIntent(getContext(), 0);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      // Returning false after starting the main screen reports the key as not handled.
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.set_wifi_pwd_activity;
  }
}
