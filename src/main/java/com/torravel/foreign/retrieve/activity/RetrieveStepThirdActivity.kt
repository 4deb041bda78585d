/*
 * Takes the weight the user types, stores it, and sends it to the presenter as a retrieve step.
 * retrieveSuccess belongs to the RetrieveView that the presenter holds, and it opens step four.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.retrieve.present.RetrieveData
import app.retrieve.present.RetrievePresent
import app.retrieve.present.RetrieveView
import app.system.config.SystemConfigStore
import app.ui.drawable.DrawableUtils
import com.dravanex.weight_health.R
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import kotlinx.android.synthetic.main.retrieve_step3_activity.*

/**
 * Third step of retrieving an account: the last known weight.
 */
class RetrieveStepThirdActivity : NotNeedLoginActivity(), RetrieveView {
    // Built together with the activity, which passes itself as the RetrieveView.
    val present = RetrievePresent(this)

    override val ctx: Context
        get() = context

    override val resId: Int
        get() = R.layout.retrieve_step3_activity

    override fun initData() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_third))
        retrieve_step3_btn.setOnClickListener {
            val weight = retrieve_step3_weightEt.text.toString().trim()
            // The text is trimmed first, so blank or whitespace-only input shows a toast and stops
            // here.
            if (TextUtils.isEmpty(weight)) {
                ToastUtil.showToast(ctx, getString(R.string.weight))
                return@setOnClickListener
            }
            // The weight is saved as typed text before the request, so it stays stored even if the
            // retrieve fails.
            SystemConfigStore.saveValue("KEY_USER_WEIGHT", weight, 0L, 1)
            // The weight is sent as a one-entry list under the key "weight".
            present.doRetrieve(2, listOf(RetrieveData("weight", weight)))
        }
    }

    override fun initThemeColor() {
        // The button is drawn as a filled pill in the current theme colour.
        retrieve_step3_btn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun retrieveSuccess() {
        navigate(RetrieveStepFourActivity.createIntent(this))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, RetrieveStepThirdActivity::class.java)
    }
}
