/*
 * Shows a prompt screen whose one button opens MainActivity, with 0 as the second argument to its
 * intent factory. initThemeColor replaces the title bar's back icon with a close icon and paints
 * the button, the prompt text and the illustration in the theme colour. The illustration bitmap
 * has its non-white pixels replaced with themeColor before it becomes the background.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.weight_change_prompt_activity.*
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class WeightChangePromptActivity : BaseActivity(){
    companion object {
        @JvmStatic
        fun getCallIntent(context: Context): Intent {
            return Intent(context, WeightChangePromptActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.weight_change_prompt_activity

    override fun initData() {
        toMeasure.setOnClickListener {
            navigate(MainActivity.getCallIntent(this,0))
        }
    }

    override fun initThemeColor() {
        // titleBar is asserted non-null here, so the layout must provide one.
        titleBar!!.backBtn.imageResource = R.drawable.weight_change_close

        toMeasure.background = DrawableUtils.solidPillDrawable(themeColor)
        promptTv.textColor = themeColor
        promptIv.background = BitmapDrawable(ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.weight_change_light), themeColor))
    }
}
