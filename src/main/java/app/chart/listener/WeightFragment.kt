/*
 * Shows one body indicator of a user's measurements as a line chart, with a horizontal list to
 * pick the indicator and week, month and year tabs to pick the span. Each change of indicator or
 * tab, and each onShow, goes through loadData. loadData queries the presenter, drops readings of 0
 * or below, and hands the rest to showData, which builds the axes, limit lines, marker and
 * entries. Chart gestures end in updateVisibleDates, which keeps the date label and
 * curWindowMaxDate on the visible window, and openHistory opens the history at that date.
 */
package app.chart.listener

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListAdapter
import app.chart.ChartStyleUtils
import app.chart.axis.DateAxisFormatter
import app.chart.axis.WeightValueFormatter
import app.chart.data.IndexData
import app.chart.index.GirthGoalHolderConverter
import app.chart.marker.MarkerView
import app.chart.model.ReportIndex
import app.history.presentation.ChartPresent
import app.history.presentation.ChartView
import app.ui.anko.TextStyles
import com.dravanex.weight_health.R
import com.github.mikephil.charting.charts.LineChartWithClick
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import java.util.Date

/**
 * The weight page of the trend tab: the chosen indicator of a user's measurements as a line, one
 * point per day over week and month, per day over year, with the window's dates above it.
 */
class WeightFragment : KotlinFragment<ChartPresent, ChartView>(), ChartView, View.OnClickListener {

    override val presenter = ChartPresent(this)

    override val titleBar: TitleBar? = null

    lateinit var mChart: LineChartWithClick
    lateinit var dateValueTv: TextView
    lateinit var weekTv: TextView
    lateinit var monthTv: TextView
    lateinit var yearTv: TextView
    lateinit var indexRlv: RecyclerView
    private lateinit var xAxisFormatter: DateAxisFormatter
    private lateinit var indexAdapter: ListAdapter<IndexData>
    /**
     * Lazy because requireContext needs the fragment to be attached.
     */
    private val chartValueFormatter: WeightValueFormatter by lazy { WeightValueFormatter(requireContext()) }

    private var userId = 0L
    private var isFromFriend = false
    var curIndexType = ReportIndex.weightIndex
    var curTimeIndex = 0
    /**
     * Date of the last visible point, or null while there is no data; openHistory starts from it.
     */
    var curWindowMaxDate: Date? = null
    /**
     * Dates of the shown points; index i matches the chart entry at x = i.
     */
    private var dateArray: Array<Date> = arrayOf()
    private var dataNum = 0
    /**
     * dataNum is the number of points, and showNum is how many the window shows at once.
     */
    private var showNum = 0

    companion object {
        /**
         * Stores the friend flag and user id under TrendFragment's keys for initView to read.
         */
        fun newInstance(isFromFriend: Boolean, userId: Long): WeightFragment {
            val fragment = WeightFragment()
            val args = Bundle()
            args.putBoolean(TrendFragment.KEY_IS_FRIEND, isFromFriend)
            args.putLong(TrendFragment.KEY_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        isFromFriend = arguments?.getBoolean(TrendFragment.KEY_IS_FRIEND, false) ?: false
        userId = arguments?.getLong(TrendFragment.KEY_USER_ID, 0L) ?: 0L
        // No id in the arguments means the signed-in user's chart, or 0 when there is no signed-in
        // user.
        if (userId == 0L) {
            userId = CurUser.getCurUser()?.serverId ?: 0L
        }
        // Inflated without a parent; the root is returned as this page's view.
        val view = inflater.inflate(R.layout.fragment_circumference, null)
        dateValueTv = view.findViewById(R.id.dateValueTv)
        weekTv = view.findViewById(R.id.weekTv)
        monthTv = view.findViewById(R.id.monthTv)
        yearTv = view.findViewById(R.id.yearTv)
        weekTv.setOnClickListener(this)
        monthTv.setOnClickListener(this)
        yearTv.setOnClickListener(this)
        mChart = view.findViewById(R.id.chart)
        indexRlv = view.findViewById(R.id.indexRlv)
        // The list, chart and tabs are set up before any data loads; loading starts in
        // onViewCreated.
        initIndexList()
        initChart()
        updateTimeTabs()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun onShow() {
        loadData()
    }

    private fun initIndexList() {
        val items = ReportIndex.indexes.map { IndexData(getString(ReportIndex.titles[it]), ReportIndex.images[it], it) }
        indexAdapter = ListAdapter<IndexData>(items) {
            GirthGoalHolderConverter(requireContext(), themeColor, object : GirthGoalHolderConverter.OnGirthGoalHolderConverterListener {
                // Returns the chosen indicator for every position.
                override fun getIndexAt(position: Int): Int = curIndexType

                override fun onIndexSelected(data: IndexData, position: Int) {
                    curIndexType = data.type
                    // Redraws the whole list so the selection follows curIndexType, then reloads
                    // the chart for the new indicator.
                    indexAdapter.notifyDataSetChanged()
                    loadData()
                }
            })
        }
        indexRlv.layoutManager = LinearLayoutManager(indexRlv.context, RecyclerView.HORIZONTAL, false)
        indexRlv.adapter = indexAdapter
    }

    private fun initChart() {
        val listener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                // Only the end of a drag or zoom updates the date label.
                updateVisibleDates()
            }

            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent?) {}
            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
        }
        // showData gives the formatter its dates later through setDates.
        xAxisFormatter = DateAxisFormatter(requireContext(), mChart, curTimeIndex)
        ChartStyleUtils.initChartStyle(requireContext(), mChart, xAxisFormatter, listener)
    }

