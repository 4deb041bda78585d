/*
 * Shows a disclaimer screen for a baby user handed over in the launching intent. createIntent
 * stores the UserModel under BABY_USER_MODEL, and initData reads it back. The confirm button stays
 * dimmed and unclickable until the agreement row is ticked. Confirming opens one of two measuring
 * screens, chosen by the baby's weighingMode, and closes this screen.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_baby_add_explain.*
import app.ui.drawable.DrawableUtils
import app.util.StringUtils

class BabyAddExplainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in initData from the intent; onClick reads it, so it must be set before any click.
     */
    lateinit var mBabyUser: UserModel

    companion object {
        const val BABY_USER_MODEL = "baby_user_model"

        /**
         * Uses the same key that initData reads back, so screens should launch this one through
         * this method.
         */
        fun createIntent(context: Context, baby: UserModel): Intent {
            return Intent(context, BabyAddExplainActivity::class.java).putExtra(BABY_USER_MODEL, baby)
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_add_explain

    override fun initData() {
        super.initData()
        mBabyUser = intent.getParcelableExtra<UserModel>(BABY_USER_MODEL)
        // The confirm button stays disabled until the user agrees
        confirmBtn.isClickable = false

        titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)
        babyTipsTv.text = StringUtils.getTxtFromResId(this, R.string.analysis_not_medical_guidance)
        agreedLLy.setOnClickListener(this)
        confirmBtn.setOnClickListener(this)
        // setOnClickListener made it clickable again
        confirmBtn.isClickable = false
    }

    override fun initThemeColor() {
        super.initThemeColor()
        confirmBtn.background = DrawableUtils.solidPillDrawable(tabIndex)
        // This 0.4 matches the unticked state in onClick, so the first draw shows the button as
        // disabled.
        confirmBtn.alpha = 0.4f
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.agreedLLy -> {
                // The row's selected state is the only record of agreement; each tap flips it and
                // sets both the icon and the button.
                agreedLLy.isSelected = !agreedLLy.isSelected
                if (agreedLLy.isSelected) {
                    val drawableSelected = DrawableUtils.tintedBitmapDrawable(this, tabIndex, R.drawable.add_baby_agreed)
                    agreedIv.setImageDrawable(drawableSelected)
                    confirmBtn.isClickable = true
                    confirmBtn.alpha = 1f
                } else {
                    agreedIv.setImageResource(R.drawable.add_baby_no_agreed)
                    confirmBtn.isClickable = false
                    confirmBtn.alpha = 0.4f
                }
            }
            R.id.confirmBtn -> {
                // A weighingMode of 0 opens BabyMeasureActivity; any other value, such as 1, opens
                // BabyOneselfMeasureActivity. Each gets only the serverId.
                if (mBabyUser.weighingMode == 0) {
                    val intent = BabyMeasureActivity.newIntent(this@BabyAddExplainActivity, mBabyUser.serverId);
                    // Finishing here keeps this screen off the back stack.
                    startActivityAndFinish(intent)
                } else {
                    val intent = BabyOneselfMeasureActivity.newIntent(this@BabyAddExplainActivity, mBabyUser.serverId);
                    startActivityAndFinish(intent)
                }
            }
        }
    }
}
