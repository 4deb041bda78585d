/*
 * Explains the physique calculation before the user enters PhysicalCalcActivity. initData builds
 * the checkbox, hides the entry controls unless the launch intent carries a true physicalFrom
 * flag, and asks the presenter for the latest measurement, which returns through showMeasureData.
 * The enter button then opens the calculator with the checkbox state, saves any delivered
 * measurement and closes this screen.
 */
package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import measure.store.AppSession
import com.torravel.foreign.other.image.ImageUtils
import app.physical.presenter.MeasureSavePresenter
import app.physical.view.PhysicalCalcDescView
import app.ui.drawable.DrawableUtils
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_physical_describe.*

class PhysicalDescribeActivity : BaseActivity(), PhysicalCalcDescView {
    // Lazy, so the presenter is built on first use in initData, after the activity exists.
    val physicalCalcDesPresenter by lazy { MeasureSavePresenter(this) }

    var measuredDataModel: MeasuredDataModel? = null

    // Mirrors the checkbox state; it stays false unless the user checks the box.
    var withChecked = false

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_physical_describe

    override fun initData() {
        titleBar!!.setTitle(getString(R.string.physique_calculation_Explain))

        //选择按钮
        val stateListDrawable = StateListDrawable()
        // The checked icon is recolored to the theme color, except its white pixels.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), BitmapDrawable(context.resources, ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(context.resources, R.drawable.icon_checked1), themeColor)))
        // The empty state set matches any state, so it must come after the checked entry;
        // StateListDrawable uses the first entry that matches.
        stateListDrawable.addState(intArrayOf(), BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.icon_uncheck1)))
        not_show_again.buttonDrawable = stateListDrawable

        // The flag defaults to false, so createIntent(ctx) hides both controls and only
        // createIntent(ctx, true) shows them.
        if (!intent.getBooleanExtra(physicalFrom, false)) {
            not_show_again.visibility = View.GONE
            enterBtn.visibility = View.GONE
        }

        enterBtn.setOnClickListener {
            startActivity(PhysicalCalcActivity.createIntent(this, withChecked))
            // Saves only if showMeasureData has already delivered a measurement; before that, this
            // step does nothing.
            measuredDataModel?.let { AppSession.measureDataRepository.saveMeasuredData(ctx, it) }
            finish()
        }

        not_show_again.setOnCheckedChangeListener { buttonView, isChecked -> withChecked = isChecked }

        // The result arrives through showMeasureData, which fills measuredDataModel.
        physicalCalcDesPresenter.saveLatestMeasure()
    }

    override fun initThemeColor() {
        enterBtn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    // Left empty, so navigation requests from the view are ignored on this screen.
    override fun navigate(intent: Intent) {
    }

    override fun showMeasureData(md: MeasuredDataModel) {
        measuredDataModel = md
    }

    companion object {

        val physicalFrom = "PHYSICAL_FROM"

        /**
         * For example, createIntent(ctx, true) sets PHYSICAL_FROM to true, which keeps the
         * checkbox and enter button visible.
         */
        fun createIntent(context: Context, fromDialog: Boolean = false): Intent {
            val intent = Intent(context, PhysicalDescribeActivity::class.java)
            intent.putExtra(physicalFrom, fromDialog)
            return intent
        }

    }
}
