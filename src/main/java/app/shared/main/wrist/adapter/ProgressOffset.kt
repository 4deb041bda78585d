/*
 * Supplies the fixed 5 that is added to heart-rate zone progress bars.
 */
package app.shared.main.wrist.adapter

/**
 * 心率区间进度条的起始长度：0% 的区间也露出一小段；进度条与它的进度都加上这个值
 */
object ProgressOffset {
    fun offset(): Int = 5
}
