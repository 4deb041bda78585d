/*
 * Turns every result into a saved, synced and displayed measurement. Scale results arrive in
 * onMeasured and entries by hand through a second broadcast, and both meet in save. save stores
 * the result, starts the sync, hands it to the third-party upload, builds the report and
 * comparison for the view and announces it with ACTION_MEASURE. A visitor's result skips save and
 * only refreshes the unknown list. initData must run before any result, since it registers both
 * receivers and prepares the Samsung Health link; onDestroy undoes both and cancels pending
 * unknown-list requests.
 */
package app.measure.adjust

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.health.HealthDataEntry
import app.health.HealthDataSyncBase
import app.health.SHealthConnector
import app.health.WeightDataSync
import app.debug.DebugLog
import app.measure.mapper.toMeasuredModel
import app.measure.util.ThirdUploadDataUtils
import app.system.config.SystemConfigStore
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import app.measure.store.MeasureDataRepository
import app.report.model.MeasureReport
import app.sync.SynMeasuredDataStore
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.result.UnKnownResult
import com.torravel.foreign.user.model.CurUser
import com.dravanex.scale.model.ScaleMeasuredBean
import rx.subscriptions.CompositeSubscription
import scale.constants.BroadcastActions

/**
 * The measure page: shows the user's last result and saves and uploads each result the scale
 * sends and each entry by hand; a saved result also goes to the linked health apps and to the
 * measuring screen open over the page. The scale's measurements for none of the users are listed
 * on the page.
 */
class NewMeasurePresenter(view: NewMeasureFragmentView) : Presenter<NewMeasureFragmentView>(view) {

