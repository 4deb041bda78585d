/*
 * Shows either a no-network screen or a count-full screen, chosen by the layout-index extra that
 * createIntent sets along with a count. resId picks the layout to inflate and initData wires that
 * layout's views, so both read the extra the same way. The full screen bolds and enlarges the
 * count inside a localized message, while the network screen links to system Settings. Every close
 * path goes through alphaOut.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import app.util.StringUtils
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.core.ui.view.setTextStyle
import com.torravel.foreign.base.activity.BaseActivity
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource

//错误提示页（无网络或个数已满）
class WspErrorActivity:BaseActivity(){
    companion object {
        const val EXTRA_LAYOUT_INDEX="extra_layout_index"
        const val LAYOUT_NETWORK_ERROR =  0
        const val LAYOUT_FULL_ERROR = 1
        const val EXTRA_FULL_COUNT = "extra_full_count"
        const val DEFAULT_FULL_COUNT = 8
        fun createIntent(context: Context, layoutIndex: Int, fullCount: Int = DEFAULT_FULL_COUNT): Intent {
            return Intent(context, WspErrorActivity::class.java).putExtra(EXTRA_LAYOUT_INDEX, layoutIndex)
                    .putExtra(EXTRA_FULL_COUNT, fullCount)
        }
    }

    /**
     * Any index other than LAYOUT_FULL_ERROR, including a missing extra, falls back to the network
     * layout.
     */
    override val resId: Int
        get() {
            return  if(intent.getIntExtra(EXTRA_LAYOUT_INDEX, LAYOUT_NETWORK_ERROR) == LAYOUT_FULL_ERROR){
                R.layout.layout_wsp_full_error
            }else{
                R.layout.layout_wsp_network_error
            }
        }

    override fun initData() {
        titleBar?.run {
            setTitle("")
            backBtn.imageResource = R.drawable.icon_back_x
            backBtn.setOnClickListener { alphaOut() }
        }
        // This branch mirrors resId, because the view IDs looked up below exist only in the layout
        // that resId chose.
        when (intent.getIntExtra(EXTRA_LAYOUT_INDEX, LAYOUT_NETWORK_ERROR)) {
            LAYOUT_FULL_ERROR -> showFullErrorView()
            LAYOUT_NETWORK_ERROR -> showNetWorkErrorView()
            else -> showNetWorkErrorView()
        }
    }

    private fun showFullErrorView() {
        val message = SpannableStringBuilder()
        // Falls back to DEFAULT_FULL_COUNT when the intent carries no count.
        val maxCount = intent.getIntExtra(EXTRA_FULL_COUNT, DEFAULT_FULL_COUNT)
        val transforValue = StringUtils.getString(context, R.string.recommend_someone_unbinding)
        message.append(transforValue)
        // Finds the first occurrence of the count's digits; for example, count 8 with "8" at index
        // 12 gives a span from 12 to 13.
        val maxIndex = transforValue.indexOf(maxCount.toString())
        val styleSpan = StyleSpan(Typeface.BOLD)
        // The 20 dp size is converted to pixels because this AbsoluteSizeSpan constructor takes a
        // pixel value.
        val sizeSpan = AbsoluteSizeSpan(DensityUtils.dp2px(20f).toInt())
        message.setSpan(styleSpan, maxIndex, maxIndex + maxCount.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        message.setSpan(sizeSpan, maxIndex, maxIndex + maxCount.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.wsp_full_error_desc_tv).text = message
        findViewById<Button>(R.id.confirm_full_btn).setTextStyle(themeColor, -1)
        findViewById<Button>(R.id.confirm_full_btn).setOnClickListener { alphaOut() }
    }

    private fun showNetWorkErrorView() {
        findViewById<Button>(R.id.setting_btn).setTextStyle(themeColor, -1)
        findViewById<Button>(R.id.setting_btn).setOnClickListener {
            navigate(Intent(Settings.ACTION_SETTINGS))
        }
        findViewById<Button>(R.id.confirm_btn).setTextStyle(resources.getColor(R.color.color_gray_f4f4f4), resources.getColor(R.color.color_gray_333333), 16f, resources.getColor(R.color.color_gray_999999))
        findViewById<Button>(R.id.confirm_btn).setOnClickListener { alphaOut() }
    }

    /**
     * overridePendingTransition is called right after finish so that the exit uses the fade
     * animation instead of the default transition.
     */
    private fun alphaOut(){
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

}
