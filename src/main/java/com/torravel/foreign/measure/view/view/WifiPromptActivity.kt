/*
 * Shows the Wi-Fi name passed in under the "WIFI_TIPS" bundle alongside two variants derived from
 * it, lets the user pick one, and forwards the choice to PairTipsActivity. initData styles the
 * title bar and button, reads the name, wires the row click handlers, fills the variant texts,
 * then tints the check icons. The three rows act as a single-choice group: each handler highlights
 * its own row in themeColor, grays the other two, shows only its own check icon and copies its
 * text into matchWifiName. Confirm writes matchWifiName into the same bundle as "match_wifi_name"
 * before starting the next screen.
 */
package com.torravel.foreign.measure.view.view

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import com.torravel.health.extension.applyButtonStyle
import kotlinx.android.synthetic.main.activity_wifi_prompt.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * 描述: 用于选wifi名称
 */
class WifiPromptActivity : BaseActivity() {

    /**
     * Name received from the caller; set once in initData and only read afterwards.
     */
    private var wifiName: String = ""
    /**
     * Current choice; it starts equal to wifiName, so confirming without tapping a row forwards
     * the received name unchanged.
     */
    private var matchWifiName: String = ""

    override fun initData() {
        titleBar?.apply {
            setTitle(getString(R.string.tips_window))
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            setOnBackClickListener { finish() }
        }
        confirm_btn.applyButtonStyle(themeColor, Color.WHITE, 16f, themeColor)

        //获取传来的wifi名称
        val wifiBundle = intent.getBundleExtra("WIFI_TIPS")
        wifiName = wifiBundle.getString("wifi_name").toString()
        matchWifiName = wifiName

        // The handlers read each row's text when clicked, so wiring them before setWifiName fills
        // the variant texts is harmless.
        setupWifiClicks()
        setWifiName(wifiName)
        // The received bundle is reused, so every extra the caller put in it reaches
        // PairTipsActivity along with match_wifi_name.
        confirm_btn.setOnClickListener {
            wifiBundle.putString("match_wifi_name", matchWifiName)
            PairTipsActivity.newIntent(this@WifiPromptActivity, wifiBundle).run {
                startActivity(this)
            }
        }
        //图标染色
        val sourceBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.choose_wifi_name)
        // One tinted bitmap is built from themeColor and shared by all three check icons.
        val colorBitmap = ImageUtils.replaceColorPix(themeColor, sourceBitmap)
        current_selected_wifi_img.setImageBitmap(colorBitmap)
        wifi_name_type1_img.setImageBitmap(colorBitmap)
        wifi_name_type2_img.setImageBitmap(colorBitmap)
    }

    override val resId: Int
        get() = R.layout.activity_wifi_prompt

    private fun setupWifiClicks() {
        // The received-name row starts highlighted, matching the initial value of matchWifiName.
        current_selected_wifi_name.textColor = themeColor
        current_selected_wifi_name.setOnClickListener {
            current_selected_wifi_name.textColor = themeColor
            wifi_name_type1.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            wifi_name_type2.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            current_selected_wifi_img.visibility = View.VISIBLE
            wifi_name_type1_img.visibility = View.GONE
            wifi_name_type2_img.visibility = View.GONE
            matchWifiName = current_selected_wifi_name.text.toString()
        }
        wifi_name_type1.setOnClickListener {
            wifi_name_type1.textColor = themeColor
            current_selected_wifi_name.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            wifi_name_type2.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            current_selected_wifi_img.visibility = View.GONE
            wifi_name_type1_img.visibility = View.VISIBLE
            wifi_name_type2_img.visibility = View.GONE
            matchWifiName = wifi_name_type1.text.toString()
        }
        wifi_name_type2.setOnClickListener {
            wifi_name_type2.textColor = themeColor
            current_selected_wifi_name.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            wifi_name_type1.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            current_selected_wifi_img.visibility = View.GONE
            wifi_name_type1_img.visibility = View.GONE
            wifi_name_type2_img.visibility = View.VISIBLE
            matchWifiName = wifi_name_type2.text.toString()
        }
    }

    //传来的wifi带5的，类型2显示2.4
    private fun setWifiName(name: String) {
        // Matching is case-sensitive, and replace changes every occurrence. Later checks overwrite
        // type1, so for "Home_5G" the "5G" branch gives type1 "Home_" and type2 "Home_2.4G", and
        // then the "_5G" branch sets type1 to "Home". Lowercase is tested first, so a name
        // containing both "5g" and "5G" has only "5g" replaced. A name with neither leaves both
        // variant texts untouched.
        current_selected_wifi_name.text = name
        if (name.contains("5g", false)) {
            wifi_name_type1.text = name.replace("5g", "")
            wifi_name_type2.text = name.replace("5g", "2.4g")
        } else if (name.contains("5G", false)) {
            wifi_name_type1.text = name.replace("5G", "")
            wifi_name_type2.text = name.replace("5G", "2.4G")
        }
        // These separator checks override the plain strip so that no trailing "_" or "-" is left.
        // If a name holds both "_5G" and "-5G", the "-" result wins because it runs last.
        if (name.contains("_5g", false)) {
            wifi_name_type1.text = name.replace("_5g", "")
        } else if (name.contains("_5G")) {
            wifi_name_type1.text = name.replace("_5G", "")
        }
        if (name.contains("-5g", false)) {
            wifi_name_type1.text = name.replace("-5g", "")
        } else if (name.contains("-5G")) {
            wifi_name_type1.text = name.replace("-5G", "")
        }
    }
}
