/*
 * Shows the presenter's alarms in a RecyclerView, one inflated item_bracelet_alarm row per alarm,
 * and leaves each row's rendering and behaviour to BraceletAlarmBodyHolder. The adapter keeps no
 * list of its own: the count and the rows are read from presenter.alarms each time, so whoever
 * changes that list must notify the adapter.
 */
package com.torravel.foreign.wrist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wrist.reminder.presenter.BraceletAlarmClockPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.adapter.holder.alarm.BraceletAlarmBodyHolder

/**
 * 手环闹钟列表，一个闹钟一行
 */
class BraceletAlarmClockAdapter(val context: Context, val presenter: BraceletAlarmClockPresenterImpl, val themeColor: Int) :
    RecyclerView.Adapter<BraceletAlarmBodyHolder>() {

    override fun getItemCount(): Int = presenter.alarms.size

    /**
     * Every holder gets the presenter and theme colour, so rows act on the presenter directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BraceletAlarmBodyHolder =
        BraceletAlarmBodyHolder(context, LayoutInflater.from(context).inflate(R.layout.item_bracelet_alarm, parent, false), presenter, themeColor)

    override fun onBindViewHolder(holder: BraceletAlarmBodyHolder, position: Int) {
        // A recycled row must not report its new state to the listener of the alarm it showed before
        holder.itemView.findViewById<SwitchButton>(R.id.switchBtn).setChangeListener(null)
        holder.renderView(presenter.alarms[position])
    }
}
