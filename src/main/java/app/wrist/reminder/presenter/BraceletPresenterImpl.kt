/*
 * Builds the bracelet tab's list from data stored on the phone. The head shows today's step,
 * calorie and distance against the step goal, and the rows show the band's battery, the latest
 * heart rate and the last sleep. loadData shows the stored data at once and, for a known user,
 * again after the account history has been saved. Row clicks are matched on the row title, so
 * onDeviceClick depends on showData setting its titles from the same string resources.
 */
package app.wrist.reminder.presenter

import android.graphics.BitmapFactory
import android.text.TextUtils
import app.system.sp.SpHelper
import app.wrist.repository.WristBandInfoRepositoryImpl
import app.wrist.repository.WristDataRepositoryImpl
import com.dravanex.weight_health.R
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.wrist.bean.BraceletItemBodyBean
import com.torravel.foreign.wrist.bean.BraceletItemHeadBean
import com.torravel.foreign.wrist.bean.OnWristBandListBean
import com.torravel.foreign.wrist.ui.activity.BraceletActiveActivity
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSleepActivity
import device.repo.DeviceBindRepository
import wrist.api.impl.WristApiStore
import wrist.mvp.view.BraceletView
import java.util.Date

/**
 * 手环 tab 页：今日步数，手环、心率、睡眠三行，点击打开对应的页面
 */
class BraceletPresenterImpl(view: BraceletView) : Presenter<BraceletView>(view) {

    /**
     * 没有用户时只有空的头部和三行；有用户时账号上的天下载到手机（手机已有的天不再存），存完再显示一次
     */
    fun loadData(serverId: Long?, themeColor: Int) {
        serverId?.let { userId ->
            WristApiStore().syncWristHistoryData(userId.toString(), null, null).subscribe(object : DefaultSubscriber<OnWristBandListBean>() {
                override fun onNext(t: OnWristBandListBean?) {
                    // A null answer or a null wristbands list is saved as an empty list.
                    WristDataRepositoryImpl.saveWristData(userId.toString(), ArrayList(t?.wristbands ?: emptyList()))
                    showData(userId)
                }
            })
        }
        // This runs at once, before the download answers, and reads user 0 when serverId is null.
        showData(serverId ?: 0L)
    }

    private fun showData(userId: Long) {
        val ctx = view.ctx
        // Today's record is looked up by the millis of the start of the current day.
        val today = WristDataRepositoryImpl.getWristData(userId, DateUtils.getStartOfDayMillis(Date()))

        val head = BraceletItemHeadBean()
        // The goal falls back to 5000 when none is saved. With no record for today, the head keeps
        // its default step, calorie and distance.
        head.stepTarget = SpHelper.getInstance().getValue("sp_key_goal_step", 5000).toString()
        if (today != null) {
            head.stepNum = today.step.toString()
            head.calorie = today.calorie.toString()
            head.distance = today.distance.toString()
        }

        val band = BraceletItemBodyBean()
        band.image = BitmapFactory.decodeResource(ctx.resources, R.drawable.device_wrist_icon)
        band.title = ctx.getString(R.string.wisdom_bracelet)
        // The battery shows 0 when the band has no stored info.
        band.battery = WristBandInfoRepositoryImpl.fetchWristBandInfo(userId)?.batteryInfo ?: 0

        val heart = BraceletItemBodyBean()
        heart.image = BitmapFactory.decodeResource(ctx.resources, R.drawable.report_heart_rate)
        heart.title = ctx.getString(R.string.heartRate)
        // 最近一天的最后一个心率，记为 "一天中的分钟:心率"
        WristDataRepositoryImpl.getAllWristData(userId.toString())
            .filter { !TextUtils.isEmpty(it.heartRates) }
            .maxByOrNull { it.dayTimeStamp }
            ?.let {
                // Example: heartRates "480:72,495:80" gives last = ["495", "80"], so content is 80
                // and time is dayTimeStamp plus 495 minutes, which is 29,700,000 ms.
                val last = it.heartRates.split(",").last().split(":")
                heart.content = last[1]
                heart.time = it.dayTimeStamp + last[0].toLong() * 60 * 1000
            }

        val sleep = BraceletItemBodyBean()
        sleep.image = BitmapFactory.decodeResource(ctx.resources, R.drawable.wrist_setting_image)
        sleep.title = ctx.getString(R.string.sleep)
        // The sleep row is always built hidden. Content and time are filled only when the last
        // record has an endTime above 0, and content is deep plus light time, leaving awake time
        // out.
        sleep.isHidden = true
        WristDataRepositoryImpl.getLastWristData(userId)?.let {
            if (it.endTime > 0) {
                sleep.content = (it.deepTime + it.lightTime).toString()
                sleep.time = it.endTime
            }
        }

        view.renderRv(arrayListOf(head, band, heart, sleep))
    }

    fun showStepDetail() {
        view.navigate(BraceletActiveActivity.createIntent(view.ctx))
    }

    /**
     * 手环一行：已绑定手环进入手环设置；心率、睡眠进入各自的页面
     */
    fun onDeviceClick(title: String, isConnect: Boolean) {
        val ctx = view.ctx
        // Titles are compared with the current string resources, so a title that matches none of
        // them does nothing.
        when (title) {
            ctx.getString(R.string.wisdom_bracelet) -> {
                // With no bound wrist device, a click on the band row does nothing.
                if (DeviceBindRepository().findWristDevice() != null) {
                    view.navigate(BraceletSettingActivity.newIntent(ctx, isConnect))
                }
            }
            ctx.getString(R.string.heartRate) -> view.navigate(BraceletHeartActivity.createIntent(ctx))
            ctx.getString(R.string.sleep) -> view.navigate(BraceletSleepActivity.createIntent(ctx))
        }
    }
}
