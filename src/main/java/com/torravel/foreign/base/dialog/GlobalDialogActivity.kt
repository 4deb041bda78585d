/*
 * Shows one of three small dialog-style screens, picked by an integer extra that createIntent puts
 * on the launching intent. resId and initData both read that extra with the same default and the
 * same fallback, so the inflated layout and the views looked up in it stay matched. The request
 * layout shows a passed-in message with a close button and a button that opens system settings.
 * The location layout opens this app's details page in system settings. The scan-timeout layout
 * reports the user's choice through local broadcasts and then closes.
 */
package com.torravel.foreign.base.dialog

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.common.ui.density.px
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.measure.view.activity.LocationDescActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import app.ui.anko.TextViewHelper
import com.dravanex.weight_health.R

class GlobalDialogActivity : NotNeedLoginActivity() {

    /**
     * These fields are filled only by the init method for the chosen layout, so reading a field
     * that belongs to another layout throws UninitializedPropertyAccessException.
     */
    lateinit var rootRl: RelativeLayout
    lateinit var contentTv: TextView
    lateinit var sureBtn: Button
    lateinit var settingBtn: Button
    lateinit var locationRoot: RelativeLayout
    lateinit var locationTitleTv: TextView
    lateinit var locationContentTv: TextView
    lateinit var locationDetailTv: TextView
    lateinit var locationDetailIv: ImageView
    lateinit var locationBtn: Button
    lateinit var reSearchBtn: Button
    lateinit var bleDetectionTv: TextView

