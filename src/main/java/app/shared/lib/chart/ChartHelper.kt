/*
 * Sets up a heart-rate line chart for one day and fills it, then sorts the same readings into five
 * heart-rate zones. heartRateMap() parses the "minute:rate" text into chart entries, reads the
 * zone limits from SpHelper and counts each entry into a zone; the five key functions name the
 * keys of the returned map.
 */
package app.shared.lib.chart

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.system.sp.SpHelper
import app.wrist.chart.HeartRateDataSet
import com.dravanex.weight_health.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

/**
 * 心率折线图：横轴为一天中的分钟（0-1440），纵轴为心率；心率分布为五个区间各占的百分比
 */
object ChartHelper {

    /**
     * Screens look up the shares in heartRateMap's result by calling these functions, so a key
     * changed here must match every reader.
     */
    fun warmUpKey() = "warm_up"
    fun fatBurnKey() = "fat_burn"
    fun aerobicKey() = "aerobic"
    fun anAerobicKey() = "anaerobic"
    fun limitKey() = "limit"

    /**
     * The x axis is fixed to 0-1440 and scaling is off, so the chart always shows a whole day and
     * cannot be zoomed.
     */
    fun setupLineChart(context: Context, chart: LineChart, listener: OnChartValueSelectedListener?) {
        chart.setNoDataText(context.getString(R.string.noSummary_notice))
        chart.setOnChartValueSelectedListener(listener)
        chart.getDescription().setEnabled(false)
        chart.getLegend().setEnabled(false)
        chart.setScaleXEnabled(false)
        chart.setScaleYEnabled(false)
        chart.getAxisRight().setEnabled(false)
        chart.getXAxis().apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            setAxisMinimum(0f)
            setAxisMaximum(1440f)
        }
    }

    /**
     * 把一天的心率（"分钟:心率,"）画到图上，并返回各区间的心率占比（0-100）；区间的界限与心率区间设置相同，
     * 热身以下的心率不计入任何区间
     */
    fun heartRateMap(context: Context, chart: LineChart, data: WristHistoryDataResult.BraceletHeartData): Map<String, Int> {
        val entries = ArrayList<Entry>()
        // Splitting on "," leaves an empty piece after the final comma, which the colon filter
        // drops; each remaining piece must hold two numbers, since toFloat throws on anything
        // else, such as "480:".
        data.heartRates.split(",").filter { it.contains(":") }.forEach {
            val pair = it.split(":")
            entries.add(Entry(pair[0].toFloat(), pair[1].toFloat()))
        }
        val set = HeartRateDataSet(entries, "")
        set.setColors(
            ContextCompat.getColor(context, R.color.color_70f9b5), ContextCompat.getColor(context, R.color.color_3aad76),
            ContextCompat.getColor(context, R.color.color_5697f7), ContextCompat.getColor(context, R.color.color_2049f3),
            ContextCompat.getColor(context, R.color.color_c04299), Color.GRAY
        )
        set.setDrawValues(false)
        chart.setData(LineData(set))

        val sp = SpHelper.getInstance()
        // Each limit falls back to a share of the stored maximum only when its own key is missing;
        // with the default 150 the limits are 75, 90, 105, 120 and 135.
        val max = sp.getInt("key_define_heart_rate_interval_value", 150).toDouble()
        val bounds = intArrayOf(
            sp.getInt("key_heart_rate_warm_up", (0.5 * max).toInt()),
            sp.getInt("key_heart_rate_fat_burn", (0.6 * max).toInt()),
            sp.getInt("key_heart_rate_aerobic", (0.7 * max).toInt()),
            sp.getInt("key_heart_rate_anaerobic", (0.8 * max).toInt()),
            sp.getInt("key_heart_rate_limit", (0.9 * max).toInt())
        )
        val keys = arrayOf(warmUpKey(), fatBurnKey(), aerobicKey(), anAerobicKey(), limitKey())
        val counts = IntArray(5)
        for (entry in entries) {
            val rate = entry.y.toInt()
            // 热身含两端（warmUp-fatBurn），其后各区间从上一界限加一起
            val zone = when {
                rate < bounds[0] -> -1
                rate <= bounds[1] -> 0
                rate <= bounds[2] -> 1
                rate <= bounds[3] -> 2
                rate <= bounds[4] -> 3
                else -> 4
            }
            if (zone >= 0) counts[zone]++
        }
        val map = HashMap<String, Int>()
        // Integer division truncates each share, so 1 of 3 entries gives 33, and the five shares
        // can sum below 100, more so when rates fall under warm-up; no entries give 0 everywhere.
        keys.forEachIndexed { i, key -> map[key] = if (entries.isEmpty()) 0 else counts[i] * 100 / entries.size }
        return map
    }
}
