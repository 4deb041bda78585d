/*
 * Hosts the main tabs in a MainTabHost and builds their fragments in the bar's order. The intent
 * picks the first tab and may ask for DeviceChoiceActivity to open over the screen; onNewIntent
 * handles the same extras when the activity is reused. wristConnected is a flag that other code
 * sets and reads through its accessors.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;

import com.torravel.foreign.base.KotlinFragment;
import com.torravel.foreign.base.activity.FragmentTabActivity;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.main.widget.MainTabHost;
import com.dravanex.weight_health.R;

import java.util.ArrayList;
import java.util.List;

import app.chart.listener.TrendFragment;
import app.measure.fragment.MeasureFragment2;
import app.notification.view.MineFragment;
import app.product.view.ProductFragment;
import app.wrist.fragment.WristFragment;

/**
 * The main screen: the tab bar and one page per tab, in the bar's order: measure, bracelet (when
 * the wristband is offered), trend, me, product (when the app type has it).
 */
public class MainActivity extends FragmentTabActivity {

    /**
     * The tab to show; -1 keeps the tab on screen.
     */
    public static final String KEY_TAB_INDEX = "key_tab_index";
    /**
     * Opens the device choice over the main screen, as after signing up.
     */
    public static final String KEY_CHOOSE_DEVICE = "key_choose_device";

    public MainTabHost mainTabHost;

    /**
     * Touched only by its accessors, and false until set.
     */
    private boolean wristConnected;

    public static Intent createIntent(Context context, int tabIndex) {
        return new Intent(context, MainActivity.class).putExtra(KEY_TAB_INDEX, tabIndex);
    }

    public static Intent createIntent(Context context, boolean chooseDevice) {
        return new Intent(context, MainActivity.class).putExtra(KEY_CHOOSE_DEVICE, chooseDevice);
    }

    public static Intent getCallIntent(Context context, int tabIndex) {
        return createIntent(context, tabIndex);
    }

    /**
     * -1: a fresh launch opens tab 0 because initView clamps it, and a running screen stays on its
     * tab because onNewIntent skips it.
     */
    public static Intent getMainIntent(Context context) {
        return createIntent(context, -1);
    }

    public static Intent getCallIntent(Context context, boolean chooseDevice) {
        return createIntent(context, chooseDevice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        mainTabHost.setTabListener(this);
        mainTabHost.refreshLabels();
        initTabs(0, createTabFragments());
        // Defaults to 0 here, unlike -1 in onNewIntent, and negatives become 0, so a fresh start
        // always selects a tab.
        int tabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
        switchTab(tabIndex < 0 ? 0 : tabIndex);
        openDeviceChoice(getIntent());
    }

    @Override
    protected void initThemeColor() {
        mainTabHost.setSelectedColor(getThemeColor());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns the newest intent from now on.
        setIntent(intent);
        int tabIndex = intent.getIntExtra(KEY_TAB_INDEX, -1);
        if (tabIndex >= 0) {
            switchTab(tabIndex);
        }
        openDeviceChoice(intent);
    }

    private void openDeviceChoice(Intent intent) {
        if (intent.getBooleanExtra(KEY_CHOOSE_DEVICE, false)) {
            startActivity(DeviceChoiceActivity.Companion.createIntent(this));
            // Removed once handled, so the same intent object does not open the device choice
            // twice.
            intent.removeExtra(KEY_CHOOSE_DEVICE);
        }
    }

    /**
     * This order is the tab bar's order: with the bracelet off, trend is tab 1, and with it on,
     * tab 2; product is added last only when getAppType is not 0.
     */
    private KotlinFragment[] createTabFragments() {
        List<KotlinFragment> tabs = new ArrayList<>();
        tabs.add(new MeasureFragment2());
        if (AppSettings.isBraceletEnabled()) {
            tabs.add(new WristFragment());
        }
        tabs.add(new TrendFragment());
        tabs.add(new MineFragment());
        if (AppSettings.getAppType() != 0) {
            tabs.add(new ProductFragment());
        }
        return tabs.toArray(new KotlinFragment[0]);
    }

    public void switchTab(int tabIndex) {
        mainTabHost.setCurrentTab(tabIndex);
    }

    public boolean isWristConnected() {
        return wristConnected;
    }

    public void setWristConnected(boolean wristConnected) {
        this.wristConnected = wristConnected;
    }
}
