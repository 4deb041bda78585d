/*
 * Runs an inbox screen with two tabs, notifications and system messages, each backed by a fragment
 * that is kept in one container and swapped by hiding and showing. A tab click sets index and then
 * calls refreshTab, which restyles the tab labels and calls showTab to swap fragments. A title-bar
 * menu offers "mark all read", which chains two requests and then removes both fragments with
 * removeFragments so that the current tab is rebuilt. The index field and the two fragment fields
 * are the state shared by these methods.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction

import app.base.activity.ProgressSubscriber
import app.ui.anko.TextViewHelper
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.ui.toast.ToastUtil
import app.widget.popup.InboxPopupWindow
import app.main.core.domain.user.repository.UserRepository
import app.remote.api.MessageApi
import com.torravel.foreign.user.view.fragment.HistoryView
import app.notification.view.NotificationFragment
import com.dravanex.weight_health.R

import kotlinx.android.synthetic.main.activity_new_system_message.*

/**
 * 通知和系统消息汇总
 */
class NewSystemMessageActivity : BaseActivity() {

    // Created by showTab the first time tab 1 is shown, and set back to null by removeFragments.
    private var mSystemMessageFragment: HistoryView? = null

    // Created by showTab the first time tab 0 is shown, and set back to null by removeFragments.
    private var mNotificationFragment: NotificationFragment? = null


    // Selected tab: 0 is notifications and 1 is system messages. Any other value matches no branch
    // in showTab, so nothing would be shown.
    private var index = 0

    // Position in this list must match index: notification_tv is at 0 and message_tv is at 1.
    private val tabTvs = ArrayList<TextView>()

    private val mUserRepository = UserRepository()

    private val mMessageCase: MessageApi

    init {
        mMessageCase = MessageApi()
    }

    companion object {
        /**
         * Static, and read only in initData, so it has to be set before the activity starts to
         * choose the opening tab. It keeps its value for later launches.
         */
        var initialIndex = 0

        fun getStartIntent(context: Context): Intent {
            return Intent(context, NewSystemMessageActivity::class.java)
        }
    }

    override fun initData() {
        titleBar?.apply {
            titleTv.apply {
                text = context.getString(R.string.inbox_title)
                TextViewHelper.setTextSizeAndColor(this, 18F, Color.BLACK)
            }
            setRightIcon(R.drawable.more_system_message_black)
            setOnRightClick {
                showMoreMenu()
            }
        }

        // showTab runs here before tabTvs is filled. The refreshTab call at the end of initData
        // then calls showTab again, which hides and re-shows the fragment that was just added.
        index = initialIndex
        showTab()

        notification_tv.setOnClickListener {
            index = 0
            refreshTab()
        }

        message_tv.setOnClickListener {
            index = 1
            refreshTab()
        }

        tabTvs.apply {
            add(notification_tv)

            add(message_tv)
        }

        refreshTab()
    }

    private fun showMoreMenu() {
        // Both entries use icon 0. The popup reports a click by the item's title, so the listener
        // compares it against the same string resources.
        val popups = ArrayList<Pair<Int, String>>().apply {
            val iconRes = 0
            val title = context.resources.getString(R.string.mark_all_read)
            add(Pair(iconRes, title))

            val rejectNotification = context.resources.getString(R.string.reject_notifications)
            add(Pair(iconRes, rejectNotification))
        }

        // show popup window
        val popupWindow = InboxPopupWindow(context, themeColor, popups, "")
        popupWindow.onIndexClickListener = index@{ o ->
            val markAllRead = context.resources.getString(R.string.mark_all_read)
            val rejectNotifications = context.resources.getString(R.string.reject_notifications)

            when (o) {
                markAllRead -> {
                    popupWindow.dismiss()
                    // The toast-and-return shortcut applies only when both fragments exist and
                    // neither hasNoRead() returns true. Otherwise the requests are always sent.
                    if (mNotificationFragment != null && mSystemMessageFragment != null) {
                        val isNotificationNonEmpty = !mNotificationFragment!!.hasNoRead()
                        val isSystemMyMessagesNonEmpty = !mSystemMessageFragment!!.hasNoRead()
                        if (isNotificationNonEmpty && isSystemMyMessagesNonEmpty) {
                            // none messages
                            ToastUtil.showToast(context, context.resources.getText(R.string.messageCenter_allReal).toString())
                            return@index
                        }
                    }

                    // The calls are chained: readAllNotices starts only after submitMessages emits
                    // onNext, and the fragments are removed only after the second request emits.
                    mMessageCase
                            .submitMessages(null)
                            .subscribe(object : ProgressSubscriber<Any>(context) {
                                override fun onNext(t: Any) {
                                    super.onNext(t)
                                    mMessageCase
                                            .readAllNotices()
                                            .subscribe(object : ProgressSubscriber<Any>(context) {
                                                override fun onNext(t: Any) {
                                                    super.onNext(t)
                                                    removeFragments()

                                                    // show message in toast
                                                    ToastUtil.showToast(context, context.resources.getText(R.string.messageCenter_allReal).toString())
                                                }
                                            })
                                }
                            })
                }
                rejectNotifications -> {
                }
            }
        }

        titleBar?.let { popupWindow.show(it.rightIv) }
    }

    // Nulling the fields makes showTab build a fresh fragment for the current tab. The other tab's
    // fragment is built again the next time it is selected.
    private fun removeFragments() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        hideFragments(transaction)

        if (mNotificationFragment != null) {
            transaction.remove(mNotificationFragment!!)
        }
        if (mSystemMessageFragment != null) {
            transaction.remove(mSystemMessageFragment!!)
        }
        transaction.commit()

        mNotificationFragment = null
        mSystemMessageFragment = null

        showTab()
    }

    // The label whose position equals index gets the tinted icon as its bottom drawable, and every
    // other label is cleared. For example, with index 1, notification_tv is cleared and message_tv
    // gets the icon.
    private fun refreshTab() {
        val bitmap = TextViewHelper.getTintedBitmap(context, themeColor, R.drawable.icon_message_index)
        val db = BitmapDrawable(context.resources, bitmap)
        for ((index, tabTvs) in tabTvs.withIndex()) {
            if (index != this.index) {
                tabTvs.setCompoundDrawablesRelative(null, null, null, null)
            } else {
                tabTvs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, db)
            }
        }
        showTab()
    }

    // Hides both fragments, then shows the selected one or creates it and adds it to content_fl
    // under its tag, so at most one fragment is left visible.
    private fun showTab() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        hideFragments(transaction)

        when (index) {
            0 -> {
                if (mNotificationFragment == null || transaction.show(mNotificationFragment!!) == null) {
                    mNotificationFragment = NotificationFragment.newInstance()
                    transaction
                            .add(R.id.content_fl,
                                    mNotificationFragment!!,
                                    "NotificationFragment")
                }
            }
            1 -> {
                if (mSystemMessageFragment == null || transaction.show(mSystemMessageFragment!!) == null) {
                    mSystemMessageFragment = HistoryView.newInstance()
                    transaction.add(R.id.content_fl, mSystemMessageFragment!!, "SystemMessageFragment")
                }
            }
        }
        transaction.commit()
    }

    // Fields that are null are skipped, so this can run before either fragment has been created.
    private fun hideFragments(transaction: FragmentTransaction) {
        if (mNotificationFragment != null) {
            transaction.hide(mNotificationFragment!!)
        }
        if (mSystemMessageFragment != null) {
            transaction.hide(mSystemMessageFragment!!)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_system_message
    }

}
