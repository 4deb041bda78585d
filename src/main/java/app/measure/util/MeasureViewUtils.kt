/*
 * Builds the pieces of the measurement screen that sit around a result: the title-bar popup menu,
 * the strip comparing the current measurement with the previous one, the weight and body-fat goal
 * labels, and the call that reports a reached goal to the server. Menu clicks are routed by label
 * text, and the share entry leads to the comparison screen through doShareData. Both strip methods
 * write into a caller-supplied list of three TextViews, in the order weight, BMI, body fat.
 * showGoalView reads the global current user, fills missing start values from
 * MeasureDataRepository, updates the labels, and in goal mode calls setGoalComplete.
 * setGoalComplete sends the user's goals upstream and, on success, replaces the cached current
 * user with the returned model.
 */
package app.measure.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsUtils
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.settings.AppSettings
import app.system.config.SystemConfigStore
import app.debug.DebugLog
import app.units.UnitConverter
import com.torravel.foreign.calendar.DateUtils
import app.system.language.LanguageType
import com.torravel.foreign.domain.user.bean.UserGoalBean
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.history.view.NewHistoryActivity
import app.measure.WeightUnits
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import app.measure.store.MeasureDataRepository
import measure.store.UserStore
import com.torravel.foreign.measure.view.activity.AddDataActivity
import com.torravel.foreign.measure.view.activity.CompareDataActivity
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import app.report.model.MeasureReport
import app.report.model.ReportData
import com.torravel.foreign.titlebar.TitleBar
import app.remote.api.UserInfoCase
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.UserEditActivity
import app.widget.topicpopup.TopicPopupWindow
import com.torravel.health.ui.setStyledText
import com.dravanex.weight_health.R
import java.util.ArrayList
import kotlin.math.abs

object MeasureViewUtils {
    /**
     * Created on first use and then shared by every setGoalComplete call for the rest of the
     * process.
     */
    private val userInfoCase by lazy { UserInfoCase() }
    /**
     * Read only by showPopupWindow, to decide whether the health report entry appears.
     */
    private val mUserRepository by lazy { UserRepository() }
    /**
     * Passed with startActivityForResult whenever either strip opens the history screen, so the
     * host Activity's result handler receives this code.
     */
    const val REQUEST_CODE = 0

    /**
     * Puts the weight goal label into its completed state: completed text, goal icon on the right,
     * background removed. A null label makes every step a no-op, and repeated calls leave the same
     * result.
     */
    private fun showWeightGoalComplete(goalText: TextView?, context: Context) {
        goalText?.text = context.resources.getString(R.string.weight_goal_complete)
        goalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
        goalText?.background = null
    }

