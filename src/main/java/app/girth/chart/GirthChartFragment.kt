/*
 * Shows one user's girth measurements as a scrollable line chart, one body-part index at a time,
 * with week, month and year tabs and an optional custom date range. Every refresh goes through
 * fetchGirthData, which hands the user, index type and tab to the presenter. showGirthList takes
 * the returned list and narrows it to any chosen range; updateChartWithData then builds the axes,
 * goal line and entries, and showChartData draws them with the date label. mSelectStartTimestamp
 * and mSelectEndTimestamp, both 0 when no range is chosen, decide whether the label follows
 * scrolling or shows the fixed range.
 */
package app.girth.chart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.data.Entry
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.calendar.DateRangePopup.DateRangePopupBuilder
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.user.model.CurUser
import app.adapter.ListAdapter
import app.chart.ChartStyleUtils
import app.chart.axis.DateAxisFormatter
import app.chart.axis.WeightValueFormatter
import app.chart.data.IndexData
import app.chart.index.GirthGoalHolderConverter
import app.chart.marker.MarkerView
import com.torravel.foreign.domain.measure.GirthGoal
import app.debug.DebugLog
import app.girth.presentation.GirthChartPresenter
import app.girth.presentation.GirthChartView
import app.girth.store.GirthMeasuredDataStore
import app.measure.WeightUnits
import com.torravel.foreign.calendar.DateUtils
import app.system.language.LanguageType
import app.system.config.SystemConfigStore
import app.system.math.MathUtils
import app.ui.anko.TextStyles
import com.dravanex.weight_health.R
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.listener.OnChartGestureListener
import girth.display.GirthFormatter
import app.girth.data.GirthDisplayConfig
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class GirthChartFragment : KotlinFragment<GirthChartPresenter, GirthChartView>(), GirthChartView, View.OnClickListener {
    override val presenter = GirthChartPresenter(this)

    lateinit var mChart: LineChartWithClick
    lateinit var mChartRl: RelativeLayout
    /**
     * Starts as the logged-in user's server id, or 0 with no user; fetchGirthData overwrites it
     * from the arguments before each load, and setMarker and openHistory pass it on.
     */
    private var mUserId: Long = CurUser.getCurUser()?.serverId ?: 0L
    lateinit var indexRlv: RecyclerView

    lateinit var xAxisFormatter: DateAxisFormatter

    private var mTopMarkerView: MarkerView? = null
    var isFromFriend = false
    /**
     * Date of the rightmost point in the visible window: reset to the last date on each chart
     * update, moved by onChartTranslate, null when nothing is shown, and used by openHistory.
     */
    var curWindowMaxDate: Date? = null
    var showNum = 0//可见的点数
    var dataNum = 0//实际数据长度
    /**
     * Lowered to the list size in showGirthList and set to 30, 12 or the data count for the month
     * and other tabs in updateChartWithData; the week tab leaves it as it is.
     */
    var windowNum = 7//默认数据界面显示数量

    /**
     * Whole list from the last non-empty load, before range filtering; the date popup offers its
     * dates, while girthDataList holds what is charted.
     */
    var girthDataListForDateSelect: List<OnGirthModel> = ArrayList()
    var girthDataList: List<OnGirthModel> = ArrayList()

    /**
     * Inclusive millisecond bounds of the chosen date range; both 0 means no range is set and the
     * tab scale applies.
     */
    var mSelectStartTimestamp: Long = 0L
    var mSelectEndTimestamp: Long = 0L
    lateinit var dateValueTv: TextView

    /**
     * Chart entries, cleared and refilled on each update; each x is an index into dateArray and
     * dataArray.
     */
    val values: ArrayList<Entry> by lazy { ArrayList<Entry>() }

    /**
     * Picks the values through GirthFormatter.getGirthValue and the goal key in
     * GirthDisplayConfig.partKeys; type 11 never gets a goal line.
     */
    var curIndexType = 1//当前指标类型

    lateinit var dateArray: Array<Date>
    private var dataArray: Array<Float> = arrayOf()
    lateinit var weekTv: TextView
    lateinit var monthTv: TextView
    lateinit var yearTv: TextView
    val chartValueFormatter: WeightValueFormatter by lazy { WeightValueFormatter(requireContext(), true) }
    /**
     * 0 week, 1 month, 2 year, as set in onClick; a chosen date range forces 1 in updateTimeTabs.
     */
    var curTimeIndex = 0//当前指标快速时间转换索引
    private lateinit var indexRlyAdapter: ListAdapter<IndexData>

    companion object {
        // fetchGirthData reads both arguments back on every load, so these keys must match the
        // ones read there.
        fun newInstance(isFriend: Boolean, user_id: Long): GirthChartFragment {
            val fragment = GirthChartFragment()

            //设置参数
            val bundle = Bundle()
            bundle.putBoolean("key_is_friend", isFriend)
            bundle.putLong("key_user_id", user_id)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.fragment_circumference, null)
        mChartRl = view.findViewById(R.id.chart_ll)
        dateValueTv = view.findViewById(R.id.dateValueTv)
        TextStyles.roundBackground(dateValueTv, 16f, TextStyles.getThemeColor(context))
        dateValueTv.setOnClickListener {
            // There is nothing to choose from until a non-empty load has filled
            // girthDataListForDateSelect.
            if (girthDataListForDateSelect.isEmpty()) return@setOnClickListener
            // Keyed by the start of the day, so several measurements on the same day become one
            // entry, and toMap keeps the last of them.
            val dateStrs = girthDataListForDateSelect.map {//列表时间要按照原始数据来
                DateUtils.getStartOfDayMillis(it.date) to it.date
            }.toMap()
            // Popup text is white on a black theme and black otherwise, so it stays readable
            // against the theme colour.
            val textColor = if (themeColor == Color.BLACK) {
                context.resources.getColor(R.color.white)
            } else {
                context.resources.getColor(R.color.black)
            }
            // The first date of the unfiltered list is passed with the day map; setMonthsAndDays
            // restores the popup's last picked positions, which the listener below stores back in
            // the same order.
            DateRangePopupBuilder(requireActivity(), girthDataListForDateSelect.first().date, view, themeColor, dateStrs)
                    .setMonthsAndDays(startChild, endGroup, startGroup, endChild)
                    .setListener { startDate: String, endDate: String, pos1: Int, pos2: Int, pos3: Int, pos4: Int ->
                        this.startChild = pos1
                        this.endGroup = pos2
                        this.startGroup = pos3
                        this.endChild = pos4
                        val start = DateUtils.parseCalendar(startDate)
                        val end = DateUtils.parseCalendar(endDate)
                        // If either date fails to parse, the range is cleared and the chart goes
                        // back to the tab scale.
                        if (start == null || end == null) {
                            this.mSelectStartTimestamp = 0L
                            this.mSelectEndTimestamp = 0L
                        } else {
                            val sDateStr = DateUtils.formatDateWithType(start.time, 3)
                            val eDateStr = DateUtils.formatDateWithType(end.time, 3)
                            this.mSelectStartTimestamp = start.time.time
                            // Adding a day and taking one millisecond off makes the end bound
                            // inclusive: an end parsed at midnight on the 5th gives the last
                            // millisecond of the 5th, so showGirthList keeps measurements from
                            // that evening.
                            end.add(Calendar.DATE, 1)
                            this.mSelectEndTimestamp = end.time.time - 1
                            if (sDateStr == eDateStr) {
                                dateValueTv.text = sDateStr
                            } else {
                                dateValueTv.text = "$sDateStr ~ $eDateStr"
                            }
                        }

                        // updateTimeTabs runs before the fetch because, with a range set, it
                        // forces curTimeIndex to 1, so the load and the label count use the month
                        // scale.
                        updateTimeTabs()
                        fetchGirthData(curTimeIndex)
                    }
                    .setTextColor(textColor)
                    .build()
        }
        weekTv = view.findViewById(R.id.weekTv)
        monthTv = view.findViewById(R.id.monthTv)
        yearTv = view.findViewById(R.id.yearTv)
        // All three tabs share onClick, which tells them apart by view id.
        weekTv.setOnClickListener(this)
        monthTv.setOnClickListener(this)
        yearTv.setOnClickListener(this)

        mChart = view.findViewById(R.id.chart)
        indexRlv = view.findViewById(R.id.indexRlv)
        // updateTimeTabs needs the tab views found above, and initChart must run before any data
        // arrives, since updateChartWithData uses the xAxisFormatter it creates.
        updateTimeTabs()
        initIndexRecyclerView()
        initChart()
        return view
    }

    /**
     * Called after the index type changes: redraws the index list so the new selection shows, then
     * reloads for the current tab.
     */
    fun reloadIndexData() {
        indexRlyAdapter.notifyDataSetChanged()
        fetchGirthData(curTimeIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filter = IntentFilter()
        filter.addAction("broadcast_girth_data_update")
        filter.addAction("broadcast_girth_data_delete")
        filter.addAction("action_height_unit")
        filter.addAction("action_themecolor")
        filter.addAction("action_change_user")
        filter.addAction("broadcast_girth_goal_data_update")

        //本地广播
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mReceiver, filter)//注册广播接收者

        // First load; later loads come from the tabs, the date popup, the index list and the
        // broadcasts.
        fetchGirthData(curTimeIndex)
    }


    override fun onDestroyView() {
        // Unregisters here to match the registration in onViewCreated, so no broadcast reaches
        // views that are gone.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mReceiver)
        super.onDestroyView()
    }

    /**
     * Re-reads the arguments on every call: for a friend it takes key_user_id, falling back to the
     * current user, and otherwise the current user, or 0 if none. The isFromFriend set here also
     * hides goal lines and is passed to the marker.
     */
    private fun fetchGirthData(index: Int) {
        arguments?.let {
            isFromFriend = it.getBoolean("key_is_friend", false)
            mUserId = if (isFromFriend) {//判断是好友 还是自己
                it.getLong("key_user_id", CurUser.getCurUser()?.serverId ?: 0L)
            } else {
                CurUser.getCurUser()?.serverId ?: 0L
            }
        }
        // index is the time tab; showGirthList is the view method that takes a girth list.
        presenter.filterGirthData(mUserId, curIndexType, index)
    }

    /**
     * An empty list clears the chart and keeps only a chosen range visible in the date label. A
     * non-empty list is kept whole for the date popup, then narrowed to measureTimeStamp within
     * the range, both ends inclusive; for example, the range 1000 to 5999 keeps 1000 and 5999 and
     * drops 6000.
     */
    override fun showGirthList(girthList: ArrayList<OnGirthModel>) {
        girthDataList = girthList
        if (girthList.isEmpty()) {
            //清空数据展示
            mChart.data = null

            mChart.setNoDataText(resources.getString(R.string.no_data_for_now))
            if (mSelectStartTimestamp != 0L && mSelectEndTimestamp != 0L) {
                showSelectedDateRange()
            } else {
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
            }

            mChart.setNoDataTextColor(themeColor)
            mChart.invalidate()

            return
        }
        dateValueTv.visibility = View.VISIBLE//有数据时展示日期

        girthDataListForDateSelect = girthDataList

        if (mSelectStartTimestamp != 0L && mSelectEndTimestamp != 0L) {//时间筛选 需要按照筛选日期修改数据
            val selectList = ArrayList<OnGirthModel>()
            for (i in girthDataListForDateSelect.indices) {
                val date = girthDataListForDateSelect[i]
                var dateFitSelect = true
                if (mSelectStartTimestamp > date.measureTimeStamp)
                    dateFitSelect = false
                if (mSelectEndTimestamp < date.measureTimeStamp)
                    dateFitSelect = false
                if (dateFitSelect)
                    selectList.add(date)
            }
            // If no measurement falls inside the range, the list is empty and updateChartWithData
            // shows the no-data state.
            girthDataList = selectList
        }
        mChart.isDragEnabled = true//开启图表拖动
        if (girthDataList.size <= windowNum) {
            windowNum = girthDataList.size
        }

        //加载图表
        updateChartWithData()
    }

    /**
     * Starts from the lines ChartStyleUtils builds for this index and range, then adds a dashed
     * goal line for index types 0 to 10 when a goal exists; getGoalValue returns 0 when there is
     * none, so no line is added then.
     */
    private fun getLimitLines(min: Float, max: Float, indexType: Int): ArrayList<LimitLine> {
        val limitLines = ChartStyleUtils.getLimitLines(requireContext(), min, max, indexType, true)

        //箭头的值，首先要计算画布中，min值的位置，因为箭头也属于画布内的一部分
        val xAxisMaxMinValue = ChartStyleUtils.getLimitLinesMaxAndMin(requireContext(), indexType, max, min)
        // Span between the two bounds ChartStyleUtils reports; addGoalLimit uses it to tell a
        // short scale, under 3, from a normal one.
        val xAxisRange = xAxisMaxMinValue.first - xAxisMaxMinValue.second
        val goalValue = getGoalValue(WeightUnits.getHeightUnit(), indexType)
        if (goalValue == 0.0f) return limitLines
        //如果有线，添加好一条
        if (indexType in 0..10) {
            addGoalLimit(goalValue, limitLines, max, min, xAxisRange)
        }


        return limitLines
    }

    /**
     * Places the goal line on the right axis, whose range is 0.95*min to 1.05*max, while the goal
     * is compared with the left-axis bounds yMin and yMax. Inside those bounds the goal is mapped
     * linearly from the left scale to the right one: with min 60 and max 80 (right bounds 57 and
     * 84), and, say, yMin 50 and yMax 90, a goal of 70 lands at 57 + 27/40*20 = 70.5.
     */
    private fun addGoalLimit(goalValue: Float, limitLines: ArrayList<LimitLine>, max: Float, min: Float, xAxisRange: Float) {
        val fatGoalValue = goalValue

        val originMax = max * 1.05f
        val originMin = min * 0.95f

        val yMax = MathUtils.roundUp(max.toDouble() * 1.05f)
        val yMin = MathUtils.roundDown(min.toDouble() * 0.95f)

        var position = 0f
        var alignPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        // Above the left-axis top, the line sits near the top edge with its label below it: with
        // originMax 84 and yMax 90, a goal of 100 gives (100/90*84 + 84)/2 ≈ 88.7, which is
        // clamped to 83.9; on a scale shorter than 3 it goes to 84.1 instead.
        if (fatGoalValue > yMax) {
            position = (fatGoalValue / yMax * originMax + originMax) * 0.5f
            alignPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM
            if (position > originMax) {//不超过边界
                position = originMax - 0.1f
            }
            if (xAxisRange < 1 + 2) {//刻度较少时 特殊比例调整
                position = originMax + 0.1f
            }

        } else if (fatGoalValue < yMin) {
            // Below the bottom, the same averaging is used against yMin and originMin, clamped to
            // 0.1 above originMin, or placed 0.1 below it on a short scale; the label stays
            // LEFT_TOP.
            position = (fatGoalValue / yMin * originMin + originMin) * 0.5f
            if (position < originMin) {//不超过边界
                position = originMin + 0.1f
            }
            if (xAxisRange < 1 + 2) {//刻度较少时 特殊比例调整
                position = originMin - 0.1f
            }
        } else {
            position = originMin + (originMax - originMin) / (yMax - yMin) * (fatGoalValue - yMin)
        }
        DebugLog.logDebug("WeightFragment", "showMin" + originMin + "   min" + min + "     Ymin" + yMin + "    tempValue" + position)

        // The label text is empty; the goal icon decoded below marks the line instead.
        val m = LimitLine(position, "")
        m.enableDashedLine(10f, 10f, 0f)
        m.setLineColor(resources.getColor(R.color.color_gray_999999))
        m.setLineWidth(1f)
        m.setLabelPosition(alignPosition)
        val drawable = BitmapFactory.decodeResource(resources, R.drawable.chart_weight_goal_icon)
        m.setIcon(drawable)
        limitLines.add(m)
    }

    /**
     * Returns the goal for this index in the requested unit, or 0 when the index is 11 or no goal
     * is stored. A unitType of 0 is read as centimetres and anything else, null included, as
     * inches: a stored 10 with unitType 1 goes through MathUtils.inchToCm when unit is cm and
     * comes back unchanged otherwise.
     */
    private fun getGoalValue(unit: String, indexType: Int): Float {
        // 设定目标值
        if (indexType == 11) return 0f
        // The goal is read for the logged-in user; getLimitLines runs only for the user's own
        // data.
        val userId = CurUser.getCurUser()!!.serverId
        val keys = GirthDisplayConfig.partKeys
        // indexType is used directly as the position in partKeys.
        val girthGoal: GirthGoal? = GirthMeasuredDataStore.fetchUserGirthGoal(userId, keys[indexType])

        if (girthGoal != null) {
            val goalUnit = girthGoal.unitType
            val goalValue = girthGoal.goalValue
            return if (unit == "cm") {
                if (goalUnit == null || goalUnit != 0) MathUtils.inchToCm(goalValue) else goalValue
            } else {
                if (goalUnit == null || goalUnit != 0) goalValue else MathUtils.cmToInch(goalValue)
            }
        }
        return 0f
    }

    /**
     * Rebuilds everything the chart needs from girthDataList: dates for the axis formatter and
     * marker, values for the current index, axis bounds, the goal line, label count and visible
     * window, then the entries, before handing off to showChartData.
     */
    private fun updateChartWithData() {

        dateArray = Array(girthDataList.size) { girthDataList[it].date }
        if (dateArray.isEmpty()) {//无数据时提示
            mChart.setNoDataText(requireContext().resources.getString(R.string.no_data_for_now))
            mChart.data = null
            curWindowMaxDate = null
            mChart.setNoDataTextColor(themeColor)
            if (mSelectStartTimestamp != 0L && mSelectEndTimestamp != 0L) {
                showSelectedDateRange()
            } else {
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
            }

            mChart.invalidate()
            return
        }
        // Reset to the newest point on each update; scrolling moves it afterwards.
        curWindowMaxDate = dateArray.last()
        xAxisFormatter.setDates(dateArray)
        dataArray = Array(girthDataList.size) { GirthFormatter.getGirthValue(curIndexType, girthDataList[it]) }
        setMarker(curIndexType)
        val axisRight = mChart.axisRight
        axisRight.setTextSize(20f)//标签字体大小
        axisRight.setTextColor(requireContext().resources.getColor(R.color.color_gray_999999))//标签颜色
        axisRight.setDrawGridLines(false)
        axisRight.removeAllLimitLines()
        // The right axis carries the goal lines but shows no labels; its 0.95 to 1.05 bounds are
        // what addGoalLimit maps positions onto.
        axisRight.setValueFormatter(IAxisValueFormatter { _, _ -> "" })//取消文本显示

        // The early return above means both arrays hold at least one value. Values of 0 count here
        // even though they are not plotted.
        val minV = dataArray.minOrNull()!!
        val maxV = dataArray.maxOrNull()!!//最大值
        axisRight.setAxisMaximum(1.05f * maxV)
        axisRight.setAxisMinimum(0.95f * minV)
        // The left axis uses MathUtils.roundUp and roundDown of the same scaled bounds, which
        // addGoalLimit rebuilds as yMax and yMin.
        mChart.axisLeft.setAxisMaximum(MathUtils.roundUp(maxV * 1.05))
        mChart.axisLeft.setAxisMinimum(MathUtils.roundDown(minV * 0.95))


        // Goal lines are added only when viewing the user's own data.
        if (!isFromFriend) {
            val limitLines = getLimitLines(minV, maxV, curIndexType)
            for (it in limitLines) {
                axisRight.addLimitLine(it)
            }
        }

        dataNum = girthDataList.size
        // Half a slot on each side keeps the first and last points, at x 0 and dataNum-1, away
        // from the chart edges.
        mChart.xAxis.setAxisMinimum(-0.5f)
        mChart.xAxis.setAxisMaximum(dataNum - 0.5f)
        // showNum is how many points fit in the window: at most 7 for the week tab, 30 for month
        // and 12 for the others.
        when (curTimeIndex) {
            0 -> {
                //默认查看最近1周 调整到8个点
                if (dataNum >= 7) {
                    mChart.xAxis.setLabelCount(8)

                    showNum = 7
                } else {
                    showNum = dataNum
                    mChart.xAxis.setLabelCount(dataNum + 1)
                }
            }
            1 -> {
                // For example, 20 points gives calcLabelCount(20) = 6 labels.
                mChart.xAxis.setLabelCount(calcLabelCount(dataNum))

                if (dataNum >= 30) {
                    showNum = 30
                    windowNum = 30
                } else {
                    windowNum = dataNum
                    showNum = dataNum
                }
            }
            else -> {
                mChart.xAxis.setLabelCount(calcLabelCount(dataNum))

                if (dataNum >= 12) {
                    showNum = 12
                    windowNum = 12
                } else {
                    windowNum = dataNum
                    showNum = dataNum
                }
            }
        }

        // Only values above 0 become entries, and each keeps its array index as x, so gaps leave
        // the remaining points lined up with dateArray.
        values.clear()
        dataArray.forEachIndexed { j, float ->
            if (float > 0)
                values.add(Entry(j.toFloat(), float))
        }
        showChartData()
    }

    /**
     * Picks a divisor by size band so the label count stays small, then adds 1: 5 gives 6, 8 gives
     * 5, 20 gives 6, 28 gives 6, and 30 or more gives 7.
     */
    fun calcLabelCount(dataSize: Int): Int {
        var size = dataSize
        if (size >= 30) {//根据数据量计算X轴标签数量
            size = 6
        } else if (size > 24) {
            size /= 5
        } else if (size > 18) {
            size /= 4
        } else if (size > 12) {
            size /= 3
        } else if (size > 6) {
            size /= 2
        }
        return size + 1
    }

    /**
     * Builds the gesture listener, the date axis formatter and the base chart style; of the
     * gesture callbacks, only translate and gesture end do anything.
     */
    private fun initChart() {
        val listener = object : OnChartGestureListener {
            override fun onChartTranslate(event: MotionEvent?, dX: Float, dY: Float) {
                // Turns the visible float range into indexes: a lowestVisibleX of 2.3 gives firstX
                // 3, while 3.0 stays 3. Near the right end, the window is pinned to end at index
                // dataNum-1.
                var lastX = mChart.highestVisibleX.toInt()//最后一个x点
                var firstX = if (mChart.lowestVisibleX > mChart.lowestVisibleX.toInt())
                    mChart.lowestVisibleX.toInt() + 1
                else mChart.lowestVisibleX.toInt()//第一个x点
                if (lastX >= dataNum - 1) {//不超过最后一个点
                    lastX = dataNum - 1
                    firstX = lastX - showNum + 1
                }

                // At the left edge, the window's last point is taken as showNum-1: with dataNum 10
                // and showNum 7, a lowestVisibleX of -0.5 gives firstX 0 and the date at index 6.
                val xActuallyIndex = if (firstX <= 0) {
                    0 + showNum - 1
                } else lastX
                curWindowMaxDate = dateArray[xActuallyIndex]//设置当前窗口的最后一项时间
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
            }

            override fun onChartScale(event: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartLongPressed(event: MotionEvent?) {

            }

            override fun onChartDoubleTapped(event: MotionEvent?) {

            }

            override fun onChartSingleTapped(event: MotionEvent?) {

            }

            override fun onChartGestureStart(event: MotionEvent?, lastPerformedGesture: com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture?) {
            }

            override fun onChartGestureEnd(event: MotionEvent?, lastPerformedGesture: com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture?) {
                // The label follows scrolling only while no date range is chosen.
                if (mSelectStartTimestamp == 0L && mSelectEndTimestamp == 0L)
                    updateVisibleDateLabel()
            }

        }

        // The formatter gets curTimeIndex when it is created; updateChartWithData hands it the
        // dates on each load.
        xAxisFormatter = DateAxisFormatter(requireContext(), mChart, curTimeIndex)

        ChartStyleUtils.initChartStyle(requireContext(), mChart, xAxisFormatter, listener)
        mChart.xAxis.setLabelCount(8)
    }

    /**
     * The converter captures themeColor when the adapter is built, so onThemeColorChanged builds
     * it again. Every row is given curIndexType as the current index, whatever its position, and
     * picking a row switches the index and reloads.
     */
    private fun initIndexRecyclerView() {
        indexRlyAdapter = ListAdapter<IndexData>(emptyList()) {
            GirthGoalHolderConverter(requireContext(), themeColor, object : GirthGoalHolderConverter.OnGirthGoalHolderConverterListener {
                override fun getIndexAt(position: Int): Int {
                    return curIndexType
                }

                override fun onIndexSelected(indexData: IndexData, pos: Int) {
                    curIndexType = indexData.type
                    reloadIndexData()
                }
            })
        }
        val llm = LinearLayoutManager(indexRlv.context, RecyclerView.HORIZONTAL, false)
        indexRlv.layoutManager = llm
        indexRlyAdapter.setList(GirthFormatter.buildGirthItems(indexRlv.context))
        indexRlv.adapter = indexRlyAdapter
    }

    /**
     * Positions last picked in the date popup, -1 for none; they are passed back to
     * setMonthsAndDays and reset by the tabs and on a user change.
     */
    private var startChild = -1
    private var startGroup = -1
    private var endGroup = -1
    private var endChild = -1

    /**
     * Any tab click drops the date range and popup positions, so the chosen scale applies to the
     * whole list again.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.weekTv -> {
                curTimeIndex = 0
            }
            R.id.monthTv -> {
                curTimeIndex = 1
            }
            R.id.yearTv -> {
                curTimeIndex = 2
            }
        }
        mSelectStartTimestamp = 0L
        mSelectEndTimestamp = 0L
        startChild = -1
        startGroup = -1
        endGroup = -1
        endChild = -1
        updateTimeTabs()
        fetchGirthData(curTimeIndex)
    }

    /**
     * A range within a single day shows one date; otherwise both dates are joined with a tilde.
     */
    private fun showSelectedDateRange() {
        val sDateStr = DateUtils.formatDateWithType(Date(mSelectStartTimestamp), 3)
        val eDateStr = DateUtils.formatDateWithType(Date(mSelectEndTimestamp), 3)
        if (sDateStr == eDateStr) {
            dateValueTv.text = sDateStr
        } else {
            dateValueTv.text = "$sDateStr ~ $eDateStr"
        }
    }

    /**
     * Draws the prepared entries, or the no-data state when no value was above 0. The date label
     * shows the visible window from ChartStyleUtils.fetchDataTime unless a date range is chosen.
     */
    private fun showChartData() {
        if (values.isEmpty()) {
            mChart.setNoDataText(requireContext().resources.getString(R.string.no_data_for_now))
            mChart.data = null
            curWindowMaxDate = null
            mChart.setNoDataTextColor(themeColor)
            if (mSelectStartTimestamp != 0L && mSelectEndTimestamp != 0L) {
                showSelectedDateRange()
            } else {
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
            }
            mChart.invalidate()
            return
        }
        dateValueTv.visibility = View.VISIBLE

        DebugLog.logDebug(GirthChartFragment::class.java.simpleName, "setChartData--showNum$showNum,dataNum$dataNum")
        chartValueFormatter.unit = curIndexType

        // The last argument is true only for the week tab.
        ChartStyleUtils.setChartData(mChart, themeColor, values, dataNum, showNum, chartValueFormatter, curTimeIndex == 0)
        if (mSelectStartTimestamp == 0L && mSelectEndTimestamp == 0L) {//只有当没有筛选日期时，日期跟随刷新
            dateValueTv.text = (ChartStyleUtils.fetchDataTime(dateArray, dataNum, showNum))
        } else {
            showSelectedDateRange()
        }
    }

    /**
     * Repaints the three tab backgrounds in the theme colour and fills the selected one. For
     * Arabic, the week and year images trade places, so the first and last tab images are
     * reversed.
     */
    private fun updateTimeTabs() {
        val languageStr = SystemConfigStore.getStringValue("sp_key_language", "", 0L)

        var startOffsetImage = R.drawable.chart_week_bg
        var endOffsetImage = R.drawable.chart_year_bg

        if (languageStr == LanguageType.ARABIC_TRAD_TYPE.code || languageStr == "ar") {
            startOffsetImage = R.drawable.chart_year_bg
            endOffsetImage = R.drawable.chart_week_bg
        }

        weekTv.background = weekTv.context.resources.getDrawable(startOffsetImage)
        TextStyles.roundBackground(weekTv, 15f, TextStyles.getThemeColor(weekTv.context))
        monthTv.background = monthTv.context.resources.getDrawable(R.drawable.chart_month_bg)
        TextStyles.roundBackground(monthTv, 15f, TextStyles.getThemeColor(monthTv.context))
        yearTv.background = yearTv.context.resources.getDrawable(endOffsetImage)
        TextStyles.roundBackground(yearTv, 15f, TextStyles.getThemeColor(yearTv.context))
        // With a date range set, no tab is filled and curTimeIndex is forced to 1, the month
        // scale, for the next load.
        if (mSelectStartTimestamp == 0L || mSelectEndTimestamp == 0L) {
            when (curTimeIndex) {
                0 -> {
                    val week = TextStyles.createBackgroundBitmap(requireContext(), themeColor, startOffsetImage)
                    val drawable = BitmapDrawable(requireContext().resources, week)
                    weekTv.background = drawable
                    TextStyles.roundBackground(weekTv, 15f, Color.WHITE)
                }
                1 -> {
                    val month = TextStyles.createBackgroundBitmap(requireContext(), themeColor, R.drawable.chart_month_bg)
                    val drawable = BitmapDrawable(requireContext().resources, month)
                    monthTv.background = drawable
                    TextStyles.roundBackground(monthTv, 15f, Color.WHITE)
                }
                2 -> {
                    val year = TextStyles.createBackgroundBitmap(requireContext(), themeColor, endOffsetImage)
                    val drawable = BitmapDrawable(requireContext().resources, year)
                    yearTv.background = drawable
                    TextStyles.roundBackground(yearTv, 15f, Color.WHITE)
                }
            }
        } else {
            curTimeIndex = 1
        }
    }

    /**
     * Repaints the tabs, marker and chart in the new colour without reloading data; the index list
     * is rebuilt because its converter holds the old colour.
     */
    fun onThemeColorChanged() {
        updateTimeTabs()
        mTopMarkerView?.setThemeColor(themeColor)

        showChartData()

        initIndexRecyclerView()
        indexRlyAdapter.notifyDataSetChanged()
    }

    private val mReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "action_themecolor" -> {
                    onThemeColorChanged()
                }
                "action_change_user", "action_height_unit", "broadcast_girth_data_delete", "broadcast_girth_goal_data_update",
                "broadcast_girth_data_update" -> {
                    // A user change also forgets the old date list and popup positions before
                    // loading the new user's data.
                    if (intent.action == "action_change_user") {
                        girthDataListForDateSelect = ArrayList()
                        startChild = -1
                        startGroup = -1
                        endGroup = -1
                        endChild = -1
                    }
                    fetchGirthData(curTimeIndex)
                }
            }
        }
    }

    /**
     * Called at the end of a gesture: turns the visible x range into indexes clamped to dateArray
     * and shows their dates. A lowestVisibleX of -0.5 gives firstX 0 and 2.3 gives 3; a
     * highestVisibleX past the data is clamped to the last index.
     */
    private fun updateVisibleDateLabel() {

        if (dateArray.isEmpty()) {
            if (mSelectStartTimestamp != 0L && mSelectEndTimestamp != 0L) {
                showSelectedDateRange()
            } else {
                dateValueTv.text = ""
                dateValueTv.visibility = View.INVISIBLE
            }
            return
        }
        dateValueTv.visibility = View.VISIBLE
        val firstX = (mChart.lowestVisibleX + 1).toInt()//第一个x点
        val lastX = mChart.highestVisibleX.toInt()//最后一个x点


        val fIndex = if (firstX < 0) 0 else if (firstX > dateArray.size - 1) dateArray.size - 1 else firstX
        val lIndex = if (lastX > dateArray.size - 1) dateArray.size - 1 else lastX
        DebugLog.logDebug("setDataTime", "firstX   $firstX   lastX  $lastX    dateArray.lastIndex  ${dateArray.size - 1}")
        val startDate = dateArray[fIndex]
        val endDate = dateArray[lIndex]
        val sDate = DateUtils.formatDateWithType(startDate, 3)
        val eDate = DateUtils.formatDateWithType(endDate, 3)
        if (sDate == eDate) {
            dateValueTv.text = sDate
        } else {
            dateValueTv.text = "$sDate ~ $eDate"
        }
    }

    /**
     * A new marker is made on every chart update, so it holds the current dataArray, dateArray,
     * index type and theme colour; the field keeps it for theme changes.
     */
    private fun setMarker(type: Int) {
        mChart.setDrawMarkers(true)
        val mTopMarkerView = MarkerView(requireContext(), R.layout.marker_view_top, themeColor, isFromFriend, mUserId, true)
        mTopMarkerView.indexType = type
        mTopMarkerView.datasAry = dataArray
        mTopMarkerView.datesAry = dateArray
        this.mTopMarkerView = mTopMarkerView
        mTopMarkerView.setChartView(mChart)
        mChart.marker = mTopMarkerView
    }

    /**
     * Opens the history at the date of the window's last visible point, or today when there is
     * none.
     */
    fun openHistory() {
        startActivity(NewHistoryActivity.createIntent(requireContext(), DateUtils.dateToString(curWindowMaxDate ?: Date()), mUserId, isFromFriend, true))
    }
}
