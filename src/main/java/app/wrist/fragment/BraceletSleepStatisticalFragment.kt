/*
 * Shows a bracelet's sleep records in one vertical list that switches between day, week and month
 * views. initView reads the server id from the arguments, sets up the list and asks the presenter
 * to load data. The presenter answers through renderSleepBarChart, which keeps the raw list and
 * shows the day view. The host activity's indicator then calls the selected callbacks, which feed
 * the adapter the raw list or a week or month grouping of it.
 */
package app.wrist.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.DebugLog
import com.torravel.foreign.base.KotlinFragment
import app.bracelet.activity.adapter.BraceletSleepStatisticalAdapter
import com.torravel.foreign.wrist.bean.WristDataModel
import app.wrist.reminder.presenter.BraceletSleepStatisticalPresenterImpl
import wrist.mvp.view.BraceletSleepStatisticalView
import com.torravel.foreign.wrist.ui.activity.BraceletSleepStatisticalActivity
import com.dravanex.weight_health.R

/**
 * 手环 - 睡眠详情
 * 每日 | 每周 | 每月 共用同一个列表，只是数据不一样
 */
class BraceletSleepStatisticalFragment : KotlinFragment<BraceletSleepStatisticalPresenterImpl, BraceletSleepStatisticalView>(), BraceletSleepStatisticalView, BraceletSleepStatisticalActivity.OnBottomIndicatorClickListener {
    private lateinit var mStatisticalRv: RecyclerView
    private lateinit var mAdapter: BraceletSleepStatisticalAdapter
    /**
     * Stays 0 when the arguments lack the id, for example after newInstance(null), because getLong
     * falls back to 0.
     */
    private var mServerId = 0L
    /**
     * Holds the unaggregated records; the three selected callbacks read it, so they need
     * renderSleepBarChart to have run first.
     */
    private lateinit var mDataBaseSourceList: ArrayList<WristDataModel>

    // 显示模式
    companion object {
        val DAY_MODE = 0
        val WEEK_MODE = 1
        val MONTH_MODE = 2
        private val EXTRA_SERVER_ID = "extra_server_id"

        fun newInstance(serverId: Long?): BraceletSleepStatisticalFragment {
            val fragment = BraceletSleepStatisticalFragment()
            val bundle = Bundle()
            // A null id leaves the key out, so initView reads 0L.
            if (serverId != null) {
                bundle.putLong(EXTRA_SERVER_ID, serverId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The cast requires the host to be BraceletSleepStatisticalActivity; any other host throws
     * ClassCastException here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as BraceletSleepStatisticalActivity).setOnBottomIndicatorClickListener(this)
    }

    // 每次访问都会新建一个 presenter
    override val presenter: BraceletSleepStatisticalPresenterImpl
        get() = BraceletSleepStatisticalPresenterImpl(this)

    override fun initView(context: Context, inflater: LayoutInflater): View {
        // Needs arguments to be set, as newInstance always does.
        mServerId = arguments!!.getLong(EXTRA_SERVER_ID)
        val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_bracelet_sleep_statistical, null)
        mStatisticalRv = inflate.findViewById(R.id.sleep_statistical_rv)
        mStatisticalRv.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        mAdapter = BraceletSleepStatisticalAdapter(context, ArrayList())
        mStatisticalRv.setAdapter(mAdapter)
        presenter.loadData(mServerId)
        return inflate
    }

    override fun renderSleepBarChart(list: ArrayList<WristDataModel>?) {
        // A null list keeps the current data and mode.
        if (list == null) {
            return
        }
        mDataBaseSourceList = list
        //默认加载天
        onDaySelected()
    }

    override fun onDaySelected() {
        // The mode is set before refreshUI so that rows are bound with the new type.
        mAdapter.mDetailType = DAY_MODE
        mAdapter.refreshUI(mDataBaseSourceList)
        DebugLog.logError("onDayIndicatorClick", mDataBaseSourceList.size.toString() + mDataBaseSourceList.toString())
    }

    override fun onMonthSelected() {
        mAdapter.mDetailType = MONTH_MODE
        // The grouping builds a new list, leaving the raw list for a later switch back to day
        // view.
        val monthData = presenter.getMonthData(mDataBaseSourceList)
        DebugLog.logError("onMonthIndicatorClick", monthData.size.toString() + monthData.toString())
        mAdapter.refreshUI(monthData)
    }

    override fun onWeekSelected() {
        mAdapter.mDetailType = WEEK_MODE
        val weekData = presenter.getWeekData(mDataBaseSourceList)
        DebugLog.logError("onWeekIndicatorClick", weekData.size.toString() + weekData.toString())
        mAdapter.refreshUI(weekData)
    }
}
