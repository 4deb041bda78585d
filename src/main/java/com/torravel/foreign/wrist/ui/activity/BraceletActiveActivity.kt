/*
 * Shows the master user's bracelet activity records as a vertical list. The master user's server
 * id is read when the activity is constructed. initData then builds the views and asks the
 * presenter for data for that id. The view callback renderRv replaces the adapter's contents with
 * each result it receives. The chart button in the title bar opens the statistics screen.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import app.bracelet.activity.adapter.BraceletActiveAdapter
import app.wrist.reminder.presenter.BraceletActivePresenterImpl
import wrist.mvp.view.BraceletActiveView
import com.torravel.foreign.wrist.widget.BraceletDivider
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class BraceletActiveActivity : BaseActivity(), BraceletActiveView {

    private val mPresenter: BraceletActivePresenterImpl by lazy { BraceletActivePresenterImpl(this) }
    /**
     * The adapter starts with an empty list and shares the presenter. renderRv refills this same
     * list in place rather than creating a new adapter.
     */
    private val mAdapter: BraceletActiveAdapter by lazy { BraceletActiveAdapter(context, ArrayList<Any>(), mPresenter) }
    private lateinit var mActiveRv: RecyclerView
    private var mActiveDivider: BraceletDivider? = null
    private var mServerId: Long = 0

    init {
        // Runs at construction, so a master user must already exist; if getMasterUser returns
        // null, the !! throws NullPointerException.
        mServerId = CurUser.getMasterUser()!!.serverId
    }

    override val resId: Int
        get() = R.layout.activity_bracelet_active

    override val ctx: Context
        get() = this

    override fun initData() {
        // Views are set up before the fetch so that the lateinit mActiveRv is assigned before
        // renderRv can use it.
        setupViews()
        mPresenter.fetchUser(mServerId)
    }

    override fun navigate(intent: Intent) {}

    private fun setupViews() {
        mActiveRv = findViewById<View>(R.id.active_rv) as RecyclerView
        titleBar?.apply {
            setTitle(getString(R.string.TabBar_wristband))
            titleTv.textColor = Color.WHITE
            backBtn.imageResource = R.drawable.btn_back
            background = resources.getDrawable(R.color.color_3aad76)
            setOnBackClickListener { finish() }
            setRightButton(R.drawable.icon_chart) { startActivity(BraceletActiveStatisticalActivity.createIntent(context)) }
        }
        mActiveRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mActiveRv.adapter = mAdapter
    }

    override fun renderRv(arrayList: ArrayList<Any>) {
        //用于分割线
        if (mActiveDivider == null) {
            // The divider is created and added only on the first render, using the first list;
            // later renders reuse it, because every addItemDecoration call would stack another
            // decoration.
            mActiveDivider = BraceletDivider(context, arrayList)
            mActiveRv.addItemDecoration(mActiveDivider!!)
        }
        // Clearing and refilling the adapter's own list, followed by notifyDataSetChanged, redraws
        // every row from the new data.
        mAdapter.list.clear()
        mAdapter.list.addAll(arrayList)
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, BraceletActiveActivity::class.java)
    }
}
