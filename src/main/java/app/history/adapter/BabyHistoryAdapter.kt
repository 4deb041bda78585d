/*
 * Maps each list item to a numeric view type, and each type to its HolderConverter: calendar, date
 * strings, measurement records and the empty placeholder. Anything unrecognized gets an empty
 * FrameLayout, and the list starts empty.
 */
package app.history.adapter

import android.content.Context
import android.widget.FrameLayout
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.history.calendar.HistoryCalendarData
import app.history.model.EmptyItem
import app.measure.callback.MeasureCallback
import org.jetbrains.anko.frameLayout

/**
 * @description 宝宝历史记录列表
 */
class BabyHistoryAdapter(
    val context: Context,
    val themeColor: Int,
    val babyHistoryCalendarHc: BabyHistoryCalendarHc
) : AmazingAdapter<Any, Any>(emptyList(), {
    /**
     * These codes must match the ones returned by the classifier lambda below. The calendar code
     * reuses the injected instance, while the other branches build a new converter each time this
     * lambda runs.
     */
    return@AmazingAdapter when (it) {
        0 //日历
        -> babyHistoryCalendarHc
        1 //日期
        -> UserRepository(themeColor)
        2 //测量数据
        -> BabyHistoryMeasureDataHc(themeColor)
        3 //空状态
        -> BabyEmptyHc(themeColor)
        else //-1异常类型
        -> object : HolderConverter<String>() {
            // Handles type -1 from unmatched items with a bare frame that binds nothing.
            override fun createView(context: Context): FrameLayout {
                return context.frameLayout {}
            }

            override fun initData(data: String, index: Int) {
            }
        }
    }
}, { data, index ->
    return@AmazingAdapter when (data) {
        is HistoryCalendarData -> 0
        is String -> 1
        is MeasureCallback -> 2
        is EmptyItem -> 3
        else -> -1
    }
})
