/*
 * Binds one smart-reminder row (icon, name and a themed switch) and forwards each switch change to
 * switchBtnChangeListener as the row name plus the checked state. On Android M and up, turning on
 * the row whose name equals presenter.sms first subscribes to mOnSmsClickListener's permission
 * Observable. The change is forwarded only when that Observable emits true; otherwise a permission
 * message is shown. Both listeners are assigned from outside after construction, and while either
 * is null the matching path forwards nothing.
 */
package app.wrist.adapter.holder.reminder

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.NotificationItem
import com.dravanex.weight_health.R

import app.permission.PermissionHelper
import app.wrist.reminder.presenter.SmartReminderPresenterImpl

import rx.Observable

class BraceletSmartReminderCommonHolder(itemView: View, val themeColor: Int, val presenter: SmartReminderPresenterImpl ) : RecyclerView.ViewHolder(itemView) {

    val iconIv: ImageView = itemView.findViewById(R.id.iconIv)
    val nameTv: TextView = itemView.findViewById(R.id.nameTv)
    val switchBtn: SwitchButton = itemView.findViewById(R.id.switchBtn)

    var switchBtnChangeListener : ((nameRes: String, checked: Boolean)->Unit)? = null
    var mOnSmsClickListener : OnSmsClickListener? = null

    fun renderView(data: NotificationItem, context: Context){

        iconIv.setImageResource(data.icon)
        nameTv.text = data.name

        switchBtn.setChecked(false)
        switchBtn.setThemeColor(themeColor)
        switchBtn.setChecked(data.checked)
        switchBtn.setChangeListener(object  : SwitchButton.OnChangeListener {

            override fun onStateChanged(id: Int, checked: Boolean) {

            }
            override fun onCheckedChanged(checked: Boolean) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                    // turning on the SMS reminder needs the SMS permission first
                    if(data.name == presenter.sms && checked){
                        // With no mOnSmsClickListener set, turning SMS on is not forwarded at all.
                        mOnSmsClickListener?.let {listener ->
                            listener.getSmsPermission()?.subscribe(object : rx.functions.Action1<Boolean>{
                                override fun call(b: Boolean?) {
                                    // Inside this branch b is true, so the forwarded value is
                                    // simply checked. A null emission would throw at b!!.
                                    if (b!!){
                                        switchBtnChangeListener?.invoke(data.name,if (b) checked else false)
                                    }else{
                                        // On refusal only a message is shown; this code does not
                                        // set the switch back to unchecked.
                                        val message = context.getString(R.string.android_permission_request_sms_after)
                                        PermissionHelper.showMessage(context,message)
                                    }
                                }
                            })
                        }
                    }else{
                        switchBtnChangeListener?.invoke(data.name,checked)
                    }

                }else{
                    switchBtnChangeListener?.invoke(data.name,checked)
                }
            }
        })
    }

    /**
     * Implemented by the host so the holder can request the SMS permission; the emitted Boolean
     * decides whether the change is forwarded.
     */
    interface OnSmsClickListener{
        fun getSmsPermission(): Observable<Boolean>
    }

}
