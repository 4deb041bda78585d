/*
 * Declares what a baby height measuring screen is told: no device found, a failed measurement, an
 * abnormal result, or success with a change value.
 */
package app.user.account

import com.torravel.foreign.base.Presenter
import com.dravanex.qnheightdecoder.model.HeightMeasureResult

interface BabyHeightMeasureView : Presenter.View {
    /**
     * 没有扫描到可同步的身高
     */
    fun noScanDevice()

    /**
     * 测量失败
     */
    fun measureFailed()

    /**
     * 测量异常
     */
    fun showMeasureExceptionView(bean: HeightMeasureResult)

    /**
     * 显示宝宝测量成功信息
     */
    fun showMeasureSucceedView(bean: HeightMeasureResult, change_value: Double)
    fun measureSuccess()
}
