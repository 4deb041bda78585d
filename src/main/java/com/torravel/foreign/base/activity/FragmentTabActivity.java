/*
 * Hosts tab fragments in one container and shows one at a time. initTabs stores the default index
 * and hands the array to setTabFragments, which clears currentFragment and removes every fragment
 * the manager holds. onTabChange records the index, swaps fragments in one committed transaction,
 * then restyles the status bar for that index. currentFragment is the shared state: switchFragment
 * reads it to hide the old tab, and onActivityResult forwards results to it.
 */
package com.torravel.foreign.base.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torravel.foreign.base.KotlinFragment;
import com.torravel.foreign.base.callback.TabChangeListener;
import com.dravanex.weight_health.R;

import app.system.config.SystemConfigStore;
import app.debug.DebugLog;
import app.system.settings.ThemeColorHelper;

import com.gyf.immersionbar.ImmersionBar;

import java.util.LinkedList;
import java.util.List;

public class FragmentTabActivity extends BaseActivity implements TabChangeListener {

    int defaultTab;
    int currentTab;
    protected KotlinFragment[] tabFragments;
    protected KotlinFragment currentFragment;
    protected final LinkedList<Fragment> attachedFragments = new LinkedList<>();

    /**
     * Removes every non-null fragment in one transaction. commitAllowingStateLoss lets this run
     * even after the activity has saved its state, without throwing.
     */
    private void removeAllFragments() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Tabs 0 and 2 get the theme color with light icons. Tab 1 and any other index get white with
     * dark icons. Tabs 1 and 2 also save "key_is_show_wsp_network_error" as true. Keyboard
     * handling is then enabled for every index in a separate call.
     */
    @Override public void refreshStatusBar() {
        switch (currentTab) {
            case 0:
                ImmersionBar.with(this).statusBarColor(ThemeColorHelper.ColorResolver.getThemeColorRes(this)).statusBarDarkFont(false).init();
                break;
            case 1:
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                SystemConfigStore.Companion.saveValue("key_is_show_wsp_network_error", true, 0L, 0);
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(ThemeColorHelper.ColorResolver.getThemeColorRes(this)).statusBarDarkFont(false).init();
                SystemConfigStore.Companion.saveValue("key_is_show_wsp_network_error", true, 0L, 0);
                break;
            default:
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
        }
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    public void initTabs(int defaultTab, KotlinFragment[] tabFragments) {
        this.defaultTab = defaultTab;
        setTabFragments(tabFragments);
    }

    @Override public void onTabChange(int tabIndex) {
        // This must be set before refreshStatusBar runs, because that method switches on
        // currentTab.
        currentTab = tabIndex;
        showTab(tabIndex);
        DebugLog.logDebug("TabActivity", "onTabChange:" + String.valueOf(tabIndex));
        this.refreshStatusBar();
    }

    public void showTab(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switchFragment(transaction, tabIndex);
        // Plain commit, unlike removeAllFragments, throws if it runs after the activity has saved
        // its state.
        transaction.commit();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any tab has been shown, only the activity's own handling runs.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onAttachFragment(Fragment fragment) {
        // Every fragment attached to this activity is appended here, and nothing in this class
        // removes them.
        attachedFragments.add(fragment);
    }

    public synchronized void setTabFragments(KotlinFragment[] fragments) {
        this.tabFragments = fragments;
        // Cleared so the next switchFragment does not try to hide a fragment that the removal
        // below takes out.
        this.currentFragment = null;
        removeAllFragments();
    }

    /**
     * tabFragments must already be set, and tabIndex must lie in 0 to length-1; otherwise this
     * throws before touching the transaction. For example, index 3 on a 3-element array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void switchFragment(FragmentTransaction transaction, int tabIndex) {
        KotlinFragment fragment = tabFragments[tabIndex];

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // Not yet attached to an activity: add it, otherwise just show it again
        if (fragment.getActivity() == null) {
            transaction.add(R.id.fragmentContainer, fragment);
        } else {
            transaction.show(fragment);
        }
        // Updated before the caller commits, so currentFragment already names the new tab while
        // the transaction is pending.
        currentFragment = fragment;
    }
}
