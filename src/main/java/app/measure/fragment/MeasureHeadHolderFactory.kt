/*
 * Builds and fills a measurement header view bound to a CompareResultData. The factory acts as a
 * function that creates holders. createView inflates the header layout and stores each child view
 * in fields of the owning MeasureFragment2, not of the holder. initData later reads those same
 * fragment fields to show weight and body-fat goals, the latest report's weight and date, and
 * comparison data. So createView must run before initData, and a newly created header overwrites
 * the fragment's view references.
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
import app.ui.anko.setStyle
import app.units.UnitConverter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip

/**
 * Being a function type, an instance can be passed wherever a holder supplier is expected; each
 * call yields a fresh holder tied to the same fragment.
 */
class MeasureHeadHolderFactory(
    private val measureFragment: MeasureFragment2
) : () -> MeasureHeadHolderFactory.MeasureHead2Holder {
    override fun invoke() = MeasureHead2Holder()

    /**
     * Inner so the holder can reach the factory's measureFragment and write views straight into
     * it.
     */
    inner class MeasureHead2Holder : HolderConverter<CompareResultData>() {
        override fun createView(ctx: Context): View {
            // A null parent means layout parameters declared on the layout's root are not applied
            // here.
            val v = LayoutInflater.from(ctx).inflate(R.layout.first_measure_fragment_head, null)

            // Inside apply, the unqualified names below are fragment fields, so these assignments
            // change fragment state.
            measureFragment.apply {

                unknownRl = v.findViewById(R.id.unknown_rl)
                unknownRoot = v.findViewById(R.id.unknown_root)

                unknownBtn = v.findViewById(R.id.unknown_btn)
                unknownBtn?.setOnClickListener(
                    UnknownMeasureClickListener(
                        measureFragment,
                        ctx
                    )
                )
                unknownTv = v.findViewById(R.id.unknown_tv)
                if (unknownTv != null) {
                    // The !! is needed because the fragment's mutable property can't be smart-cast
                    // after the null check.
                    with(unknownTv!!) {
                        setStyle(14f, Color.BLACK)
                        text = ctx.resources.getString(R.string.unknown_measure_description)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image2, 0, 0, 0)
                        gravity = Gravity.CENTER
                        compoundDrawablePadding = context.dip(5)
                    }
                }

                measureHeadBgLay = v.findViewById(R.id.first_measure_head_bgLay)
                measureHeadAnimLay = v.findViewById(R.id.first_measure_head_animLay)
                measureHeadWeight = v.findViewById(R.id.first_measure_head_weight)
                bleIcon = v.findViewById(R.id.first_measure_head_ble)
                batteryIcon = v.findViewById(R.id.first_measure_head_battery)
                measureHeadAnimIv = v.findViewById(R.id.first_measure_head_animIv)
                isGoalEnabled = true
                bodyfatGoalLl = v.findViewById(R.id.bodyFatGoalLl)
                goalDivider = v.findViewById(R.id.goal_divider)
                measureHeadBodyfatLl = v.findViewById(R.id.measure_head_bodyfat_ll)

                // The setting is read once here; both branches set visibility explicitly, so the
                // view never keeps the layout's default.
                if (AppSettings.isBodyfatHidden) {
                    measureHeadBodyfatLl?.run {
                        visibility = View.GONE
                    }
                } else {
                    measureHeadBodyfatLl?.run {
                        visibility = View.VISIBLE
                    }
                }
                // The goal row and its divider are always shown or hidden together.
                if (AppSettings.isGoalEnabled) {
                    bodyfatGoalLl?.run {
                        visibility = View.VISIBLE
                    }
                    goalDivider?.run {
                        visibility = View.VISIBLE
                    }
                } else {
                    bodyfatGoalLl?.run {
                        visibility = View.GONE
                    }
                    goalDivider?.run {
                        visibility = View.GONE
                    }
                }
                goalText = v.findViewById(R.id.goalText)

                goalText?.run {
                    measureFragment.isGoalEnabled = true
                    setStyle(14f, Color.WHITE)
                    setOnClickListener(
                        ViewClickWrapper(
                            SetGoalClickHandler(
                                this@MeasureHead2Holder,
                                ctx
                            )
                        )
                    )
                }

                bodyfatGoalText = v.findViewById(R.id.bodyFatGoalText)
                // Drawables are cleared at creation; initData clears them again before it may add
                // the goal-complete icon.
                bodyfatGoalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                bodyfatGoalText?.run {
                    isGoalEnabled = true
                    setStyle(14f, Color.WHITE)
                    setOnClickListener(
                        ViewClickWrapper(
                            SetGoalNavHandler(
                                this@MeasureHead2Holder,
                                ctx
                            )
                        )
                    )
                }

                lastMeasureLay = v.findViewById(R.id.first_measure_head_lastMeasureLay)
                lastMeasureDate = v.findViewById(R.id.first_measure_head_lastMeasureDate)
                val lastweightValueText = v.findViewById<TextView>(R.id.first_measure_head_lastWeightValue)
                val lastweightNameText = v.findViewById<TextView>(R.id.first_measure_head_lastWeightName)
                val lastfatValueText = v.findViewById<TextView>(R.id.first_measure_head_lastFatValue)
                val lastfatNameText = v.findViewById<TextView>(R.id.first_measure_head_lastFatName)
                val lastbmiValueText = v.findViewById<TextView>(R.id.first_measure_head_lastBmiValue)
                val lastbmiNameText = v.findViewById<TextView>(R.id.first_measure_head_lastBmiName)
                // Values and labels are appended in the same order (weight, BMI, fat), so the nth
                // entries pair up. Nothing is cleared first, so each createView call adds three
                // more to each list.
                valueViews.apply {
                    add(lastweightValueText)
                    add(lastbmiValueText)
                    add(lastfatValueText)
                }
                labelViews.apply {
                    add(lastweightNameText)
                    add(lastbmiNameText)
                    add(lastfatNameText)
                }

                measureDate = v.findViewById(R.id.first_measure_head_measureDate)
                physicalCalculationRl = v.findViewById(R.id.physical_calculation_rl)
            }
            return v
        }

        // Fills the views that createView stored on the fragment. It uses the current user's
        // goals, the fragment's latest report and the passed comparison item.
        override fun initData(item: CompareResultData, position: Int) {
            measureFragment.apply {
                measureHeadBgLay?.background = headBackground
                // A white rounded rectangle with a 1dp white stroke, where dp is converted through
                // the hosting activity.
                val bg = GradientDrawable()
                bg.setStroke(requireActivity().dip(1), resources.getColor(R.color.white))
                bg.cornerRadius = 20f
                bg.setColor(resources.getColor(R.color.white))
                measureHeadAnimLay?.background = bg

                //目标值
                val returnData = this@MeasureHead2Holder.context.resources.getString(R.string.weight_goal)

                // The end icon is reset first because the goal-complete branch below may add one.
                goalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                val goalUser = CurUser.getCurUser()
                // If there is no user or goalWeight is null, the text is left unchanged. A goal of
                // 0 counts as unset and shows the prompt, with the shape_goal background only when
                // goals are enabled.
                goalUser?.goalWeight?.let {
                    if (it == 0f) {
                        goalText?.text = returnData
                        if (AppSettings.isGoalEnabled) {
                            goalText?.background =
                                this@MeasureHead2Holder.context.resources.getDrawable(R.drawable.shape_goal)
                        } else {
                            goalText?.background = null
                        }
                    } else if (it != 0f) {
                        var goalValue: String
                        // With goals enabled, the label and value go on two lines; otherwise they
                        // share one line as "label : value". When isJinUnit() is true,
                        // formatStonePounds supplies the value instead.
                        if (AppSettings.isGoalEnabled) {
                            goalValue = "$returnData\n" + WeightUnits.formatWeightDisplay(it, this@MeasureHead2Holder.context)
                            if (WeightUnits.isJinUnit()) {
                                goalValue = "$returnData\n" + WeightUnits.formatStonePounds(it)
                            }
                        } else {
                            goalValue = "$returnData : " + WeightUnits.formatWeightDisplay(it, this@MeasureHead2Holder.context)
                            if (WeightUnits.isJinUnit()) {
                                goalValue = "$returnData : " + WeightUnits.formatStonePounds(it)
                            }
                        }

                        goalText?.text = goalValue
                        goalText?.background = null
                    }
                }

                //目标值
                bodyfatGoalText?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                // Uses the fragment's curUser, not goalUser. An empty goal or one whose text is
                // "0.0" shows the prompt; "20" shows the label, a newline, then "20%".
                curUser?.let {
                    val bodyfatGoal = it.bodyfatGoal
                    if (TextUtils.isEmpty(bodyfatGoal) || bodyfatGoal.toString() == "0.0") {
                        bodyfatGoalText?.text =
                            this@MeasureHead2Holder.context.resources.getString(R.string.bodyfat_goal)
                        bodyfatGoalText?.background =
                            this@MeasureHead2Holder.context.resources.getDrawable(R.drawable.shape_goal)
                    } else {
                        bodyfatGoalText?.text =
                            this@MeasureHead2Holder.context.resources.getString(R.string.bodyfat_goal) + "\n" + bodyfatGoal + "%"
                        bodyfatGoalText?.background = null
                    }
                }

                val report = getMeasureReport()
                // Without a report, the date shows "--" and both the last-measure date and the
                // physical row are hidden.
                if (report == null) {
                    measureDate?.setStyle("--", getDefaultTextColor(), Color.WHITE, "", 18)
                    lastMeasureDate?.visibility = View.GONE
                    physicalCalculationRl?.visibility = View.GONE
                } else {
                    val physicalCalculationVisible = physicalCalculationRl
                    // The physical row is visible only when the last-measure setting is on and
                    // measureType is 0 or 1. The !! throws if measuredData is null.
                    if (!AppSettings.isLastMeasureEnabled || !(report.measuredData!!.measureType == 1 || report.measuredData!!.measureType == 0)) {
                        physicalCalculationVisible?.visibility = View.GONE
                    } else {
                        physicalCalculationVisible?.visibility = View.VISIBLE
                    }

                    // The type 2 item's value is fed to showWeight and refreshWeight. If it is
                    // missing, only the date text falls back to "--".
                    val matchItem = report.getItemByType(2)
                    if (matchItem != null) {
                        showWeight(matchItem.value)
                        refreshWeight(matchItem.value)
                    } else {
                        measureDate?.setStyle("--", getDefaultTextColor(), Color.WHITE, "", 18)
                    }
                    lastMeasureDate?.visibility = View.VISIBLE
                    val dateStr = DateUtils.formatDate(report.measuredData!!.date, 1, 3)
                    lastMeasureDate?.text = dateStr

                    // Strict check: a goal of 60.0 with 60.4 measured gives 0.4 < 0.5, so the goal
                    // is complete; 60.5 measured gives exactly 0.5 and is not.
                    if (goalUser != null && goalUser.goalWeight != 0.0f && matchItem != null &&
                        Math.abs(matchItem.value - goalUser.goalWeight) < 0.5
                    ) {
                        goalText?.text =
                            this@MeasureHead2Holder.context.resources.getString(R.string.goal_complete)
                        goalText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_goal, 0)
                    }

                    val matchBodyFatItem = report.getItemByType(4)

                    // A blank goal stays 0 and skips the check below. toFloat throws on
                    // non-numeric text.
                    var bodyfatValue = 0.0f
                    curUser?.let {
                        if (!TextUtils.isEmpty(curUser!!.bodyfatGoal)) {
                            bodyfatValue = curUser!!.bodyfatGoal.toFloat()
                        }
                    }
                    // Unlike weight, this uses <= 0.5, so a 20.5 reading meets a goal of 20.
                    if (matchBodyFatItem != null && bodyfatValue != 0.0f && Math.abs(
                            matchBodyFatItem.value - bodyfatValue
                        ) <= 0.5
                    ) {
                        bodyfatGoalText?.text =
                            this@MeasureHead2Holder.context.resources.getString(R.string.bodyfat_goal_complete)
                        bodyfatGoalText?.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.set_goal,
                            0
                        )
                    }
                }

                if (!isCompareDisabled()) {
                    if (report != null) {
                        // The comparison timestamp is stored per user serverId and defaults to 0.
                        // A null repository result falls back to the passed item.
                        val compareTimestamp = SystemConfigStore.getLongValue("key_measure_fragment_vs_timestamp", 0L, curUser!!.serverId)
                        val compareResult = MeasureDataRepository.getCompareResult(curUser!!.serverId, report.measuredData!!.date, compareTimestamp)

                        if (compareResult == null) {
                            showCompareData(item)
                        } else {
                            buildCompareData(
                                compareResult,
                                report
                            ).apply { showCompareData(this) }
                        }
                    } else {
                        showCompareData(item)
                    }
                }

                // 显示测量对比数字
                if (!isCompareDisabled()) {
                    // When comparison is disabled, defaultCompareResult() is bound in place of the
                    // item.
                    bindCompareData(item)
                } else {
                    bindCompareData(defaultCompareResult())
                }

                physicalCalculationRl?.run {
                    // Set on every initData call, replacing any earlier listener on the row.
                    setOnClickListener(ViewClickWrapper(PhysicalEntryClickHandler(this@MeasureHead2Holder, measureFragment)))
                }

                if (shouldShowWeightLayout()) {
                    // The unknown-measure root and the animation layout always share one
                    // visibility.
                    unknownRoot?.visibility = View.VISIBLE
                    measureHeadAnimLay?.visibility = View.VISIBLE
                } else {
                    unknownRoot?.visibility = View.GONE
                    measureHeadAnimLay?.visibility = View.GONE
                }
            }
        }
    }

}
