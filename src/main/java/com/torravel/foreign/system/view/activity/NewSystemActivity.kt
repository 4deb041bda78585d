/*
 * Builds a settings screen in code: a title bar with a RecyclerView placed beneath it, filled by
 * the presenter through renderSystemModels, which may add a logout text entry after the
 * RangeSetting rows. A private item decoration reads the activity's systemModelList to pick each
 * row's top spacing and divider lines, so that list must be assigned before the decoration runs. A
 * local broadcast receiver, registered in initView and unregistered in onDestroy, refreshes the
 * adapter when the version or theme color changes. On each resume, a stored flag decides whether
 * the master user's body composition data is uploaded and announced by broadcast.
 */
package com.torravel.foreign.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.settings.AppSettings
import app.system.config.SystemConfigStore
import app.debug.DebugLog
import app.main.core.domain.user.repository.UserRepository
import app.user.babymeasure.BodyCompositionUploader
import com.torravel.foreign.system.model.RangeSetting
import app.clock.presenter.NewSystemPresenter
import app.clock.presenter.NewSystemView
import com.torravel.foreign.system.view.adapter.NewSystemAdapter
import com.torravel.foreign.user.model.CurUser
import app.broadcast.generateViewId
import app.base.activity.KotlinActivity
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.wrapContent

/**
 * 系统设置页面
 */
class NewSystemActivity : KotlinActivityWithPresenter<NewSystemPresenter, NewSystemView>(), NewSystemView {
    companion object {
        const val ITEM_TYPE_HEADER = 0
        const val ITEM_TYPE_ITEM = 1

        fun createIntent(context: Context) = Intent(context, NewSystemActivity::class.java)
    }

    /**
     * The presenter gets this activity as its NewSystemView, so it can call back into
     * renderSystemModels.
     */
    override val presenter = NewSystemPresenter(this)
    lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Lazy, so the repository is created only when renderSystemModels first checks for account
     * users.
     */
    private val mUserRepository by lazy { UserRepository() }
    /**
     * Holds only the RangeSetting rows and never the appended logout text, so the decoration
     * treats any position past its end as the logout row.
     */
    lateinit var systemModelList: List<RangeSetting>
    lateinit var recyclerAdapter: NewSystemAdapter


    /**
     * The presenter loads data first; the receiver then listens for the same two actions that
     * onReceive checks.
     */
    override fun initView() {
        presenter.initData()
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter().apply {
            addAction("action_new_version")
            addAction("action_themecolor")
        }
        localBroadcastManager.registerReceiver(versionBroadCastReceive, filter)
    }

    override fun initData() {
        with(this) {
            relativeLayout {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The title bar is built with the theme color and given a fixed id so that the
                // list can be laid out below it.
                val titleBar = ankoView(KotlinActivity.titleBarFactory, themeColor) {
                    setCaptionText(context.getString(R.string.system_setting))
                }
                titleBar.id = R.id.titleBar
                titleBar.setBgValue(themeColor)
                titleBar.layoutParams.height = titleBar.TITLE_BAR_HEIGHT
                // The back button is wired to finish only when backBtnFlag is false.
                if (!titleBar.backBtnFlag) {
                    titleBar.backBtn.setOnClickListener { finish() }
                }
                mTitleBar = titleBar
                recyclerView {
                    id = generateViewId()
                    backgroundColor = context.resources.getColor(R.color.color_gray_fafafa)
                    overScrollMode = View.OVER_SCROLL_NEVER
                    layoutManager = LinearLayoutManager(this@NewSystemActivity)
                    // The decoration gets the activity so it can read systemModelList for each
                    // visible row.
                    addItemDecoration(DividerDecoration(this, this@NewSystemActivity))
                    // Kept in a field so that renderSystemModels and the broadcast receiver can
                    // update the same adapter.
                    recyclerAdapter = NewSystemAdapter(themeColor, presenter)
                    adapter = recyclerAdapter
                }.lparams(width = matchParent, height = wrapContent) {
                    below(titleBar)
                }
            }
        }
    }

