/*
 * Shows a protocol page: initData sets the title, attaches ProtocolPresenter and asks it to load
 * the protocol for the stored language, and refreshTheme colours the title bar.
 */
package com.torravel.foreign.user.view.activity;

import com.dravanex.weight_health.R;

import app.ui.base.CachedViewActivity;
import app.system.config.SystemConfigStore;
import app.user.account.UserCallback;
import app.user.babymeasure.ProtocolPresenter;

public class ProtocolActivity extends CachedViewActivity implements UserCallback{
    ProtocolPresenter protocolPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_protocol_activity;
    }

    @Override
    protected void initData() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.RegisterViewController_approval));

        protocolPresenter = new ProtocolPresenter();
        protocolPresenter.attachView(this);

        // Defaults to an empty string when no language is stored, and that value is passed on
        // unchanged.
        String lang = SystemConfigStore.Companion.getStringValue("sp_key_language", "", 0L);
        // Korean is swapped for English before loading; every other value goes through as stored.
        if(lang.equals("ko")) {
            lang = "en";
        }
        protocolPresenter.loadProtocol(lang);
    }

    @Override
    protected void refreshTheme() {
        getTitleBar().setBackgroundColor(getTabIndex());
    }
}
