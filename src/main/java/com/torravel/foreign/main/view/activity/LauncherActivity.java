/*
 * Launch screen that starts the LauncherPresenter, shows the splash or ad images the presenter
 * supplies, and opens the ad URL when the image is tapped. Each resume resets the ad-clicked flag
 * and starts the presenter again, so coming back from the browser continues the launch flow. It
 * also starts the wrist-device services when a wrist device is configured, loads the server
 * config, and adds a WebView to the layout when the saved language is Arabic.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.server.config.ServerConfigLoader;
import com.torravel.foreign.wrist.service.InterceptService;
import com.torravel.foreign.wrist.service.NotificationCollectorMonitorService;
import com.dravanex.weight_health.R;

import app.system.language.LanguageType;
import app.system.sp.SpHelper;
import lib.health.app.launch.presenter.LauncherPresenter;
import lib.health.app.launch.view.contract.SyncGuideView;
import app.ui.base.CachedViewActivity;

public class LauncherActivity extends CachedViewActivity implements SyncGuideView {
    @BindView(R.id.imageView)
    ImageView imageView;
    LauncherPresenter presenter = new LauncherPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Close a second launcher instance started on top of an existing task
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            // Only a duplicate opened from the home-screen launcher (MAIN action with LAUNCHER
            // category) is closed; other intents that reach a non-root instance are kept.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        // The flag is reset before start(), so a fresh launch is never treated as coming back from
        // an ad.
        presenter.setAdClicked(false);
        if (AppSettings.hasWristDevice()) {
            InterceptService.start(this);
            NotificationCollectorMonitorService.enqueueNotificationSync(this);
        }
        presenter.attachView(this);
        presenter.start();
        // Reads the same "sp_key_language" key name that the language picker saves to.
        String code = SpHelper.getInstance().getString("sp_key_language", "", true);
        // For Arabic, insert a WebView at the top of the root layout
        if (code.equals(LanguageType.ARABIC_TRAD_TYPE.code) || code.equals("ar")) {
            // root_ll must be a LinearLayout; index 0 places the WebView above the existing
            // children.
            LinearLayout ll = (LinearLayout) findViewById(R.id.root_ll);
            WebView myWebView = new WebView(this);
            myWebView.setHorizontalScrollBarEnabled(false);
            ll.addView(myWebView, 0);
        }
        ServerConfigLoader.load(this, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initThemeColor() {

    }

    @Override
    public void showImage(final String imageUrl) {
        // The view is touched only on the UI thread, and the null check skips loading once the
        // bound view has been cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(imageUrl, imageView);
                }
            }
        });
    }

    @Override
    public void setJumpUrl(final String url) {
        // Each call replaces the previous click listener, so the last URL given is the one opened.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The browser launch is posted to run after the current click is handled;
                // adClicked is set to true after startActivity and is cleared again in onResume.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        presenter.setAdClicked(true);
                    }
                });

            }
        });
    }

    @Override
    public void showSplashImage(final String imageUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(imageUrl, imageView);
                }
            }
        });
    }

    /**
     * Back presses are ignored, so the user cannot leave the launch screen with the back key.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Same reset-then-start order as in initView.
        presenter.setAdClicked(false);
        presenter.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
