/*
 * Shows the smart reminder settings as a RecyclerView list that the presenter fills through
 * renderRv. On start, initData builds the views, asks the presenter to load data, starts
 * InterceptService, enqueues a notification sync and requests permissions. The adapter and the
 * presenter are created lazily, and the adapter is given the presenter. Each call to renderRv
 * swaps the item decoration for one built on the new list and pushes a mixed list to the adapter.
 * It then sends a local broadcast with BraceletSettingActivity.ACTION_UPDATE_UI.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.wrist.adapter.BraceletSmartReminderAdapter
import app.ui.decor.NotificationDecoration
import app.wrist.adapter.holder.reminder.BraceletSmartReminderCommonHolder
import com.torravel.foreign.wrist.bean.NotificationItem
import app.wrist.reminder.presenter.SmartReminderPresenterImpl
import wrist.mvp.view.BraceletSmartReminderView
import com.torravel.foreign.wrist.service.InterceptService
import com.torravel.foreign.wrist.service.NotificationCollectorMonitorService
import com.dravanex.weight_health.R
import rx.Observable

class SmartReminderActivity : BaseActivity(), BraceletSmartReminderView,
    BraceletSmartReminderCommonHolder.OnSmsClickListener {
    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_smart_reminder

    override fun initData() {
        // This must run before loadData because renderRv uses the lateinit recycler view and
        // decoration, and it would throw if the presenter rendered before they were set.
        setupViews()
        presenter.loadData()
        InterceptService.start(this)
        NotificationCollectorMonitorService.enqueueNotificationSync(this)
        PermissionUtil.requestPermissions(this)

    }

    override fun navigate(intent: Intent) {

    }

    lateinit var notificationRecyclerView: RecyclerView
    lateinit var reminderDecoration: NotificationDecoration
    /**
     * This is first created in setupViews when it is attached to the recycler view, and creating
     * it also creates the lazy presenter.
     */
    private val mAdapter: BraceletSmartReminderAdapter by lazy {
        BraceletSmartReminderAdapter(
            context,
            ArrayList(),
            presenter,
            this,
            this
        )
    }
    /**
     * It starts empty, so the first decoration built in setupViews sees no items, and renderRv
     * replaces it.
     */
    var notificationList: ArrayList<NotificationItem> = ArrayList()


    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SmartReminderActivity::class.java);
        }
    }


    private val presenter: SmartReminderPresenterImpl by lazy {
        SmartReminderPresenterImpl(this)
    }


    private fun setupViews() {

        titleBar?.run {
            titleTv.text = context.getString(R.string.wristbandSetSmartReminders)
        }


        notificationRecyclerView = findViewById(R.id.notificationRecyclerView)
        notificationRecyclerView.layoutManager = LinearLayoutManager(notificationRecyclerView.context)
        notificationRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        notificationRecyclerView.adapter = mAdapter
        // This decoration is not attached here; it only gives renderRv's first
        // removeItemDecoration call a value to remove.
        reminderDecoration = NotificationDecoration(context, notificationList)

    }

    // Emits whether SMS may be read, asking for the permission when it is not granted yet
    override fun getSmsPermission(): Observable<Boolean> {

        val hasPermission = PermissionUtil.hasPermission(this, Manifest.permission.READ_SMS)
        return if (hasPermission) {
            // When the permission is already granted, true is emitted at once and no request is
            // shown.
            Observable.just<Boolean>(true)
        } else {
            PermissionUtil.rxPermission(this, this, Manifest.permission.READ_SMS)
                .map { it?.granted ?: false }
        }

    }

    override fun renderRv(
        notificationList: ArrayList<NotificationItem>,
        masterSwitch: Boolean
    ) {
        this.notificationList = notificationList
        // The old decoration is removed first, so decorations do not pile up over repeated
        // renders.
        notificationRecyclerView.removeItemDecoration(reminderDecoration)
        reminderDecoration =
            NotificationDecoration(context, notificationList)
        notificationRecyclerView.addItemDecoration(reminderDecoration)
        // The first item is the master switch; the entries follow only while it is on
        var list: ArrayList<Any> = ArrayList()
        if (masterSwitch) {
            // The list mixes a Boolean with NotificationItem entries, so the adapter must tell them
            // apart by type.
            list.add(masterSwitch)
            // For example, masterSwitch true with three items gives [true, a, b, c], while false
            // gives just [false].
            list.addAll(notificationList)
        } else list.add(masterSwitch)
        mAdapter.updateData(list)
        // This is sent on every render, including when the master switch is off.
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI));

    }

}
