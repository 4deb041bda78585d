/*
 * Fills PairNetWifiActivity's view fields from a root view and wires the retry button's click to
 * onViewClicked, then undoes both on unbind. The constructor looks up each view by id under the
 * root, by default the window's decor view, and throws if one is missing or of the wrong class.
 * The retry button's view is kept in its own field so unbind can remove the listener installed
 * here. unbind may be called only once per binding.
 */
package com.torravel.foreign.wifidevice.wifiview.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel;
import com.dravanex.weight_health.R;

public class PairNetWifiActivity_ViewBinding implements Unbinder {
    private PairNetWifiActivity target;
    /**
     * Kept only so unbind can detach the click listener. The activity field alone is nulled there.
     */
    private View pairNetAgainView;

    @UiThread
    public PairNetWifiActivity_ViewBinding(PairNetWifiActivity pairNetWifiActivity) {
        // The decor view is the search root, so the layout must already be inflated, or the first
        // required lookup throws.
        this(pairNetWifiActivity, pairNetWifiActivity.getWindow().getDecorView());
    }

    @UiThread
    public PairNetWifiActivity_ViewBinding(final PairNetWifiActivity pairNetWifiActivity, View view) {
        this.target = pairNetWifiActivity;
        pairNetWifiActivity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        pairNetWifiActivity.mWifiStatusTv = Utils.findRequiredViewAsType(view, R.id.wifiStatusTv, "field 'mWifiStatusTv'", TextView.class);
        pairNetWifiActivity.mCurWifiName = Utils.findRequiredViewAsType(view, R.id.curwifiName, "field 'mCurWifiName'", TextView.class);
        pairNetWifiActivity.mResetConnectLy = Utils.findRequiredViewAsType(view, R.id.resetConnectLy, "field 'mResetConnectLy'", LinearLayout.class);
        pairNetWifiActivity.mCheckNow = Utils.findRequiredViewAsType(view, R.id.check_now, "field 'mCheckNow'", TextView.class);
        pairNetWifiActivity.mPairNetFailedHint = Utils.findRequiredViewAsType(view, R.id.pair_net_failed_hint, "field 'mPairNetFailedHint'", LinearLayout.class);
        // The view is looked up once without a cast so the same view can be stored in the field
        // and given the click listener. The message names both uses for the error text.
        View findRequiredView = Utils.findRequiredView(view, R.id.pair_net_again, "field 'mPairNetAgain' and method 'onViewClicked'");
        pairNetWifiActivity.mPairNetAgain = Utils.castView(findRequiredView, R.id.pair_net_again, "field 'mPairNetAgain'", Button.class);
        this.pairNetAgainView = findRequiredView;
        // Butterknife's debouncing listener ignores further clicks until its posted re-enable runs
        // on the main thread. A quick double tap therefore calls onViewClicked once rather than
        // starting two retries.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                pairNetWifiActivity.onViewClicked(view2);
            }
        });
        pairNetWifiActivity.mProgressWheel = Utils.findRequiredViewAsType(view, R.id.progressBarThree, "field 'mProgressWheel'", ProgressWheel.class);
        pairNetWifiActivity.mWifiPairFailIv = Utils.findRequiredViewAsType(view, R.id.wifi_pair_fail_iv, "field 'mWifiPairFailIv'", ImageView.class);
        pairNetWifiActivity.mProgressText = Utils.findRequiredViewAsType(view, R.id.progress_text, "field 'mProgressText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PairNetWifiActivity pairNetWifiActivity = this.target;
        if (pairNetWifiActivity != null) {
            // target is cleared first, so a repeated call reaches the exception below.
            this.target = null;
            pairNetWifiActivity.mTitleBar = null;
            pairNetWifiActivity.mWifiStatusTv = null;
            pairNetWifiActivity.mCurWifiName = null;
            pairNetWifiActivity.mResetConnectLy = null;
            pairNetWifiActivity.mCheckNow = null;
            pairNetWifiActivity.mPairNetFailedHint = null;
            pairNetWifiActivity.mPairNetAgain = null;
            pairNetWifiActivity.mProgressWheel = null;
            pairNetWifiActivity.mWifiPairFailIv = null;
            pairNetWifiActivity.mProgressText = null;
            // Removing the listener drops the button's reference to the activity held by the
            // anonymous listener.
            this.pairNetAgainView.setOnClickListener(null);
            this.pairNetAgainView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
