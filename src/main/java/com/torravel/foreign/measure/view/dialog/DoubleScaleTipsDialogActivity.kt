package com.torravel.foreign.measure.view.dialog

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.torravel.foreign.measure.bizcase.BleCase
import app.system.config.SystemConfigStore
import com.torravel.health.extension.setButtonStyle
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R

/**
 * Dialog-style screen telling the user about a double scale, with a "don't remind me again"
 * checkbox whose choice is saved per scale MAC for the master user.
 */
class DoubleScaleTipsDialogActivity : NotNeedLoginActivity() {

    lateinit var root: RelativeLayout
    lateinit var checkLl: LinearLayout
    lateinit var checkIv: ImageView
    lateinit var nextTimeBtn: Button
    lateinit var settingBtn: Button

    //是否选中不在提示
    private var isCheckNoMoreWarn = false

    companion object {
        private const val KEY_MAC = "key_mac"

        /**
         * Builds the launch intent; the MAC passed here is read back in initData to find the
         * device and form the saved-preference key.
         */
        fun newIntent(context: Context, mac: String): Intent {
            return Intent(context, DoubleScaleTipsDialogActivity::class.java).apply {
                putExtra(KEY_MAC, mac)
            }
        }
    }


    private val bleCase: BleCase by lazy {
        BleCase()
    }


    /**
     * Closes the screen with no enter animation for the next screen and a fade-out for this one.
     */
    private fun finishView() {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }

    /**
     * Writes only when the box is ticked, so leaving it unticked keeps any earlier saved value;
     * the key ends with the MAC, so each scale is remembered separately under the master user's
     * serverId.
     */
    private fun saveField(mac: String) {
        if (isCheckNoMoreWarn) {
            SystemConfigStore.saveValue(
                "key_double_scale_desc$mac",
                isCheckNoMoreWarn,
                CurUser.getMasterUser()!!.serverId,
                1
            )
        }
    }

    override fun initData() {
        val mac = intent.getStringExtra(KEY_MAC)
        // Resolved once, before the listeners exist; the master user must be non-null here, or the
        // !! throws.
        val deviceModel =  bleCase.getDeviceModel(mac, CurUser.getMasterUser()!!.serverId)

        root = findViewById(com.dravanex.jsbridge.R.id.root) as RelativeLayout
        // -0x1 is 0xFFFFFFFF, opaque white, with all four corners rounded by 30.
        root.background = DrawableUtils.cornerRadiiDrawable(
            -0x1,
            30f,
            30f,
            30f,
            30f
        )


        checkLl = findViewById(R.id.check_ll) as LinearLayout
        checkIv = findViewById(R.id.check_iv) as ImageView



        nextTimeBtn = findViewById(R.id.nextTimeBtn) as Button
        nextTimeBtn.setButtonStyle(
            -0x1, resources.getColor(
                R.color.color_gray_333333
            ), 16f, resources.getColor(R.color.color_gray_999999)
        )
        // finish() does not stop this block, so saveField still runs after the close is requested.
        nextTimeBtn.setOnClickListener {
            finishView()
            saveField(mac)
        }

        settingBtn = findViewById(R.id.settingBtn) as Button
        settingBtn.setButtonStyle(
            themeColor(),
            -0x1,
            16f,
            themeColor()
        )
        settingBtn.setOnClickListener {
            // Opens the Wi-Fi scale screen but leaves this dialog open underneath.
            navigate(NativeWifiScaleActivity.createIntent(context, deviceModel))
            saveField(mac)
        }

        checkLl.setOnClickListener {
            // The icon is switched to the new state before the flag flips, so un_check shows when
            // the flag was true.
            if (isCheckNoMoreWarn) {
                checkIv.background = resources.getDrawable(R.drawable.un_check)
            } else {
                checkIv.background = resources.getDrawable(R.drawable.check)
            }

            //真假切换
            isCheckNoMoreWarn = !isCheckNoMoreWarn

        }

    }

    override val resId: Int
        get() = R.layout.activity_double_scale_desc

    /**
     * Back closes with the same fade but skips saveField, so the checkbox choice is not stored.
     */
    override fun onBackPressed() {
        return finishView()
    }
}
