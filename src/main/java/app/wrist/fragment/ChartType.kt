/*
 * Plain Int constants, so callers store and compare chart modes as ordinary ints.
 */
package app.wrist.fragment

/**
 * 统计图的显示模式：日、周、月
 */
object ChartType {
    const val TYPE_DAY = 0
    const val TYPE_WEEK = 1
    const val TYPE_MONTH = 2
}
