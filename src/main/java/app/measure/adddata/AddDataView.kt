/*
 * Callbacks the presenter uses to report a duplicate time or a completed entry.
 */
package app.measure.adddata

import com.torravel.foreign.base.Presenter

interface AddDataView : Presenter.View {

    fun onAddDataTimeError()

    val lastWeight: String
        get() = "s"

    fun addDataFinish()
}
