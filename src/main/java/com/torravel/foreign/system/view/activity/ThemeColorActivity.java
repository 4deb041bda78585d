/*
 * Shows the available theme colors in a three-column grid and applies the one the user taps. The
 * presenter is created in the constructor and attached in initView; loadThemes then hands the list
 * to showThemes, which fills the adapter. A tap saves the choice, updates the application theme,
 * restyles this screen and sends a local broadcast so other screens can react.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.system.model.ThemeColorModel;
import com.torravel.foreign.system.view.adapter.ThemeColorAdapter;
import com.dravanex.weight_health.R;

import app.analytics.AnalyticsUtils;
import app.clock.presenter.ThemeColorPresenter;
import app.ble.detection.view.ThemeView;
import app.system.config.SystemConfigStore;

import java.util.List;

/**
 * 主题颜色类
 */
public class ThemeColorActivity extends BaseActivity implements ThemeView {

    ThemeColorPresenter presenter;
    @BindView(R.id.themeColorRecyclerView)
    RecyclerView themeColorRecyclerView;
    @BindColor(R.color.list_divider_color)
    int          divideLineColor;
    ThemeColorAdapter adapter;

    public ThemeColorActivity() {
        presenter = new ThemeColorPresenter();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ThemeColorActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_themecolor_set_fragment;
    }

    @Override
    protected void initView() {
        AnalyticsUtils.logEvent(this, "set_theme_color");
        themeColorRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        presenter.attachView(this);

        // The adapter is created and set before loadThemes, so showThemes always has an adapter to
        // fill.
        adapter = new ThemeColorAdapter(this);
        themeColorRecyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new ItemClickListener<ThemeColorModel>() {
            @Override
            public void onItemClick(final int position, ThemeColorModel item) {
                //设置选中色
                SystemConfigStore.INSTANCE.saveValue("theme_color", item.themeId, 0L, 1);
                SystemConfigStore.INSTANCE.saveValue("sp_key_theme_color_index", position, 0L, 1);

                ((BaseApplication) getApplication()).updateTheme();
                applyTheme();
                Intent intent = new Intent("action_themecolor");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        presenter.loadThemes();
    }

    @Override
    public void showThemes(List<ThemeColorModel> themeColors) {
        adapter.setData(themeColors);
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTitle(getResources().getString(R.string.ThemeColorViewController_title)).setTitleColor(getTabIndex());
        // applyTheme uses the adapter, so it depends on initView having created it.
        adapter.setThemeColor(getTabIndex());
    }
}
