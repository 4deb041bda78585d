/*
 * Declares how the bracelet activity screen renders a list of untyped rows.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import java.util.ArrayList

/**
 * 手环活动
 */
interface BraceletActiveView : Presenter.View {
    fun renderRv(it: ArrayList<Any>)
}
