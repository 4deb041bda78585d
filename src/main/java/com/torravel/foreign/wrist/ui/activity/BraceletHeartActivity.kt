/*
 * Shows the master user's wristband heart-rate history in a vertical RecyclerView. initData reads
 * the serverId, builds the list with an empty adapter, then asks the presenter to load data for
 * that id. The presenter reports back through renderHeartRv, which gives the list to both a
 * divider decoration and the adapter.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.adapter.BraceletHeartAdapter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.mvp.presenter.impl.BraceletHeartPresenterImpl
import wrist.mvp.view.BraceletHeartView
import com.torravel.foreign.wrist.widget.BraceletDivider
import com.dravanex.weight_health.R

import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletHeartActivity : BaseActivity(), BraceletHeartView {

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, BraceletHeartActivity::class.java)
            return intent
        }
    }

    /**
     * Created lazily on its first use in initData, with this activity as its view.
     */
    private val presenter by lazy { BraceletHeartPresenterImpl(this) }

    private lateinit var heartRv: RecyclerView

    private lateinit var adapter: BraceletHeartAdapter;

    override fun navigate(intent: Intent) {
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_heart

    override fun initData() {
        // Needs a master user: the !! throws if getMasterUser returns null.
        serverId = CurUser.getMasterUser()!!.serverId
        // setupViews must come before loading so that heartRv and adapter are initialized before
        // the presenter can call renderHeartRv.
        setupViews()
        presenter.loadHeartData(serverId)
    }

    /**
     * Zero until initData assigns it.
     */
    private var serverId: Long = 0

    private fun setupViews() {
        titleBar?.let {
            it.setBackground(it.resources.getDrawable(R.color.color_389691))
            it.setTitle(getString(R.string.TabBar_wristband))
            it.titleTv.textColor = 0xFFFFFFFF.toInt()
            it.backBtn.imageResource = R.drawable.btn_back
            it.setOnBackListener { finish() }
        }

        heartRv = findViewById<RecyclerView>(R.id.heart_rv)
        heartRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Starts empty; rows appear only after renderHeartRv passes data.
        adapter = BraceletHeartAdapter(context, arrayListOf())
        heartRv.adapter = adapter
    }

    override fun renderHeartRv(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        // The divider gets the same list as the adapter, so each call adds a decoration built from
        // that call's data.
        heartRv.addItemDecoration(BraceletDivider(context, dstList))
        this.adapter.setData(dstList)
    }

    /**
     * The activity itself is the context handed to the view interface.
     */
    override val ctx: Context
        get() = this
}
