package app.user.account

import com.torravel.foreign.base.callback.ActivityView

/**
 * 体重身高测量回调
 */
interface BodyMeasureView : ActivityView {
    /**
     * 开始测量
     */
    fun startMeasure()

    /**
     * 显示身高
     */
    fun showHeight(height: Float)

    /**
     * 显示体重
     */
    fun showBodyData(weight: Float, isStable: Boolean)

    /**
     * 测量完成
     */
    fun stopMeasure()

    /**
     * 隐藏进度条
     */
    fun hideProgress()

    /**
     * 显示没有测量数据
     */
    fun showEmptyState()
}
