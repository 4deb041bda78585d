/*
 * Shows one baby's profile (avatar, name, age since birth) and a list of growth records, and
 * routes taps to editing, weighing, height measuring, record and trend screens. The baby arrives
 * as a Parcelable extra built by createIntent, is stored in mBabyUser and CurUser during initData,
 * and is cleared from CurUser in onDestroy. A BabyDetailPresenterImpl is bound to this view and
 * asked to fetch and load records; list results arrive through showBabyList. A local broadcast
 * receiver, registered in initData and unregistered in onDestroy, refreshes the header, reloads
 * records or closes the page.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.MessageDialog
import com.gyf.immersionbar.ImmersionBar
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.h5.view.activity.BabyHtml5Activity
import measure.store.AppSession
import measure.store.UserStore
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.system.settings.ThemeColorHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyDetailPresenterImpl
import com.torravel.foreign.user.view.adapter.BabyDetailAdapter
import app.user.account.BabyListView
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_baby_detail.*
import java.util.Date

/**
 * 宝宝详情页面
 */

class BabyDetailActivity : BaseActivity(), BabyListView {

    companion object {

        /**
         * Extra key shared by createIntent and initData; both must use it, or the lateinit
         * mBabyUser would be read from a missing extra.
         */
        const val BABY_USER_MODEL = "baby_user_model"
        fun createIntent(context: Context, baby: UserModel): Intent {
            return Intent(context, BabyDetailActivity::class.java)
                    .putExtra(BABY_USER_MODEL, baby)
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_detail

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
    }

    override fun initThemeColor() {
        super.initThemeColor()
        recordBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        baby_measure_long_Tv.setBackgroundColor(themeColor)
    }


    /**
     * Built lazily because themeColor is only read when the adapter is first used, after the
     * activity is set up.
     */
    private val mAdapter by lazy {
        BabyDetailAdapter(this, themeColor)
    }

    private val manager by lazy {
        LinearLayoutManager(this)
    }

    private val presenter by lazy {
        BabyDetailPresenterImpl()
    }

    override fun showLoading() {  }

    /**
     * Reuses the loading-finished callback to reload the record list for the current baby.
     */
    override fun hideLoading() {
        presenter.initRecords(mBabyUser)
    }

    /**
     * A null list shows the empty-state layout instead of the RecyclerView. An empty but non-null
     * list still shows the RecyclerView.
     */
    override fun showBabyList(list: List<BabyDetailListModel>?) {
        if (list == null) {
            babyMeasureDataRv.visibility = View.GONE
            babyDetailNoDataRly.visibility = View.VISIBLE
        } else {
            babyMeasureDataRv.visibility = View.VISIBLE
            babyDetailNoDataRly.visibility = View.GONE
            mAdapter.setData(list)
        }
    }

    /**
     * Assigned in initData and replaced when an update broadcast names a baby that CurUser can
     * return; every click handler and presenter call reads it.
     */
    lateinit var mBabyUser: UserModel

    override fun initData() {
        super.initData()
        val filter = IntentFilter()
        // These three action strings must match the ones tested in mReceive's when branches.
        filter.addAction("action_baby_update_completed")
        filter.addAction("broadcast_baby_measure_data_update")
        filter.addAction("broadcast_baby_detail_activity_finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceive, filter)
        // Must run before setView, fetchData and initShow, since they all read mBabyUser.
        mBabyUser = intent.getParcelableExtra<UserModel>(BABY_USER_MODEL)
        CurUser.setBabyUser(mBabyUser)
        presenter.setView(this)
        presenter.fetchData(mBabyUser)
        initShow()
        initListener()
        // The height button is shown only when height measuring is enabled in AppSettings.
        if (!AppSettings.isHeightMeasureEnabled()) {
            babyMeasureHeightTv.visibility = View.GONE
        } else {
            babyMeasureHeightTv.visibility = View.VISIBLE
        }
    }

    private val mReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "action_baby_update_completed" -> {
                    // A missing id falls back to 0; if CurUser.fetchUser returns null, the header
                    // is left unchanged.
                    val id = intent.getLongExtra("extra_baby_id", 0L)
                    val saveBaby = CurUser.fetchUser(id) ?: return
                    mBabyUser = saveBaby//将最新的用户数据存起来
                    // Only the header is redrawn here; the record list is reloaded only by the
                    // measure-data broadcast.
                    showHead(mBabyUser)
                }
                "broadcast_baby_measure_data_update" -> {
                    presenter.initRecords(mBabyUser)
                }
                "broadcast_baby_detail_activity_finish"->{
                    finish()
                }
            }
        }
    }

    private fun initShow() {
        titleBar?.titleTv?.setTextColor(resources.getColor(R.color.white))
        titleBar?.backBtn?.setImageResource(R.drawable.btn_back)
        //显示数据
        babyMeasureDataRv.layoutManager = manager
        babyMeasureDataRv.adapter = mAdapter
        // Deleting asks for confirmation first; the record id and measure time come from the
        // tapped row's measureData.
        mAdapter.setOnDeleteListener(object : BabyDetailAdapter.OnDeleteListener {
            override fun onDelete(data: BabyDetailModel) {
                TextDialog.TextDialogBuilder()
                        .setTextResId(R.string.HistoryViewController_doDelete)
                        .setContext(context)
                        .setTextIds(R.string.cancel, R.string.sure)
                        .setListener { v ->
                            if (v == 1) {
                                //确认
                                val recordId = data.measureData.growthRecordId
                                val measureTime = data.measureData.timestamp
                                // Only a listener value of 1 deletes; any other value closes the
                                // dialog without action.
                                presenter.deleteBabyRecord(mBabyUser.serverId,recordId, measureTime)
                            }
                        }.create().show()
            }

        })
        showHead(mBabyUser)
        // Loads the records once on start; later reloads come from hideLoading and the
        // measure-data broadcast.
        presenter.initRecords(mBabyUser)
    }

    /**
     * 显示宝宝的头像、名字和生日
     */
    private fun showHead(model: UserModel) {
        model.loadAvatar(babyHeadIv)
        val name = model.displayName
        // A null or empty displayName leaves whatever text the name view already holds.
        if (name != null && name.isNotEmpty()) {
            babyNameTv.text = name
        }
        //显示生日
        val birthday = model.birthday
        // Uses today's zero timestamp from DateUtils, so the age counts whole days rather than the
        // time of day.
        val now = Date(DateUtils.getZeroTimeStamp(Date()))
        val day = DateUtils.getDaysBetween(birthday, now)
        // For 99 days or fewer the age is shown as a day count plus one, so a getDaysBetween
        // result of 0 reads as 1 and 99 reads as 100.
        if (day <= 99) {
            babyBirthdayTv.text = String.format(getString(R.string.baby_birthday_day), (day + 1).toString())
        } else {
            // Beyond 99 days the growth string is split on "-" and its first three parts fill the
            // format. A first part above 0 uses the three-value format; otherwise the first part
            // is dropped, so "0-5-12" shows with 5 and 12.
            val arr = DateUtils.getGrowthString(birthday, now).split("-")
            if (arr[0].toInt() > 0) {
                babyBirthdayTv.text =
                        String.format(
                            getString(R.string.baby_birthday_age_month_day),
                            arr[0],
                            arr[1],
                            arr[2]
                        )
            } else {
                babyBirthdayTv.text =
                        String.format(getString(R.string.baby_birthday_month_day), arr[1], arr[2])
            }
        }
    }

    private fun initListener() {
        //修改头像名字生日
        babyHeadIv.setOnClickListener {
            // Avatar, name and birthday all open the same edit screen for this baby's serverId.
            navigate(BabyEditActivity.newIntent(this,mBabyUser.serverId))
        }

        babyNameTv.setOnClickListener {
            navigate(BabyEditActivity.newIntent(this,mBabyUser.serverId))
        }

        babyBirthdayTv.setOnClickListener {
            navigate(BabyEditActivity.newIntent(this,mBabyUser.serverId))
        }


        //称量
        babyMeasureTv.setOnClickListener {
            // Logged-in users go by stored measure data: with none, the explanation screen opens;
            // with some, weighingMode 0 opens BabyMeasureActivity and any other mode opens the
            // self-weighing screen.
            if (UserStore.LoginState.isLogin()) {
                val measureDataList = AppSession.MeasureDataRepository.getMeasuredDataList(mBabyUser.serverId)
                if (measureDataList.isNotEmpty()) {
                    //已经辅导过了
                    if (mBabyUser.weighingMode == 0) {
                        navigate(BabyMeasureActivity.newIntent(this,mBabyUser.serverId))
                    } else {
                        //自主称量
                        navigate(BabyOneselfMeasureActivity.newIntent(this, mBabyUser.serverId))
                    }
                } else {
                    //如果没有数据
                    navigate(BabyAddExplainActivity.createIntent(this, mBabyUser))
                }
            } else {
                //弹框介绍如何添加
                val builder = MessageDialog.Builder(this)
                val colorId = ThemeColorHelper.ColorResolver.getThemeColorRes(this)
                builder.setMsg(getString(R.string.baby_add_device_tips))
                        .setNegativeButton(getString(R.string.baby_to_add),
                                View.OnClickListener {
                                    // A bound device, or height measuring turned off, leads to
                                    // MyDeviceActivity; only an unbound user with height measuring
                                    // enabled goes to AddBindDeviceActivity.
                                    if (UserStore.LoginState.hasBoundDevice()) {
                                        navigate(MyDeviceActivity.createIntent(context, 1))
                                    } else if (!AppSettings.isHeightMeasureEnabled()) {
                                        navigate(MyDeviceActivity.createIntent(context, 1))
                                    } else {
                                        navigate(AddBindDeviceActivity.createIntent(context, 1))
                                    }
                                },
                                colorId
                        )
                        .setPositiveButton(getString(R.string.cancel),
                                View.OnClickListener { /*没有操作*/ },
                                colorId
                        )
                        .setOutsideCancelable(true)
                        .build()
                        .show()
            }
        }
        //测量
        babyMeasureHeightTv.setOnClickListener {
            navigate(BabyHeightMeasureActivity.newIntent(this,mBabyUser))
        }
        //记录
        babyRecordTv.setOnClickListener {
            navigate(BabyRecordActivity.createIntent(this, mBabyUser))
        }
        //追踪
        babyTrackTv.setOnClickListener {
            // The trend page is opened as a relative HTML path with the baby's serverId as the
            // user_id query value.
            val url = "growth_trend_diagram.html?user_id=${mBabyUser.serverId}"
            navigate(BabyHtml5Activity.createIntent(this, url, true))
        }
        // Opens the same screen as babyRecordTv.
        recordBtn.setOnClickListener {
            navigate(BabyRecordActivity.createIntent(this, mBabyUser))
        }
    }

    override fun onDestroy() {
        // Clears the shared baby in CurUser and removes the receiver registered in initData before
        // the base class tears down the activity.
        CurUser.setBabyUser(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceive)
        super.onDestroy()
    }


}
