/*
 * Implementers fill the screen with the current detection settings in initData.
 */
package app.wrist.reminder

/**
 * 心率检测方式设置
 */
interface HeartRatePresenter {
    fun initData()
}