    companion object {
        /**
         * Only save sends this action, for scale results and entries by hand alike; other classes
         * filter on it through getMeasureAction.
         */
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

    // an entry by hand (AddDataPresent)
    private val manualInputReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The entry already is a MeasuredDataModel, so it is saved as it is, without the scale
            // conversion or the visitor check; a missing extra is ignored.
            intent.getParcelableExtra<MeasuredDataModel>("data")?.let { save(it) }
        }
    }

    /**
     * Every fetchUnknown call adds its subscription here, so onDestroy can cancel the ones still
     * running.
     */
    private val unknownRequests = CompositeSubscription()

    // Samsung Health, while its switch is on: the connection the results are written through
    private var sHealthConnector: SHealthConnector? = null
    private var weightDataSync: WeightDataSync? = null
    private var sHealthConnected = false

    override fun initData() {
        view.initUserData()
        localBroadcastManager.registerReceiver(receiver, IntentFilter(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA))
        localBroadcastManager.registerReceiver(manualInputReceiver, IntentFilter("action_ble_manual_input_measured_data"))
        // Prepared before any result, so save can pass weightDataSync, which stays null while the
        // switch is off.
        connectSHealth()
        fetchUnknown(null)
        // Without a current user, the receivers stay registered but no last result is shown.
        val user = CurUser.getCurUser() ?: return
        val latest = MeasureDataRepository.getLatestMeasure(user.serverId)
        if (latest == null) {
            // With no stored measure, the view gets a null report and an empty comparison.
            view.showMeasuredData(null, CompareResultData())
        } else {
            val model = latest.toMeasuredModel()
            view.showMeasuredData(createReport(model), compare(model))
        }
    }

    /**
     * A stable result of the scale, with its body composition: saved for the current user, then
     * shown with its comparison. A visitor's (a guest weighing) is for none of the users: it goes
     * among the unknown measurements.
     */
    fun onMeasured(bean: ScaleMeasuredBean) {
        val user = CurUser.getCurUser() ?: return
        bean.generate()
        val model = MeasuredDataModel()
        model.initFromScaleData(bean.scaleData, user)
        // Compared with true, so a bean without a user or without the flag counts as the current
        // user's result and is saved.
        if (bean.user?.isVisitorMode == true) {
            fetchUnknown(model)
            // Nothing is saved for a visitor; the broadcast tells the guest weighing flow it has
            // ended.
            localBroadcastManager.sendBroadcast(Intent("broadcast_temporary_use_finish"))
            return
        }
        save(model)
    }

    private fun save(model: MeasuredDataModel) {
        MeasureDataRepository.saveMeasuredData(view.ctx, model)
        SynMeasuredDataStore.startSyn(view.ctx, model.userId)
        // weightDataSync is null and sHealthConnected is false unless the Samsung Health switch
        // was on and the connector has reported a connection.
        ThirdUploadDataUtils.uploadData(view.getFragmentActivity(), weightDataSync, model, sHealthConnected, connectSHealth())
        val report = createReport(model)
        // The same report is kept as the indicator and shown with its comparison to the earlier
        // measurement.
        view.gotMeasuredIndicator(report)
        view.showMeasuredData(report, compare(model))
        // the measuring screen open over the page, if any, shows the result
        BleServiceLocator.getMeasureCallback()?.showData(model)
        localBroadcastManager.sendBroadcast(Intent(ACTION_MEASURE))
        // The list is asked for again without a pending weighing, after this result was stored.
        fetchUnknown(null)
    }

    /**
     * Hands the page the scale's measurements for none of the users, [weighing] kept among them
     * first when given.
     */
    private fun fetchUnknown(weighing: MeasuredDataModel?) {
        unknownRequests.add(MeasureDataRepository.fetchUnknown(weighing).subscribe(object : DefaultSubscriber<UnKnownResult>() {
            override fun onNext(t: UnKnownResult?) {
                // A null result gives an empty list, which the view receives with show set to
                // false.
                val list = t?.unknownDataList ?: ArrayList()
                view.showUnKnownMeasureView(list.isNotEmpty(), list)
            }
        }))
    }

    private fun createReport(model: MeasuredDataModel): MeasureReport {
        // The device info comes from the scale name and internal model held in the result.
        val deviceInfo = DeviceInfoModel.create(model.scaleName, model.internalModel)
        return MeasureReport(model, deviceInfo, view.ctx)
    }

    private fun compare(model: MeasuredDataModel): CompareResultData {
        // With no earlier record, an empty CompareResultData is returned and hasLastMd is left at
        // its default.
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
        // Differences are this minus last: 70.5 now and 72.0 before give -1.5, so a negative value
        // means lighter.
        data.weightDif = model.weight - last.weight
        data.bmiDif = model.bmi - last.bmi
        // Body fat is compared only when both values are above 0: 22.0 now against 0 before leaves
        // isShowBodyFat false and bodyFatDif unset.
        data.isShowBodyFat = model.bodyfat > 0 && last.bodyfat > 0
        if (data.isShowBodyFat) {
            data.bodyFatDif = model.bodyfat - last.bodyfat
        }
        return data
    }

    /**
     * Connects to Samsung Health when its switch is on and no connection was made yet.
     */
    private fun connectSHealth() {
        // Once made, a connector is kept until onDestroy, even if the switch is turned off later;
        // the switch defaults to off.
        if (sHealthConnector != null || !SystemConfigStore.getBooleanValue("sHealth_switch", false)) {
            return
        }
        val connector = SHealthConnector(view.getFragmentActivity())
        // Only insert results are logged; fetch, read and update results are ignored.
        val sync = WeightDataSync(connector.healthStore, object : HealthDataSyncBase.DataCallback {
            override fun onFetchResult(result: Int, entries: List<HealthDataEntry>) {}

            override fun onReadResult(readResult: HealthDataResolver.ReadResult) {}

            override fun onInsertResult(result: Int, entries: List<HealthDataEntry>) {
                DebugLog.logBle(ThirdUploadDataUtils.tag, "sHealth insert: $result")
            }

            override fun onUpdateResult(result: Int, entries: List<HealthDataEntry>) {}
        })
        connector.setDataListener(sync)
        connector.setPermissions(setOf(HealthPermissionManager.PermissionKey("com.samsung.health.weight",
            HealthPermissionManager.PermissionType.WRITE)))
        connector.setResultCallback { connected -> sHealthConnected = connected }
        weightDataSync = sync
        sHealthConnector = connector
    }

    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(receiver)
        localBroadcastManager.unregisterReceiver(manualInputReceiver)
        unknownRequests.unsubscribe()
        // The connector exists only if the switch was on at some call of connectSHealth.
        sHealthConnector?.disconnect()
    }
}
