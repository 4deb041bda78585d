/*
 * Builds a screen in code with Anko that offers two ways to add a device. It has a title bar whose
 * right-hand cancel text closes the screen, and two equal-sized rounded cards stacked below it.
 * Tapping the first card starts BindDeviceActivity and tapping the second starts
 * NativeWifiSacleActivity, leaving this screen on the back stack. Nothing is loaded, so initData
 * is left empty.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity
import app.base.activity.KotlinActivity
import com.torravel.health.extension.textStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.*

class AddDeviceActivity : KotlinActivity() {
    companion object {
        /**
         * Callers use this to open the screen; the intent carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, AddDeviceActivity::class.java)
    }

    // Built on first use from themeColor, so the theme color must be ready by the time initView
    // runs; the same drawable instance is set as the background of both cards.
    val bg by lazy {
        GradientDrawable().apply {
            setColor(themeColor)
            cornerRadius = dip(5).toFloat()
        }
    }

    override fun initView() {
        verticalLayout {
            titleBar {
                setCaptionText(getString(R.string.add_device))
                setRightText(getString(R.string.cancel))
                setRightAction(Runnable {
                    finish()
                })
            }
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = bg
                imageView {
                    imageResource = R.drawable.add_device_blue_image
                }.lparams(wrapContent,wrapContent){
                    centerHorizontally()
                    topMargin = dip(25)
                }
                textView {
                    textStyle(17f, Color.WHITE)
                }.lparams(wrapContent,wrapContent){
                    centerHorizontally()
                    alignParentBottom()
                    bottomMargin = dip(25)
                }
                onClick {
                    context.startActivity(BindDeviceActivity.newIntent(context))
                }
            }.lparams(matchParent,dip(120)){
                topMargin = dip(15)
                leftMargin = dip(10)
                rightMargin = dip(10)
            }
            relativeLayout {
                gravity = Gravity.CENTER_VERTICAL
                background = bg
                imageView {
                    imageResource = R.drawable.add_device_wifi_image
                }.lparams(wrapContent,wrapContent){
                    centerHorizontally()
                    topMargin = dip(25)
                }
                textView {
                    textStyle(17f, Color.WHITE)
                }.lparams(wrapContent,wrapContent){
                    centerHorizontally()
                    alignParentBottom()
                    bottomMargin = dip(25)
                }
                onClick {
                    startActivity(Intent(ctx, NativeWifiSacleActivity::class.java))
                }
            }.lparams(matchParent,dip(120)){
                topMargin = dip(15)
                leftMargin = dip(10)
                rightMargin = dip(10)
            }
        }
    }

    override fun initData() {

    }
}
