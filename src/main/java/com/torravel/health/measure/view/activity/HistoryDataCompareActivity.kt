/*
 * Shows a list of measurement records passed in the launch intent, with the screen built in Anko
 * code. Each row holds a horizontal list in its view tag, and scrolling one row's list scrolls the
 * other visible rows by the same amount. A share icon opens CompareDataActivity, but only for a
 * pair of records taken on different days by the same user. newIntent supplies the list that
 * initData reads.
 */
package com.torravel.health.measure.view.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.activity.BaseActivity
import app.adapter.ListAdapter
import app.analytics.AnalyticsUtils
import app.history.adapter.HistoryAdapterCallback
import com.torravel.foreign.history.interfaces.HistoryInterface
import app.core.common.ui.widget.recycler.decoration.LineDecorator
import app.ui.anko.titleBar
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import java.util.Date
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

class HistoryDataCompareActivity : BaseActivity() {
    /**
     * Held here so the scroll listener can look up the range of visible rows.
     */
    val rcLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Set when the list view is built in initData; the scroll listener reads it to reach the view
     * holders of other rows.
     */
    lateinit var contentRc: RecyclerView
    val recycleViewAdapter by lazy {
        ListAdapter<HistoryInterface> {
            HistoryAdapterCallback(
                themeColor,
                isSmallLayout = true,
                isSomeoneData = false,
                0L
            ).apply {
                // keeps the horizontal lists of the other visible rows scrolled in step
                onItemListener { recyclerView, dx, dy ->
                    if (dx != 0) {
                        val first = rcLayoutManager.findFirstVisibleItemPosition()
                        val last = rcLayoutManager.findLastVisibleItemPosition()
                        // Syncing only runs when at least two rows are visible; with one row there
                        // is nothing to match.
                        if (last > first) {
                            for (i in (first..last)) {
                                (contentRc.findViewHolderForAdapterPosition(i)?.itemView?.getTag() as? RecyclerView)?.let { it ->
                                    if (it != recyclerView) {
                                        // The scrolled list itself is skipped, so it does not move
                                        // twice. Rows that are not bound or whose tag is not a
                                        // RecyclerView are skipped too.
                                        it.scrollBy(dx, dy)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    override fun initData() {
        // Reads the list stored by newIntent under KEY_DATA_LIST.
        val datas = intent.getParcelableArrayListExtra<MeasuredDataModel>(KEY_DATA_LIST)
        // Rows are loaded before the views exist; the adapter is attached at 109.
        recycleViewAdapter.reset(datas)

        // The whole view tree is built here, since initView is empty.
        this.apply {
            verticalLayout {
                // The bar is kept so the share icon can be added once the checks at 115 pass.
                val bar = titleBar {
                    setTitle(context.getString(R.string.MyDeviceViewController_compare))
                    setLeftClick {
                        finish()
                    }
                }.lparams(width = matchParent, height = dip(45))
                recyclerView {
                    layoutManager = rcLayoutManager
                    addItemDecoration(LineDecorator(dip(8)))
                    adapter = recycleViewAdapter
                }.lparams(width = matchParent) {
                    topMargin = dip(15)
                }.apply {
                    contentRc = this
                }
                // Example: two weigh-ins by the same user on the same day fail the day check, so
                // no icon is shown. Three records fail the size check. The icon also needs no baby
                // user and matching user ids.
                if (datas.size == 2 && !DateUtils.isSameDay(Date(datas[0].getTimeStamp()), Date(datas[1].getTimeStamp())) && CurUser.getBabyUser() == null && (datas[1].getUserId() == datas[0].getUserId())) {
                    bar
                        .setRightIcon(R.mipmap.history_share)
                        .setIconColor(themeColor).setRightClick {
                            AnalyticsUtils.logEvent(this@HistoryDataCompareActivity, "app_lishishuju_duibifenxiang")
                            // Passes both timestamps in list order; this throws if there is no
                            // current user.
                            context.startActivity(
                                CompareDataActivity.createIntent(
                                    context,
                                    CurUser.getCurUser()!!.serverId,
                                    datas[0].getTimeStamp(),
                                    datas[1].getTimeStamp(),
                                    false,
                                    true
                                )
                            )
                        }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including a return from CompareDataActivity.
        AnalyticsUtils.logEvent(ctx, "compare_measure_data")
    }

    override fun initView() {

    }


    companion object {
        const val KEY_DATA_LIST = "key_data_list"
        /**
         * Builds the launch intent that carries the records under KEY_DATA_LIST.
         */
        fun newIntent(context: Context, dataList: ArrayList<MeasuredDataModel>): Intent {
            return Intent(context, HistoryDataCompareActivity::class.java).putParcelableArrayListExtra(
                KEY_DATA_LIST, dataList)
        }
    }
}
