/*
 * Shows the latest report as one text row per item. initData sets the title, saves the "don't
 * show" choice when the intent asks for it, and then has the presenter push the latest report.
 * showReport and navigate make up the PhysicalCalcView that the presenter is given as this.
 */
package com.torravel.foreign.physical.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.physical.constant.PhysicalConst
import app.physical.presenter.ReportPresenter
import app.physical.view.PhysicalCalcView
import app.report.model.MeasureReport
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import kotlinx.android.synthetic.main.activity_physical_calc.*

/**
 * The physique calculation of the user's latest measurement: each indicator of its report.
 */
class PhysicalCalcActivity : BaseActivity(), PhysicalCalcView {

    // Lazy, so the presenter is built on first use in initData, once the activity exists.
    private val reportPresenter by lazy { ReportPresenter(this) }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_physical_calc

    override fun initData() {
        titleBar?.setTitle(getString(R.string.physique_calculation_Explain))
        // "Don't show again" on the description screen is kept per user.
        if (intent.getBooleanExtra(KEY_NOT_SHOW_DESCRIBE, false)) {
            // The value is saved only when the extra is true; a false extra leaves an earlier
            // choice as it is. The !! throws when there is no current user.
            SystemConfigStore.saveValue(PhysicalConst.notShowDescribeKey, true, CurUser.getCurUser()!!.serverId)
        }
        reportPresenter.pushLatestReport()
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun showReport(report: MeasureReport?) {
        // Clearing first lets showReport run again without rows piling up.
        reportItemsLl.removeAllViews()
        // A null report shows the empty text. A report with no items hides that text and leaves
        // the list empty.
        noDataTv.visibility = if (report == null) View.VISIBLE else View.GONE
        report?.items?.forEach { item ->
            val tv = TextView(this)
            // A null unit adds nothing. For example, title "Weight", value 60 and unit "kg" give
            // "Weight  60kg".
            tv.text = "${item.title}  ${item.value}${item.unit ?: ""}"
            reportItemsLl.addView(tv)
        }
    }

    companion object {
        const val KEY_NOT_SHOW_DESCRIBE = "not_show_describe"

        /**
         * notShowDescribe defaults to false, which saves nothing.
         */
        fun createIntent(context: Context, notShowDescribe: Boolean = false): Intent {
            return Intent(context, PhysicalCalcActivity::class.java).putExtra(KEY_NOT_SHOW_DESCRIBE, notShowDescribe)
        }
    }
}
