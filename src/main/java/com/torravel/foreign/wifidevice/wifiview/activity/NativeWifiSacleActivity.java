/*
 * Takes the user through the Wi-Fi step of adding a scale and picks the screen state each time the
 * activity resumes. onResume reads whether Wi-Fi is enabled and calls connectWifi. With Wi-Fi on,
 * a spinner runs while a version request is made; completion shows a form with the current network
 * name and a password field, and an error shows a failure dialog. With Wi-Fi off, the spinner runs
 * 600 ms times 9, or 5.4 s, and then onFinished shows a button to the system Wi-Fi settings.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import rx.Subscription;

import app.debug.DebugLog;
import app.wifi.util.WifiUtils;
import app.shared.core.version.api.VersionApi;
import app.shared.core.device.wifi.util.WifiIntentFactory;
import app.ui.drawable.DrawableUtils;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.measure.view.view.AddDeviceActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.widget.AnimatedCircleView;
import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog;
import com.dravanex.weight_health.R;

public class NativeWifiSacleActivity extends BaseActivity implements AnimatedCircleView.AnimationFinishListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.native_wifi_open)
    LinearLayout nativeWifiOpen;
    @BindView(R.id.native_wifi_close)
    LinearLayout nativeWifiClose;
    @BindView(R.id.native_wifi_close_text)
    TextView nativeWifiCloseText;
    @BindView(R.id.native_wifi_name)
    TextView nativeWifiName;
    @BindView(R.id.native_wifi_nonsupport_5g)
    TextView nonSupport5G;
    @BindView(R.id.native_wifi_checkout)
    TextView nativeWifiCheckout;
    @BindView(R.id.native_wifi_password)
    EditText nativeWifiPassword;
    @BindView(R.id.native_small_wifi)
    ImageView nativeSmallWifi;
    @BindView(R.id.native_wifi_progressbar)
    LVCircularRing progressBar;
    @BindView(R.id.wifi_btn)
    Button wifiBtn;
    /**
     * Set in each onResume and decides which branch connectWifi takes.
     */
    private boolean wifiOpen;
    /**
     * Kept so onPause can reach the most recently shown dialog builder.
     */
    private CustomTextDialog.Builder connectFailDialog;
    private CustomTextDialog.Builder unsupported5GDialog;
    /**
     * The pending version request, cancelled before a new one starts and on pause.
     */
    private Subscription versionSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.native_wifi_scale_activity;
    }

    /**
     * Left empty because setup runs from onResume, so coming back from the system Wi-Fi settings
     * re-checks the state and redraws the screen.
     */
    @Override
    protected void initData() {

    }

    /**
     * 是否连接wifi中
     */
    private void showConnecting() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // 600 ms per turn with 8 repeats is about 5.4 s before the animator ends and, if a
            // listener is set, onFinished runs.
            progressBar.startWithDuration(600);
            progressBar.setBarColor(getThemeColor());

        }
        getTitleBar().setCaptionText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);

        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);
        wifiBtn.setVisibility(View.GONE);
    }

    /**
     * 打开wifi界面
     */
    private void connectWifi() {
        // With Wi-Fi on, the spinner runs at 1000 ms per turn, and the request's callbacks, not
        // the animator's end, move the screen on.
        if (wifiOpen) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.restartAnimation();
                progressBar.setBarColor(getThemeColor());
            }
            getTitleBar().setCaptionText(getResources().getString(R.string.connect));
            getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
            nativeWifiClose.setVisibility(View.VISIBLE);
            nativeWifiOpen.setVisibility(View.GONE);
            wifiBtn.setVisibility(View.GONE);

            loadVersionData();
        } else {
            // With Wi-Fi off, the listener is registered so the spinner's natural end switches to
            // the settings view.
            showConnecting();
            if (progressBar != null) {
                progressBar.setFinishListener(this);
            }

        }

        getTitleBar().setBackAction(new Runnable() {
            @Override
            public void run() {
                // Clearing the listener first matters because onDestroy stops the animator after
                // finish, and that stop reaches the end callback, which would otherwise call
                // showSettingsView on a closing screen.
                progressBar.setFinishListener(null);
                Intent intent = new Intent(NativeWifiSacleActivity.this, AddDeviceActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void showSettingsView() {
        getTitleBar().setCaptionText(getResources().getString(R.string.connect));
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setBackground(DrawableUtils.grayStrokeRoundedDrawable(getThemeColor(), 40 * 2));
        nativeWifiClose.setVisibility(View.VISIBLE);
        nativeWifiOpen.setVisibility(View.GONE);
        // The same button now opens the system Wi-Fi settings instead of moving on.
        wifiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WifiIntentFactory.create());
            }
        });
    }

    private void showWifiForm() {
        // Returns early when the views are not bound.
        if (nativeWifiOpen == null)
            return;
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);

        updateWifiInfo();
        nativeWifiCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开wifi界面
                Intent intent = WifiIntentFactory.create();
                startActivity(intent);
            }
        });

        // This replaces any listener showSettingsView set, so the shared button now moves on to
        // the next step.
        wifiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入下一步
                Intent intent = new Intent(NativeWifiSacleActivity.this, MatchNetworkActivity.class);
                intent.putExtra("wifiName", nativeWifiName.getText().toString().trim());
                intent.putExtra("password", nativeWifiPassword.getText().toString().trim());
                startActivity(intent);
                // This screen finishes, and MatchNetworkActivity's back action starts it again.
                finish();
            }
        });
    }

    private void showConnectFailDialog() {
        // A new builder is made on each call, and the field keeps only the latest for onPause.
        connectFailDialog = new CustomTextDialog.Builder();
        connectFailDialog.setButtons(new String[]{
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure)
        }).setContext(getContext()).build().show();
    }


    private void showUnsupported5GDialog() {
        unsupported5GDialog = new CustomTextDialog.Builder();
        unsupported5GDialog.setButtons(new String[]{
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure)
        }).setContext(getContext()).build().show();
    }


    /**
     * 更新wifi信息
     */
    private void updateWifiInfo() {
        String currentSSID = WifiUtils.getConnectedSsid(getApplicationContext());
        boolean is5G;
        // The length check guards the substring call. "Home-5G" ends in "5G" and counts as 5 GHz,
        // "Home5g" does not because the match is case-sensitive, and a one-letter name is not 5G.
        if (currentSSID.length() >= 2) {
            is5G = currentSSID.substring(currentSSID.length() - 2, currentSSID.length()).equals("5G");
        } else {
            is5G = false;
        }
        Drawable gayCheckPoint = getResources().getDrawable(R.drawable.native_wifi_point);
        Drawable redCheckPoint = getResources().getDrawable(R.drawable.native_wifi_red_point);
        gayCheckPoint.setBounds(0, 0, gayCheckPoint.getMinimumWidth(), gayCheckPoint.getMinimumHeight());
        redCheckPoint.setBounds(0, 0, redCheckPoint.getMinimumWidth(), redCheckPoint.getMinimumHeight());

        CharSequence wifiName;
        if (currentSSID == "") {
            wifiName = currentSSID;
            nativeWifiName.setText(wifiName);
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
        } else if (is5G) {
            wifiName = currentSSID;
            nativeWifiName.setText(wifiName);
            // A 5G name turns the notice red and shows the warning dialog, while the other
            // branches keep it gray.
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_f74c31));
            showUnsupported5GDialog();

        } else {
            wifiName = currentSSID;
            nativeWifiName.setText(wifiName);
            nonSupport5G.setTextColor(getResources().getColor(R.color.color_gray_808080));
        }
        // In every branch the form ends with the Next button visible and the open panel shown in
        // place of the closed one.
        wifiBtn.setVisibility(View.VISIBLE);
        wifiBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        wifiBtn.setBackground(DrawableUtils.grayStrokeRoundedDrawable(getThemeColor(), 40 * 2));
        nativeWifiClose.setVisibility(View.GONE);
        nativeWifiOpen.setVisibility(View.VISIBLE);
        nativeWifiCheckout.setBackground(DrawableUtils.strokeRoundedDrawable(30 * 2, getThemeColor(), 2));
        nativeWifiCheckout.setTextColor(getThemeColor());
    }

    private void loadVersionData() {

        // Cancelling the earlier request keeps two requests' callbacks from both updating the
        // screen.
        if (versionSubscription != null) {
            versionSubscription.unsubscribe();
        }
        versionSubscription = new VersionApi().request().subscribe(new DefaultSubscriber<VersionData>() {

            @Override
            public void onNext(VersionData vo) {
                // The returned data is not used; only whether the request completes or fails
                // matters here.
                super.onNext(vo);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Both outcomes stop and hide the spinner before changing the screen.
                if (progressBar != null) {
                    progressBar.stopAnimation();
                    progressBar.setVisibility(View.GONE);
                }
                showWifiForm();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (progressBar != null) {
                    progressBar.stopAnimation();
                    progressBar.setVisibility(View.GONE);
                }
                showConnectFailDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner so its animator does not keep running after the activity is destroyed.
        if (progressBar != null) {
            progressBar.stopAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An unsubscribed request never reaches onCompleted or onError, so the screen stays as it
        // is until onResume calls connectWifi and starts a new request.
        if (versionSubscription != null) {
            versionSubscription.unsubscribe();
            versionSubscription = null;
        }
        if (unsupported5GDialog != null) {
            unsupported5GDialog.setDismissOnClick(true);
        }
        if (connectFailDialog != null) {
            connectFailDialog.setDismissOnClick(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read again on every resume, so turning Wi-Fi on in the system settings and returning
        // takes the connected branch.
        wifiOpen = WifiUtils.isWifiEnabled(getApplicationContext());
        DebugLog.logDebug("jdoe", new Object[]{"wifiIsOpen==" + wifiOpen});
        connectWifi();
    }

    @Override
    public void onFinished() {
        // Reached through connectWifi's Wi-Fi-off branch, which registers this activity as the
        // spinner's finish listener.
        if (progressBar != null){
            progressBar.setVisibility(View.GONE);

        }
        showSettingsView();
    }
}
