package com.torravel.foreign.wrist.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bracelet.activity.adapter.BraceletActiveStatisticalAdapter
import app.wrist.fragment.ChartType
import app.wrist.reminder.presenter.BraceletActiveStatisticalPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.ui.activity.BraceletActiveStatisticalActivity
import wrist.mvp.view.BraceletActiveStatisticalView

/**
 * 手环 - 步数统计
 * 每日 | 每周 | 每月 共用同一个列表，只是数据不一样
 */
class BraceletActiveStatisticalFragment : KotlinFragment<BraceletActiveStatisticalPresenterImpl, BraceletActiveStatisticalView>(),
    BraceletActiveStatisticalView, BraceletActiveStatisticalActivity.OnBottomIndicatorClickListener {
    private lateinit var mAdapter: BraceletActiveStatisticalAdapter
    private var mDays = ArrayList<WristDataModel>()

    companion object {
        private const val EXTRA_SERVER_ID = "extra_server_id"

        fun create(serverId: Long?): BraceletActiveStatisticalFragment {
            val fragment = BraceletActiveStatisticalFragment()
            val bundle = Bundle()
            if (serverId != null) {
                bundle.putLong(EXTRA_SERVER_ID, serverId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as BraceletActiveStatisticalActivity).setOnBottomIndicatorClickListener(this)
    }

    override val presenter: BraceletActiveStatisticalPresenterImpl by lazy { BraceletActiveStatisticalPresenterImpl(this) }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_bracelet_active_statistical, null)
        val rv: RecyclerView = view.findViewById(R.id.active_statistical_rv)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = BraceletActiveStatisticalAdapter(context, ArrayList())
        rv.adapter = mAdapter
        presenter.loadData(requireArguments().getLong(EXTRA_SERVER_ID))
        return view
    }

    override fun renderDayDetail(list: ArrayList<WristDataModel>?) {
        if (list == null) return
        mDays = list
        onDaySelected()
    }

    override fun onDaySelected() {
        mAdapter.mDetailType = ChartType.TYPE_DAY
        mAdapter.refreshUI(mDays)
    }

    override fun onWeekSelected() {
        mAdapter.mDetailType = ChartType.TYPE_WEEK
        mAdapter.refreshUI(presenter.getWeekData(mDays))
    }

    override fun onMonthSelected() {
        mAdapter.mDetailType = ChartType.TYPE_MONTH
        mAdapter.refreshUI(presenter.getMonthData(mDays))
    }
}
