/*
 * Builds and fills the head area of the measurement screen for a CompareResultData item.
 * createView inflates the layout and passes the views it looks up to the EightMeasureFragment held
 * by the factory. It also sets tip and body-fat goal visibility from AppSettings and attaches the
 * click handlers. initData later reads those fragment fields back, so it relies on createView
 * having run first. It styles the backgrounds, writes the weight and body-fat goal texts, shows
 * the latest report's weight and date, marks goals as met when the value is close enough, and
 * binds the comparison and body data through the fragment.
 */
package app.measure.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.HolderConverter
import app.measure.WeightUnits
import app.measure.store.MeasureDataRepository
import app.system.config.SystemConfigStore
import com.torravel.foreign.calendar.DateUtils
import app.ui.anko.TextStyles
import app.units.UnitConverter
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip

/**
 * 首页Head区域
 */
class MeasureHeadConverter(private val factory: MeasureHeadConverterFactory) : HolderConverter<CompareResultData>() {

    /**
     * Inflates with no parent and stores the looked-up views on the shared fragment; initData
     * reads those fields back, so this must run before it.
     */
    override fun createView(context: Context): View {
        val v = LayoutInflater.from(context).inflate(R.layout.first_measure_fragment_head, null)
        val fragment = factory.measureFragment

        // 关于未知
        fragment.unknownRl = v.findViewById(R.id.unknown_rl)
        fragment.unknownRoot = v.findViewById(R.id.unknown_root)
        fragment.unknownBtn = v.findViewById(R.id.unknown_btn)
        // The unknown-measure button's clicks go to UnknownMeasureClickListener, which receives
        // this converter and the context.
        fragment.unknownMeasureButton.setOnClickListener(UnknownMeasureClickListener(this, context))
        fragment.unknownTv = v.findViewById(R.id.unknown_tv)
        val tw = fragment.unknownTextView
        // The unknown-measure hint uses size 14 in black and is centered, with its image at the
        // start edge and 5dp between image and text.
        TextStyles.setTextStyle(tw, 14f, Color.BLACK)
        tw.text = context.resources.getString(R.string.unknown_measure_description)
        tw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
        tw.gravity = Gravity.CENTER
        tw.compoundDrawablePadding = tw.context.dip(5)
        // head
        fragment.headBgLayout = v.findViewById(R.id.first_measure_head_bgLay)
        fragment.headAnimLayout = v.findViewById(R.id.first_measure_head_animLay)
        fragment.headWeight = v.findViewById(R.id.first_measure_head_weight)
        fragment.headBle = v.findViewById(R.id.first_measure_head_ble)
        fragment.headBattery = v.findViewById(R.id.first_measure_head_battery)
        fragment.headAnimIv = v.findViewById(R.id.first_measure_head_animIv)
        fragment.bindGoalStateChangedView = true
        //find view of secondary goal
        fragment.bodyFatGoalLayout = v.findViewById(R.id.bodyFatGoalLl)
        fragment.goalDivider = v.findViewById(R.id.goal_divider)
        fragment.bodyFatLayout = v.findViewById(R.id.measure_head_bodyfat_ll)
        // Tip visibility is fixed when the view is created: hidden when
        // AppSettings.isHideRelatedTip is set, shown otherwise.
        if (AppSettings.isHideRelatedTip) {
            fragment.tipView.visibility = View.GONE
        } else {
            fragment.tipView.visibility = View.VISIBLE
        }
        //control view of secondary goal
        if (AppSettings.isShowBodyFatGoal) {
            fragment.secondaryGoalView.visibility = View.VISIBLE
            fragment.secondaryGoalDivider.visibility = View.VISIBLE
        } else {
            fragment.secondaryGoalView.visibility = View.GONE
            fragment.secondaryGoalDivider.visibility = View.GONE
        }
        fragment.goalText = v.findViewById(R.id.goalText)
        val goalText = fragment.goalTextView
        fragment.bindGoalStateChangedView = true
        TextStyles.setTextStyle(goalText, 14f, Color.WHITE)
        // The weight goal text and the body-fat goal text use different click handlers,
        // SetGoalViewHandler and SetGoalButtonHandler.
        val setGoalViewHandler = SetGoalViewHandler(this, context)
        goalText.setOnClickListener(setGoalViewHandler)
        //set click listener of goal
        fragment.bodyFatGoalText = v.findViewById(R.id.bodyFatGoalText)
        // Compound drawables are cleared here and again in initData, where a set_goal icon may be
        // added once the goal is met.
        fragment.bodyFatGoalTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val bodyFatTv = fragment.bodyFatGoalTextView
        fragment.bindGoalStateChangedView = true
        TextStyles.setTextStyle(bodyFatTv, 14f, Color.WHITE)
        val setGoalButtonHandler = SetGoalButtonHandler(this, context)
        bodyFatTv.setOnClickListener(setGoalButtonHandler)

        //上次测量到体重数据
        fragment.lastMeasureLayout = v.findViewById(R.id.first_measure_head_lastMeasureLay)
        fragment.lastMeasureDate = v.findViewById(R.id.first_measure_head_lastMeasureDate)
        val lastWeightValue = v.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
        val lastWeightName = v.findViewById<TextView>(R.id.first_measure_head_lastWeightName)
        val lastFatValue = v.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
        val lastFatName = v.findViewById<TextView>(R.id.first_measure_head_lastFatName)
        val lastBmiValue = v.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
        val lastBmiName = v.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
        //3个数据项
        fragment.lastWeightValues.add(lastWeightValue)
        fragment.lastWeightValues.add(lastBmiValue)
        fragment.lastWeightValues.add(lastFatValue)

        fragment.lastWeightNames.add(lastWeightName)
        fragment.lastWeightNames.add(lastBmiName)
        fragment.lastWeightNames.add(lastFatName)
        //测量的日期
        fragment.measureDate = v.findViewById(R.id.first_measure_head_measureDate)

        //当前测量趋势导航按钮
        fragment.physicalLayout = v.findViewById(R.id.physical_calculation_rl)

        return v
    }

