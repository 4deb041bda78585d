/*
 * Builds the fixed 96-slot day grid for the charts, one slot per 15 minutes from midnight, with
 * the slot index used as the x value. The two entry methods return zero-height placeholders at x 0
 * to 95. createTimeLabels gives the "HH:mm" text for each slot in index order, and createTimeMap
 * gives the reverse lookup from that text to the index. The four methods share only the 96-slot
 * count, so they must change together.
 */
package app.chart.data2

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class ChartEntryFactory {
    fun createBarEntries():ArrayList<BarEntry>{
        val barEntriesList=ArrayList<BarEntry>()
        // The range 0..95 is inclusive, so there are 96 bars, and every y value starts at 0.
        for (i in 0..95){
            barEntriesList.add(BarEntry(i.toFloat(),0.0f))
        }
        return barEntriesList
    }
    fun createTimeMap():HashMap<String,Int>{
        // 初始化时间节点
        val c=Calendar.getInstance()
        // The time is reset to midnight of the current day in the default time zone.
        c.set(Calendar.HOUR_OF_DAY,0)
        c.set(Calendar.SECOND,0)
        c.set(Calendar.MINUTE,0)
        c.set(Calendar.MILLISECOND,0)
        val format=SimpleDateFormat("HH:mm",Locale.CHINA)
        val timeMap=HashMap<String,Int>()
        timeMap.put(format.format(c.timeInMillis),0)
        for (i in 1..95){
            // Each step adds 15 minutes, so i = 4 maps "01:00" to 4 and i = 95 maps "23:45" to 95.
            c.add(Calendar.MINUTE,15)
            timeMap.put(format.format(c.timeInMillis),i)
        }
        return timeMap
    }
    fun createEntries():ArrayList<Entry>{
        val entries=ArrayList<Entry>()
        // This is the same 96-slot x range as the bars, as line-chart entries.
        for (i in 0..95){
            entries.add(Entry(i.toFloat(),0f))
        }
        return entries
    }
    fun createTimeLabels():ArrayList<String>{
        val labels=ArrayList<String>()
        //        初始化时间
        val c= Calendar.getInstance()
        c.set(Calendar.HOUR_OF_DAY,0)
        c.set(Calendar.SECOND,0)
        c.set(Calendar.MINUTE,0)
        c.set(Calendar.MILLISECOND,0)
        val format= SimpleDateFormat("HH:mm", Locale.CHINA)
        // Slot 0 is added before the loop, so the loop starts at 1 and the labels stay aligned
        // with the indices.
        labels.add(format.format(c.timeInMillis))
        for (i in 1..95){
            c.add(Calendar.MINUTE,15)
            labels.add(format.format(c.timeInMillis))
        }
        return labels
    }
}
