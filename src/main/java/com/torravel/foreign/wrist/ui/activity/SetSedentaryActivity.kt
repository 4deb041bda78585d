/*
 * Lets the user edit the wristband's sedentary reminder: the on/off switch, the reminder interval,
 * the start and end time and the repeat days. loadSettings reads a stored string into model and
 * timeStatus and paints every control from them. Every user change then goes through
 * sendSettingCMD, which stores the model, converts it to a WristSedentary and sends command 2004
 * to the band. A loading dialog stays up until a local command-state broadcast arrives or
 * TIMEOUT_MS passes. On timeout the string stored before the change is written back and the screen
 * is reloaded from it.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.WristBandSedentary
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import com.dravanex.wrist.model.WristSedentary
import com.dravanex.weight_health.R

import com.torravel.foreign.ui.toast.ToastUtil
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.system.sp.SpHelper
import app.util.StringUtils
import app.debug.DebugLog
import wrist.util.BraceletUtil
import app.ui.anko.TextStyles

import kotlinx.android.synthetic.main.activity_set_sedentary.*

class SetSedentaryActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_set_sedentary

    // Assigned in loadSettings, which initView calls first; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var model: WristBandSedentary

    // One 0/1 flag per day in view order: index 0 is Sunday and index 6 is Saturday, with 1
    // meaning selected. The day views, their click handlers, getTime and getWeekFlag all read or
    // write this same array.
    internal var timeStatus = intArrayOf(0, 0, 0, 0, 0, 0, 0)

    val timeBg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(TextStyles.getBackgroundColor(this@SetSedentaryActivity))
            cornerRadius = 18f
        }
    }

    // Background for an unselected day; it is lazy so the colour is read on first use, after the
    // activity has a context.
    val viewBgWhite: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(TextStyles.getNoDataColor(this@SetSedentaryActivity))
            cornerRadius = DensityUtils.dpToPx(40f).toFloat()
        }
    }

    // Background for a selected day, filled with themeColor.
    val themeColorBg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(themeColor)
            cornerRadius = DensityUtils.dpToPx(40f).toFloat()
        }
    }

    // Created with the thread that constructs the activity; it is used only to schedule and cancel
    // timeOutAction.
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    // the saved settings from before the change that waits for the band's answer
    private var lastSettings: String? = null

    // Runs TIMEOUT_MS after showDialog unless hideDialog cancels it first, which happens when a
    // command-state broadcast arrives in time.
    val timeOutAction = Runnable {
        ToastUtil.show(this@SetSedentaryActivity, R.string.wristbandSetFail)
        loadingDialog.dismiss()

        // the change the band did not take is undone, whichever setting it was
        SpHelper.getInstance().edit().putString("key_wrist_band_set_sedentary", lastSettings).commit()
        // Rebuilds model and timeStatus and repaints every control from the restored string.
        // loadSettings never touches setLly, so its visibility is set again below.
        loadSettings()
        model.save()
        if (model.isOpen) {
            setLly.visibility = View.VISIBLE
        } else {
            setLly.visibility = View.GONE
        }
    }

    private val mCMDStateReceiver: WristCMDStateReceiver by lazy {
        WristCMDStateReceiver()
    }

    private fun showDialog() {
        loadingDialog.show()
        // Each send posts the runnable again; removeCallbacks in hideDialog drops every pending
        // copy at once.
        mHandler.postDelayed(timeOutAction, TIMEOUT_MS)
    }

    // A msg of 0 means no toast, only closing the dialog and cancelling the timeout.
    private fun hideDialog(msg: Int = 0) {
        loadingDialog.dismiss()
        mHandler.removeCallbacks(timeOutAction)
        if (msg != 0){
            ToastUtil.show(context, msg)
        }
    }

    private fun loadSettings() {
        val lastStr = SpHelper.getInstance().getString("key_wrist_band_set_sedentary", null)
        // A missing or empty string, or one that splitModel rejects because it does not have
        // exactly seven fields, falls back to WristBandSedentary.createDefault().
        model = if (StringUtils.isNotEmpty(lastStr)) splitModel(lastStr!!) ?: WristBandSedentary.createDefault() else WristBandSedentary.createDefault()

        // For example "1,0,1,0,0,0,1" fills timeStatus with Sunday, Tuesday and Saturday set.
        // Trailing empty pieces are dropped, and fewer than seven values leave the remaining slots
        // as they were.
        val times = model.weekTime.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in times.indices) {
            timeStatus[i] = Integer.valueOf(times[i])
        }
        titleBar?.setCaptionText(getString(R.string.wristbandSetSedentaryReminder))

        //设置说明文字
        progressTv.setTextColor(themeColor)
        progressTv.textSize = 18f
        progressTv.text = StringUtils.formatString(this, R.string.sedentaryReminderTimeDescription, model.duration.toString())

        //设置久坐开关
        switchBtn.apply {
            setChecked(model.isOpen)
            setThemeColor(themeColor)
        }

        seekBar.apply {
            setBgColor(TextStyles.getBackgroundColor(context))
            setThemeColor(themeColor)
            // Maps duration 15..180 onto the bar's 0..100 range, the inverse of onProgressChanged.
            // For example, 60 gives 100*45/165, about 27.3.
            setProgress(100 * (model.duration - 15).toFloat() / 165)
        }

        startAndEndLl.background = timeBg
        //设置开始时间
        startTv.run {
            setTextColor(TextStyles.textColor(context))
            text = model.startTimeText
        }
        endTv.run {
            setTextColor(TextStyles.textColor(context))
            text = model.endTimeText
        }

        //设置日期
        sunTv.run {
            // Selected days get the theme-colour circle and the others get the no-data colour; the
            // text is white in both cases.
            if (timeStatus[0] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Sun)
            gravity = Gravity.CENTER
        }
        monTv.run {
            if (timeStatus[1] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Mon)
            gravity = Gravity.CENTER
        }
        tuesTv.run {
            if (timeStatus[2] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Tues)
            gravity = Gravity.CENTER
        }
        wedTv.run {
            if (timeStatus[3] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Wed)
            gravity = Gravity.CENTER
        }
        thusTv.run {
            if (timeStatus[4] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Thur)
            gravity = Gravity.CENTER
        }
        friTv.run {
            if (timeStatus[5] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Fri)
            gravity = Gravity.CENTER
        }
        satTv.run {
            if (timeStatus[6] == 1) {//表示选中
                background = themeColorBg
            } else {//表示未选中
                background = viewBgWhite
            }
            setTextColor(Color.WHITE)
            textSize = 16f
            text = resources.getText(R.string.HistoryViewController_calendar_Sat)
            gravity = Gravity.CENTER
        }
    }

    // Settings must load before the listeners are attached, because the handlers read model and
    // timeStatus.
    override fun initView() {
        loadSettings()

        // The dialog closes on any success or failure broadcast, whatever cmdCode it carries; a
        // failure also shows the failure toast.
        mCMDStateReceiver.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCommandSucceeded(cmdCode: Int, bundle: Intent?) {
                hideDialog()
            }

            override fun onCommandFailed(cmdCode: Int) {
                hideDialog(R.string.wristbandSetFail)
            }
        })
        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, IntentFilter("action_cmd_state"))

        if (model.isOpen) {
            setLly.visibility = View.VISIBLE
        } else {
            setLly.visibility = View.GONE
        }
        //点击开关
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onStateChanged(pos: Int, isChecked: Boolean) {

            }

            override fun onCheckedChanged(isChecked: Boolean) {
                // The model is updated before sendSettingCMD, so the command carries the new
                // switch state.
                model.isOpen = isChecked
                if (isChecked) {
                    setLly.visibility = View.VISIBLE
                } else {
                    setLly.visibility = View.GONE
                }
                sendSettingCMD()
                // Sends a local broadcast with BraceletSettingActivity.ACTION_UPDATE_UI after the
                // command is sent.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI))
            }
        })

        //拖动久坐时长
        seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onFinally(index: Int, progress: Float) {

            }

            // The command goes out once, when the finger lifts, not on every step of the drag.
            override fun onActionUp(progress: Int, progressFloat: Float) {
                sendSettingCMD()
            }

            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                // Integer arithmetic maps 0..100 to 15..180: progress 50 gives 165*50 = 8250, then
                // 8250/100 = 82, then 82+15 = 97.
                val valie = (15 + (165 * progress / 100)).toInt()
                model.duration = valie
                // Only the model and the label change while dragging; storing and sending wait for
                // onActionUp.
                progressTv.text = StringUtils.formatString(this@SetSedentaryActivity, R.string.sedentaryReminderTimeDescription, model.duration.toString())
            }
        })


        //点击时间
        startRly.setOnClickListener {
            // Type 1 edits the start time and type 2 the end time; see selectTime.
            selectTime(model, 1)
        }

        endRly.setOnClickListener {
            selectTime(model, 2)
        }


        //设置日期
        sunTv.setOnClickListener {
            // Each day view toggles its own slot in timeStatus, swaps its background to match,
            // then sends the whole setting.
            if (timeStatus[0] == 0) {
                timeStatus[0] = 1
                sunTv.background = themeColorBg
            } else {
                timeStatus[0] = 0
                sunTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
        monTv.setOnClickListener {
            if (timeStatus[1] == 0) {
                timeStatus[1] = 1
                monTv.background = themeColorBg
            } else {
                timeStatus[1] = 0
                monTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
        tuesTv.setOnClickListener {
            if (timeStatus[2] == 0) {
                timeStatus[2] = 1
                tuesTv.background = themeColorBg
            } else {
                timeStatus[2] = 0
                tuesTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
        wedTv.setOnClickListener {
            if (timeStatus[3] == 0) {
                timeStatus[3] = 1
                wedTv.background = themeColorBg
            } else {
                timeStatus[3] = 0
                wedTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
        thusTv.setOnClickListener {
            if (timeStatus[4] == 0) {
                timeStatus[4] = 1
                thusTv.background = themeColorBg
            } else {
                timeStatus[4] = 0
                thusTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
        friTv.setOnClickListener {
            if (timeStatus[5] == 0) {
                timeStatus[5] = 1
                friTv.background = themeColorBg
            } else {
                timeStatus[5] = 0
                friTv.background = viewBgWhite
            }
            sendSettingCMD()
        }

        satTv.setOnClickListener {
            if (timeStatus[6] == 0) {
                timeStatus[6] = 1
                satTv.background = themeColorBg
            } else {
                timeStatus[6] = 0
                satTv.background = viewBgWhite
            }
            sendSettingCMD()
        }
    }

    // Joins the seven flags with commas and no trailing comma. For example, only Sunday and
    // Saturday selected gives "1,0,0,0,0,0,1", the same format that loadSettings splits.
    fun getTime(): String {
        //序列化重复日期.("0,1,1,1,1,1,1")
        var timeStatusStr: StringBuffer = StringBuffer()
        for (i in 0 until timeStatus.size) {
            timeStatusStr.append(timeStatus[i])
            if (i != 6) {
                timeStatusStr.append(",")
            }
        }
        return timeStatusStr.toString()
    }

    // Sunday is bit 7, Monday..Saturday are bits 1..6
    private fun getWeekFlag(): Int {

        // For example, all of Monday through Saturday gives 2+4+8+16+32+64 = 126, and adding
        // Sunday gives 126+128 = 254.
        var weekFlag = 0
        for (i in 0 until timeStatus.size) {
            if (i == 0) {
                if (timeStatus[i] == 1) {
                    weekFlag += Math.pow(2.toDouble(), 7.toDouble()).toInt()
                }
            } else {
                if (timeStatus[i] == 1) {
                    weekFlag += Math.pow(2.toDouble(), i.toDouble()).toInt()
                }
            }
        }
        return weekFlag
    }

    fun sendSettingCMD() {
        // The timeout is armed first, so a send that never gets an answer still ends in
        // timeOutAction.
        showDialog()
        //序列化重复日期
        model.weekTime = getTime()
        // Captured before model.save() runs, so a timeout restores the value stored before this
        // change.
        lastSettings = SpHelper.getInstance().getString("key_wrist_band_set_sedentary", null)
        model.save()
        val sedentary = transformToWristSedentary(model)
        DebugLog.logError(SetSedentaryActivity::class.java.simpleName, "" + sedentary.toString())
        // The command code 2004 and the WristSedentary built from the model go to
        // BraceletUtil.sendCommand.
        BraceletUtil.sendCommand(this@SetSedentaryActivity, 2004, sedentary)
    }

    // Expects seven fields separated by ';': a boolean, five ints and a trailing string. Any other
    // count returns null. A field that is not a number makes toInt throw NumberFormatException
    // instead of returning null.
    fun splitModel(item: String): WristBandSedentary? {
        var split = item.split(";")
        if (split.size == 7) {
            var wristBand = WristBandSedentary(
                    split[0].toBoolean(), split[1].toInt(), split[2].toInt(),
                    split[3].toInt(), split[4].toInt(), split[5].toInt(), split[6])
            return wristBand
        }
        return null
    }


    // Type 1 writes the start hour and minute and type 2 the end ones; any other type ignores the
    // picked time. The label is refreshed before the command is sent.
    fun selectTime(model: WristBandSedentary, type: Int) {
        TimePickerDialog.Builder()
                .setListener(object : TimePickerDialog.OnTimeSelectedListener {
                    override fun onTimeSelected(hour: Int, minute: Int) {
                        when (type) {
                            1 -> {
                                model.startHour = hour
                                model.startMinute = minute
                                startTv.text = model.startTimeText
                                sendSettingCMD()
                            }
                            2 -> {
                                model.endHour = hour
                                model.endMinute = minute
                                endTv.text = model.endTimeText
                                sendSettingCMD()
                            }
                        }
                    }
                })
                .setThemeColor(themeColor)
                .setContext(this@SetSedentaryActivity)
                .build()
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timeout here keeps it from running after the activity is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver)
        mHandler.removeCallbacks(timeOutAction)
    }

    // Copies the model field by field. The week flag comes from timeStatus through getWeekFlag,
    // not from sedentary.weekTime.
    private fun transformToWristSedentary(sedentary: WristBandSedentary): WristSedentary {
        val wristSedentary = WristSedentary()
        wristSedentary.setOpen(sedentary.isOpen)
        wristSedentary.setDuration(sedentary.duration)
        wristSedentary.setStartHour(sedentary.startHour)
        wristSedentary.setStartMinute((sedentary.startMinute))
        wristSedentary.setEndHour(sedentary.endHour)
        wristSedentary.setEndMinute(sedentary.endMinute)
        wristSedentary.setWeekFlag(getWeekFlag())
        return wristSedentary
    }

    companion object {
        /**
         * How long the loading dialog waits for a command-state broadcast before timeOutAction
         * runs.
         */
        const val TIMEOUT_MS = 5000L

        fun createIntent(context: Context) =
            Intent(context, SetSedentaryActivity::class.java)
    }
}
