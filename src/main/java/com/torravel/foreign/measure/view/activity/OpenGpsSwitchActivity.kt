/*
 * Sends the user to the system location settings page to switch location on. Unlike the Bluetooth
 * screen, it does not listen for the location state, so nothing here closes it once location is
 * on. The title bar's left action finishes it.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_open_gps_switch.*
import org.jetbrains.anko.imageBitmap

class OpenGpsSwitchActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_open_gps_switch
    override fun initData() {
        titleBar?.setLeftClickListener { finish() }

        openGpsBtn.setOnClickListener {
            // The user makes the change on the system page this opens; the button itself switches
            // nothing on.
            val intent= Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }

    }
    override fun initThemeColor() {
        // This uses the same recoloring as the Bluetooth screen: every non-white pixel of
        // img_gps_bg takes themeColor.
        GpsImageview.imageBitmap = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources,
            com.dravanex.weight_health.R.drawable.img_gps_bg
        ),themeColor)
        openGpsBtn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return  Intent(context, OpenGpsSwitchActivity::class.java)
        }
    }
}
