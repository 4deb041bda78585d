/*
 * Shows one month as a calendar: createView builds a header with the month label and previous/next
 * arrows, a row of weekday names and a seven-column grid, and initData fills that grid from a
 * HistoryCalendarData and sizes it to the rows needed. The arrows only shift curMonth and pass it
 * to preOrNextListener; the holder does not reload any data itself. The inner CalendarItemHolder
 * draws each day and handles taps. In single mode a tap moves the isItselfSelected flag across the
 * adapter's list; in multi-select mode it toggles days in the shared datas map, keyed by grid
 * position.
 */
package app.history.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R

import app.adapter.HolderConverter
import app.adapter.ListAdapter
import app.broadcast.format
import app.broadcast.generateViewId
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.history.calendar.HistoryCalendarData
import app.history.calendar.HistoryCalendarItemData
import app.measure.LanguageHelper
import app.ui.anko.horizontalLayoutFactory
import app.ui.drawable2.ActionDrawable

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.jetbrains.anko.alignParentEnd
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.centerInParent
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.applyRecursively
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * themeColor tints the arrows, the first and last weekday labels, the selection circle, the data
 * dot and the check image; isMultiSelect picks which of two tap and draw paths the day cells use.
 */
class HistoryCalendarHc(val themeColor: Int, var curMonth: Date = DateUtils.getCurrentDate(), val isMultiSelect: Boolean = false) : HolderConverter<HistoryCalendarData>() {


    /**
     * These views are assigned in createView, so initData must only run after createView has built
     * them.
     */
    lateinit var dateTv: TextView
    lateinit var leftImage: ImageView
    lateinit var rightImage: ImageView
    lateinit var calendarRey: RecyclerView
    var itemListener: ((data: HistoryCalendarItemData) -> Unit)? = null
    var itemChoseListener: ((data: HistoryCalendarItemData, isChose: Boolean) -> Unit)? = null
    var preOrNextListener: ((date: Date) -> Unit)? = null
    /**
     * initData compares incoming data with this using ==, and skips all work when they match.
     */
    var lastData: HistoryCalendarData? = null
    /**
     * Holds the chosen days by grid position. Both holders read and write it, and getChoseData
     * hands out this same map rather than a copy.
     */
    var datas = HashMap<Int, HistoryCalendarItemData>()
    fun getChoseData(): HashMap<Int, HistoryCalendarItemData> {
        return datas
    }



    /**
     * Shared by the grid and by CalendarItemHolder, which reads its list and refreshes single
     * cells through it.
     */
    val adapter = ListAdapter<HistoryCalendarItemData> { CalendarItemHolder() }

    override fun initData(data: HistoryCalendarData, position: Int) {
        if (lastData == data) {
            return
        }
        lastData = data
        val year = DateUtils.getCalendarField(data.date, Calendar.YEAR)
        val month = DateUtils.getCalendarField(data.date, Calendar.MONTH)
        // This string is only used in the debug log below; the visible label comes from
        // formatDate.
        val str = "$year" + "   " + DateUtils.getIndexedNames(DateUtils.getDisplayNames(Calendar.MONTH, 1)).get(month)
        DebugLog.logDebug("HistoryCalendarHc", "year" + year + "    moth" + month + "    str" + str)
        dateTv.text = DateUtils.formatDate(data.date, DateUtils.YEAR_MONTH_FORMAT)
        // Adds the first item on the same day as data.date to datas. The key is that item's list
        // index, which is the position the grid and the day cells use.
        for (i in 0 until data.dataList.size) {
            val itemData = data.dataList[i]
            if (DateUtils.isSameDay(data.date, itemData.date)) {
                datas.put(i, itemData)
                break
            }
        }
        adapter.reset(data.dataList)
        // One extra row when the days don't fill the last week completely
        var moreMonthDay = 1
        if (data.dataList.size % 7 == 0) {
            moreMonthDay = 0
        }
        // For example, 35 items give 35 / 7 + 0 = 5 rows, and 36 items give 5 + 1 = 6 rows.
        val rowCount = data.dataList.size / 7 + moreMonthDay

        // The grid's height is set here explicitly, so it has to agree with the per-cell height
        // used in CalendarItemHolder.createView.
        calendarRey.layoutParams.height = gridItemHeight * rowCount

    }

