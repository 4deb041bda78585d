/*
 * Runs the final stage of pairing a Wi-Fi scale. It sends the Wi-Fi name and password from the
 * starting intent to the device through a smart-link connector, animates a progress wheel
 * meanwhile, and opens device registration once the presenter finds the device. initData reads the
 * extras, creates the DevicePresenter and connector, then calls startPairing. After that, the
 * overridden callbacks (onResult, onTimeout, showDevice, onBindFailed, onBindSuccess) drive the
 * screen. A Timer posts a tick every 166 ms to progressHandler, which advances the shared progress
 * counter. The timeout and retryAfterFailure flags decide what the retry button does.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.view.activity.RegisterWeightActivity;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;
import com.dravanex.weight_health.R;

import app.debug.DebugLog;
import app.util.StringUtils;
import app.device.presenter.DevicePresenter;
import app.device.smartlink.SetupListener;
import app.device.smartlink.SetupSender;
import app.device.smartlink.SmartLinkModule;
import app.device.smartlink.SmartLinkSetup;
import app.device.view.DeviceView;
import app.ui.drawable.DrawableUtils;
import modules.tools.core.logging.NetLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PairNetWifiActivity extends BaseActivity implements SetupListener, DeviceView {
    /**
     * Comes from SmartLinkSetup.getInstance(). It is stopped and detached from this listener in
     * onTimeout and onDestroy, but only while isRunning() is true.
     */
    private SetupSender wifiConnector;
    /**
     * Holds the device MAC in colon form, set by onResult. When it is non-empty, startPairing
     * skips the Wi-Fi setup and only repeats the device lookup.
     */
    private String mac;
    private DevicePresenter presenter;
    /**
     * Both timer and timerTask are nulled whenever they are cancelled. Each restart builds new
     * ones because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private TimerTask timerTask;
    private WifiStateReceiver wifiReceiver;
    @BindView(R.id.check_now)
    TextView mCheckNow;
    @BindView(R.id.curwifiName)
    TextView mCurWifiName;
    @BindView(R.id.pair_net_again)
    Button mPairNetAgain;
    @BindView(R.id.pair_net_failed_hint)
    LinearLayout mPairNetFailedHint;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.progressBarThree)
    ProgressWheel mProgressWheel;
    @BindView(R.id.resetConnectLy)
    LinearLayout mResetConnectLy;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.wifi_pair_fail_iv)
    ImageView mWifiPairFailIv;
    @BindView(R.id.wifiStatusTv)
    TextView mWifiStatusTv;
    private String password;
    private String wifiName;
    private Timer timer = null;
    /**
     * Wheel position in units of 0 to 360, where 360 is full and shown as 100%. It advances by one
     * per timer tick.
     */
    private int progress = 0;
    /**
     * Set by onTimeout. It makes the retry button run a full startPairing.
     */
    private boolean timeout = false;
    private boolean flag = false;
    /**
     * Set when the network-changed dialog appears, so later disconnect or SSID broadcasts do not
     * show it again. No shown code resets it.
     */
    private boolean userCancelled = false;
    /**
     * Set by onBindFailed. It makes the retry button resume the wheel at 324 and repeat only the
     * device lookup.
     */
    private boolean retryAfterFailure = false;
    /**
     * Created on the thread that constructs the activity, so ticks posted from the Timer thread
     * are handled on the main thread, where views may be touched.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                PairNetWifiActivity.this.mProgressWheel.setProgress(PairNetWifiActivity.this.progress);
                // The clamp keeps the percentage text at no more than 100% once the wheel is full.
                if (PairNetWifiActivity.this.progress >= 360) {
                    PairNetWifiActivity.this.progress = 360;
                }
                PairNetWifiActivity.this.updateProgressText(PairNetWifiActivity.this.progress);
                PairNetWifiActivity.this.progress++;
            }
        }
    };
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * Reacts only to Wi-Fi network-state broadcasts. Other registered actions are only logged.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        private List<ScanResult> selectResults;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            NetLog.log("actioin:" + action, new Object[0]);
            NetLog.log("==>" + bundleToString(extras), new Object[0]);
            if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                int intExtra = intent.getIntExtra("wifi_state", -1);
                NetLog.log("WIFI状态", "wifiState:" + intExtra);
                // Values 0 to 4 are WifiManager's WIFI_STATE_* constants. The state is only logged
                // and never acted on. The default of -1 above matches no case.
                switch (intExtra) {
                    case 0:
                        NetLog.log("WIFI状态", "wifiState:WIFI_STATE_DISABLING");
                        break;
                    case 1:
                        NetLog.log("WIFI状态", "wifiState:WIFI_STATE_DISABLED");
                        break;
                    case 2:
                        NetLog.log("WIFI状态", "wifiState:WIFI_STATE_ENABLING");
                        break;
                    case 3:
                        NetLog.log("WIFI状态", "wifiState:WIFI_STATE_ENABLED");
                        break;
                    case 4:
                        NetLog.log("WIFI状态", "wifiState:WIFI_STATE_UNKNOWN");
                        break;
                }
            }
            // This is WifiManager's network-state action, whose extras carry NetworkInfo under
            // "networkInfo" and WifiInfo under "wifiInfo".
            if ("android.net.wifi.STATE_CHANGE".equals(action)) {
                Parcelable parcelableExtra = intent.getParcelableExtra("networkInfo");
                WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra("wifiInfo");
                intent.getStringExtra("bssid");
                if (parcelableExtra != null) {
                    NetworkInfo.State state = ((NetworkInfo) parcelableExtra).getState();
                    // Any disconnect during pairing is treated as losing the chosen network.
                    if (state == NetworkInfo.State.DISCONNECTED) {
                        if (PairNetWifiActivity.this.userCancelled) {
                            return;
                        }
                        PairNetWifiActivity.this.showNetworkChangedDialog();
                    } else if (state == NetworkInfo.State.CONNECTED) {
                        // the broadcast may carry no WifiInfo
                        String replaceAll = wifiInfo == null ? null : wifiInfo.getSSID().toString().replaceAll("\"", "");
                        // A null name or the same SSID as wifiName is ignored. Quotes are stripped
                        // above because getSSID wraps UTF-8 names in double quotes, so "Home" in
                        // quotes becomes Home.
                        if (replaceAll != null && !replaceAll.equals(PairNetWifiActivity.this.wifiName)) {
                            DebugLog.logDebug("zhaobo", "wifi状态已改变");
                            // The userCancelled guard stops a second dialog once one has been
                            // shown.
                            if (PairNetWifiActivity.this.userCancelled) {
                                return;
                            }
                            PairNetWifiActivity.this.showNetworkChangedDialog();
                        }
                    }
                }
            }
        }

        /**
         * Produces one "key:…, value:…" line per extra for the log. wifi_state is read with
         * getInt.
         */
        private String bundleToString(Bundle bundle) {
            StringBuilder sb = new StringBuilder();
            for (String str : bundle.keySet()) {
                if (str.equals("wifi_state")) {
                    sb.append("\nkey:" + str + ", value:" + bundle.getInt(str));
                } else {
                    sb.append("\nkey:" + str + ", value:" + bundle.get(str));
                }
            }
            return sb.toString();
        }
    }

    /**
     * LinkMovementMethod lets clickable spans in mCheckNow receive taps. Highlight colour 0 is
     * transparent, so a pressed link is not tinted.
     */
    private void configureCheckNowLink() {
        this.mCheckNow.setHighlightColor(0);
        this.mCheckNow.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.wifiName = intent.getStringExtra("wifiName");
            this.password = intent.getStringExtra("password");
        }
    }

    /**
     * A new receiver is registered on every resume, and onPause unregisters the current one, so
     * each registration is paired with one removal.
     */
    private void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
        intentFilter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
        this.wifiReceiver = new WifiStateReceiver();
        registerReceiver(this.wifiReceiver, intentFilter);
    }

    /**
     * Repeats the device lookup for the MAC already known. The caller has already restarted the
     * timer.
     */
    private void retryConnect() {
        showConnectingState();
        this.presenter.fetchDeviceList(this.mac);
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. This shows the wheel area and percentage
     * text and hides the failure views and retry button.
     */
    private void showConnectingState() {
        this.mResetConnectLy.setVisibility(0);
        this.mPairNetFailedHint.setVisibility(8);
        this.mWifiPairFailIv.setVisibility(8);
        this.mProgressText.setVisibility(0);
        this.mPairNetAgain.setVisibility(8);
    }

    /**
     * This is the inverse of showConnectingState. It also re-applies the link setup on the hint
     * text.
     */
    private void showFailedState() {
        this.mResetConnectLy.setVisibility(8);
        this.mPairNetFailedHint.setVisibility(0);
        configureCheckNowLink();
        this.mWifiPairFailIv.setVisibility(0);
        this.mProgressText.setVisibility(8);
        this.mPairNetAgain.setVisibility(0);
    }

    /**
     * Resets progress to 0 and shows the connecting layout. With a known mac it only asks the
     * presenter again and starts no timer. Otherwise it starts the tick, registers this as
     * listener and sends password and wifiName to the device. Exceptions are only logged, and the
     * connecting layout stays on screen.
     */
    private void startPairing() {
        DebugLog.logDebug("zhaobo", "开始时mac" + this.mac);
        // The value from getTabIndex() is used as the colour for the text and the wheel bar.
        this.mProgressText.setTextColor(getTabIndex());
        this.progress = 0;
        showConnectingState();
        this.mProgressWheel.setBarColor(getTabIndex());
        if (StringUtils.isNotEmpty(this.mac)) {
            this.presenter.fetchDeviceList(this.mac);
            return;
        }
        try {
            if (this.timer == null) {
                this.timer = new Timer();
            }
            if (this.timerTask == null) {
                this.timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        new Message().what = 1;
                        PairNetWifiActivity.this.progressHandler.sendEmptyMessage(1);
                    }
                };
            }
            // Starts at once with a 166 ms period. From 0, reaching 360 takes 360 × 166 = 59,760
            // ms, about a minute.
            this.timer.schedule(this.timerTask, 0L, 166L);
            this.wifiConnector.addListener(this);
            DebugLog.logDebug("zhaobo", "开始时间==" + System.currentTimeMillis());
            this.wifiConnector.startSetup(getApplicationContext(), this.password, this.wifiName);
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logDebug("zhaobo", "Exception===" + e.getMessage());
        }
    }

    /**
     * Maps wheel units to a percent, e.g. 324 gives round(90.0) = "90%". The digits get 36dp and
     * the final "%" 18dp.
     */
    private void updateProgressText(int progressUnits) {
        String percentText = Math.round((progressUnits / 360.0f) * 100.0f) + "%";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(percentText);
        // The split falls at length() - 1, just before the "%". For "90%", the 36dp span covers 0
        // to 2 and the 18dp span covers 2 to 3. The true argument means dip units.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(36, true), 0, percentText.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(18, true), percentText.length() - 1, percentText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.mProgressText.setText(spannableStringBuilder);
    }

    /**
     * Sets userCancelled first so the receiver shows no second dialog. It then reuses onTimeout to
     * stop the timer and connector, show the failure layout and arm the retry button. The dialog
     * has a single confirm button.
     */
    private void showNetworkChangedDialog() {
        this.userCancelled = true;
        onTimeout();
        CustomTextDialog.Builder builder = new CustomTextDialog.Builder();
        builder.setButtons(new String[]{getResources().getString(R.string.sure)}).setContext(getContext()).build().show();
    }

    /**
     * Reached from the connector or from showNetworkChangedDialog. It clears the wheel and text,
     * cancels the tick, and stops the connector only if it is still running.
     */
    @Override
    public void onTimeout() {
        this.timeout = true;
        this.mProgressWheel.setProgress(0);
        this.mProgressText.setText("");
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        if (this.wifiConnector.isRunning()) {
            this.wifiConnector.stop();
            this.wifiConnector.addListener(null);
        }
        showFailedState();
        DebugLog.logDebug("zhaobo", "连接超时==" + System.currentTimeMillis());
    }

    /**
     * 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP (0x04000000), so an existing MainActivity is
     * brought forward and the activities above it are closed.
     */
    @Override
    public void onBindSuccess() {
        this.progress = 360;
        Intent createIntent = MainActivity.createIntent(this, 0);
        createIntent.setFlags(67108864);
        startActivity(createIntent);
        finish();
    }

    /**
     * Stops the tick and shows the failure layout like onTimeout. Unlike onTimeout, it does not
     * stop the connector, and it arms the lookup-only retry.
     */
    @Override
    public void onBindFailed() {
        this.retryAfterFailure = true;
        this.mProgressWheel.setProgress(0);
        this.mProgressText.setText("");
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        showFailedState();
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Expects a MAC of at least 12 hex characters and inserts colons between pairs, so
     * A1B2C3D4E5F6 becomes A1:B2:C3:D4:E5:F6. A shorter string makes substring throw.
     */
    @Override
    public void onResult(SmartLinkModule smartLinkModule) {
        DebugLog.logDebug("zhaobo", "mWifiMac==" + smartLinkModule.getMac());
        DebugLog.logDebug("zhaobo", "获取Mac==" + System.currentTimeMillis());
        StringBuffer stringBuffer = new StringBuffer();
        String mac = smartLinkModule.getMac();
        this.mac = stringBuffer.append(mac.substring(0, 2)).append(":").append(mac.substring(2, 4)).append(":").append(mac.substring(4, 6)).append(":").append(mac.substring(6, 8)).append(":").append(mac.substring(8, 10)).append(":").append(mac.substring(10, 12)).toString();
        // 324 of 360 is 90%, so the wheel jumps to 90% and keeps ticking while the presenter looks
        // up the device.
        this.progress = 324;
        this.presenter.fetchDeviceList(this.mac);
    }

    /**
     * Fills the wheel to 100%, stops the tick, then opens RegisterWeightActivity with the found
     * device and closes this screen.
     */
    @Override
    public void showDevice(TorraVelDeviceModel torraVelDeviceModel) {
        this.mProgressWheel.setProgress(360);
        updateProgressText(360);
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        startActivity(RegisterWeightActivity.createIntent(getContext(), torraVelDeviceModel));
        finish();
    }

    /**
     * presenter and wifiConnector must be set before startPairing, which uses both.
     */
    @Override
    protected void initData() {
        readIntentExtras();
        this.presenter = new DevicePresenter();
        this.presenter.setView(this);
        this.wifiConnector = SmartLinkSetup.getInstance();
        startPairing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pair_net_wifi_activity;
    }

    @Override
    protected void initViews() {
        getTitleBar().setBackgroundColor(getTabIndex());
        getTitleBar().setTitle(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(0);
        this.mPairNetAgain.setBackground(DrawableUtils.grayStrokeRoundedDrawable(getTabIndex(), 80.0f));
        this.mCheckNow.setTextColor(getTabIndex());
    }

    /**
     * Stops the connector and timer in case the screen closes mid-pairing, so the Timer thread
     * posts no further ticks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.wifiConnector.isRunning()) {
            this.wifiConnector.stop();
            this.wifiConnector.addListener(null);
        }
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = this.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.timerTask = null;
        }
        if (StringUtils.isNotEmpty(this.mac)) {
            this.mac = null;
        }
    }

    /**
     * wifiReceiver stays non-null after unregistering. onResume replaces it with a new receiver.
     */
    @Override
    protected void onPause() {
        super.onPause();
        WifiStateReceiver wifiStateReceiver = this.wifiReceiver;
        if (wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerWifiReceiver();
    }

    /**
     * After a timeout it restarts from scratch. After a presenter failure it resumes at 324 (90%)
     * and repeats only the lookup. If neither flag is set, the click does nothing.
     */
    @OnClick({R.id.pair_net_again})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.pair_net_again) {
            return;
        }
        if (this.timeout) {
            startPairing();
            this.timeout = false;
        } else if (this.retryAfterFailure) {
            // A fresh Timer and task are needed because onBindFailed cancelled and nulled the old
            // ones.
            if (this.timer == null) {
                this.timer = new Timer();
            }
            if (this.timerTask == null) {
                this.timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        new Message().what = 1;
                        PairNetWifiActivity.this.progressHandler.sendEmptyMessage(1);
                    }
                };
            }
            this.progress = 324;
            this.timer.schedule(this.timerTask, 0L, 166L);
            this.retryAfterFailure = false;
            retryConnect();
        }
    }
}
