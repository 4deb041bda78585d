package app.measure.adjust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.measure.mapper.toMeasuredModel
import app.measure.store.MeasureDataRepository
import app.report.model.MeasureReport
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import com.dravanex.scale.model.ScaleMeasuredBean
import scale.constants.BroadcastActions

/**
 * The measure page: shows the user's last result and saves each result the scale sends.
 */
class NewMeasurePresenter(view: NewMeasureFragmentView) : Presenter<NewMeasureFragmentView>(view) {

    companion object {
        private const val ACTION_MEASURE = "action_new_measure_data"

        /**
         * Sent after a measurement of the scale was saved.
         */
        fun getMeasureAction() = ACTION_MEASURE
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bean = intent.getParcelableExtra<ScaleMeasuredBean>(BroadcastActions.EXTRA_MEASURED_DATA)
            if (bean != null) {
                onMeasured(bean)
            }
        }
    }

    override fun initData() {
        view.initUserData()
        localBroadcastManager.registerReceiver(receiver, IntentFilter(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA))
        val user = CurUser.getCurUser() ?: return
        val latest = MeasureDataRepository.getLatestMeasure(user.serverId)
        if (latest == null) {
            view.showMeasuredData(null, CompareResultData())
        } else {
            val model = latest.toMeasuredModel()
            view.showMeasuredData(createReport(model), compare(model))
        }
    }

    /**
     * A stable result of the scale: saved for the current user, then shown with its comparison.
     */
    fun onMeasured(bean: ScaleMeasuredBean) {
        val user = CurUser.getCurUser() ?: return
        val model = MeasuredDataModel()
        model.initFromScaleData(bean.scaleData, user)
        MeasureDataRepository.saveMeasuredData(view.ctx, model)
        val report = createReport(model)
        view.gotMeasuredIndicator(report)
        view.showMeasuredData(report, compare(model))
        localBroadcastManager.sendBroadcast(Intent(ACTION_MEASURE))
    }

    private fun createReport(model: MeasuredDataModel): MeasureReport {
        val deviceInfo = DeviceInfoModel.create(model.scaleName, model.internalModel)
        return MeasureReport(model, deviceInfo, view.ctx)
    }

    private fun compare(model: MeasuredDataModel): CompareResultData {
        val last = MeasureDataRepository.findCompareResult(model.userId, model.date) ?: return CompareResultData()
        return buildCompareData(last, model)
    }

    /**
     * How [model] differs from the earlier measurement [last].
     */
    fun buildCompareData(last: MeasuredData, model: MeasuredDataModel): CompareResultData {
        val data = CompareResultData()
        data.hasLastMd = true
        data.lastData = last
        data.lastDate = java.util.Date(last.timeStamp)
        data.lastWeight = last.weight
        data.thisWeight = model.weight
        data.weightDif = model.weight - last.weight
        data.bmiDif = model.bmi - last.bmi
        data.isShowBodyFat = model.bodyfat > 0 && last.bodyfat > 0
        if (data.isShowBodyFat) {
            data.bodyFatDif = model.bodyfat - last.bodyfat
        }
        return data
    }

    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver)
    }
}
