/*
 * Contract a measurement fragment fulfils for its presenter: it supplies its host activity, sets
 * up user data, and receives the measured report, compare results and unknown-data list, while
 * exposing the report it currently shows.
 */
package app.measure.adjust

import androidx.fragment.app.FragmentActivity
import app.report.model.MeasureReport
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.result.UnKnownData

interface NewMeasureFragmentView : Presenter.View {

    fun getFragmentActivity(): FragmentActivity

    fun initUserData()

    fun gotMeasuredIndicator(reportData: MeasureReport)

    fun showUnKnownMeasureView(show: Boolean, unknownList: ArrayList<UnKnownData> )

    fun showMeasuredData(reportData: MeasureReport?, compareResultData: CompareResultData)

    val curReportData: MeasureReport?
}