    /**
     * Builds and returns the title-bar menu. Entries are added in a fixed order: manual entry,
     * girth input if enabled, device management, share, data comparison if enabled, and health
     * report if enabled for an account user. If titleBar is null, no tap hook is installed and the
     * caller must show the returned window itself.
     */
    fun showPopupWindow(
        context: Context, titleBar: TitleBar?, data: CompareResultData?,
        curReportData: MeasureReport?,
        themeColor: Int
    ): TopicPopupWindow {

        // Each entry pairs a drawable id with its label. The label is also the key the click
        // listener matches on, so the text here and the text in the when branches must stay the
        // same resource.
        val topicMenuBeans = ArrayList<Pair<Int, String>>()
        // Read once when the menu is built. The health report URL uses this snapshot even if the
        // current user changes before the tap.
        val curUser = CurUser.getCurUser()
        topicMenuBeans.add(
            Pair(
                R.drawable.measure_fragment_hand_measure,
                context.resources.getString(R.string.detection_manually)
            )
        )
        if (AppSettings.isGirthEnabled()) {
            topicMenuBeans.add(
                Pair(
                    R.drawable.measure_fragment_surround,
                    context.resources.getString(R.string.circumference_input)
                )
            )
        }
        topicMenuBeans.add(
            Pair(
                R.drawable.measure_fragment_device_manager_image,
                context.resources.getString(R.string.device_manage)
            )
        )
        // The share entry is added in both branches and differs only in its icon. shareEnabled
        // records which branch ran and is passed to the window together with the entries.
        val shareEnabled = if (curReportData != null) {
            topicMenuBeans.add(
                Pair(
                    R.drawable.share_image,
                    context.resources.getString(R.string.share)
                )
            )
            true
        } else {
            topicMenuBeans.add(
                Pair(
                    R.drawable.unable_share_image,
                    context.resources.getString(R.string.share)
                )
            )
            false
        }

        if (AppSettings.isCompareEnabled()) {
            topicMenuBeans.add(
                Pair(
                    R.drawable.measure_fragment_correlation_data_image,
                    context.resources.getString(R.string.data_comparison)
                )
            )
        }
        //只有账户用户才能看到健康报告
        if (AppSettings.isHealthReportEnabled()) {
            if (mUserRepository.hasAccountUser()) {
                topicMenuBeans.add(
                    Pair(
                        R.drawable.measure_fragment_measure_monthly,
                        context.resources.getString(R.string.health_report_item)
                    )
                )
            }
        }

        val topicPopupWindow =
            TopicPopupWindow(context, themeColor, topicMenuBeans, "", shareEnabled)
        // The listener receives the label of the tapped entry. Each branch compares it with a
        // string resource, so if two entries had the same text, the tap would go to the first
        // matching branch.
        topicPopupWindow.onIndexClickListener = { menu ->
            when (menu) {
                context.resources.getString(R.string.share) -> {
                    // Both the report and the comparison data must be present. Otherwise a share
                    // tap does nothing, matching the greyed icon added above.
                    if (curReportData != null && data != null) {
                        doShareData(context, data, curReportData)
                    }
                }
                context.resources.getString(R.string.detection_manually) -> {
                    context.startActivity(AddDataActivity.createIntent(context))
                }
                context.resources.getString(R.string.user_modify_user_info) -> {
                    context.startActivity(UserEditActivity.newIntent(context, 0))
                }
                context.resources.getString(R.string.data_comparison) -> {
                    context.startActivity(CorrelationDataActivity.createIntent(context))
                }
                context.resources.getString(R.string.health_report_item) -> {
                    context.startActivity(
                        Html5Activity.newIntent(
                            context,
                            "health_report_list.html?user_id=" + (if (curUser != null) curUser.serverId else ""),
                            false
                        )
                    )
                }
                context.resources.getString(R.string.circumference_input) -> {
                    context.startActivity(GirthMeasureActivity.newIntent(context))
                }
                else -> {
                    // A bound device opens the device list. Without one, BLE support chooses
                    // between the add-and-bind flow and the plain bind screen.
                    val hasDeviceInfo = UserStore.hasBoundDevice()
                    when {
                        hasDeviceInfo -> {
                            context.startActivity(MyDeviceActivity.createIntent(context))
                        }
                        AppSettings.isBleSupported() -> {
                            context.startActivity(
                                AddBindDeviceActivity.createIntent(
                                    context
                                )
                            )
                        }
                        else -> {
                            context.startActivity(BindDeviceActivity.newIntent(context))
                        }
                    }
                }
            }
        }
        // On each tap of the bar's right icon, the same window instance is shown anchored to that
        // icon.
        titleBar?.setRightIconClickListener {
            val onDismiss = Runnable { }
            topicPopupWindow.show(titleBar.rightIv)
        }
        return topicPopupWindow
    }

