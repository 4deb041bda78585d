/*
 * Implementers load the screen's current settings when initData is called.
 */
package app.wrist.reminder

/**
 * 心率区间设置
 */
interface HeartRateIntervalPresenter {
    fun initData()
}
