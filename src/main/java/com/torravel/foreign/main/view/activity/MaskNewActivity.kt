/*
 * Shows a series of drawable resources passed in the intent, one at a time, as a full-screen
 * background. Each tap advances to the next image and a tap on the last one closes the screen. A
 * bottom slide animation plays on entry and on exit.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup
import app.base.activity.KotlinActivity
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick

class MaskNewActivity : KotlinActivity() {

    companion object {
        const val KEY_RES = "key_res"
        fun createIntent(context: Context, res: IntArray): Intent {
            return Intent(context, MaskNewActivity::class.java).putExtra(KEY_RES, res)
        }

    }

    /**
     * Assigned in initData and read in initView, so initData must run first or the lateinit access
     * throws.
     */
    lateinit var rootView: ViewGroup

    override fun initView() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        val res = intent.getIntArrayExtra(KEY_RES)

        // Expects a non-empty array. Setting the first image is deferred to a later message on
        // this thread's looper.
        Handler().post {
            rootView.backgroundResource = res!![0]
        }

        var index = 0

        // Each tap shows the next image; a tap on the last one closes the screen
        rootView.onClick {
            // Example with three images: taps at index 0 and 1 show images 1 and 2, and the third
            // tap finishes.
            if(index == res!!.size - 1){
                finish()
            }else{
                index++

                rootView.backgroundResource = res[index]
            }
        }
    }

    override fun initData() {
        rootView = linearLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            backgroundColor = Color.TRANSPARENT
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

}
