/*
 * Binds the smart-reminder master switch row: it themes the switch and reports each checked change
 * to presenter.setMasterSwitch. The switch is reset to false and the listener attached before
 * setChecked(data) applies the bound value.
 */
package app.wrist.adapter.holder.reminder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.dravanex.weight_health.R

import app.wrist.reminder.presenter.SmartReminderPresenterImpl

class BraceletSmartReminderMasterHolder(itemView: View, val themeColor: Int, val presenter: SmartReminderPresenterImpl) : RecyclerView.ViewHolder(itemView) {

    val switchBtn: SwitchButton = itemView.findViewById(R.id.switchBtn)

    fun renderView(data: Boolean){
        switchBtn.setThemeColor(themeColor)
        switchBtn.setChecked(false)
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener{
            override fun onCheckedChanged(checked: Boolean) {
                presenter.setMasterSwitch(checked)
            }

            override fun onStateChanged(id: Int, checked: Boolean) {
            }
        })

        switchBtn.setChecked(data)
    }
}
