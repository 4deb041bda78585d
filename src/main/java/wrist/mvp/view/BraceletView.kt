/*
 * Main band screen contract, receiving an untyped item list to render.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import java.util.ArrayList

/**
 * 手环界面接口
 */
interface BraceletView : Presenter.View {
    fun renderRv(list: ArrayList<Any>)
}
