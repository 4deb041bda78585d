/*
 * Renders one row of the wristband settings list from a BraceletSettingBodyBean, using the title
 * resource to choose which of the state text, arrow and switch appear. The state text is usually
 * the bean's desc, but two rows differ. The smart alarm row counts enabled alarms loaded from
 * AlarmClockRepository. The firmware-upgrade row reads stored wristband info, then asynchronously
 * asks WristApiStore about a newer version; if one exists, it rewrites the text and sets
 * presenter.hasUpdate. Clicks go to presenter.onClickItem with the title resource, and the
 * always-bright switch forwards changes to presenter.switchIsAlwaysBright.
 */
package app.wrist.setting.holder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.debug.DebugLog
import app.system.sp.SpHelper
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.alarm.AlarmClockRepository
import wrist.api.impl.WristApiStore
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean
import app.wrist.reminder.presenter.BraceletSettingPresenterImpl
import app.wrist.repository.WristBandInfoRepositoryImpl
import com.dravanex.weight_health.R
import rx.Observable

class BraceletSettingBodyHolder(val context: Context, itemView: View,
                                val presenter: BraceletSettingPresenterImpl, val themeColor: Int) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val TAG = "BraceletSettingBodyHolder"
    }
    var itemLayout: RelativeLayout = itemView.findViewById(R.id.root)
    var iconIv: ImageView = itemView.findViewById(R.id.item_icon_iv)
    var nameTv: TextView = itemView.findViewById(R.id.item_desc_tv)
    var rightTv: TextView = itemView.findViewById(R.id.item_state_tv)
    var arrowIv: ImageView = itemView.findViewById(R.id.item_arrow_iv)
    var liftIdentificationBtn: SwitchButton = itemView.findViewById(R.id.liftIdentificationBtn)

    private val mWristApi: WristApiStore by lazy { WristApiStore() }
    /**
     * Both lazies are built once per holder on first use, so later renders of the upgrade row
     * subscribe again to the same Observable.
     */
    private val mWrist: Observable<TorraVelDeviceModel?> by lazy { BleCase().getWristDevice() }
    fun renderView(data: BraceletSettingBodyBean) {
        arrowIv.setImageResource(R.drawable.system_item_arrow)
        // The switch is hidden at the start of every bind before the when decides visibility,
        // because a reused ViewHolder would otherwise keep the previous row's state.
        liftIdentificationBtn.visibility = View.GONE
        liftIdentificationBtn.setChecked(SpHelper.getInstance().getBoolean("key_wrist_recognition", true))
        liftIdentificationBtn.setThemeColor(themeColor)

        // Example: the always-bright row shows only the switch, More and Take Pictures show only
        // the arrow, and equipment upgrade shows the state text.
        when (data.titleRes) {
            R.string.wristbandSetWristIsAlwaysBright -> {
                arrowIv.visibility = View.GONE
                liftIdentificationBtn.visibility = View.VISIBLE
                rightTv.visibility = View.GONE
            }
            R.string.wristbandSetMore, R.string.wristbandSetTakePictures -> {
                rightTv.visibility = View.GONE
                arrowIv.visibility = View.VISIBLE
                liftIdentificationBtn.visibility = View.GONE
            }
            R.string.wristbandSetEquipmentUpgrade -> {
                liftIdentificationBtn.visibility = View.GONE
                rightTv.visibility = View.VISIBLE
            }
            else -> {
                rightTv.visibility = View.VISIBLE
                arrowIv.visibility = View.VISIBLE
                liftIdentificationBtn.visibility = View.GONE
            }
        }
        iconIv.setImageResource(data.iconRes)
        nameTv.text = context.resources.getString(data.titleRes)

        if (data.titleRes == R.string.wristbandSetSmartAlarmReminders) {
            val smartAlarmClockList = ArrayList<AlarmClockBean>()
            AlarmClockRepository.loadAlarmClocks(context, smartAlarmClockList)
            val onBeans = smartAlarmClockList.filter { it.enabled }
            // Example: alarms enabled, disabled, enabled filter down to two, so the text reads the
            // multiple string. Zero gives unopened, and one gives open.
            when (onBeans.size) {
                0 -> {
                    rightTv.text = context.getString(R.string.unopened)
                }
                1 -> {
                    rightTv.text = context.getString(R.string.open)
                }
                else -> {
                    rightTv.text = context.getString(R.string.multiple)
                }
            }
        } else {
            rightTv.text = data.desc
        }
        if (data.titleRes == R.string.wristbandSetEquipmentUpgrade) {
            val wristBandInfoBean = WristBandInfoRepositoryImpl.fetchWristBandInfo(CurUser.getCurUser()!!.serverId)
            // Without stored info or a live connection, the text is cleared, which overrides the
            // desc set above.
            if (wristBandInfoBean != null && presenter.isConnect) {
                rightTv.text = (context.getString(R.string.firmwareVersion) + ": " + wristBandInfoBean.firmwareVersion)
                val codeVersionString = wristBandInfoBean.firmwareVersion.toString()
                mWrist.subscribe({
                    // A null device falls back to the literal model "0001", so the version check
                    // still runs.
                    val model = if (it == null) "0001" else it.internalModel
                    // An empty version string counts as version 1. The same codeVersion is
                    // compared with the server's version, so a stored 12 and a server 13 mark an
                    // update.
                    val codeVersion = if (TextUtils.isEmpty(codeVersionString)) 1 else codeVersionString.toInt()
                    mWristApi.checkVersion("ExampleBrand", model, codeVersion)
                        .subscribe({
                            DebugLog.logDebug(TAG, it)
                            if (it.getWristbandUpgrade() != null) {
                                // Only a strictly greater server version changes the text and sets
                                // presenter.hasUpdate. An equal or lower one leaves the firmware
                                // text in place.
                                if (it.getWristbandUpgrade().version > codeVersion) { //升级
                                    rightTv.text = (context.getString(R.string.wrist_new_version))
                                    presenter.hasUpdate = true
                                }
                            }
                        },
                            {
                                DebugLog.logDebug(TAG, "error: " + it)
                            })
                }, {
                    DebugLog.logError(TAG, "renderView出错:" + it.message)
                })
            } else {
                rightTv.text = ""
            }
        }
        // The listener is reassigned on each bind, so a recycled view always reports the title of
        // its current row.
        itemLayout.setOnClickListener {
            presenter.onClickItem(data.titleRes)
        }
        if (data.titleRes == R.string.wristbandSetWristIsAlwaysBright) {
            // For this row, the checked state comes from presenter.isIniting, replacing the value
            // read from SpHelper above.
            liftIdentificationBtn?.setChecked(presenter.isIniting)
            // onStateChanged is left empty, and only onCheckedChanged forwards the new state to
            // the presenter.
            liftIdentificationBtn?.setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onStateChanged(tag: Int, isChecked: Boolean) {

                }
                override fun onCheckedChanged(isChecked: Boolean) {
                    presenter.switchIsAlwaysBright(isChecked)
                }
            })
        }
    }
}
