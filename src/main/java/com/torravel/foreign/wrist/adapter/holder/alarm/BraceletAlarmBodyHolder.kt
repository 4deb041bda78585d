/*
 * Binds one alarm clock row. It shows the alarm label, the time followed by the formatted repeat
 * days, and a switch reflecting the enabled flag. Switch toggles and row clicks both go to
 * BraceletAlarmClockPresenterImpl with this bind's AlarmClockBean, so the presenter works on the
 * bean directly.
 */
package com.torravel.foreign.wrist.adapter.holder.alarm

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.AlarmClockBean
import app.wrist.reminder.presenter.BraceletAlarmClockPresenterImpl
import com.dravanex.weight_health.R

class BraceletAlarmBodyHolder(
    val context: Context,
    itemView: View,
    val presenter: BraceletAlarmClockPresenterImpl,
    val themeColor: Int,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * These lateinit views are assigned only in renderView, so reading them before the first
     * render throws UninitializedPropertyAccessException.
     */
    lateinit var switchBtn: SwitchButton

    lateinit var timeTv: TextView

    lateinit var showDateTv: TextView

    lateinit var rly: RelativeLayout


    fun renderView(data: AlarmClockBean) {
        rly = itemView.findViewById(R.id.rly)
        timeTv = itemView.findViewById(R.id.timeTv)
        showDateTv = itemView.findViewById(R.id.showDateTv)
        switchBtn = itemView.findViewById(R.id.switchBtn)

        timeTv.text = data.label
        showDateTv.text = data.time + " " + data.formatRepeat(context)
        switchBtn.isChecked = data.enabled
        switchBtn.setThemeColor(themeColor)

        // The listener captures this bind's data, so a toggle reports the bean currently shown.
        // onStateChanged is left empty, and only onCheckedChanged is forwarded.
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onStateChanged(position: Int, nowState: Boolean) {

            }

            override fun onCheckedChanged(isChecked: Boolean) {
                presenter.onSwitchChanged(data, isChecked)
            }
        })

        // The row view is tagged with the alarm id before the click handler is attached.
        itemView.setTag(data.id)
        itemView.setOnClickListener {
            presenter.onItemClick(data)
        }

    }
}
