/*
 * Lists smart-reminder settings in a RecyclerView. Each item is either a Boolean, drawn as the
 * master switch row, or a NotificationItem, drawn as one app's row; the view type comes from the
 * item's class. App rows get the SMS click listener and a switch callback that passes the app name
 * and new state to presenter.saveSwitchState. updateData swaps in a new list and sends the
 * narrowest notification that fits. The master row's bind is deferred with post while the
 * RecyclerView is computing layout, using the reference kept in onAttachedToRecyclerView.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wrist.adapter.holder.reminder.BraceletSmartReminderCommonHolder
import app.wrist.adapter.holder.reminder.BraceletSmartReminderMasterHolder
import app.wrist.reminder.presenter.SmartReminderPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.wrist.bean.NotificationItem

/**
 * 智能提醒列表：第一行为总开关（Boolean），其后每个应用一行；应用开关的改动由 presenter 保存
 */
class BraceletSmartReminderAdapter(
    val context: Context,
    private var list: ArrayList<Any>,
    val presenter: SmartReminderPresenterImpl,
    val smsClickListener: BraceletSmartReminderCommonHolder.OnSmsClickListener,
    val activity: BaseActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until attached; used only to check isComputingLayout and to post the master row's bind.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The master row is only bound again when the app rows go away.
     */
    fun updateData(list: ArrayList<Any>) {
        // Size of the list shown so far, read before the swap so the change in size can be
        // measured.
        val shown = this.list.size
        this.list = list
        val size = list.size
        // Examples: shown 1, new size 6 inserts rows 1 to 5. Shown 6, size 6 rebinds rows 1 to 5
        // and leaves row 0 alone. Shown 6, size 1 rebinds everything. Growth only inserts, so rows
        // already shown are not bound again. When both sizes are 1, or both 0, nothing is
        // notified.
        when {
            // the app rows go: every row again (rows taken away one by one would be measured without a position)
            size < shown -> notifyDataSetChanged()
            size > shown -> notifyItemRangeInserted(shown, size - shown)
            size > 1 -> notifyItemRangeChanged(1, size - 1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Type 0 is the master row and 1 an app row; any item that is not a Boolean is cast to
     * NotificationItem when bound.
     */
    override fun getItemViewType(position: Int): Int = if (list[position] is Boolean) 0 else 1

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            BraceletSmartReminderMasterHolder(inflater.inflate(R.layout.item_smart_reminder_master, parent, false), activity.themeColor, presenter)
        } else {
            BraceletSmartReminderCommonHolder(inflater.inflate(R.layout.item_smart_reminder_common, parent, false), activity.themeColor, presenter).apply {
                mOnSmsClickListener = smsClickListener
                // Set once when the holder is created, so it survives rebinds. It saves under the
                // name the holder passes, not under a captured position.
                switchBtnChangeListener = { name, checked -> presenter.saveSwitchState(name, checked) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BraceletSmartReminderMasterHolder -> {
                // Binding the master row reports its state, and the list is rendered again: not while it lays out
                val checked = list[position] as Boolean
                val bind = Runnable {
                    // Clearing the listener before renderView keeps the new checked state from
                    // being reported as a user change.
                    holder.switchBtn.setChangeListener(null)
                    holder.renderView(checked)
                }
                val rv = recyclerView
                // While layout is being computed, the bind is posted to run after the current
                // pass; otherwise it runs at once.
                if (rv != null && rv.isComputingLayout) rv.post(bind) else bind.run()
            }
            is BraceletSmartReminderCommonHolder -> {
                // A recycled row must not report its new state to the listener of the row it showed before
                holder.switchBtn.setChangeListener(null)
                holder.renderView(list[position] as NotificationItem, context)
            }
        }
    }
}
