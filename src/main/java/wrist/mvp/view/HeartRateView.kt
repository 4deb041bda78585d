/*
 * Heart-rate screen contract, through which the presenter passes the index to mark as checked.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter

/**
 * 心率界面接口
 */
interface HeartRateView : Presenter.View {
    fun rendView(checkIndex: Int)
}
