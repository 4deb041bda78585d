/*
 * Shows a four-step pairing guide between entering Wi-Fi details and pairing. It reads the network
 * name and password from the launching intent and tints the guide images and button with the theme
 * color. A button click forwards both values unchanged to PairNetWifiActivity. The title bar's
 * back action opens NativeWifiSacleActivity and finishes this screen, so going back returns to the
 * Wi-Fi form.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.drawable.DrawableUtils;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.weight_health.R;

public class MatchNetworkActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.native_checkout_bluetooch)
    TextView mNativeCheckoutBluetooch;
    @BindView(R.id.native_wifi_electronic_guide_frist)
    ImageView mNativeWifiElectronicGuideFrist;
    @BindView(R.id.native_wifi_electronic_guide_second)
    ImageView mNativeWifiElectronicGuideSecond;
    @BindView(R.id.native_wifi_electronic_guide_third)
    ImageView mNativeWifiElectronicGuideThird;
    @BindView(R.id.native_wifi_electronic_guide_fourth)
    ImageView mNativeWifiElectronicGuideFourth;
    @BindView(R.id.match_network_btn)
    Button mMatchNetworkBtn;
    /**
     * Null when the extra is absent, and then null is forwarded to the pairing screen.
     */
    private String wifiName;
    private String password;
    private Context activityContext;


    @Override
    protected int getLayoutId() {
        return R.layout.native_match_network_activity;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            wifiName = intent.getStringExtra("wifiName");
            password = intent.getStringExtra("password");
        }
    }

    private void setupViews() {
        // The back action is replaced so it goes to the Wi-Fi form instead of the default back
        // behavior.
        getTitleBar().getBottomLineView().setVisibility(View.VISIBLE);
        getTitleBar().setBackAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MatchNetworkActivity.this, NativeWifiSacleActivity.class);
                startActivity(intent);
                finish();
            }
        });

        setupBluetoothText();

        mMatchNetworkBtn.setOnClickListener(this);
        mNativeWifiElectronicGuideFrist.setImageResource(R.drawable.native_wifi_electronic_guide_frist);
        mNativeWifiElectronicGuideSecond.setImageResource(R.drawable.native_wifi_electronic_guide_second);
        mNativeWifiElectronicGuideThird.setImageResource(R.drawable.native_wifi_electronic_guide_third);
        mNativeWifiElectronicGuideFourth.setImageResource(R.drawable.native_wifi_electronic_guide_fourth);
        // The same theme color tints all four guide images and fills the button background, so
        // they match.
        mNativeWifiElectronicGuideFrist.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideSecond.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideThird.setColorFilter(getThemeColor());
        mNativeWifiElectronicGuideFourth.setColorFilter(getThemeColor());
        Drawable roundDrawable = DrawableUtils.grayStrokeRoundedDrawable(getThemeColor(), 40 * 2);
        mMatchNetworkBtn.setBackground(roundDrawable);
    }

    private void setupBluetoothText() {

        // A highlight color of 0 is transparent, so tapping a link shows no highlight box.
        // LinkMovementMethod is what makes link spans in this text react to taps.
        mNativeCheckoutBluetooch.setHighlightColor(0);
        mNativeCheckoutBluetooch.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void initData() {
        activityContext = MatchNetworkActivity.this;
        // The extras are read before the views are set up. The views do not depend on them, but
        // onClick does.
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Only the pairing button is registered with this listener, and the id check keeps any
        // other caller from navigating.
        if (v.getId() == R.id.match_network_btn) {
            Intent intent = new Intent(this, PairNetWifiActivity.class);
            intent.putExtra("wifiName", wifiName);
            intent.putExtra("password", password);
            // This screen is not finished, so going back from pairing returns here.
            startActivity(intent);
        }

    }
}