    /**
     * Evaluated on first use, and shared by the day cells and the grid height calculation so that
     * both agree.
     */
    val gridItemHeight: Int by lazy {
        context.dip(45)

    }

    /**
     * Built once and reused by every cell that shows the check image.
     */
    val chooseBitmap by lazy {
        ImageUtils.replaceColorPix(context, R.drawable.correct_image, themeColor)
    }

    override fun createView(context: Context): View {
        return context.relativeLayout {
            val list = ArrayList<Any>()

            // The labels follow the order in which this map iterates its entries.
            val map = DateUtils.getIndexedNames(DateUtils.getDisplayNames(Calendar.DAY_OF_WEEK, 1))
            DebugLog.logDebug("HistoryCalendarHc", "大小: " + map.size)
            for (next in map.entries) {
                DebugLog.logDebug("HistoryCalendarHc", "  周:  " + next.key)
                list.add(next.value)
            }
            backgroundColor = Color.WHITE
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
            dateTv = textView {
                id = generateViewId()
                text = "2016年10月"
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
            }.lparams(wrapContent, dip(40)) {
                centerHorizontally()
            }
            leftImage = imageView {
                id = generateViewId()
                scaleType = ImageView.ScaleType.CENTER
                // For Arabic, the two arrow images are swapped, but this view still steps one
                // month back.
                if (LanguageHelper.isArabic()) {
                    setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_next, themeColor))
                } else {
                    setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_prev, themeColor))
                }
                onClick {
                    curMonth = DateUtils.getDifferMonth(curMonth, -1)
                    preOrNextListener?.invoke(curMonth)
                }
            }.lparams(dip(40), dip(40)) {
                marginStart = dip(50)
            }

            rightImage = imageView {
                id = generateViewId()
                scaleType = ImageView.ScaleType.CENTER
                if (LanguageHelper.isArabic()) {
                    setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_prev, themeColor))
                } else {
                    setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.history_next, themeColor))
                }
                onClick {
                    curMonth = DateUtils.getDifferMonth(curMonth, 1)
                    preOrNextListener?.invoke(curMonth)
                }
            }.lparams(dip(40), dip(40)) {
                alignParentEnd()
                marginEnd = dip(50)
            }

            // Row of week day names above the grid
            val weekTitleLayout = ankoView(horizontalLayoutFactory, 1) {
                // The first and last labels take themeColor and the others are black; weight 1
                // gives each label an equal share of the width.
                id = generateViewId()
                for (i in 0..list.lastIndex) {
                    textView {
                        id = generateViewId()
                        text = list[i] as CharSequence
                        textSize = 14f
                        if (i == 0 || i == list.lastIndex) {
                            textColor = themeColor
                        } else {
                            textColor = Color.BLACK
                        }
                        gravity = Gravity.CENTER
                        setLines(1)
                    }.lparams(0, matchParent) {
                        weight = 1f
                    }
                }

            }.lparams(matchParent, dip(30)) {
                below(dateTv)
            }

            calendarRey = recyclerView {
                id = generateViewId()
                // Seven columns, one per weekday, to match the label row above.
                layoutManager = GridLayoutManager(context, 7)
                adapter = this@HistoryCalendarHc.adapter
            }.lparams(matchParent, wrapContent) {
                below(weekTitleLayout)
            }

        }
    }

    /**
     * Declared inner so it can use the outer adapter, datas, themeColor, isMultiSelect and the
     * listeners.
     */
    inner class CalendarItemHolder : HolderConverter<HistoryCalendarItemData>() {

        lateinit var dayTv: TextView
        lateinit var compareImage: ImageView
        lateinit var hasDataDotView: ImageView
        override fun onClick(data: HistoryCalendarItemData, position: Int) {
            // These stay -1 if no item was selected before or none matches the tapped date.
            var lastSelectedItem = -1
            var curSelectedItem = -1
            adapter.dataList().forEachIndexed { itemPosition, element ->
                element as HistoryCalendarItemData
                if (element.isItselfSelected) {
                    lastSelectedItem = itemPosition
                }
                // Every item is reset, so only items on the tapped day stay selected. This flag is
                // updated in both modes.
                element.isItselfSelected = DateUtils.isSameDay(element.date, data.date)
                if (element.isItselfSelected) {
                    curSelectedItem = itemPosition

                }
            }

            if (!isMultiSelect) {
                // Only the old and new selected cells are redrawn, not the whole grid.
                adapter.refreshItem(lastSelectedItem)
                adapter.refreshItem(curSelectedItem)
                itemListener?.invoke(data)
            } else {
                // Toggles the day in or out of datas under the position found by the date match
                // above, then reports the new state.
                if (data.isChose) {
                    data.isChose = false
                    datas.remove(curSelectedItem)
                    itemChoseListener?.invoke(data, false)

                } else {
                    data.isChose = true
                    datas[curSelectedItem] = data
                    itemChoseListener?.invoke(data, true)
                }
                adapter.updateItem(curSelectedItem)
            }

        }

        override fun initData(data: HistoryCalendarItemData, position: Int) {
            // A day outside the current month hides the cell and all its children and clears their
            // backgrounds, leaving an empty slot in the grid.
            if (!data.isCurMonth) {
                view.applyRecursively {
                    it.visibility = View.GONE
                    it.background = null
                }
                return
            }
            // Cells are recycled, so visibility hidden by an earlier out-of-month bind has to be
            // restored here.
            view.visibility = View.VISIBLE
            dayTv.visibility = View.VISIBLE
            val margin = context.dip(3)

            dayTv.text = data.date.format("d")
            dayTv.textColor = Color.BLACK


            var drawable: ActionDrawable? = null


            // Both indicators start hidden, and each branch below shows at most one of them.
            hasDataDotView.visibility = View.GONE
            compareImage.visibility = View.GONE

            if (isMultiSelect) {
                // A day counts as chosen if its flag is set or its position is already in datas,
                // for example one seeded by the outer initData. Both are then brought into line.
                if (data.isChose || datas.containsKey(position)) {
                    data.isChose = true
                    datas[position] = data
                    drawable = ActionDrawable { paint, canvas, width, height ->
                        val radius = Math.min(width, view.height) / 2 - margin

                        paint.color = themeColor
                        canvas.drawCircle(width / 2f, height / 2f, radius.toFloat(), paint)
                    }
                    dayTv.textColor = Color.WHITE

                } else if (data.isToday) {
                    data.isChose = false

                    dayTv.textColor = themeColor

                } else if (data.hasData) {
                    data.isChose = false
                    compareImage.visibility = View.GONE
                    hasDataDotView.visibility = View.VISIBLE
                }


            } else {

                // Priority in single mode is selected, then today, then a day with data.
                if (data.isItselfSelected) {
                    drawable = ActionDrawable { paint, canvas, width, height ->
                        val radius = Math.min(width, view.height) / 2 - margin
                        paint.color = themeColor
                        canvas.drawCircle(width / 2f, height / 2f, radius.toFloat(), paint)
                    }
                    dayTv.textColor = Color.WHITE

                } else if (data.isToday) {
                    if (data.hasData) {
                        hasDataDotView.visibility = View.VISIBLE
                    }
                    dayTv.textColor = themeColor
                } else if (data.hasData) {

                    // Days with hasSelectedHistory show the check image instead of the dot.
                    if (data.hasSelectedHistory) {
                        compareImage.setImageBitmap(chooseBitmap)
                        compareImage.visibility = View.VISIBLE
                    } else {
                        compareImage.visibility = View.GONE
                        hasDataDotView.visibility = View.VISIBLE
                    }

                }
            }

            // drawable is null unless the day is highlighted, which clears a circle left on a
            // recycled cell.
            view.background = drawable

        }

        override fun createView(context: Context): RelativeLayout {
            return context.relativeLayout {
                // Each cell is gridItemHeight tall, which is the row height the outer initData
                // multiplies by the row count.
                layoutParams = ViewGroup.LayoutParams(matchParent, gridItemHeight)
                dayTv = textView {
                    id = generateViewId()
                    textColor = Color.BLACK
                }.lparams {
                    centerInParent()
                }
                // The check image and the dot share this spot below the day number, and initData
                // never shows both at once.
                compareImage = imageView {
                    visibility = View.GONE
                }.lparams {
                    below(dayTv)
                    centerHorizontally()
                }
                hasDataDotView = imageView {
                    id = generateViewId()
                    setImageDrawable(GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(themeColor)
                    })
                }.lparams(dip(8), dip(8)) {
                    below(dayTv)
                    centerHorizontally()
                }

            }

        }

    }
}
