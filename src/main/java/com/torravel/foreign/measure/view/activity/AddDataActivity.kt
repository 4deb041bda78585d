/*
 * Screen for entering a weight record by hand, optionally with a body fat value and a chosen date.
 * initData loads the stored records first, because the ruler setup reads isBabyUser, initData and
 * validData to pick defaults and ranges. Each ruler's change listener and the date picker's
 * listener write into the three current-value fields. The record button reads those fields and
 * hands them to the presenter, and the AddDataView callbacks either close the screen or show a
 * toast. The two switches share one pattern: flip the selection, then redraw the icon and show or
 * hide the matching widgets.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.units.UnitConverter
import app.measure.WeightUnits
import app.measure.store.MeasureDataRepository
import app.measure.adddata.AddDataPresent
import app.measure.adddata.AddDataView
import com.torravel.foreign.measure.widget.CustomWordSpaceTextView
import com.torravel.foreign.measure.widget.picker.PickTimeView
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.system.view.widget.RulerView
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import java.util.Calendar
import java.util.Date

class AddDataActivity : BaseActivity(), AddDataView {

    /**
     * Built lazily, so the presenter is created on first use, with this activity passed as its
     * view.
     */
    val present by lazy { AddDataPresent(this) }

    /**
     * Holds the last weight reported by the weight ruler listener, after unit conversion; stays 0
     * until that listener fires, and the record button sends whatever is held.
     */
    private var weightCurrentValue = 0f//当前体重
    /**
     * Set only by the fat ruler listener and reset to 0 whenever the fat switch is toggled, so a
     * fat value is sent only after the ruler moves again.
     */
    private var fatCurrentValue = 0f//当前脂肪
    /**
     * 0 means no date has been picked; the record button replaces 0 with the current time, and
     * toggling the date switch sets it to now.
     */
    private var dateCurrentMillion = 0L

    /**
     * Stored data of the baby user if there is one, otherwise of the current user; validData below
     * always belongs to the current user.
     */
    private var initData: MeasuredData? = null
    private var validData: MeasuredData? = null
    private var isBabyUser = false//是否为儿童秤用户


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddDataActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.activity_add_data

    override fun initData() {
        // titleBar and CurUser.getCurUser() are dereferenced with !!, so both must be non-null
        // when this runs.
        titleBar!!.title = getString(R.string.detection_manually)
        //判断是不是宝宝秤用户
        isBabyUser = CurUser.getBabyUser() != null

        if (CurUser.getBabyUser() != null) {
            initData = MeasureDataRepository.getInitData(CurUser.getBabyUser()!!.serverId)
        } else {
            initData = MeasureDataRepository.getInitData(CurUser.getCurUser()!!.serverId)
        }
        validData = MeasureDataRepository.getValidData(CurUser.getCurUser()!!.serverId)

        // The body fat goal row appears only when the setting is on and no baby user is active.
        findViewById<LinearLayout>(R.id.bodyFatGoalLl).visibility = if (AppSettings.isBodyFatGoalEnabled() && !isBabyUser) View.VISIBLE else View.GONE
        // With body fat enabled, the switch starts deselected (ruler hidden) only when both
        // initData and validData exist; otherwise it starts selected. With the setting off, the
        // switch keeps its state from the layout.
        if (AppSettings.isBodyFatEnabled()) {
            if (initData!= null && validData != null) {
                findViewById<ImageView>(R.id.fatSwitch).isSelected = false
            } else {
                findViewById<ImageView>(R.id.fatSwitch).isSelected = true
            }


        }
        // Applied before the listener is attached, so the icon and ruler visibility match the
        // starting state.
        setFatSwitch()
        findViewById<ImageView>(R.id.fatSwitch).setOnClickListener {
            findViewById<ImageView>(R.id.fatSwitch).isSelected = !findViewById<ImageView>(R.id.fatSwitch).isSelected
            setFatSwitch()
            fatCurrentValue = 0f
        }

        //历史日期打开的情况下
        setDateSwitch()
        findViewById<ImageView>(R.id.dateSwitch).setOnClickListener {
            findViewById<ImageView>(R.id.dateSwitch).isSelected = !findViewById<ImageView>(R.id.dateSwitch).isSelected
            setDateSwitch()
            // Toggling either way resets the record time to now and updates the date text.
            dateCurrentMillion = Date().time
            initDateTv(dateCurrentMillion)
        }
        initWeightRuler()
        initFatRuler()
        initDatePicker()
        findViewById<Button>(R.id.recodeBtn).setOnClickListener {
            // The check sees the raw value, which may still be 0; only after it passes is 0
            // replaced by the current time.
            if (present.isCanAdd(dateCurrentMillion)) {
                if (dateCurrentMillion == 0L) {
                    dateCurrentMillion = Date().time
                }
                present.addData(weightCurrentValue, fatCurrentValue, dateCurrentMillion)
            } else {
                ToastUtil.showToastText(this, getString(R.string.text_error_measure_time))
            }
        }
    }

    override fun initThemeColor() {
        findViewById<Button>(R.id.recodeBtn).background = DrawableUtils.solidPillDrawable(themeColor)
    }

    override fun onAddDataTimeError() {
        ToastUtil.showToast(this, R.string.text_same_time_measure)
    }


    //体脂相关的处理
    private fun setFatSwitch() {
        // Both bitmaps are decoded and recolored with themeColor on every call, and the selected
        // state shows the "close" image while making the ruler visible.
        val open = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val close = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (findViewById<ImageView>(R.id.fatSwitch).isSelected) {
            findViewById<ImageView>(R.id.fatSwitch).setImageBitmap(close)
        } else {
            findViewById<ImageView>(R.id.fatSwitch).setImageBitmap(open)
        }
        findViewById<RulerView>(R.id.fatRulerView).visibility = if (findViewById<ImageView>(R.id.fatSwitch).isSelected) View.VISIBLE else View.GONE
    }


    private fun initFatRuler() {
        // Default is the last valid body fat when it is above 0, else 20, on a 6 to 70 scale.
        val defaultValue = if (validData != null) {
            when {
                validData!!.bodyfat > 0 -> validData!!.bodyfat
                else -> 20f
            }
        } else {
            20f
        }
        findViewById<RulerView>(R.id.fatRulerView).themeColor = themeColor
        findViewById<RulerView>(R.id.fatRulerView).setIsWeightUnit(false)//不是是体重单位
        findViewById<RulerView>(R.id.fatRulerView).valueColor = themeColor
        findViewById<RulerView>(R.id.fatRulerView).startValue = 6
        findViewById<RulerView>(R.id.fatRulerView).endValue = 70f
        if (defaultValue != 0f) {
            findViewById<RulerView>(R.id.fatRulerView).defaultValue = defaultValue//设置默认值
        }
        // Passing false to setIsWeightUnit above keeps this ruler from being treated as a weight
        // scale.
        findViewById<RulerView>(R.id.fatRulerView).unit = WeightUnits.getUnitSymbol(4, context)
        findViewById<RulerView>(R.id.fatRulerView).refresh()
        findViewById<RulerView>(R.id.fatRulerView).setValueChangeListener {
            // Age comes from the current user's birthday, not the baby user's; at age 10 or under
            // every ruler change records 0, so an 8-year-old saves no fat value.
            fatCurrentValue = if (DateUtils.getAge(CurUser.getCurUser()!!.birthday) <= 10) {
                0f
            } else {
                it
            }
        }
    }


    //重量ruler处理
    private fun initWeightRuler() {
        // Default is the stored initial weight when above 0, else 4 for a baby user or 50
        // otherwise; the base range is 2 to 25 for a baby and 5 to 180 otherwise.
        val defaultValue = if (initData != null) {
            when {
                initData!!.weight > 0 -> initData!!.weight//初始数据
                isBabyUser -> 4f
                else -> 50f//默认值
            }
        } else {
            if (isBabyUser) {
                4f
            } else {
                50f
            }
        }
        findViewById<RulerView>(R.id.weightRulerView).themeColor = themeColor
        findViewById<RulerView>(R.id.weightRulerView).valueColor = themeColor
        var startValue = if (isBabyUser) 2 else 5
        var ednValue = if (isBabyUser) 25f else 180f
        if (defaultValue != 0f) {
            when {
                WeightUnits.isKgUnit() -> {
                    // In kg the default is capped at 180 and the range stays as set above.
                    if (defaultValue >= 180) {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = 180f//设置默认值
                    } else {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = defaultValue//设置默认值
                    }
                }
                WeightUnits.isLbUnit() -> {
                    // For lb the start, end and default all go through normalizeWeight, and the
                    // default is capped at 396.8; toInt drops any fraction of the converted start.
                    startValue = UnitConverter.normalizeWeight(startValue.toFloat()).toInt()
                    ednValue = UnitConverter.normalizeWeight(ednValue)
                    if (UnitConverter.normalizeWeight(defaultValue) >= 396.8) {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = 396.8f//设置默认值 396.8
                    } else {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = UnitConverter.normalizeWeight(defaultValue)
                    }
                }
                WeightUnits.isJinUnit() -> {
                    // This branch fixes the range at 0 to 28.34 regardless of user type and
                    // converts the default with toStones, capped at 28.34.
                    startValue = 0
                    if (UnitConverter.toStones(defaultValue) >= 28.34) {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = 28.34f//设置默认值
                    } else {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = UnitConverter.toStones(defaultValue)//设置默认值
                    }
                    ednValue = 28.34f
                }
                WeightUnits.isStUnit() -> {
                    // For stones the range is converted with weightInStones, and 14 small
                    // partitions go between major ticks; the cap applies only when the normalized
                    // default is strictly above 396.8.
                    startValue = UnitConverter.weightInStones(startValue.toFloat()).toInt()
                    ednValue = UnitConverter.weightInStones(ednValue)
                    findViewById<RulerView>(R.id.weightRulerView).smallPartitionCount = 14
                    if (UnitConverter.normalizeWeight(defaultValue) > 396.8) {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = UnitConverter.roundOneDecimal(28.342857142857145)
                    } else {
                        findViewById<RulerView>(R.id.weightRulerView).defaultValue = UnitConverter.weightInStones(defaultValue)
                    }
                }
            }
        } else {
            if (WeightUnits.isStUnit()) {
                findViewById<RulerView>(R.id.weightRulerView).smallPartitionCount = 14
            }
            findViewById<RulerView>(R.id.weightRulerView).defaultValue = defaultValue
        }

        // Bounds are applied after the unit branch because lb, jin and st replace the start and
        // end values.
        findViewById<RulerView>(R.id.weightRulerView).startValue = startValue
        findViewById<RulerView>(R.id.weightRulerView).endValue = ednValue

        findViewById<RulerView>(R.id.weightRulerView).unit = WeightUnits.getWeightUnitLabel(context)
        findViewById<RulerView>(R.id.weightRulerView).refresh()


        // Converts the ruler reading back before storing: lb through unscaleWeight, kg unchanged,
        // and every other unit through stonesToScaled.
        findViewById<RulerView>(R.id.weightRulerView).setValueChangeListener {
            when {
                WeightUnits.isLbUnit() -> {
                    weightCurrentValue = UnitConverter.unscaleWeight(it)
                }
                WeightUnits.isKgUnit() -> {
                    weightCurrentValue = it
                }
                else -> {
                    weightCurrentValue = UnitConverter.stonesToScaled(it)
                }
            }
        }
    }


    /**
     * Same icon pair and recoloring as the fat switch; the selected state shows both the date
     * picker and the date text.
     */
    private fun setDateSwitch() {
        val open = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_open), themeColor)
        val close = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.add_fat_close), themeColor)
        if (findViewById<ImageView>(R.id.dateSwitch).isSelected) {
            findViewById<ImageView>(R.id.dateSwitch).setImageBitmap(close)
        } else {
            findViewById<ImageView>(R.id.dateSwitch).setImageBitmap(open)
        }
        findViewById<PickTimeView>(R.id.date_picker).visibility = if (findViewById<ImageView>(R.id.dateSwitch).isSelected) View.VISIBLE else View.GONE
        findViewById<CustomWordSpaceTextView>(R.id.date_tv).visibility = if (findViewById<ImageView>(R.id.dateSwitch).isSelected) View.VISIBLE else View.GONE
    }

    private fun initDatePicker() {
        // The picker is set to now and the text shows now, but dateCurrentMillion stays 0 until
        // the picker reports a change.
        findViewById<PickTimeView>(R.id.date_picker).viewType = 2
        val cal = Calendar.getInstance()
        val nowMillis = cal.timeInMillis
        //默认的日期
        findViewById<PickTimeView>(R.id.date_picker).timeMillis = nowMillis
        initDateTv(nowMillis)
        findViewById<PickTimeView>(R.id.date_picker).setOnSelectedChangeListener { _, i ->
            this.dateCurrentMillion = i
            // Logs the picked time beside the time the picker opened with and whether the pick is
            // later.
            DebugLog.logDebug("initDatePicker", "$dateCurrentMillion" + "----" + "$nowMillis" + "-----" + "${dateCurrentMillion > nowMillis}")
            initDateTv(i)
        }
    }

    private fun initDateTv(time: Long) {
        findViewById<CustomWordSpaceTextView>(R.id.date_tv).setTextColor(themeColor)
        val timestr = DateUtils.formatDate(Date(time), DateUtils.DATE_FORMAT)
        val timeStrI18n = timestr.substring(5, 10)
        timestr.substring(timestr.length - 5, timestr.length)
        timeStrI18n.split("-")
        // The visible text comes only from formatDateForDisplay, recolored with themeColor on each
        // call.
        findViewById<CustomWordSpaceTextView>(R.id.date_tv).text = DateUtils.formatDateForDisplay(Date(time), 1, 3)
    }

    override fun addDataFinish() {
        // Callback from the view contract that closes the screen once the record has been added.
        finish()
    }

    override fun navigate(intent: Intent) {

    }

    /**
     * The activity itself serves as the Context for the view contract.
     */
    override val ctx: Context
        get() = this

}
