/*
 * Shows a scrolling list of bracelet sleep records for the master user. initData first builds the
 * title bar, an empty RecyclerView and its adapter. It then asks the presenter for sleep data at
 * the current date, keyed by the user's server id. The presenter answers through renderSleepRv,
 * which hands each delivered list to the adapter. Views must be set up before that request,
 * because the callback reads the lateinit list view and adapter.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.adapter.BraceletSleepAdapter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.BraceletSleepPresenterImpl
import wrist.mvp.view.BraceletSleepView
import com.torravel.foreign.wrist.widget.BraceletDivider
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor
import java.util.ArrayList
import java.util.Date

class BraceletSleepActivity : BaseActivity(), BraceletSleepView {

    private lateinit var mSleepRv: RecyclerView
    /**
     * Built on first use, with this activity passed to the presenter as its view.
     */
    private val mPresenter: BraceletSleepPresenterImpl by lazy {
        return@lazy BraceletSleepPresenterImpl(this)
    }

    private var mServerId = 0L

    override val resId: Int
        get() = R.layout.activity_bracelet_sleep

    private var mDivider: BraceletDivider? = null
    private lateinit var mAdapter: BraceletSleepAdapter

    override fun navigate(intent: Intent) {


    }

    override val ctx: Context
        get() = this

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, BraceletSleepActivity::class.java)
        }
    }

    override fun initData() {
        setupViews()
        // The !! throws when there is no master user, so no data is requested in that case.
        val curUser = CurUser.getMasterUser()!!

        mServerId = curUser.serverId

        // Date() is the moment of this call, and the results come back through renderSleepRv.
        mPresenter.getTimelySleepData(mServerId, Date())


    }

    private fun setupViews() {

        titleBar?.apply {
            setBackground(resources.getDrawable(R.color.color_284460))
            setTitle(getString(R.string.TabBar_wristband))
            titleTv.textColor = Color.WHITE
            backBtn.imageResource = R.drawable.btn_back
            addRightButton(R.drawable.icon_chart) {
                context.startActivity(BraceletSleepStatisticalActivity.createIntent(context))
            }
            setNavigationOnClickListener { finish() }
        }

        // The cast throws if the sleep_rv view is not a RecyclerView.
        mSleepRv = findViewById(R.id.sleep_rv) as RecyclerView
        mSleepRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The list starts empty, and rows arrive only through renderSleepRv.
        mAdapter = BraceletSleepAdapter(context, ArrayList())
        mSleepRv.adapter = mAdapter
    }

    override fun renderSleepRv(list: ArrayList<WristHistoryDataResult.BraceletSleepData>) {

        // The divider is created once, from the first data set
        if (mDivider == null) {
            mDivider = BraceletDivider(context, list)
            mSleepRv.addItemDecoration(mDivider!!)
        }

        mAdapter.addDatas(list)
    }
}
