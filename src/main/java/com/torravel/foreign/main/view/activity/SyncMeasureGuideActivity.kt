/*
 * A one-button screen whose start button opens MainActivity and finishes itself, passing on
 * whether the device choice should open.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity

/**
 * The first screen after signing in or signing up: a word on syncing the scale's measurements,
 * then the main screen.
 */
class SyncMeasureGuideActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_sync_measure_guide

    override fun initView() {
        findViewById<Button>(R.id.syncGuideStartBtn).setOnClickListener {
            // EXTRA_CHOOSE_DEVICE becomes MainActivity's choose-device flag; a missing extra means
            // false.
            startActivityAndFinish(MainActivity.createIntent(this, intent.getBooleanExtra(EXTRA_CHOOSE_DEVICE, false)))
        }
    }

    companion object {
        const val EXTRA_CHOOSE_DEVICE = "extra_choose_device"

        /**
         * Adds a Java overload without chooseDevice, which then defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, chooseDevice: Boolean = false): Intent {
            return Intent(context, SyncMeasureGuideActivity::class.java).putExtra(EXTRA_CHOOSE_DEVICE, chooseDevice)
        }
    }
}
