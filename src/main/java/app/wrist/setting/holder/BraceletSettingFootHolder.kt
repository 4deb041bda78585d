/*
 * Footer row of the wristband settings list: renderView wires the unbind text so that a tap calls
 * presenter.unBindWrist. It sets no text or state itself.
 */
package app.wrist.setting.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wrist.reminder.presenter.BraceletSettingPresenterImpl
import com.dravanex.weight_health.R

class BraceletSettingFootHolder(itemView: View, val presenter: BraceletSettingPresenterImpl
): RecyclerView.ViewHolder(itemView) {
    val unbindTv: TextView = itemView.findViewById(R.id.item_unbind_tv)

    fun renderView() {
        unbindTv.setOnClickListener {
            presenter.unBindWrist()
        }
    }
}
