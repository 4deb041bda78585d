package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * 手环的闹钟
 */
interface BraceletAlarmClockView : Presenter.View {
    /**
     * 修改闹钟
     */
    fun editAlarmClock(alarmClockBean: AlarmClockBean)

    /**
     * 添加小闹钟
     */
    fun addAlarmClock()

    /**
     * 切换闹钟
     */
    fun switchAlarmClock(alarmClockBean: AlarmClockBean, isChecked: Boolean)
}
