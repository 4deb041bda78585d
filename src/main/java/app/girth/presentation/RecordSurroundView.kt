/*
 * View that can swap its explanation icon to a given drawable.
 */
package app.girth.presentation

import androidx.annotation.DrawableRes
import com.torravel.foreign.base.Presenter

interface RecordSurroundView: Presenter.View {
    fun refreshExplainIcon(@DrawableRes res:Int)
}
