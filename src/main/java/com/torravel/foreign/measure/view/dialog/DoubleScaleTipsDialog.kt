/*
 * Shows a tips dialog tied to one device address (mac), with a button that opens the Wi-Fi scale
 * screen, a button to defer, and a "don't warn again" checkbox row. The checkbox only flips an
 * in-memory flag. Both buttons run saveCheckPreference before dismissing, and that call persists
 * the flag under a key built from the mac. All views are bound in onCreate, so the lateinit fields
 * can be read only after the dialog has been created.
 */
package com.torravel.foreign.measure.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.torravel.health.extension.setButtonStyle
import app.system.config.SystemConfigStore
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R

class DoubleScaleTipsDialog(context: Context, val themeColor: Int, var mac: String) : Dialog(context, R.style.dialog) {
    lateinit var root: RelativeLayout
    lateinit var checkLl: LinearLayout
    lateinit var checkIv: ImageView
    lateinit var nextTimeBtn: Button
    lateinit var settingBtn: Button

    /**
     * Lazy, so BleCase is built only when the settings button is first tapped.
     */
    private val deviceHelper by lazy { BleCase() }

    /**
     * Back closes the dialog without calling saveCheckPreference, so a ticked checkbox is not
     * stored on this path.
     */
    override fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_double_scale_desc)
        // Outside taps are ignored, which leaves the two buttons or back as the only ways to
        // close.
        setCanceledOnTouchOutside(false)
        root = findViewById(R.id.root)
        // White fill with a 30f radius on each of the four corners.
        root.background = DrawableUtils.cornerRadiiDrawable(Color.WHITE, 30f, 30f, 30f, 30f)
        checkLl = findViewById(R.id.check_ll)
        checkIv = findViewById(R.id.check_iv)
        nextTimeBtn = findViewById(R.id.nextTimeBtn)
        setButtonStyle(
            nextTimeBtn,
            Color.WHITE,
            context.resources.getColor(R.color.color_gray_333333),
            16f,
            context.resources.getColor(R.color.color_gray_999999)
        )
        // Saves before dismiss so the flag is read while the dialog still holds it.
        nextTimeBtn.setOnClickListener {
            saveCheckPreference(mac)
            dismiss()
        }
        settingBtn = findViewById(R.id.settingBtn)
        setButtonStyle(
            settingBtn,
            themeColor,
            Color.WHITE,
            16f,
            themeColor
        )
        settingBtn.setOnClickListener {
            // Expects CurUser.getMasterUser() to be set here; a null user throws before the activity
            // starts.
            val deviceModel = deviceHelper.getDeviceModel(mac, CurUser.getMasterUser()!!.serverId)
            context.startActivity(NativeWifiScaleActivity.createIntent(context, deviceModel))
            // Runs after the activity launch has been requested, so the choice is stored whichever
            // screen appears next.
            saveCheckPreference(mac)
            dismiss()
        }
        // Reads the old flag to choose the drawable, then flips it. For example, false shows the
        // check drawable and the flag becomes true.
        checkLl.setOnClickListener {
            if (checkNoMoreWarn) {
                checkIv.background = context.resources.getDrawable(R.drawable.un_check)
            } else {
                checkIv.background = context.resources.getDrawable(R.drawable.check)
            }
            checkNoMoreWarn = !checkNoMoreWarn
        }
    }

    /**
     * Starts false for each new dialog instance and is never read back from storage.
     */
    private var checkNoMoreWarn: Boolean = false

    // Stores the "don't warn again" choice per device for the current user
    private fun saveCheckPreference(curDevice: String) {
        // Only a true flag is written, so unticking never clears an earlier saved value. For mac
        // "AA" the key is "key_double_scale_descAA".
        if (checkNoMoreWarn && CurUser.getMasterUser() != null) {
            SystemConfigStore.saveValue("key_double_scale_desc$curDevice", checkNoMoreWarn, CurUser.getMasterUser()!!.serverId, 1)
        }
    }
}
