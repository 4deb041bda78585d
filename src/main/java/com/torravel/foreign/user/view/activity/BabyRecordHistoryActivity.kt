/*
 * Shows the baby record history screen with a white history title, a back button and a transparent
 * status bar. initThemeColor tints baby_measure_short_Tv with the inherited tabIndex value.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import com.torravel.foreign.base.activity.BaseActivity
import com.dravanex.weight_health.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_baby_record_history.*

class BabyRecordHistoryActivity : BaseActivity() {

    companion object {
        /**
         * Plain intent with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, BabyRecordHistoryActivity::class.java)
        }
    }

    private fun setupViews() {
        getTitleBar()?.titleTv?.setTextColor(resources.getColor(R.color.white))
        getTitleBar()?.backBtn?.setImageResource(R.drawable.btn_back)
        getTitleBar()?.setTitle(getString(R.string.HistoryViewController_history_title))
    }

    override fun initData() {
        setupViews()
    }

    override val resId: Int
        get() = R.layout.activity_baby_record_history

    override fun initImmersionBar() {
        // Gives a transparent status bar with light icons, because statusBarDarkFont is false.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    override fun initThemeColor() {
        // Passes the inherited tabIndex value straight to setBackgroundColor as a color int.
        baby_measure_short_Tv.setBackgroundColor(tabIndex)
    }
}
