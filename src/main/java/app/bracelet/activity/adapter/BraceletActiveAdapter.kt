/*
 * A RecyclerView adapter for a bracelet activity screen: position 0 is the chart header, and every
 * later position is a list row. The header needs a WristPeyDayDetailResult at index 0. Its binding
 * scans the later BraceletSportData rows for today's totals, then passes the day's records to
 * ChartViewHolder.setChartData. That method places left-axis limit lines at a maximum rounded up
 * to the next hundred and at half of it, then draws bars through BarChartUtils. List rows show
 * either a bold summary row or a detail row, and taps on detail rows go to the presenter.
 */
package app.bracelet.activity.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barchart.BarChartUtils
import com.torravel.foreign.calendar.DateUtils
import app.wrist.chart.ArrayValueFormatter
import app.wrist.reminder.presenter.BraceletActivePresenterImpl
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSportData
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult.WristRecordItem
import com.torravel.foreign.wrist.widget.WeekRangeFormatter
import com.dravanex.weight_health.R
import java.util.Date

class BraceletActiveAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val presenter: BraceletActivePresenterImpl
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created on first use from the adapter's context and then reused for every inflation.
     */
    private val layoutInflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }
    private val mLayoutInflater by layoutInflaterLazy

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so only position 0 gets the chart layout.
        return if (viewType == TYPE_CHART) {
            val view = mLayoutInflater.inflate(R.layout.item_bracelet_active_chart, parent, false)
            ChartViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.item_bracelet_active_list, parent, false)
            ListViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChartViewHolder) {
            // The cast fails with ClassCastException if the caller puts anything else at index 0.
            val headData = list[position] as WristPeyDayDetailResult
            val records = headData.records

            // 显示当天的统计数据
            for (i in 1 until list.size) {
                // The loop starts at 1 to skip the header object, and any non-BraceletSportData
                // entries are passed over.
                val item = list[i]
                if (item is BraceletSportData) {
                    val todayDate = DateUtils.formatDate(Date())
                    // This is a plain string comparison, so the row date must use the same format
                    // that DateUtils.formatDate produces. If no row matches, the three text views
                    // are not updated on this bind.
                    if (item.date == todayDate) {
                        holder.stepText.text = BarChartUtils.buildSizedText(
                            item.step.toString(),
                            context.getString(R.string.stepUnit)
                        )
                        holder.distanceText.text = BarChartUtils.buildSizedText(
                            (item.distance / 1000f).toString(),
                            context.getString(R.string.distancesUnit)
                        )
                        holder.calorieText.text = BarChartUtils.buildSizedText(
                            item.calorie.toString(),
                            context.getString(R.string.calorie)
                        )
                        // The first row dated today wins, and any later duplicates are ignored.
                        break
                    }
                }
            }

            // The totals block is shown only when there are records to chart. Null and empty
            // records both hide it.
            if (!records.isNullOrEmpty()) {
                holder.totalDataLayout.visibility = View.VISIBLE
            } else {
                holder.totalDataLayout.visibility = View.GONE
            }
            holder.setChartData(records)
        }
        if (holder is ListViewHolder) {
            val item = list[position]
            if (item is BraceletSportData) {
                holder.bind(item)
                // The listener is set again on every bind, so a recycled row always captures its
                // current item.
                holder.itemLayout.setOnClickListener {
                    // Summary rows are headers, so taps on them are ignored.
                    if (!item.isSummary) {
                        presenter.onSportDataClick(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_CHART else TYPE_LIST
    }

    /**
     * The holder registers itself as the chart's selection listener during init, but both
     * callbacks do nothing.
     */
    inner class ChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {
        val chart: BarChart = itemView.findViewById(R.id.item_chart)
        val totalDataLayout: LinearLayout = itemView.findViewById(R.id.item_total_data_ll)
        val stepText: TextView = itemView.findViewById(R.id.item_chart_step)
        val distanceText: TextView = itemView.findViewById(R.id.item_chart_distance)
        val calorieText: TextView = itemView.findViewById(R.id.item_chart_calorie)

        /**
         * 坐标轴最大值处理
         * 向上取整到百位
         */
        private fun maxAxisValue(list: ArrayList<WristRecordItem>): Float {
            // Starting at 0 means an empty list or all-zero steps gives an axis maximum of 0.
            var max = 0
            list.forEach {
                if (it.step > max) {
                    max = it.step
                }
            }
            // This rounds up to the next hundred: a peak of 1234 has a remainder of 34 and becomes
            // 1300, while an exact 1200 stays 1200.
            val mod = max.rem(100)
            if (mod > 0) {
                max = max + (100 - mod)
            }
            return max.toFloat()
        }

        // 设置图表数据
        fun setChartData(srcList: ArrayList<WristRecordItem>) {
            // The legend is turned off even when srcList is empty, and in that case the chart
            // keeps whatever it drew before.
            chart.legend.setEnabled(false)
            if (srcList.isNotEmpty()) {
                val leftAxis = chart.axisLeft
                val max = maxAxisValue(srcList)
                // Old limit lines are cleared first so that rebinding a recycled holder does not
                // stack extra lines.
                leftAxis.removeAllLimitLines()
                val maxLimitLine = BarChartUtils.createLabel(context, max, LimitLine.LimitLabelPosition.LEFT_TOP)
                val middleLimitLine =
                    BarChartUtils.createLabel(context, max / 2, LimitLine.LimitLabelPosition.LEFT_TOP)
                leftAxis.addLimitLine(maxLimitLine)
                leftAxis.addLimitLine(middleLimitLine)
                if (max.toString().length >= 4) {
                    leftAxis.setGranularity(50f)
                } else {
                    leftAxis.setGranularity(1f)
                }
                // The formatter gets the same two values as the limit lines, the rounded maximum
                // and its half.
                val limitFormatter = ArrayValueFormatter(arrayOf(max, max / 2))
                leftAxis.setValueFormatter(limitFormatter)
                // Each record becomes one bar keyed by its startTime, with its step count as a
                // float value, drawn in the green color resource.
                BarChartUtils.setRecordBars(context, ArrayList(srcList.map { WristPeyDayDetailResult.WristPeyDayDetailData(it.startTime, it.step.toFloat()) }), chart, R.color.color_3aad76)
            }
        }

        override fun onValueSelected(e: Entry?, h: Highlight?) = Unit

        override fun onNothingSelected() = Unit

        init {
            BarChartUtils.setupChartStyle(context, chart, this)
        }
    }

    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_list)
        private val timeTitleText: TextView = itemView.findViewById(R.id.item_list_title_time_tv)
        private val timeText: TextView = itemView.findViewById(R.id.item_list_time_tv)
        private val stepText: TextView = itemView.findViewById(R.id.item_list_step_tv)
        private val arrowImage: ImageView = itemView.findViewById(R.id.item_list_arrow_iv)
        private val divider: View = itemView.findViewById(R.id.item_list_divider)
        /**
         * Detail rows use this short date.
         */
        private fun formatDate(stamp: String) = WeekRangeFormatter.toShortDate(stamp)

        /**
         * Summary rows use this localized week description instead.
         */
        private fun formatDateLocalized(stamp: String) = WeekRangeFormatter.describeWeek(context, stamp)

        fun bind(data: BraceletSportData) {
            // A summary row shows the week title and hides the arrow, and both its label and its
            // total are bolded.
            if (data.isSummary) {
                setTitleVisible(true)
                divider.visibility = View.VISIBLE
                timeTitleText.text = formatDateLocalized(data.date)
                timeText.text = boldText(context.getString(R.string.step_num))
                stepText.text =
                    boldText("${data.step}${context.getString(R.string.stepUnit)}")
            } else {
                setTitleVisible(false)
                // The last detail row of a group hides its divider but keeps its space (INVISIBLE
                // rather than GONE), so the row height does not change.
                if (data.isLast) {
                    divider.visibility = View.INVISIBLE
                } else {
                    divider.visibility = View.VISIBLE
                }
                timeText.text = formatDate(data.date)
                stepText.text = "${data.step}${context.getString(R.string.stepUnit)}"
            }
        }

        /**
         * The title and the arrow are always toggled as opposites.
         */
        private fun setTitleVisible(visible: Boolean) {
            if (visible) {
                timeTitleText.visibility = View.VISIBLE
                arrowImage.visibility = View.GONE
            } else {
                arrowImage.visibility = View.VISIBLE
                timeTitleText.visibility = View.GONE
            }
        }

        private fun boldText(text: String): SpannableString {
            val spannableString = SpannableString(text)
            val styleBold = StyleSpan(Typeface.BOLD)
            // The span covers the whole string, from 0 to its length.
            spannableString.setSpan(styleBold, 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            return spannableString
        }
    }

    companion object {
        /**
         * Only these two types exist, and getItemViewType picks between them by position alone.
         */
        private const val TYPE_CHART = 0
        private const val TYPE_LIST = 1
    }
}