    override fun initData(data: CompareResultData, index: Int) {
        val fragment = factory.measureFragment
        // Backgrounds are rebuilt on every bind, so the unknown-measure button picks up the
        // fragment's current goalColor; the panel stays white with a corner radius of 20.
        fragment.headBgView.background = fragment.headBgDrawable

        val unknownGd: GradientDrawable = GradientDrawable().apply {
            setStroke(fragment.requireActivity().dip(1), fragment.resources.getColor(R.color.white))
            cornerRadius = 20f
            setColor(fragment.resources.getColor(R.color.white))
        }
        fragment.unknownView.background = unknownGd

        val unknownMeasureGD: GradientDrawable = GradientDrawable().apply {
            setStroke(fragment.requireActivity().dip(1), fragment.goalColor)
            cornerRadius = 40f
            setColor(fragment.goalColor)
        }
        fragment.unknownMeasureButton.background = unknownMeasureGD

        val cntx = context
        val str = cntx.resources.getString(R.string.weight_goal)
        // Starting with no compound drawable keeps a previous bind's goal-complete icon from
        // lingering once the goal is no longer met.
        fragment.goalTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        val model: UserModel? = CurUser.getCurUser()
        if (model != null) {
            val curGoalWeight = model.curGoalWeight
            // A goal of 0 counts as unset: only the label is shown, framed by shape_goal when the
            // body-fat goal sits beside it.
            if (curGoalWeight == 0f) {
                //合并目标体重框和体脂目标体重框时显示目标框框
                fragment.goalTextView.text = str
                if (AppSettings.isShowBodyFatGoal) {
                    fragment.goalTextView.background = context.resources.getDrawable(R.drawable.shape_goal)
                } else {
                    fragment.goalTextView.background = null

                }
            } else if (curGoalWeight != 0f) {
                // When the body-fat goal is shown, the label and the value go on two lines;
                // otherwise they are joined with a colon on one line.
                val weough: String = if (AppSettings.isShowBodyFatGoal) {
                    var weough = str + "\n" + WeightUnits.formatWeightDisplay(model.curGoalWeight, context)
                    // When WeightUnits.isJinUnit() is true, the value comes from
                    // UnitConverter.formatStonesAndPounds instead of formatWeightDisplay.
                    if (WeightUnits.isJinUnit()) {
                        str + "\n" + UnitConverter.formatStonesAndPounds(model.curGoalWeight)
                    } else {
                        weough
                    }
                } else {

                    var weough = str + " : " + WeightUnits.formatWeightDisplay(model.curGoalWeight, context)
                    if (WeightUnits.isJinUnit()) {
                        str + " : " + UnitConverter.formatStonesAndPounds(model.curGoalWeight)
                    } else {
                        weough
                    }

                }
                fragment.goalTextView.text = weough
                fragment.goalTextView.background = null
            }
        }

        fragment.bodyFatGoalTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        val bodyfat_goal = fragment.curUser.bodyfat_goal
        // An empty string or exactly "0.0" means there is no body-fat goal; any other string, such
        // as "18.5", is shown on a second line followed by %.
        if (TextUtils.isEmpty(bodyfat_goal) || bodyfat_goal == "0.0") {
            fragment.bodyFatGoalTextView.text = context.resources.getString(R.string.bodyfat_goal)
            fragment.bodyFatGoalTextView.background = context.resources.getDrawable(R.drawable.shape_goal)
        } else {
            fragment.bodyFatGoalTextView.text = context.resources.getString(R.string.bodyfat_goal) + "\n" + bodyfat_goal + "%"
            fragment.bodyFatGoalTextView.background = null

        }

        //上次的测量结果
        val mr = fragment.measureReport
        // Without a report, the weight shows the placeholder 00.00 and both the last-measure date
        // and the trend entry are hidden.
        if (mr == null) {
            TextStyles.setValueText(fragment.weightValueView, "00.00", fragment.weightTextColor, -1, "", 18)
            fragment.lastMeasureDateView.visibility = View.GONE
            fragment.weightTrendView.visibility = View.GONE
        } else {
            // The trend entry needs both the setting and a measure type of 0 or 1; any other type
            // hides it.
            if (AppSettings.isShowWeightTrend() && (mr.measuredData.getMeasureType() == 1 || mr.measuredData.getMeasureType() == 0)) {
                fragment.weightTrendView.visibility = View.VISIBLE
            } else {
                fragment.weightTrendView.visibility = View.GONE
            }
            // The type-2 item supplies the weight value; if it is absent, the 00.00 placeholder is
            // used, but the date is still shown.
            val weightItem = mr.getItemByType(2)
            if (weightItem != null) {
                fragment.setWeightValue(weightItem.value)
                fragment.setWeightDisplay(weightItem.value)
            } else {
                TextStyles.setValueText(fragment.weightValueView, "00.00", fragment.weightTextColor, -1, "", 18)
            }

            fragment.lastMeasureDateView.visibility = View.VISIBLE
            //测量日期
            val date = DateUtils.formatDate(mr.measuredData.date, 1) +
                    " " + DateUtils.formatTime(mr.measuredData.date, 3)
            fragment.lastMeasureDateView.text = date


            //重量达到目标
            if (model != null && model.curGoalWeight != 0f && weightItem != null && Math.abs(weightItem.value - model.curGoalWeight) < 0.5) {
                fragment.goalTextView.text = context.resources.getString(R.string.goal_complete)
                fragment.goalTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
            }

            // The type-4 item is checked against the body-fat goal; a null user or an empty goal
            // gives 0, which skips the check. Here the bound is inclusive, so a goal of 20 with
            // 20.5 counts as met.
            val bodyfatItem = mr.getItemByType(4)
            val bodyfat_goalLocal = if (fragment.curUser == null || TextUtils.isEmpty(fragment.curUser.bodyfat_goal)) {
                0.0f
            } else {
                fragment.curUser.bodyfat_goal.toFloat()
            }

            //脂肪达到目标
            if (bodyfatItem != null && bodyfat_goalLocal != 0f &&
                    Math.abs(bodyfatItem.value - bodyfat_goalLocal) <= 0.5) {
                fragment.bodyFatGoalTextView.text = context.resources.getString(R.string.bodyfat_goal_complete)
                fragment.bodyFatGoalTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
            }
        }


        // While measuring is not complete, the report's date is compared with a timestamp stored
        // per serverId (default 0); a null comparison result binds the incoming data unchanged.
        if (!fragment.isMeasureComplete) {
            if (mr != null) {
                val serverId = fragment.curUser.serverId

                val vsTimestamp = SystemConfigStore.getLongValue(
                        "key_measure_fragment_vs_timestamp", 0, serverId)

                val compareResult = MeasureDataRepository.compare(
                        serverId, mr.measuredData!!.date, vsTimestamp)
                if (compareResult == null) {
                    fragment.bindCompareResult(data)
                } else {
                    //创建对比结果显示对象
                    val compareData = fragment.buildCompareResult(compareResult, mr)
                    fragment.bindCompareResult(compareData)
                }
            } else {
                fragment.bindCompareResult(data)
            }
        }
        // Body binding uses the incoming data until measuring is complete, then the fragment's
        // fallback compare data.
        if (!fragment.isMeasureComplete) {
            fragment.bindBody(data)
        } else {
            fragment.bindBody(fragment.getCompareDataFallback())
        }

        // The trend entry's click listener is replaced on every bind.
        fragment.weightTrendView.setOnClickListener(PhysicalEntryClickHandler(this))
        // isHeadVisible shows or hides the goal container and the unknown-measure panel together.
        if (fragment.isHeadVisible) {
            fragment.setGoalContainer.visibility = View.VISIBLE
            fragment.unknownView.visibility = View.VISIBLE
        } else {
            fragment.setGoalContainer.visibility = View.GONE
            fragment.unknownView.visibility = View.GONE
        }
    }

}