    companion object {
        private const val NET_ERROR_STR_EXTRA = "net_error_str"
        private const val LAYOUT_INDEX_EXTRA = "layout_index"
        const val LAYOUT_REQUEST_DIALOG = 0
        const val LAYOUT_FIND_LOCATION = 1
        const val LAYOUT_SCAN_OVER_TIME = 2
        /**
         * The actions are public so a receiver registered with LocalBroadcastManager can learn
         * which scan-timeout choice closed this screen.
         */
        const val RE_SEARCH_ACTION = "broadcast_re_search"
        const val BLE_DETECTION_ACTION = "broadcast_ble_detection"
        const val BLE_FINISH_ACTION = "broadcast_ble_finish"
        /**
         * With the defaults, the intent opens the request layout with an empty message. setFlags
         * replaces every flag with FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start
         * it. For example, createIntent(ctx, LAYOUT_SCAN_OVER_TIME) leads to layout_scan_over_time
         * and initReSearchViews.
         */
        fun createIntent(
            context: Context,
            layoutIndex: Int = LAYOUT_REQUEST_DIALOG,
            netErrorStr: String = ""
        ): Intent = Intent(context, GlobalDialogActivity::class.java)
            .putExtra(LAYOUT_INDEX_EXTRA, layoutIndex)
            .putExtra(NET_ERROR_STR_EXTRA, netErrorStr)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override val resId: Int
        get() {
            // An index outside 0..2, such as 5, falls back to the find-location layout. initData
            // uses the same fallback, so the views it looks up exist.
            return when (intent.getIntExtra(LAYOUT_INDEX_EXTRA, LAYOUT_REQUEST_DIALOG)) {
                LAYOUT_FIND_LOCATION -> R.layout.activity_find_location
                LAYOUT_REQUEST_DIALOG -> R.layout.request_dialog_activity
                LAYOUT_SCAN_OVER_TIME -> R.layout.layout_scan_over_time
                else -> R.layout.activity_find_location
            }
        }

    override fun initData() {
        // This must branch exactly like resId. Otherwise the findViewById calls run against a
        // layout that lacks these ids.
        when (intent.getIntExtra(LAYOUT_INDEX_EXTRA, LAYOUT_REQUEST_DIALOG)) {
            LAYOUT_FIND_LOCATION -> initLocationViews()
            LAYOUT_REQUEST_DIALOG -> initRequestDialogViews()
            LAYOUT_SCAN_OVER_TIME -> initReSearchViews()
            else -> initLocationViews()
        }
    }

    private fun initLocationViews() {
        locationRoot = findViewById(R.id.location_root)
        locationTitleTv = findViewById(R.id.location_title_tv)
        locationContentTv = findViewById(R.id.location_content_tv)
        locationDetailTv = findViewById(R.id.location_detail_tv)
        locationDetailIv = findViewById(R.id.detail_iv)
        locationBtn = findViewById(R.id.locationBtn)


        // The white background is rounded by 30 on each of its four corners.
        locationRoot.background = DrawableUtils.cornerRadiiDrawable(
            Color.WHITE,
            30f,
            30f,
            30f,
            30f
        )
        // The detail icon is built from the decoded drawable and the theme color, so it matches
        // the detail text colored just below.
        locationDetailIv.setImageBitmap(
            ImageUtils.replaceColorPix(
                themeColor(),
                BitmapFactory.decodeResource(context.resources, R.drawable.detail)
            )
        )
        locationDetailTv.setTextColor(themeColor())
        locationDetailTv.setOnClickListener {
            navigate(LocationDescActivity.createIntent(locationDetailTv.context))
        }
        locationBtn.background = DrawableUtils.solidPillDrawable(themeColor())

        locationBtn.setOnClickListener {
            // This action string is the app-details settings action, and the package URI opens
            // this app's own page. The dialog stays open underneath.
            startActivity(
                Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + locationBtn.context.packageName)
                )
            )
        }
    }

    private fun initRequestDialogViews() {
        rootRl = findViewById(R.id.root_rl)
        contentTv = findViewById(R.id.contentTv)
        sureBtn = findViewById(R.id.cancelBtn)
        settingBtn = findViewById(R.id.confirmBtn)

        rootRl.background = DrawableUtils.cornerRadiiDrawable(
            Color.WHITE,
            30f,
            30f,
            30f,
            30f
        )
        sureBtn.background = DrawableUtils.solidPillDrawable(themeColor())
        settingBtn.background = DrawableUtils.solidPillDrawable(themeColor())
        contentTv.gravity = Gravity.CENTER
        contentTv.textSize = 16f
        (contentTv.layoutParams as ViewGroup.MarginLayoutParams).run {
            bottomMargin = 15f.px
            topMargin = 20f.px
            contentTv.layoutParams = this
        }
        TextViewHelper.applyStyle(sureBtn,
            Color.WHITE,
            R.color.color_gray_333333,
            16f,
            R.color.color_gray_333333,
            Gravity.BOTTOM
        )
        sureBtn.text = context.resources.getString(R.string.sure)
        settingBtn.text = context.resources.getString(R.string.setting)
        // The extra can be null when the activity is started without createIntent. In that case
        // the text view is simply left empty.
        val netErrStr = intent.getStringExtra(NET_ERROR_STR_EXTRA)
        contentTv.text = netErrStr
        sureBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // overridePendingTransition comes after finish so that the alpha_out exit fade
                // applies to this closing screen. The 0 means the screen revealed below gets no
                // enter animation.
                finish()
                overridePendingTransition(0, R.anim.alpha_out)
            }
        })

        settingBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        })
    }

    private fun initReSearchViews() {
        // Only this layout stretches its window to fill the screen. The other two keep the window
        // size set by the theme.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // If there is no title bar, this close button is never wired, and only onBackPressed can
        // dismiss the screen without a broadcast.
        titleBar?.run {
            backBtn.setImageResource(R.drawable.icon_back_x)
            backBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // This exit sends BLE_FINISH_ACTION, re-search sends RE_SEARCH_ACTION and the
                    // detection text sends BLE_DETECTION_ACTION. Each exit sends a distinct action
                    // so listeners can tell them apart.
                    LocalBroadcastManager.getInstance(this@GlobalDialogActivity)
                        .sendBroadcast(Intent(BLE_FINISH_ACTION))
                    finish()
                    overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                }
            })
        }
        reSearchBtn = findViewById(R.id.re_search_btn)
        bleDetectionTv = findViewById(R.id.ble_detection_tv)
        reSearchBtn.background = DrawableUtils.solidPillDrawable(themeColor())
        reSearchBtn.setOnClickListener {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(RE_SEARCH_ACTION))
            finish()
            overridePendingTransition(0, R.anim.alpha_out)
        }
        bleDetectionTv.visibility = View.VISIBLE
        bleDetectionTv.setTextColor(themeColor())
        bleDetectionTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LocalBroadcastManager.getInstance(this@GlobalDialogActivity)
                    .sendBroadcast(Intent(BLE_DETECTION_ACTION))
                finish()
                overridePendingTransition(0, R.anim.alpha_out)
            }
        })
    }

    /**
     * Back closes every layout with the same fade but sends no broadcast, so listeners on the
     * scan-timeout layout hear nothing, unlike the title bar close button.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.alpha_out)
    }
}
