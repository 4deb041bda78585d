/*
 * Asks for coarse and fine location permission when the button is tapped and closes when the
 * request succeeds. Each refusal is counted in SystemConfigStore under KEY_ACTIVITY_PERMISSION.
 * Once that count reaches two, every later refusal opens this app's details page in system
 * settings instead of adding to the count.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.system.config.SystemConfigStore
import app.permission.PermissionHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.dravanex.weight_health.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_open_location_permission.*

class OpenLocationPermissionActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_open_location_permission
    override fun initData() {
        titleBar?.setLeftClickListener { finish() }
        openLocationBtn.setOnClickListener {
            // The result comes back as one boolean for both permissions; true finishes the screen.
            PermissionHelper.PermissionUtil.request(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe { success ->
                if (success) {
                    finish()
                }else{
                    // after two refused requests, open the app's system settings page instead
                    var openLocationTime = SystemConfigStore.getIntValue("KEY_ACTIVITY_PERMISSION",0)
                    // Worked count: with 0 stored, the first refusal saves 1 and the second saves
                    // 2. The third and any later refusal finds 2 and opens settings without
                    // incrementing, so the stored value stays at 2.
                    if (openLocationTime<2){
                        openLocationTime ++
                        SystemConfigStore.saveValue("KEY_ACTIVITY_PERMISSION",openLocationTime)
                    }
                    else{
                        val intent2 = Intent()
                        intent2.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        // The package: URI with this app's package name points the details page at
                        // this app.
                        intent2.data = Uri.parse("package:" + context.packageName)
                        startActivity(intent2)
                    }
                }
            }

        }
    }
    override fun initThemeColor() {
        openLocationBtn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return  Intent(context, OpenLocationPermissionActivity::class.java)
        }
    }
}
