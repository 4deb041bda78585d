/*
 * Declares how the more-settings screen receives its switch states as one boolean array.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter

/**
 * 手环更多设置
 */
interface BraceletSetMoreView : Presenter.View {
    fun rendSwitchState(switchStates: BooleanArray)
}
