/*
 * Shows a cancelable guide dialog whose pages come from EightStepGuideAdapter in a ViewPager, plus
 * a "don't warn again" checkbox row. Tapping the row flips an in-memory flag. Only the OK button
 * saves that flag and then dismisses. Unlike the mac-based dialog, the stored key is fixed, so one
 * choice covers every device for the user.
 */
package com.torravel.foreign.measure.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.torravel.health.extension.setButtonStyle
import app.system.config.SystemConfigStore
import app.measure.indicate.adapter2.EightStepGuideAdapter
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R

class EightScaleTipsDialog(context: Context, val themeColor: Int) : Dialog(context, R.style.dialog) {
    lateinit var mViewpager: ViewPager
    lateinit var mCheckLl: LinearLayout
    lateinit var mCheckIv: ImageView
    lateinit var mCheckDescTv: TextView
    lateinit var mOkBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_eight_scale_tips)
        // Cancelable, so back closes the dialog without saving the checkbox choice. Outside taps
        // still do nothing.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        mViewpager = findViewById(R.id.viewpager)
        mCheckLl = findViewById(R.id.check_ll)
        mCheckIv = findViewById(R.id.check_iv)
        mCheckDescTv = findViewById(R.id.check_desc_tv)
        mOkBtn = findViewById(R.id.ok_btn)
        // Assigns the lateinit adapter field declared further down. Reading it before onCreate
        // throws.
        mViewPagerAdapter = EightStepGuideAdapter(context)
        mViewpager.setAdapter(mViewPagerAdapter)

        setButtonStyle(
            mOkBtn,
            themeColor,
            Color.WHITE,
            15f,
            themeColor
        )
        mOkBtn.setOnClickListener {
            saveCheckPreference()
            dismiss()
        }
        // Picks the drawable from the pre-toggle value and then flips it, so the icon matches the
        // new state.
        mCheckLl.setOnClickListener {
            if (checkNoMoreWarn) {
                mCheckIv.background = context.resources.getDrawable(R.drawable.un_check)
            } else {
                mCheckIv.background = context.resources.getDrawable(R.drawable.check)
            }
            checkNoMoreWarn = !checkNoMoreWarn
        }
    }

    lateinit var mViewPagerAdapter: EightStepGuideAdapter

    private var checkNoMoreWarn: Boolean = false

    // Stores the "don't warn again" choice for the current user
    private fun saveCheckPreference() {
        // Writes only when the flag is true and a master user exists. Unticking never removes an
        // earlier saved true.
        if (checkNoMoreWarn && CurUser.getMasterUser() != null) {
            SystemConfigStore.saveValue("key_no_warn_eight_scale_desc", checkNoMoreWarn, CurUser.getMasterUser()!!.serverId, 1)
        }
    }
}