    /**
     * Fills the comparison strip with arrows and absolute differences. valueTvs needs at least
     * three views (weight, BMI, body fat) whenever data.hasLastMd is true, because indexes 0 to 2
     * are read directly. Without a previous measurement, every view shows "- -" and its icons are
     * cleared. The click listener is installed in both cases but only acts when a previous
     * measurement exists.
     */
    fun setLastMeasureValue(
        context: Context,
        data: CompareResultData,
        lastMeasureDataRly: View?,
        lastMeasureTimeTv: TextView?,
        valueTvs: ArrayList<TextView>,
        curReportData: MeasureReport?,
        measure_head_bodyfat_ll: LinearLayout?,
        color: Int = R.color.color_000000,
    ) {


        if (data.hasLastMd) {
            if (lastMeasureTimeTv != null) lastMeasureTimeTv.visibility = View.VISIBLE
            // The language setting decides the order of the parts. For either Japanese code the
            // date comes before the "come from" label; for every other language the label comes
            // first.
            val curLanguage = SystemConfigStore.getStringValue("sp_key_language", "")
            if (LanguageType.JAPAN_TRAD_TYPE.value == curLanguage || "ja" == curLanguage) {
                val timeText = DateUtils.formatDate(
                    data.lastDate,
                    1, 3
                ) + " " + context.resources.getString(R.string.come_from)
                if (lastMeasureTimeTv != null) lastMeasureTimeTv.text = timeText
            } else {
                val timeText =
                    context.resources.getString(R.string.come_from) + " " + DateUtils.formatDate(
                        data.lastDate,
                        1, 3
                    )
                if (lastMeasureTimeTv != null) lastMeasureTimeTv.text = timeText
            }
            // Only a strictly positive difference gets the up arrow, so a difference of exactly
            // zero shows the down arrow. The same rule applies to body fat and BMI below.
            if (data.weightDif > 0) valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.up,
                0
            ) else valueTvs[0].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            if (data.bodyFatDif > 0) valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.up,
                0
            ) else valueTvs[2].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            if (data.bmiDif > 0) valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.up,
                0
            ) else valueTvs[1].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0)
            // In this branch the weights are normalized through UnitConverter, their absolute
            // difference is taken, and the result is formatted with the st and lb label strings.
            // The formatted text carries its own units, so the suffix passed to setStyledText is
            // empty.
            if (WeightUnits.isJinUnit()) {
                val lastWeightStr =
                    abs(UnitConverter.normalizeWeight(data.lastWeight) - UnitConverter.normalizeWeight(data.thisWeight))
                val fromUnit = context.getString(R.string.system_weight_st)
                val tagetUnit = context.getString(R.string.system_weight_lb)

                val weightValueStr = UnitConverter.formatHeightUnits(lastWeightStr, fromUnit, tagetUnit)
                valueTvs[0].setStyledText(
                    actualText = weightValueStr,
                    fontText = "",
                    actualTextSize = 16,
                    fontTextSize = 12,
                    bodyColor = context.resources.getColor(color)
                )
            } else {
                // Each weight is converted to the display unit before subtracting, and the result
                // is made absolute, so the direction appears only in the arrow. For example,
                // converted values 70.0 and 68.5 give 1.5.
                val lastWeightStr = abs(
                    WeightUnits.convertWeight(context, data.lastWeight) -
                            WeightUnits.convertWeight(context, data.thisWeight)
                )
                val weightValueStr = WeightUnits.formatWeight(context, lastWeightStr)
                DebugLog.logDebug("hk", "weightValueStr:$weightValueStr")

                valueTvs[0].setStyledText(
                    actualText = weightValueStr,
                    fontText = WeightUnits.getWeightUnitLabel(context),
                    actualTextSize = 16,
                    fontTextSize = 10,
                    bodyColor = context.resources.getColor(color)
                )
            }
            // When the body-fat row is shown, curReportData must be non-null, because the !!
            // throws otherwise. The number is shown only if the current measurement has a
            // recorded, nonzero body fat; otherwise the view shows "- -".
            if (data.isShowBodyFat) {
                measure_head_bodyfat_ll?.visibility = View.VISIBLE

                val curMd = curReportData!!.measuredData
                val isHasBodyFat = curMd.hasBodyFat && curMd.bodyfat != 0f
                if (isHasBodyFat) {
                    valueTvs[2].setStyledText(
                        actualText = abs(data.bodyFatDif),
                        fontText = "%",
                        actualTextSize = 16,
                        fontTextSize = 10,
                        bodyColor = context.resources.getColor(color)
                    )
                } else {
                    valueTvs[2].setStyledText(
                        actualText = "- -",
                        fontText = "",
                        actualTextSize = 16,
                        fontTextSize = 10,
                        bodyColor = context.resources.getColor(color)
                    )
                }
            } else measure_head_bodyfat_ll?.visibility = View.GONE
            // The BMI difference is shown as an absolute value with no unit. Its direction comes
            // from the arrow set earlier.
            valueTvs[1].setStyledText(
                actualText = abs(data.bmiDif),
                fontText = "",
                actualTextSize = 16,
                fontTextSize = 10,
                bodyColor = context.resources.getColor(color)
            )
        } else {
            // Clearing the compound drawables removes arrows left from an earlier fill of the same
            // views.
            if (lastMeasureTimeTv != null) lastMeasureTimeTv.visibility = View.GONE
            for (i in valueTvs.indices) {
                valueTvs[i].text = "- -"
                valueTvs[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        // hasLastMd is checked again at tap time. Opening history casts context to Activity and
        // requires the mapped last entry and curReportData to be non-null; the result comes back
        // with REQUEST_CODE.
        lastMeasureDataRly?.setOnClickListener {
            if (data.hasLastMd) {
                AnalyticsUtils.logEvent(context, "app_jiance_xuanze")
                val mapper = MeasureDataModelMapper()
                (context as Activity).startActivityForResult(
                    NewHistoryActivity.createIntent(
                        context, mapper.entityToModel(data.lastData)!!, curReportData!!.measuredData, data.lastData!!.userId
                    ), REQUEST_CODE
                )
            }
        }
    }

    /**
     * Variant of setLastMeasureValue that shows signed differences with an explicit "+" instead of
     * arrows, uses larger text and a lighter default colour, and never touches the arrow
     * drawables. When there is no previous measurement, or a previous one but no current report,
     * the whole strip is hidden rather than filled with dashes.
     */
    fun setLastMeasureValueForVontfit(
        context: Context,
        data: CompareResultData,
        lastMeasureDataRly: View?,
        lastMeasureTimeTv: TextView?,
        valueTvs: ArrayList<TextView>,
        curReportData: MeasureReport?,
        measure_head_bodyfat_ll: LinearLayout?,
        color: Int = R.color.color_f4f4f4,
    ) {


        if (data.hasLastMd) {
            // Returning here skips the click listener below, so a hidden strip has no tap action
            // from this call.
            if (curReportData == null) {

                if (lastMeasureDataRly != null) {
                    lastMeasureDataRly.visibility = View.GONE
                }
                return
            }
            if (lastMeasureDataRly != null) lastMeasureDataRly.visibility = View.VISIBLE
            if (lastMeasureDataRly != null) lastMeasureDataRly.visibility = View.VISIBLE
            val curLanguage = SystemConfigStore.getStringValue("sp_key_language", "")
            if (LanguageType.JAPAN_TRAD_TYPE.value == curLanguage || "ja" == curLanguage) {
                val timeText = DateUtils.formatDate(
                    data.lastDate,
                    1, 3
                ) + " " + context.resources.getString(R.string.come_from)
                if (lastMeasureTimeTv != null) lastMeasureTimeTv.text = timeText
            } else {
                val timeText =
                    context.resources.getString(R.string.come_from) + " " + DateUtils.formatDate(
                        data.lastDate,
                        1, 3
                    )
                if (lastMeasureTimeTv != null) lastMeasureTimeTv.text = timeText
            }

            // Only strictly positive differences get "+". Negative ones carry "-" from
            // number-to-text conversion, and zero has no sign. For example, bodyFatDif 0.8 gives
            // "+0.8" and -1.2 gives "-1.2".
            val weightDifPrefix = if (data.weightDif > 0) "+" else ""
            val bodyfatDifPrefix = if (data.bodyFatDif > 0) "+" else ""
            val bmiDifPrefix = if (data.bmiDif > 0) "+" else ""
            // Body fat and BMI are joined as raw Float text with no rounding here, so the decimals
            // are whatever Float.toString produces.
            val bodyfatValueText = bodyfatDifPrefix + data.bodyFatDif
            val bmiDifValueText = bmiDifPrefix + data.bmiDif
            val curMd = curReportData.measuredData
            // For units other than jin and st, the difference is this minus last in display units,
            // so a gain is positive and takes its "+" from weightDifPrefix. For example, converted
            // 70.0 then 71.5 gives 1.5, shown as "+1.5" when weightDif is positive.
            if (!WeightUnits.isJinUnit() && !WeightUnits.isStUnit()) {
                val lastWeightStr = WeightUnits.convertWeight(context, data.thisWeight) -
                        WeightUnits.convertWeight(context, data.lastWeight)
                val weightValueStr = WeightUnits.formatWeight(context, lastWeightStr)
                val weightText = weightDifPrefix + weightValueStr
                DebugLog.logDebug("hk", "weightValueStr:$weightValueStr")

                valueTvs[0].setStyledText(
                    actualText = weightText, fontText = WeightUnits.getWeightUnitLabel(context),
                    actualTextSize = 20, fontTextSize = 12, bodyColor = context.resources.getColor(color)
                )
            } else {
                // For jin or st, UnitConverter.formatDifference builds the whole string from the
                // raw weights, the st flag and both label strings, so no unit suffix is added.
                val unitFrom = context.resources.getString(R.string.system_weight_st)
                val unitTo = context.resources.getString(R.string.system_weight_lb)
                val weightValueStr = UnitConverter.formatDifference(
                    data.thisWeight,
                    data.lastWeight,
                    WeightUnits.isStUnit(),
                    unitFrom,
                    unitTo
                )

                val formatedWeightValueStr = weightDifPrefix + weightValueStr
                valueTvs[0].setStyledText(
                    actualText = formatedWeightValueStr,
                    fontText = "",
                    actualTextSize = 20,
                    fontTextSize = 12,
                    bodyColor = context.resources.getColor(color)
                )
            }
            // Same body-fat rule as in setLastMeasureValue. Here curMd can be read without !!,
            // because the early return already ensured a report exists.
            if (data.isShowBodyFat) {
                measure_head_bodyfat_ll?.visibility = View.VISIBLE
                val isHasBodyFat = curMd.hasBodyFat && curMd.bodyfat != 0f
                if (isHasBodyFat) {
                    valueTvs[2].setStyledText(
                        actualText = bodyfatValueText, fontText = "%",
                        actualTextSize = 18, fontTextSize = 13, bodyColor = context.resources.getColor(color)
                    )
                } else {
                    valueTvs[2].setStyledText(
                        actualText = "- -", fontText = "",
                        actualTextSize = 18, fontTextSize = 13, bodyColor = context.resources.getColor(color)
                    )
                }
            } else measure_head_bodyfat_ll?.visibility = View.GONE
            valueTvs[1].setStyledText(
                actualText = bmiDifValueText, fontText = "",
                actualTextSize = 20, fontTextSize = 12, bodyColor = context.resources.getColor(color)
            )

        } else {
            // With no previous measurement, the strip is hidden and its views keep whatever text
            // they had before.
            if (lastMeasureDataRly != null) lastMeasureDataRly.visibility = View.GONE
        }
        // When hasLastMd is true at this point, curReportData is non-null because of the early
        // return. The !! on it therefore holds, and only the mapped last entry can still be null.
        lastMeasureDataRly?.setOnClickListener {
            if (data.hasLastMd) {
                AnalyticsUtils.logEvent(context, "app_jiance_xuanze")
                val mapper = MeasureDataModelMapper()
                (context as Activity).startActivityForResult(
                    NewHistoryActivity.createIntent(
                        context, mapper.entityToModel(data.lastData)!!, curReportData!!.measuredData, data.lastData!!.userId
                    ), REQUEST_CODE
                )
            }
        }
    }

    /**
     * Body-fat counterpart of showWeightGoalComplete: completed text, goal icon, no background,
     * and a no-op for a null label.
     */
    private fun showBodyFatComplete(bodyFatGoalText: TextView?, context: Context) {
        bodyFatGoalText?.text = context.resources.getString(R.string.bodyfat_goal_complete)
        bodyFatGoalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
        bodyFatGoalText?.background = null
    }

    /**
     * Runs in two phases. First it updates the labels; then, in goal mode only, it decides what to
     * report to the server. It returns at once if there is no current user. A zero start weight or
     * start body fat is treated as unset, filled from stored measurements, and written back into
     * the current user model in place.
     */
    fun showGoalView(
        weightItem: ReportData?,
        goalText: TextView?,
        bodyFatItem: ReportData?,
        bodyFatGoalText: TextView?,
        context: Context,
    ) {
        val curUser = CurUser.getCurUser()

        if (curUser == null) return

        // The latest measurement's weight becomes the start weight. If there is no measurement it
        // stays 0, which disables every goal-mode check below.
        if (curUser.initialWeight == 0f) {
            //计算目标 -- 起始值
            val curMd = MeasureDataRepository.getLatestMeasure(curUser.serverId)
            curUser.initialWeight = curMd?.weight ?: 0f
        }
        // The body-fat start value comes from getPreviousResult, not from getLatestMeasure as the
        // weight does.
        if (curUser.initialBodyfat == 0f) {
            //计算目标 -- 起始值
            val curMd = MeasureDataRepository.getPreviousResult(curUser.serverId)
            curUser.initialBodyfat = curMd?.bodyfat ?: 0f
        }

        val goalWeight = curUser.goalWeight
        if (weightItem != null) {
            // In goal mode the direction comes from start versus goal. A goal above the start is
            // reached when value >= goal; a goal below is reached when value <= goal; a goal equal
            // to the start counts as reached at once. Example: start 80, goal 70, value 69.8 is
            // reached. A zero goal, start or value skips the check.
            if (AppSettings.isGoalMode()) {
                if (curUser.isWeightGoalReached()) {
                    showWeightGoalComplete(goalText, context)
                }
                if (goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f) {
                    if (!curUser.isWeightGoalReached() && goalWeight == curUser.initialWeight) {
                        showWeightGoalComplete(goalText, context)
                    } else if (!curUser.isWeightGoalReached() && goalWeight > curUser.initialWeight) {
                        if (weightItem.value >= goalWeight) {
                            showWeightGoalComplete(goalText, context)
                        }
                    } else if (!curUser.isWeightGoalReached() && goalWeight < curUser.initialWeight) {
                        if (weightItem.value <= goalWeight) {
                            showWeightGoalComplete(goalText, context)
                        }
                    }
                }
            } else {
                // Outside goal mode, a weight within 0.5 of the goal on either side counts as
                // reached. With goal 60.0, a value of 60.4 qualifies and 60.6 does not.
                if (goalWeight != 0f && abs(weightItem.value - goalWeight) <= 0.5) {
                    showWeightGoalComplete(goalText, context)
                }
            }
        }

        // An empty or null bodyfatGoal means no goal, represented as 0. A non-numeric string
        // makes toFloat throw NumberFormatException.
        val bodyfatGoal = if (!TextUtils.isEmpty(curUser.bodyfatGoal)) {
            curUser.bodyfatGoal!!.toFloat()
        } else {
            0f
        }
        // Body fat follows the same rules as weight, using bodyfatGoal and initialBodyfat in
        // percent, including the 0.5 window outside goal mode.
        if (bodyFatItem != null) {

            if (AppSettings.isGoalMode()) {
                if (curUser.isBodyfatGoalReached()) {
                    showBodyFatComplete(bodyFatGoalText, context)
                }
                if (bodyfatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                    if (!curUser.isBodyfatGoalReached() && bodyfatGoal == curUser.initialBodyfat) {
                        showBodyFatComplete(bodyFatGoalText, context)
                    } else if (!curUser.isBodyfatGoalReached() && bodyfatGoal > curUser.initialBodyfat) {
                        if (bodyFatItem.value >= bodyfatGoal) {
                            showBodyFatComplete(bodyFatGoalText, context)
                        }
                    } else if (!curUser.isBodyfatGoalReached() && bodyfatGoal < curUser.initialBodyfat) {
                        if (bodyFatItem.value <= bodyfatGoal) {
                            showBodyFatComplete(bodyFatGoalText, context)
                        }
                    }
                }
            } else {
                if (bodyfatGoal != 0f && abs(bodyFatItem.value - bodyfatGoal) <= 0.5) {
                    showBodyFatComplete(bodyFatGoalText, context)
                }
            }
        }
        // Reporting phase. The first flag passed to setGoalComplete is for weight and the second
        // for body fat, with 1 meaning reached. Which pair is sent depends on which of the two
        // items were given and which goals are already marked reached.
        if (AppSettings.isGoalMode()) {
            val curUser = CurUser.getCurUser()
            if (curUser != null) {
                if (weightItem != null && bodyFatItem == null) {
                    // Repeats the start-weight fill for this freshly read user; the body-fat path
                    // below has no such step.
                    if (curUser.initialWeight == 0f) {
                        //计算目标 -- 起始值
                        val curMd =
                            MeasureDataRepository.getLatestMeasure(curUser.serverId)
                        curUser.initialWeight = curMd?.weight ?: 0f
                    }
                    // A goal already marked reached is not reported again. Any zero goal, start or
                    // value sends nothing.
                    if (!curUser.isWeightGoalReached() && goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f) {
                        if (goalWeight == curUser.initialWeight) {
                            setGoalComplete(curUser, 1, 0)
                        } else if (goalWeight > curUser.initialWeight) {
                            if (weightItem.value >= goalWeight) {
                                setGoalComplete(curUser, 1, 0)
                            }
                        } else if (goalWeight < curUser.initialWeight) {
                            if (weightItem.value <= goalWeight) {
                                setGoalComplete(curUser, 1, 0)
                            }
                        }
                    }
                } else if (weightItem == null && bodyFatItem != null) {
                    if (!curUser.isBodyfatGoalReached() && bodyfatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                        if (bodyfatGoal == curUser.initialBodyfat) {
                            setGoalComplete(curUser, 0, 1)
                        } else if (bodyfatGoal > curUser.initialBodyfat) {
                            if (bodyFatItem.value >= bodyfatGoal) {
                                setGoalComplete(curUser, 0, 1)
                            }
                        } else if (bodyfatGoal < curUser.initialBodyfat) {
                            if (bodyFatItem.value <= bodyfatGoal) {
                                setGoalComplete(curUser, 0, 1)
                            }
                        }
                    }
                } else if (weightItem != null && bodyFatItem != null) {
                    // With both goals already reached, no request is sent.
                    if (curUser.isWeightGoalReached() && curUser.isBodyfatGoalReached()) {
                        // both goals already reached
                    } else if (!curUser.isWeightGoalReached() && curUser.isBodyfatGoalReached()) {
                        if (goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f) {
                            if (goalWeight == curUser.initialWeight) {
                                setGoalComplete(curUser, 1, 1)
                            } else if (goalWeight > curUser.initialWeight) {
                                if (weightItem.value >= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                }
                            } else if (goalWeight < curUser.initialWeight) {
                                if (weightItem.value <= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                }
                            }
                        }
                    } else if (curUser.isWeightGoalReached() && !curUser.isBodyfatGoalReached()) {
                        if (bodyfatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                            if (bodyfatGoal == curUser.initialBodyfat) {
                                setGoalComplete(curUser, 1, 1)
                            } else if (bodyfatGoal > curUser.initialBodyfat) {
                                if (bodyFatItem.value >= bodyfatGoal) {
                                    setGoalComplete(curUser, 1, 1)
                                }
                            } else if (bodyfatGoal < curUser.initialBodyfat) {
                                if (bodyFatItem.value <= bodyfatGoal) {
                                    setGoalComplete(curUser, 1, 1)
                                }
                            }
                        }
                    } else {
                        // Neither goal is reached yet, and all six values must be nonzero. Each
                        // branch pairs the directions of the two goals and reports whichever goals
                        // the current values cross. Example: start 80 kg and 30%, goals 70 kg and
                        // 25%, values 69 kg and 27% gives (1, 0). If only one goal equals its
                        // start, no branch matches and nothing is sent.
                        if (goalWeight != 0f && curUser.initialWeight != 0f && weightItem.value != 0f && bodyfatGoal != 0f && curUser.initialBodyfat != 0f && bodyFatItem.value != 0f) {
                            if (bodyfatGoal == curUser.initialBodyfat && goalWeight == curUser.initialWeight) {
                                // 相同目标直接完成
                                setGoalComplete(curUser, 1, 1)

                            } else if (bodyfatGoal > curUser.initialBodyfat && goalWeight > curUser.initialWeight) {
                                if (bodyFatItem.value >= bodyfatGoal && weightItem.value >= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                } else if (!(bodyFatItem.value >= bodyfatGoal) && weightItem.value >= goalWeight) {
                                    setGoalComplete(curUser, 1, 0)
                                } else if (bodyFatItem.value >= bodyfatGoal && !(weightItem.value >= goalWeight)) {
                                    setGoalComplete(curUser, 0, 1)
                                }
                            } else if (bodyfatGoal < curUser.initialBodyfat && goalWeight < curUser.initialWeight) {
                                if (bodyFatItem.value <= bodyfatGoal && weightItem.value <= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                } else if (bodyFatItem.value <= bodyfatGoal && !(weightItem.value <= goalWeight)) {
                                    setGoalComplete(curUser, 0, 1)
                                } else if (!(bodyFatItem.value <= bodyfatGoal) && weightItem.value <= goalWeight) {
                                    setGoalComplete(curUser, 1, 0)
                                }
                            } else if (bodyfatGoal > curUser.initialBodyfat && goalWeight < curUser.initialWeight) {
                                if (bodyFatItem.value >= bodyfatGoal && weightItem.value <= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                } else if (bodyFatItem.value < bodyfatGoal && weightItem.value <= goalWeight) {
                                    setGoalComplete(curUser, 1, 0)
                                } else if (bodyFatItem.value >= bodyfatGoal && weightItem.value > goalWeight) {
                                    setGoalComplete(curUser, 0, 1)
                                }
                            } else if (bodyfatGoal < curUser.initialBodyfat && goalWeight > curUser.initialWeight) {
                                if (bodyFatItem.value <= bodyfatGoal && weightItem.value >= goalWeight) {
                                    setGoalComplete(curUser, 1, 1)
                                } else if (bodyFatItem.value > bodyfatGoal && weightItem.value >= goalWeight) {
                                    setGoalComplete(curUser, 1, 0)
                                } else if (bodyFatItem.value <= bodyfatGoal && weightItem.value < goalWeight) {
                                    setGoalComplete(curUser, 0, 1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 设置目标完成接口
     */
    fun setGoalComplete(
        userModel: UserModel,
        flagWeight: Int,
        flagBodyFat: Int,
    ) {
        // The request carries the user's stored goals and start values together with the two
        // flags. A null or empty body-fat goal is sent as 0. A non-numeric one makes toFloat throw
        // NumberFormatException before any request is made.
        val userGoalBean = UserGoalBean()
        userGoalBean.userId = userModel.serverId
        userGoalBean.goalWeight = userModel.goalWeight

        if (userModel.bodyfatGoal == null) {
            userGoalBean.bodyfatGoal = 0f
        } else {
            if (userModel.bodyfatGoal!!.isNotEmpty()) {
                userGoalBean.bodyfatGoal = userModel.bodyfatGoal!!.toFloat()
            } else {
                userGoalBean.bodyfatGoal = 0f
            }

        }
        userGoalBean.initialWeight = userModel.initialWeight
        userGoalBean.initialBodyfat = userModel.initialBodyfat
        userGoalBean.flagWeight = flagWeight
        userGoalBean.flagBodyFat = flagBodyFat

        // The subscription is not kept. On success, a non-null returned model replaces the current
        // user through CurUser.initBabyUser. Errors are only logged, so the caller gets no failure
        // signal.
        userInfoCase.setGoalWeight(userGoalBean)
            .subscribe(object : DefaultSubscriber<UserModel?>() {
                override fun onNext(t: UserModel?) {
                    super.onNext(t)
                    if (t != null) {
                        CurUser.initBabyUser(t)
                    }
                    DebugLog.logDebug("MeasureViewUtils", "发起目标完成接口")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DebugLog.logDebug("MeasureViewUtils", "发起目标完成接口---------错误")

                }
            })
    }

    /**
     * Opens the comparison screen for the current report. It requires a current user and a
     * non-null curReportData, since the !! operators throw otherwise.
     */
    private fun doShareData(
        context: Context,
        data: CompareResultData,
        curReportData: MeasureReport?
    ) {
        if (data.hasLastMd) {
            //如果有之前的数据
            val curUser = CurUser.getCurUser()!!
            // The comparison timestamp is read from the current user's settings and defaults to 0.
            val vsTimestamp = SystemConfigStore
                .getLongValue(
                    "key_measure_fragment_vs_timestamp",
                    0,
                    curUser.serverId
                )

            // The lookup uses the user's server id, the current measurement's date and the stored
            // comparison timestamp. When it finds a result, the screen opens with both timestamps
            // and the extra true argument.
            val result = MeasureDataRepository.getCompareResult(
                CurUser.getCurUser()!!.serverId, curReportData!!.measuredData.date,
                vsTimestamp
            )
            if (result != null) {
                val curUser = CurUser.getCurUser()!!
                context.startActivity(
                    CompareDataActivity.createIntent(
                        context,
                        curUser.serverId,
                        curReportData.measuredData.timeStamp,
                        result.timeStamp,
                        true
                    )
                )
            } else {
                // When no comparison result is found, -1 is passed as the second timestamp, the
                // same as in the branch with no earlier data.
                val curUser = CurUser.getCurUser()!!
                context.startActivity(
                    CompareDataActivity.createIntent(
                        context,
                        curUser.serverId,
                        curReportData.measuredData.timeStamp,
                        -1
                    )
                )
            }
        } else {
            //如果没有历史数据
            val curUser = CurUser.getCurUser()!!
            context.startActivity(
                CompareDataActivity.createIntent(
                    context,
                    curUser.serverId,
                    curReportData!!.measuredData.timeStamp,
                    -1
                )
            )
        }
    }
}
