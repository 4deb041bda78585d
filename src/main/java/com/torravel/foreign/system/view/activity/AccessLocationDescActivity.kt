/*
 * Shows a screen explaining why location access is needed, with the link inside the explanation
 * text made tappable, and its agree button opens the system location-source settings. initData
 * reads the launch flag, binds the views, builds the linked text and wires the buttons. A separate
 * path checks both coarse and fine location permission: with both granted it goes straight to the
 * settings screen, otherwise it shows a two-button dialog whose second button requests both
 * permissions. createIntent builds the launch intent, carrying the flag under EXTRA_DATA.
 */
package com.torravel.foreign.system.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.dravanex.weight_health.R
import app.util.StringUtils
import app.permission.PermissionHelper
import app.ui.drawable.DrawableUtils
import app.log.Logger
import org.jetbrains.anko.sdk27.listeners.onClick
import rx.functions.Action1

class AccessLocationDescActivity : BaseActivity() {
    lateinit var backRl: RelativeLayout
    lateinit var locationDescTv: TextView
    lateinit var agreeBtn: Button

    private var isNeedRequestPermission = false //打开页面后是否需要立即申请权限

    override val resId: Int
        get() = R.layout.activity_access_location_desc

    private val url = "https://source.android.com/devices/bluetooth/ble"

    override fun initData() {
        // Reads the flag written by createIntent; when the extra is absent it stays false.
        isNeedRequestPermission = intent.getBooleanExtra(EXTRA_DATA, false)
        backRl = findViewById(R.id.back_rl)
        backRl.setOnClickListener { finish() }
        locationDescTv = findViewById(R.id.location_desc_tv)
        val str = getString(R.string.reason_for_address_permission)
        // indexOf returns -1 when the link text is not in the string resource.
        val index = str.indexOf(url)
        val sp = SpannableString(str)
        // The span is added only when the link occurs after the first character; at position 0 or
        // when absent (-1) the text stays plain.
        if (index > 0) {
            // Covers exactly the link characters, end exclusive; for example, index 20 spans
            // characters 20 up to 20 plus the link length.
            sp.setSpan(URLSpan(url), index, index + url.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        locationDescTv.movementMethod = LinkMovementMethod.getInstance()
        locationDescTv.text = sp
        agreeBtn = findViewById(R.id.agreeBtn)
        // Pill background filled with the activity's theme colour.
        agreeBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        agreeBtn.onClick {
            jumpLocationSetting()
        }
    }

    /**
     * Both location permissions must be held to skip the dialog; if either is missing the user is
     * asked first.
     */
    private fun doRequestPermission() {
        //若权限已授予直接跳转到打开位置服务界面
        if (PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            jumpLocationSetting()
        } else {
            showLocationDialog()
        }
    }

    private fun jumpLocationSetting() {
        val packageURI = Uri.parse("package:" + context.packageName)
        // Opens the system-wide location source settings, not the app's own settings page.
        navigate(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * 提示需要开启位置权限，用户点击授权后申请位置权限
     */
    private fun showLocationDialog() {
        val content = StringUtils.getString(this, R.string.requires_turn_on_position)
        val textArr = arrayOf(
                context.resources.getString(R.string.position_permission_cancel),
                context.resources.getString(R.string.position_permission_authorize))
        // Both dialog buttons use the same colour resource.
        val textColorArr = intArrayOf(R.color.yolanda_agreement_color_two, R.color.yolanda_agreement_color_two)

        TextDialog.TextDialogBuilder()
                .setText(content)
                .setTexts(*textArr)
                .setTextColors(*textColorArr)
                .setListener(object : BaseDialog.OnButtonClickListener {
                    // index is the button's position in textArr: 0 is cancel, 1 is authorize;
                    // cancel takes no action here.
                    override fun onClick(index: Int) {
                        when (index) {
                            1 -> {
                                // Requests both permissions together; the result is ignored and
                                // only an error is logged, tagged with this class's simple name.
                                PermissionHelper.request(this@AccessLocationDescActivity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                        .subscribe(Action1<Boolean> { }, Action1<Throwable> { Logger.debug(this@AccessLocationDescActivity.javaClass.simpleName, it.message) })
                            }
                        }
                    }
                })
                .setContext(context)
                .create().show()
    }

    companion object {
        /**
         * Key shared by createIntent and initData.
         */
        const val EXTRA_DATA = "extra_data"

        fun createIntent(context: Context, isNeedRequestPermission: Boolean = false): Intent = Intent(context, AccessLocationDescActivity::class.java)
                .putExtra(EXTRA_DATA, isNeedRequestPermission)
    }
}
