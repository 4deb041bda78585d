/*
 * View contract for smart reminders, receiving the notification items together with the state of
 * the master switch.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.NotificationItem
import java.util.ArrayList

/**
 * 智能提醒接口
 */
interface BraceletSmartReminderView : Presenter.View {
    fun renderRv(list: ArrayList<NotificationItem>, masterSwitch: Boolean)
}
