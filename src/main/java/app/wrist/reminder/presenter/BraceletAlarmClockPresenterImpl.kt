/*
 * Keeps the alarm list in alarms, which the repository fills, and passes switch and click events
 * straight to the view. Adding or saving writes the bean to the repository and reloads alarms. It
 * then copies the bean field by field into a WristAlarm and sends that to the band.
 */
package app.wrist.reminder.presenter

import com.dravanex.wrist.model.WristAlarm
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.alarm.AlarmClockRepository
import com.torravel.foreign.wrist.bean.AlarmClockBean
import wrist.mvp.view.BraceletAlarmClockView
import wrist.util.BraceletUtil

/**
 * 手环的闹钟：列出、保存并发给手环（命令 2005）
 */
class BraceletAlarmClockPresenterImpl(view: BraceletAlarmClockView) : Presenter<BraceletAlarmClockView>(view) {

    /**
     * Filled in place by loadAlarms; addAlarm reads its ids to find a free slot, so it must be
     * loaded before adding.
     */
    val alarms = ArrayList<AlarmClockBean>()

    fun loadAlarms() {
        AlarmClockRepository.loadAlarmClocks(view.ctx, alarms)
    }

    fun onSwitchChanged(data: AlarmClockBean, isChecked: Boolean) {
        view.switchAlarmClock(data, isChecked)
    }

    fun onItemClick(data: AlarmClockBean) {
        view.editAlarmClock(data)
    }

    /**
     * 新闹钟放在第一个空着的位置，每天重复、打开；手环的闹钟已满时返回 null
     */
    fun addAlarm(hour: Int, minute: Int): AlarmClockBean? {
        val used = alarms.map { it.id }
        // Takes the lowest id from 0 up to maxCount() that no alarm uses. Example: if maxCount()
        // is 4 and ids 0, 1 and 3 are taken, the new alarm gets id 2.
        val id = (0 until AlarmClockRepository.maxCount()).firstOrNull { it !in used } ?: return null
        val bean = AlarmClockBean(id, hour, minute, 0x7F, true)
        saveAlarm(bean)
        return bean
    }

    fun saveAlarm(bean: AlarmClockBean) {
        AlarmClockRepository.saveAlarmClock(view.ctx, bean)
        // Reloading right after the save makes alarms include this id, so the next addAlarm treats
        // it as used.
        loadAlarms()
        val alarm = WristAlarm()
        alarm.index = bean.id
        alarm.isOpen = bean.enabled
        alarm.hour = bean.hour
        alarm.minute = bean.minute
        alarm.weekFlag = bean.weekFlag
        BraceletUtil.sendCommand(view.ctx, 2005, alarm)
    }
}