    override fun onClick(v: View?) {
        // Week is also the fallback for any other view or a null view.
        curTimeIndex = when (v?.id) {
            R.id.monthTv -> 1
            R.id.yearTv -> 2
            else -> 0
        }
        updateTimeTabs()
        loadData()
    }

    private fun updateTimeTabs() {
        val tabs = arrayOf(weekTv, monthTv, yearTv)
        val images = arrayOf(R.drawable.chart_week_bg, R.drawable.chart_month_bg, R.drawable.chart_year_bg)
        tabs.forEachIndexed { i, tv ->
            if (i == curTimeIndex) {
                // The chosen tab gets its background tinted with themeColor and white text; the
                // others get their plain background and black text.
                val bitmap = TextStyles.createBackgroundBitmap(requireContext(), themeColor, images[i])
                tv.background = BitmapDrawable(resources, bitmap)
                tv.setTextColor(Color.WHITE)
            } else {
                tv.setBackgroundResource(images[i])
                tv.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * The query's time limit for the current tab; every tab keeps one point per day.
     */
    private fun timeLimit(): String = getString(
        when (curTimeIndex) {
            1 -> R.string.ChartViewController_month
            2 -> R.string.ChartViewController_year
            else -> R.string.ChartViewController_week
        }
    )

    fun loadData() {
        // Without a view, the lateinit views may be unset, so nothing loads.
        if (view == null) return
        val list = presenter.queryTrendData(userId, timeLimit(), "")
            .filter { indexValue(curIndexType, it) > 0 }
        showData(list)
    }

    private fun showData(list: List<MeasuredDataModel>) {
        // With no readings, the chart shows its no-data text, the date label is hidden, and
        // curWindowMaxDate is cleared so that openHistory falls back to today.
        if (list.isEmpty()) {
            mChart.data = null
            curWindowMaxDate = null
            dateArray = arrayOf()
            mChart.setNoDataText(getString(R.string.no_data_for_now))
            mChart.setNoDataTextColor(themeColor)
            dateValueTv.text = ""
            dateValueTv.visibility = View.INVISIBLE
            mChart.invalidate()
            return
        }
        dateValueTv.visibility = View.VISIBLE
        dateArray = Array(list.size) { Date(list[it].timeStamp) }
        val dataArray = Array(list.size) { indexValue(curIndexType, list[it]) }
        // The last point starts as the window's end date.
        curWindowMaxDate = dateArray.last()
        xAxisFormatter.setDates(dateArray)
        dataNum = list.size
        val window = when (curTimeIndex) {
            1 -> 30
            2 -> 12
            else -> 7
        }
        // Example: 20 points on the month tab give a window of 30 and a showNum of 20; on the week
        // tab showNum is 7.
        showNum = if (dataNum >= window) window else dataNum
        // Half a unit on each side centres point i, at x = i, in its own slot; 5 points span -0.5
        // to 4.5.
        mChart.xAxis.setAxisMinimum(-0.5f)
        mChart.xAxis.setAxisMaximum(dataNum - 0.5f)
        mChart.xAxis.setLabelCount(showNum + 1)

        // The list is not empty here, so a minimum and maximum exist.
        val minV = dataArray.minOrNull()!!
        val maxV = dataArray.maxOrNull()!!
        val axisRight = mChart.axisRight
        axisRight.setDrawGridLines(false)
        // Limit lines from the previous indicator are removed before the new ones are added.
        axisRight.removeAllLimitLines()
        // Leaves a 5% margin around the data: values from 60 to 70 give an axis from 57 to 73.5.
        axisRight.setAxisMaximum(1.05f * maxV)
        axisRight.setAxisMinimum(0.95f * minV)
        for (limitLine in ChartStyleUtils.getLimitLines(requireContext(), minV, maxV, curIndexType)) {
            axisRight.addLimitLine(limitLine)
        }

        // The marker gets the same value and date arrays the entries are built from, so the entry
        // at x = i is position i in both.
        val marker = MarkerView(requireContext(), R.layout.marker_view_top, themeColor, isFromFriend, userId)
        marker.indexType = curIndexType
        marker.datasAry = dataArray
        marker.datesAry = dateArray
        marker.setChartView(mChart)
        mChart.marker = marker

        val values = ArrayList<Entry>()
        dataArray.forEachIndexed { i, v -> values.add(Entry(i.toFloat(), v)) }
        chartValueFormatter.unit = curIndexType
        // The last argument is true only on the week tab.
        ChartStyleUtils.setChartData(mChart, themeColor, values, dataNum, showNum, chartValueFormatter, curTimeIndex == 0)
        dateValueTv.text = ChartStyleUtils.fetchDataTime(dateArray, dataNum, showNum)
    }

    private fun updateVisibleDates() {
        if (dateArray.isEmpty()) return
        // Only whole points inside the window count. A lowestVisibleX of -0.5 gives (0.5).toInt()
        // = 0, and 2.3 gives 3; a highestVisibleX of 9.5 gives 9. Both indexes are clamped to the
        // range of the dates.
        val first = (mChart.lowestVisibleX + 1).toInt().coerceIn(0, dateArray.size - 1)
        val last = mChart.highestVisibleX.toInt().coerceIn(0, dateArray.size - 1)
        curWindowMaxDate = dateArray[last]
        val start = DateUtils.formatDateWithType(dateArray[first], 3)
        val end = DateUtils.formatDateWithType(dateArray[last], 3)
        // A window that falls within one formatted date shows that date once.
        dateValueTv.text = if (start == end) start else "$start ~ $end"
    }

    /**
     * The value of one indicator, in the unit it is stored in.
     */
    private fun indexValue(index: Int, data: MeasuredDataModel): Float = when (index) {
        // Integer fields (visfat, bodyage, heartRate) are widened to Float, and any unmatched type
        // gives stature.
        ReportIndex.weightIndex -> data.weight
        ReportIndex.bmiIndex -> data.bmi
        ReportIndex.bodyFatIndex -> data.bodyfat
        ReportIndex.waterIndex -> data.water
        ReportIndex.muscleIndex -> data.muscle
        ReportIndex.bmrIndex -> data.bmr
        ReportIndex.fatFreeWeightIndex -> data.ffm
        ReportIndex.subFatIndex -> data.subfat
        ReportIndex.visFatIndex -> data.visfat.toFloat()
        ReportIndex.skeletalMuscleIndex -> data.skeletalMuscle
        ReportIndex.boneIndex -> data.bone
        ReportIndex.proteinIndex -> data.protein
        ReportIndex.bodyAgeIndex -> data.bodyage.toFloat()
        ReportIndex.heartRateIndex -> data.heartRate.toFloat()
        ReportIndex.heartIndex -> data.heartIndex
        else -> data.stature
    }

    /**
     * Opens the history at the last day of the visible window, or today without data.
     */
    fun openHistory() {
        startActivity(NewHistoryActivity.createIntent(requireContext(), DateUtils.dateToString(curWindowMaxDate ?: Date()), userId, isFromFriend, false))
    }
}
