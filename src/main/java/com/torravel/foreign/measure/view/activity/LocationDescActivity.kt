/*
 * Shows a description screen whose one close button is filled with the theme color and finishes
 * the activity; it extends NotNeedLoginActivity rather than BaseActivity.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import app.ui.drawable.DrawableUtils
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R

class LocationDescActivity : NotNeedLoginActivity() {
    override val resId: Int
        get() = R.layout.activity_location_desc
    lateinit var closeBtn: Button
    override fun initData() {
        // closeBtn is lateinit, so it has to be looked up here before any use; reading it earlier
        // throws.
        closeBtn = findViewById(R.id.closeBtn)
        closeBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        closeBtn?.setOnClickListener { finish() }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }

}
