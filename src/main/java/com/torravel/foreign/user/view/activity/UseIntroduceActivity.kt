/*
 * Shows the instructions for the height measuring device and tints its decorations with the
 * tabIndex colour. initData sets the back icon and fills both point markers with tabIndex as a
 * solid colour. initThemeColor then gives the baby_measure_short_Tv label that colour as its
 * background.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.dravanex.weight_health.R.id as ViewIds
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.dravanex.weight_health.R
import com.statusbar.core.view.style.StatusBarStyler
import org.jetbrains.anko.imageResource

/**
 * 类描述：如何使用身高测量装置
 */
class UseIntroduceActivity:BaseActivity() {
    companion  object {
        fun createIntent(context: Context) = Intent(context, UseIntroduceActivity::class.java)
    }
    override val resId: Int
        get() = R.layout.activity_use_height_device_introduce
    override fun initData() {
        // The back icon is changed only when a title bar and its back button exist.
        titleBar?.backBtn?.run { imageResource = R.drawable.btn_back }
        findViewById<CircleImageView>(ViewIds.iv_method_point_one).setImageDrawable(ColorDrawable(tabIndex))
        findViewById<CircleImageView>(ViewIds.iv_method_point_two).setImageDrawable(ColorDrawable(tabIndex))
    }
    override fun initImmersionBar() {
        // The status bar colour is cleared and its icons are set to light.
        StatusBarStyler.with(this).clearStatusBarColor().darkFont(false).apply()
    }

    override fun initThemeColor() {
        super.initThemeColor()
        findViewById<TextView>(ViewIds.baby_measure_short_Tv).setBackgroundColor(tabIndex)
    }
}
