/*
 * Alarm list for the wristband. BraceletAlarmClockPresenterImpl loads and saves the alarms, and
 * BraceletAlarmClockAdapter shows them and reports taps back through the edit, switch and add
 * callbacks. Every change comes from either the time picker or a switch and is saved through the
 * presenter. The list is then refreshed, and ACTION_UPDATE_UI is broadcast so the settings screen
 * rebuilds its rows.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.wrist.reminder.presenter.BraceletAlarmClockPresenterImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog
import com.torravel.foreign.wrist.adapter.BraceletAlarmClockAdapter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import wrist.mvp.view.BraceletAlarmClockView

/**
 * 手环的闹钟：列出闹钟，开关、改时间或添加一个，改动发给手环
 */
class NewAlarmClockActivity : BaseActivity(), BraceletAlarmClockView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, NewAlarmClockActivity::class.java)
    }

    override val ctx: Context
        get() = this

    override fun navigate(intent: Intent) = super<BaseActivity>.navigate(intent)

    override val resId: Int
        get() = R.layout.activity_new_alarm_clock

    private val presenter by lazy { BraceletAlarmClockPresenterImpl(this) }

    private val adapter by lazy { BraceletAlarmClockAdapter(this, presenter, themeColor) }

    override fun initData() {
        titleBar?.setTitle(getString(R.string.wristbandSetSmartAlarmReminders))
        // The "+" on the title bar opens the picker for a new alarm.
        titleBar?.setRightText("+")?.setRightClick { addAlarmClock() }
        val alarmRv = findViewById<RecyclerView>(R.id.alarmRv)
        alarmRv.layoutManager = LinearLayoutManager(this)
        alarmRv.adapter = adapter
        // The adapter is notified right after loading so that it draws the loaded alarms.
        presenter.loadAlarms()
        adapter.notifyDataSetChanged()
    }

    /**
     * The bean's hour and minute change in place only after a time is chosen; until then nothing
     * is modified or saved.
     */
    override fun editAlarmClock(alarmClockBean: AlarmClockBean) {
        pickTime(alarmClockBean.hour, alarmClockBean.minute) { hour, minute ->
            alarmClockBean.hour = hour
            alarmClockBean.minute = minute
            save(alarmClockBean)
        }
    }

    override fun addAlarmClock() {
        // The picker for a new alarm starts at 12:00, and no alarm is added unless a time is
        // chosen.
        pickTime(12, 0) { hour, minute ->
            presenter.addAlarm(hour, minute)
            changed()
        }
    }

    override fun switchAlarmClock(alarmClockBean: AlarmClockBean, isChecked: Boolean) {
        // enabled is set on the same bean the adapter shows before saving, so the row and the
        // saved alarm agree.
        alarmClockBean.enabled = isChecked
        save(alarmClockBean)
    }

    private fun save(bean: AlarmClockBean) {
        presenter.saveAlarm(bean)
        changed()
    }

    /**
     * Example: turning an alarm off redraws its row here and, through the broadcast, makes
     * BraceletSettingActivity call refresh and fetch its data again.
     */
    private fun changed() {
        adapter.notifyDataSetChanged()
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI))
    }

    /**
     * Wraps the dialog's listener so each caller passes only a lambda. The picker starts at the
     * given hour and minute and uses the screen's theme colour.
     */
    private fun pickTime(hour: Int, minute: Int, onPicked: (Int, Int) -> Unit) {
        TimePickerDialog.Builder()
            .setHour(hour)
            .setMinute(minute)
            .setListener(object : TimePickerDialog.OnTimeSelectedListener {
                override fun onTimeSelected(hour: Int, minute: Int) {
                    onPicked(hour, minute)
                }
            })
            .setThemeColor(themeColor)
            .setContext(this)
            .build()
            .show()
    }
}
