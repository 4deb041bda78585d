/*
 * Dialog-style screen that offers an app update described by a VersionData passed in the intent.
 * initView reads that extra, shows its title and labels the cancel button by forceUpdate. Confirm
 * opens the store listing. Cancel either records the version and closes, or, for a forced update,
 * restarts this screen in a cleared task. onNewIntent swaps in the new intent and runs initView
 * again.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.model.VersionData;
import com.dravanex.weight_health.R;

import app.config3.FitbitApiClient;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

/**
 * Upgrade Activity
 */
public class UpgradeActivity extends BaseActivity {

    /**
     * The "alarmClockData" key must match the one initView reads back with getParcelableExtra.
     */
    public static Intent createIntent(Context context, VersionData alarmClockData) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("alarmClockData", alarmClockData);
        return intent;
    }

    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.cancelBtn)
    Button   cancelBtn;
    @BindView(R.id.confirmBtn)
    Button   confirmBtn;
    @BindView(R.id.buttonBar)
    LinearLayout  buttonBar;
    @BindView(R.id.captionProgressBar)
    ProgressBar   captionProgressBar;

    /**
     * Singleton helper fetched once, in the constructor.
     */
    FitbitApiClient helper;
    VersionData versionData;

    public UpgradeActivity() {
        helper = FitbitApiClient.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_dialog;
    }

    @Override
    protected void initView() {
        versionData = getIntent().getParcelableExtra("alarmClockData");
        // Without the extra the screen closes at once; the click handlers below read versionData.
        if (versionData == null) {
            finish();
        } else {
            contentTv.setText(versionData.title);

            if (versionData.forceUpdate) {
                cancelBtn.setText(getResources().getString(R.string.version_exit));
            } else {
                cancelBtn.setText(getResources().getString(R.string.version_not_update));
            }

            confirmBtn.setText(getResources().getString(R.string.version_upgrade_immediately));
        }
    }

    /**
     * 完成去谷歌市场
     */
    public void openMarket() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Tries the market scheme first, then the Play Store web page. resolveActivity is
            // checked before each launch, so if neither resolves, nothing opens. Any exception is
            // caught and ignored, so the dialog stays open.
            Uri localUri = Uri.parse("market://details?id=" + this.getPackageName());
            intent.setData(localUri);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } catch (Exception localActivityNotFoundException) {
        }
    }

    @Override
    protected void applyTheme() {
        // Cancel gets a white, outlined style and confirm a filled one, both with 5 dp corners;
        // getTabIndex supplies the color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(DensityUtils.dpToPx(1), getTabIndex());
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(5));
        cancelBtn.setBackground(gradientDrawable);

        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setColor(getTabIndex());
        buttonDrawable.setCornerRadius(DensityUtils.dpToPx(5));
        confirmBtn.setBackground(buttonDrawable);
    }

    @OnClick(R.id.cancelBtn)
    void onCancelClick() {
        if (versionData.forceUpdate) {
            // For a forced update, CLEAR_TASK with NEW_TASK replaces every activity in the task
            // with a fresh UpgradeActivity whose intent has no version extra.
            Intent intent = new Intent(this, UpgradeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Optional update: markNewVersion is given this context before the screen closes.
            versionData.markNewVersion(this);
            finish();
        }
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        openMarket();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before initView, so getIntent returns the new extra and not the old one.
        setIntent(intent);
        initView();
    }
}
