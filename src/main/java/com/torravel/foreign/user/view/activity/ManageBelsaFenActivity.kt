/*
 * Lists the users bound to a scale identified by a MAC address and lets each one be unbound.
 * initData reads the intent extras, wires up the list and adapter, shows a no-users placeholder
 * and asks the presenter to load users for the MAC. The presenter is given this activity as its
 * view, and its results come back through the fetch and unbind callbacks. mList holds the current
 * users; it is rebuilt after each successful unbind and redrawn by fetchData. Both the title-bar
 * back button and the back key leave through backAction, which sends a local broadcast if any user
 * was unbound.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.system.settings.ThemeColorHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.domain.user.bean.ScaleUsersBean
import app.user.mine.ManageBelsaFenPresenterImpl
import app.user.mine.ManageBelsaFenView
import com.dravanex.weight_health.R
import app.belsafen.adapter.BelsaFenAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_manage_belsafen.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource

class ManageBelsaFenActivity : BaseActivity(), ManageBelsaFenView {
    companion object {
        private const val EXTRA_SCALE_USER_NUMBER = "extra_scale_user_number"
        private const val EXTRA_SCALE_MAC = "extra_scale_mac"
        const val DEFAULT_SCALE_NUMBER = 8

        /**
         * Builds the launching intent. initData reads both extras back, falling back to
         * DEFAULT_SCALE_NUMBER for a missing user number and to an empty string for a missing MAC.
         */
        fun newIntent(context: Context, belsaFenNumber: Int, mac: String): Intent {
            val intent = Intent(context, ManageBelsaFenActivity::class.java).apply {
                putExtra(EXTRA_SCALE_USER_NUMBER, belsaFenNumber)
                putExtra(EXTRA_SCALE_MAC, mac)
            }
            return intent
        }
    }

    private val presenter by lazy { ManageBelsaFenPresenterImpl(this) }
    private var mBelsaFenNumber = DEFAULT_SCALE_NUMBER
    private var mMac = ""
    /**
     * Set only by a successful unbind and never reset. backAction reads it to decide whether to
     * broadcast.
     */
    private var hasUnbindUser = false
    /**
     * The activity's own copy of the loaded users. fetchScaleUsersSuccess replaces its contents
     * and unbindBelsaFenSuccess filters it.
     */
    private val mList = ArrayList<ScaleUsersBean>()
    /**
     * Lazy, so themeColor is read when the adapter is first used in initData.
     */
    private val mAdapter by lazy { BelsaFenAdapter(this, themeColor) }
    private val manager by lazy { LinearLayoutManager(this) }

    override val resId: Int
        get() = R.layout.activity_manage_belsafen

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Status bar styling is provided by an external helper whose API names are not known.
        ImmersionBar.with(this).reset().statusBarColor(ThemeColorHelper.ColorResolver.getThemeColor(this)).statusBarDarkFont(false).fitsSystemWindows(true).keyboardEnable(true).init()
    }

    override fun initData() {
        content_container.setBackgroundColor(themeColor)
        titleBar?.let {
            it.backBtn.imageResource = R.drawable.btn_back
            it.backgroundColor = themeColor
            it.setBackClickListener { backAction() }
        }
        // The extras are read before presenter.initData(mMac) below, so the first request uses the
        // MAC that was passed in.
        intent?.let {
            mBelsaFenNumber = it.getIntExtra(EXTRA_SCALE_USER_NUMBER, DEFAULT_SCALE_NUMBER)
            mMac = it.getStringExtra(EXTRA_SCALE_MAC) ?: ""
        }

        manage_scale_user_Rv.layoutManager = manager
        manage_scale_user_Rv.adapter = mAdapter
        val divider = DividerBuilder()
            .setLeftPadding(dip(20))
            .setRightPadding(dip(20))
            .setColor(context.resources.getColor(R.color.list_divider_color))
            .build()
        manage_scale_user_Rv.addItemDecoration(divider)

        // Until a result arrives, the header text and the no-users placeholder are shown with the
        // reload button hidden. fetchData or showErrorView later replaces this state.
        manage_scale_user_content_Tv.visibility = View.VISIBLE
        manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.no_scale_user_text)
        h5_error_iv.setImageResource(R.drawable.no_scale_user_icon)
        h5_reload_btn.background = DrawableUtils.solidRoundedDrawable(themeColor, 5f)
        h5_reload_btn.visibility = View.GONE
        presenter.initData(mMac)
        // Reload sends the same request as the first load. The button is only visible after
        // showErrorView.
        h5_reload_btn.setOnClickListener { presenter.initData(mMac) }
        mAdapter.setOnBelsaFenListener(object : BelsaFenAdapter.OnBelsaFenListener {
            override fun onRemoveUser(userId: String) {
                // The adapter only reports which user id to remove. mList changes when
                // unbindBelsaFenSuccess is called, not here.
                presenter.unbindBelsaFen(mMac, userId)
            }
        })
    }

    /**
     * Failure state: the header and list are hidden, the load-error text and image are shown, and
     * the reload button becomes visible.
     */
    private fun showErrorView() {
        manage_scale_user_content_Tv.visibility = View.GONE
        manage_scale_user_Rv.visibility = View.GONE
        error_root_Rly.visibility = View.VISIBLE
        h5_error_tv.text = getString(R.string.data_loading_exception)
        h5_error_iv.setImageResource(R.drawable.h5_error)
        h5_reload_btn.text = getString(R.string.reload)
        h5_reload_btn.visibility = View.VISIBLE
    }

    private fun fetchData(list: List<ScaleUsersBean>) {
        manage_scale_user_content_Tv.visibility = View.VISIBLE

        // An empty list, such as after unbinding the only user, shows the no-users placeholder
        // instead. The header text stays visible in both branches.
        if (!list.isEmpty()) {
            manage_scale_user_Rv.visibility = View.VISIBLE
            error_root_Rly.visibility = View.GONE
            mAdapter.fetchData(list)
        } else {
            manage_scale_user_Rv.visibility = View.GONE
            error_root_Rly.visibility = View.VISIBLE
            h5_error_tv.text = getString(R.string.no_scale_user_text)
            h5_error_iv.setImageResource(R.drawable.no_scale_user_icon)
            h5_reload_btn.visibility = View.GONE
        }

    }

    /**
     * The broadcast is sent at most once, on leaving, and only if at least one unbind succeeded on
     * this screen. finish runs in either case.
     */
    fun backAction() {
        if (hasUnbindUser) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_scale_user_insufficient_finish_action"))
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true, so default handling cannot finish the
        // activity without going through backAction. Other keys go to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction()
            return true
        } else super.onKeyDown(keyCode, event)
    }

    override fun fetchScaleUsersSuccess(data: List<ScaleUsersBean>) {
        // Clearing before adding makes a reload replace the list rather than append to it.
        mList.clear()
        mList.addAll(data)
        fetchData(mList)
    }

    override fun fetchScaleUsersFailed() {
        showErrorView()
    }

    /**
     * Every entry whose userId equals userId is dropped and the list is redrawn from what remains;
     * removing the last user falls through to the empty placeholder.
     */
    override fun unbindBelsaFenSuccess(userId: String) {
        hasUnbindUser = true
        ToastUtil.showToast(this, getString(R.string.cancel_bind_success))
        // Kept entries are copied into a new list first, because removing from mList inside its
        // own forEach would throw ConcurrentModificationException.
        val newList = mutableListOf<ScaleUsersBean>()
        mList.forEach {
            if (it.userId != userId) newList.add(it)
        }
        mList.clear()
        mList.addAll(newList)
        fetchData(mList)
    }

    /**
     * On failure, mList and hasUnbindUser stay unchanged and only a toast is shown.
     */
    override fun unbindBelsaFenFailed() {
        ToastUtil.showToast(this, getString(R.string.cancel_bind_failed))
    }

    override fun navigate(intent: Intent) {
    }

    /**
     * Supplies the activity itself as the context for the view interface.
     */
    override val ctx: Context
        get() = this
}
