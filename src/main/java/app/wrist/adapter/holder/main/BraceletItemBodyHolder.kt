/*
 * Binds one row of the bracelet list. renderView first picks the content text by comparing the row
 * title with localized heart-rate and sleep strings. A second title check then splits the rows.
 * The bracelet row shows connection state and a battery icon. Every other row shows its content
 * and formatted measurement time. Each bind also replaces the row's click handler, which sends
 * clicks to BraceletPresenterImpl.onDeviceClick or shows a no-data toast.
 */
package app.wrist.adapter.holder.main

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barchart.BarChartUtils
import com.torravel.foreign.ui.toast.ToastUtil
import device.repo.DeviceBindRepository
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.BraceletItemBodyBean
import app.wrist.reminder.presenter.BraceletPresenterImpl
import com.dravanex.weight_health.R
import java.util.Date
import org.jetbrains.anko.textColor

class BraceletItemBodyHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val itemLogoIv = itemView.findViewById<ImageView>(R.id.item_logo_iv)
    private val itemDescTv = itemView.findViewById<TextView>(R.id.item_desc_tv)

    private val itemStateTv = itemView.findViewById<TextView>(R.id.item_state_tv)
    private val itemContentTv = itemView.findViewById<TextView>(R.id.item_content_tv)

    private val itemBatteryLl = itemView.findViewById<LinearLayout>(R.id.item_battery_ll)
    private val itemBatteryTv = itemView.findViewById<TextView>(R.id.item_battery_tv)
    private val itemBatteryIv = itemView.findViewById<ImageView>(R.id.item_battery_iv)

    private val itemDivider = itemView.findViewById<View>(R.id.item_divider)

    private val root = itemView.findViewById<RelativeLayout>(com.dravanex.jsbridge.R.id.root)

    /**
     * Each holder owns its own repository instance, which is queried only when the bracelet row is
     * bound while disconnected.
     */
    private val torraVelDeviceRepository = DeviceBindRepository()

    /**
     * Call this on every bind. Each branch sets visibility explicitly because a recycled holder
     * may have shown a different row type before.
     */
    fun renderView(data: BraceletItemBodyBean, presenter: BraceletPresenterImpl, isConnect: Boolean, themeColor: Int) {
        itemLogoIv.setImageBitmap(data.image)
        itemDescTv.text = data.title
        itemContentTv.textColor = themeColor
        val noData = context.getString(R.string.no_data_for_now)

        // The row type comes from matching the title against resource strings, so titles must be
        // built from the same resources. For titles that match neither heart rate nor sleep, this
        // block sets no content text.
        if (data.title == (context.resources.getString(R.string.heartRate))) {
            if (TextUtils.isEmpty(data.content)) {
                itemContentTv.text = noData
            } else {
                itemContentTv.text =
                    BarChartUtils.buildSizedText(data.content, context.getString(R.string.heartRateUnit))
            }
        } else if (data.title == (context.resources.getString(R.string.sleep))) {
            if (!TextUtils.isEmpty(data.content)) {
                // toInt throws NumberFormatException when content is not an integer string. The
                // first two parts of the result become the hour and minute texts.
                val s = DateUtils.splitHourMinute(data.content.toInt())
                itemContentTv.text =
                    BarChartUtils.buildSizedText(
                        s[0],
                        context.getString(
                            R.string.hour_small
                        )
                    )
                // append puts the minute part right after the hour part that was just set.
                itemContentTv.append(
                    BarChartUtils.buildSizedText(
                        s[1],
                        context.getString(
                            R.string.minute
                        )
                    )
                )
            } else {
                itemContentTv.text = noData
            }
        }

        // Only the wisdom_bracelet title shows the battery block and hides the content text. Any
        // other title takes the else branch.
        when (data.title) {
            context.resources.getString(R.string.wisdom_bracelet) -> {
                itemBatteryLl.visibility = View.VISIBLE
                itemContentTv.visibility = View.GONE

                if (!isConnect) {//蓝牙未连接
                    itemBatteryTv.visibility = View.GONE
                    itemBatteryIv.visibility = View.GONE

                    // While disconnected, a missing stored wrist device gives the "no bound
                    // device" text. A stored device gives the "unconnected" text.
                    if (torraVelDeviceRepository.findWristDevice() == null) {//未添加设备
                        itemStateTv.text = context.resources.getText(R.string.noBindDevice)
                    } else {//已添加未连接
                        itemStateTv.text = context.resources.getText(R.string.unconnectedDevice)
                    }
                } else {//蓝牙已连接
                    itemStateTv.text = context.resources.getText(R.string.measurefragment_connected)
                    itemBatteryTv.visibility = View.VISIBLE
                    itemBatteryIv.visibility = View.VISIBLE

                    //电量
                    val power = data.battery
                    itemBatteryTv.text = "$power%"
                    // Examples: 80 gives full, 60 gives standard, 26 and 50 give center, and 25
                    // gives low. Values above 100 or below 0 also fall to low.
                    itemBatteryIv.background = when (power) {
                        in 76..100 ->//充足
                            context.resources.getDrawable(R.drawable.battery_full_grey)
                        in 51..75 ->//标准
                            context.resources.getDrawable(R.drawable.battery_standard_grey)
                        in 26..50 ->//中等
                            context.resources.getDrawable(R.drawable.battery_center_grey)
                        else ->//较低
                            context.resources.getDrawable(R.drawable.battery_low_grey)
                    }
                }
            }
            else -> {
                itemBatteryLl.visibility = View.GONE
                itemContentTv.visibility = View.VISIBLE

                // A time of 0 means no measurement, so the state text is cleared instead of
                // formatting the epoch.
                if (data.time == 0L) {
                    itemStateTv.text = ""
                } else {
                    // timestamps shorter than 13 digits are in seconds
                    if (data.time.toString().length < 13) {
                        // This writes back into the bean. A 10-digit seconds value becomes 13
                        // digits, so later binds of the same bean skip the multiplication.
                        data.time *= 1000L
                    }
                    val measureDate = DateUtils.formatDate(Date(data.time))

                    itemStateTv.text = measureDate
                }
            }
        }

        // INVISIBLE hides the divider but keeps its space, so the row height stays the same.
        itemDivider.visibility = if (data.isHidden) View.INVISIBLE else View.VISIBLE

        // The bracelet row always reaches the presenter. Other rows reach it only when content is
        // non-empty and otherwise show the no-data toast.
        root.setOnClickListener {
            if (data.title != context.resources.getString(R.string.wisdom_bracelet)) {
                if (TextUtils.isEmpty(data.content)) {
                    ToastUtil.show(context, noData)
                } else {
                    presenter.onDeviceClick(data.title, isConnect)
                }
            } else {
                presenter.onDeviceClick(data.title, isConnect)
            }
        }
    }
}
