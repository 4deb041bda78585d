package wrist.mvp.view

import com.torravel.foreign.base.Presenter

/**
 * 手环 目标设置 界面接口
 */
interface WristSetGoalView : Presenter.View {

}