    /**
     * The adapter receives a mixed list of settings and one optional string. For example, 5
     * settings with a logged-in non-guest user who has account users give 6 entries, the last
     * being the logout text, while a logged-in guest gives 5.
     */
    override fun renderSystemModels(list: List<RangeSetting>) {
        val modelList: ArrayList<Any> = arrayListOf()
        systemModelList = list
        modelList.addAll(list)
        if (AppSettings.isLoggedIn()) {
            if (!mUserRepository.hasAccountUser() || AppSettings.isGuest()) {
                //没有其他账号用户或当前就是游客账号，不显示注销
            } else {
                modelList.add(getString(R.string.MyViewController_logout))
            }
        } else {
            // When not logged in, the logout entry is still appended.
            modelList.add(getString(R.string.MyViewController_logout))

        }
        recyclerAdapter.setList(modelList)
    }

    private class DividerDecoration(private val recycler: RecyclerView, private val activity: NewSystemActivity) : RecyclerView.ItemDecoration() {
        val paint = Paint()
        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val color = recycler.context.resources.getColor(R.color.list_divider_color)
            var i = 0
            // count is the index of the last attached child, and the loop covers indexes 0 through
            // count.
            val count = parent.childCount - 1
            while (i <= count) {//分割线从0开始
                val child = parent.getChildAt(i)
                val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                // Returns instead of skipping, so the logout row and any child after it get no
                // dividers.
                if (position > activity.systemModelList.size - 1) return
                val systemModel = activity.systemModelList[position]//模型
                //1.在每行item的顶部画一个分割线，高度为1.
                if (!systemModel.inclusive) {
                    val startX = recycler.dip(50)//开始分割线的X坐标
                    paint.color = color
                    canvas.drawRect(startX.toFloat(), (child.top - recycler.dip(1).toFloat()), parent.width.toFloat(), child.top.toFloat(), paint)
                    paint.color = Color.WHITE
                    canvas.drawRect(0f, (child.top - recycler.dip(1).toFloat()), startX.toFloat(), child.top.toFloat(), paint)
                } else {
                    paint.color = color
                    canvas.drawRect(0f, (child.top - recycler.dip(1).toFloat()), parent.width.toFloat(), child.top.toFloat(), paint)
                }

                //2.在每组item的尾部画一个分割线，高度为1.
                if (systemModel.reversed) {
                    paint.color = color
                    canvas.drawRect(0f, child.bottom.toFloat(), parent.width.toFloat(), child.bottom.toFloat() + recycler.dip(1), paint)
                }
                if (i == count) break
                i++
            }
        }

        /**
         * Inclusive rows get a 21dp gap above them at any position, and other rows get 1dp.
         * Reversed rows also get 1dp below.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The logout row, which lies past the settings list, keeps zero offsets.
            if (position > activity.systemModelList.size - 1) return
            val systemModel = activity.systemModelList[position]
            when {
                systemModel.inclusive && position == 0 -> outRect.top = recycler.dip(21)
                systemModel.inclusive && position != 0 -> outRect.top = recycler.dip(21)
                else -> outRect.top = recycler.dip(1)
            }
            if (systemModel.reversed) outRect.bottom = recycler.dip(1)
        }
    }

    // 接收新版本和主题色变化的通知，刷新列表
    val versionBroadCastReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_new_version" || intent?.action == "action_themecolor") {
                // Both actions lead to the same full adapter refresh.
                recyclerAdapter.refresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView on the same LocalBroadcastManager instance.
        localBroadcastManager.unregisterReceiver(versionBroadCastReceive)
    }

    override fun onResume() {
        super.onResume()
        DebugLog.logDebug("系统设置-----------------onResume")
        // Defaults to false, so nothing is uploaded until the key is stored as true.
        val hasData = SystemConfigStore.getBooleanValue("key_is_operated", false, 0L)
        if (!hasData) return
        val bodyCompositionUploader = BodyCompositionUploader()
        // Uploads the master user's indexExtension, then notifies other local receivers through
        // action_body_composition. The flag is not reset here, so this repeats on every resume
        // while the flag stays true.
        bodyCompositionUploader.upload(CurUser.getMasterUser()!!.indexExtension)
        LocalBroadcastManager.getInstance(this@NewSystemActivity).sendBroadcast(Intent("action_body_composition"))

    }
}
