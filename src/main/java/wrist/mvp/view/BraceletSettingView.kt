/*
 * Declares the bracelet settings screen callbacks: rendering an untyped row list, reporting a
 * successful unbind, switching always-bright mode and handling a photo request.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter

/**
 * 手环的设置
 */
interface BraceletSettingView : Presenter.View {
    fun renderRv(list: java.util.ArrayList<Any>)

    /**
     * 取消绑定成功
     */
    fun onUnBindWristSuccess()

    /**
     * 切换常亮模式
     */
    fun switchIsAlwaysBright(isChecked: Boolean)

    /**
     * 拍摄照片
     */
    fun onTakePhotoClick()
}
