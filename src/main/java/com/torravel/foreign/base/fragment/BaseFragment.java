/*
 * Base fragment that inflates getLayoutId(), binds views and looks up an optional title bar. It
 * then runs initViews, initData and applyTheme, in that order. The application's theme value is
 * cached in themeId, and applyTheme runs again only when that value changes; this is checked on
 * start and whenever the fragment is unhidden. The ActivityView methods delegate to the host
 * activity through requireActivity, which throws if the fragment is detached.
 */
package com.torravel.foreign.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.titlebar.TitleBar;
import com.dravanex.weight_health.R;

public abstract class BaseFragment extends Fragment implements ActivityView {
    protected TitleBar titleBar;
    protected abstract int getLayoutId();

    protected int themeId;
    /**
     * The host activity's application must be a BaseApplication, or this cast throws
     * ClassCastException.
     */
    private int readThemeId() {
        return ((BaseApplication) this.requireActivity().getApplication()).themeColor();
    }

    public void checkThemeChanged() {
        if (themeId != readThemeId()) {
            themeId = readThemeId();
            this.applyTheme();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        titleBar = view.findViewById(R.id.titleBar);
        initViews();
        initData();
        // Read after initViews and initData, so the theme is first cached just before the initial
        // applyTheme call.
        themeId = readThemeId();
        applyTheme();
        return view;
    }

    protected void initViews() {
    }

    protected abstract void initData();

    protected void applyTheme() {
    }

    @Override
    public void navigate(Intent intent) {
        requireActivity().startActivity(intent);
    }

    @Override
    public void startActivityAndFinish(Intent intent) {
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void finish() {
        requireActivity().finish();
    }

    @Override
    public Context getContext() {
        return this.requireActivity();
    }

    @Override
    public int getTabIndex() {
        return themeId;
    }

    public void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onVisible runs only while isHidden() returns false.
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The theme is checked only while isHidden() returns false.
        if (!isHidden()) {
            checkThemeChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkThemeChanged();
            onVisible();
        }
    }
}
