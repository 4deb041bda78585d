/*
 * Ties three presenters to one page. NewMeasurePresenter loads and saves results and calls back
 * the view methods here. ScanDevicePresenter scans while the page is resumed, and BlePresenter
 * connects the scale the scan hands to deviceAppear. onViewCreated registers the live-weight and
 * guest receivers and then starts the presenters; onResume and onPause start and stop the scan,
 * and onDestroyView undoes the whole setup. Live weights update the head and the measuring screen
 * open over it, and a bound dual scale's weighing opens its measuring screen once.
 */
package app.measure.fragment

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.measure.WeightUnits
import app.measure.adjust.BlePresenter
import app.measure.adjust.NewMeasureFragmentView
import app.measure.adjust.NewMeasurePresenter
import app.measure.adjust.ScanDevicePresenter
import app.measure.convert.BoundDeviceConverter
import app.measure.util.MeasureViewUtils
import app.report.model.MeasureReport
import app.system.config.SystemConfigStore
import app.ui.anko.TextStyles
import ble.scale.util.ScaleBleUtils
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.view.view.EightScaleMeasureActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.BelsaFenInsufficientActivity
import com.dravanex.weight_health.R
import device.repo.DeviceBindRepository
import rx.Observable
import scale.constants.BroadcastActions
import sdk.lib.scale.dispatch.MeasureDispatcher

typealias MeasureHeadHolder = MeasureHeadHolderFactory.MeasureHead2Holder

/**
 * 测量页: the head shows the live weight of the scale, the last result and how it compares with
 * the one before. While in front it scans for the user's bound scale and connects it.
 */
class MeasureFragment2 : KotlinFragment<NewMeasurePresenter, NewMeasureFragmentView>(), NewMeasureFragmentView,
    BindDeviceView {

    override val presenter: NewMeasurePresenter = NewMeasurePresenter(this)

    /**
     * Both presenters take this page as their BindDeviceView, so the scan presenter's offers land
     * in deviceAppear below.
     */
    private val scanPresenter = ScanDevicePresenter(this)
    private val blePresenter = BlePresenter(this)

    // views of the head, found by MeasureHeadHolderFactory
    var unknownRl: View? = null
    var unknownRoot: View? = null
    var unknownBtn: View? = null
    var unknownTv: TextView? = null
    var measureHeadBgLay: View? = null
    var measureHeadAnimLay: View? = null
    var measureHeadWeight: TextView? = null
    var bleIcon: ImageView? = null
    var batteryIcon: ImageView? = null
    var measureHeadAnimIv: ImageView? = null
    var isGoalEnabled = false
    var bodyfatGoalLl: View? = null
    var goalDivider: View? = null
    var measureHeadBodyfatLl: View? = null
    var goalText: TextView? = null
    var bodyfatGoalText: TextView? = null
    var lastMeasureLay: View? = null
    var lastMeasureDate: TextView? = null
    /**
     * Used in the order of showCompareData: index 0 is weight, 1 is BMI, 2 is body fat.
     */
    val valueViews = ArrayList<TextView>()
    val labelViews = ArrayList<TextView>()
    var measureDate: TextView? = null
    var physicalCalculationRl: View? = null

    var headBackground: Drawable? = null
    var curUser: UserModel? = null

    override var curReportData: MeasureReport? = null

    /**
     * Kept so that a refresh of the unknown list redraws the head with the latest comparison.
     */
    private var compareResult = CompareResultData()
    private var unknownList = ArrayList<UnKnownData>()

    /**
     * Built in initView; any call that reaches head before then throws.
     */
    private lateinit var head: MeasureHeadHolderFactory.MeasureHead2Holder

    // the tab's title bar: its right icon opens the menu of MeasureViewUtils.showPopupWindow
    private lateinit var titleBar: TitleBar

    private val weightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0: it is shown as the live weight, but openDualScaleMeasure
            // ignores it.
            val weight = intent.getDoubleExtra(BroadcastActions.EXTRA_WEIGHT, 0.0).toFloat()
            refreshWeight(weight)
            openDualScaleMeasure(intent.getStringExtra(MeasureDispatcher.EXTRA_DEVICE_ADDRESS), weight)
            // the measuring screen open over the page shows the live weight too
            BleServiceLocator.getMeasureCallback()?.updateWeightAndStable(weight, false)
        }
    }

    /**
     * A full scale's guest weighing (BelsaFenInsufficientActivity): the scale is connected for a
     * visitor.
     */
    private val guestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val device = intent.getParcelableExtra<ScanDevice>("broadcast_temporary_use_data") ?: return
            // Refused while another scale is taken, in which case no connecting broadcast is sent.
            if (blePresenter.startBusiness(device, true)) {
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("broadcast_temporary_use_connecting"))
            }
        }
    }

    /**
     * The measuring screen of a dual scale was opened for the weighing now on the scale.
     */
    private var dualScaleMeasuring = false

    /**
     * A bound dual scale that starts weighing while this page is in front opens its measuring
     * screen, once per weighing.
     */
    private fun openDualScaleMeasure(mac: String?, weight: Float) {
        val masterId = CurUser.getMasterUser()?.serverId
        // An idle scale at 0, a page not in front, no mac or master user, or a screen already
        // opened all end here.
        if (!isResumed || dualScaleMeasuring || weight <= 0f || mac == null || masterId == null) {
            return
        }
        // The binding is looked up for the master user, and a null from the converter ends here.
        val model = BoundDeviceConverter().convert(DeviceBindRepository().findByMacAndUser(mac, masterId)) ?: return
        // A missing scale type is passed as 0.
        model.deviceInfo = BleCase().getDeviceInfoModel(model.scaleName, model.internalModel, model.scaleType ?: 0)
        if (model.isDoubleScale) {
            // Set before the screen opens, so later weights of the same weighing do not open it
            // again.
            dualScaleMeasuring = true
            startActivity(EightScaleMeasureActivity.createIntent(ctx, model))
        }
    }

    override fun onResume() {
        super.onResume()
        dualScaleMeasuring = false
        // Scanning runs only while the page is resumed; onPause stops it.
        scanPresenter.resume()
    }

    override fun onPause() {
        super.onPause()
        scanPresenter.stop()
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        // The head is created before its view is added under the title bar, and everything scrolls
        // together.
        head = MeasureHeadHolderFactory(this).invoke()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        titleBar = TitleBar(context).apply { rightIcon = R.drawable.more_image; backBtn.visibility = View.GONE }
        content.addView(titleBar)
        content.addView(head.createViewForAdapter(context))
        val scrollView = ScrollView(context)
        scrollView.addView(content)
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receivers are registered before the presenters start, so no live weight or guest request
        // in between is missed.
        LocalBroadcastManager.getInstance(ctx)
            .registerReceiver(weightReceiver, IntentFilter(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT))
        LocalBroadcastManager.getInstance(ctx).registerReceiver(guestReceiver, IntentFilter("broadcast_temporary_use"))
        presenter.initData()
        // blePresenter starts before the scan presenter, so it listens before any found scale is
        // connected; the scan itself begins in onResume, which follows.
        blePresenter.start()
        scanPresenter.start()
    }

    override fun onDestroyView() {
        // Receivers go first, and blePresenter.destroy also disconnects a taken scale.
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(weightReceiver)
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(guestReceiver)
        scanPresenter.close()
        blePresenter.destroy()
        super.onDestroyView()
    }

    /**
     * A scale the scan found: a bound one is connected, unless it has no free user slot, which
     * offers a guest weighing instead.
     */
    override fun deviceAppear(scanDevice: ScanDevice) {
        // Unbound scales are ignored; this page connects only scales already bound.
        if (!scanDevice.hasBind) {
            return
        }
        val slots = ScaleBleUtils.getWspTotalCount(scanDevice.scanResult)
        // A scale with a known slot count that is all taken, say 4 of 4, opens the guest weighing.
        // A count of 0 is treated as no limit and connects.
        if (slots > 0 && ScaleBleUtils.getWspRegisteredCount(scanDevice.scanResult) >= slots) {
            startActivity(BelsaFenInsufficientActivity.createIntent(ctx, slots, scanDevice))
        } else if (blePresenter.startBusiness(scanDevice)) {
            // Scanning stops only when the connection was accepted.
            scanPresenter.startMeasureDeviceData()
        }
    }

    /**
     * The page shows no scan UI, so these scan callbacks do nothing.
     */
    override fun bleClosed() {}

    override fun onGetBleLocationPermission(): Observable<Boolean> =
        PermissionUtil.requestPermissions(ctx, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun isHaveBleLocation(): Boolean = PermissionUtil.hasPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)

    override fun gpsChange() {}

    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog =
        PermissionUtil.createPermissionDialog(ctx, dialogButtonClickListener)

    override fun startScan() {}

    override fun stopScan() {}

    override fun navigateAndFinish() {}

    override fun getFragmentActivity(): FragmentActivity = requireActivity()

    override fun initUserData() {
        curUser = CurUser.getCurUser()
        // The head background is a plain drawable of the theme color.
        headBackground = ColorDrawable(themeColor)
    }

    override fun gotMeasuredIndicator(reportData: MeasureReport) {
        curReportData = reportData
    }

    override fun showUnKnownMeasureView(show: Boolean, unknownList: ArrayList<UnKnownData>) {
        // When hidden, the list is replaced by an empty one, so getDataList returns nothing.
        this.unknownList = if (show) unknownList else ArrayList()
        unknownRl?.visibility = if (show) View.VISIBLE else View.GONE
        // The head is redrawn with the stored comparison, which showMeasuredData keeps current.
        head.initData(compareResult)
    }

    override fun showMeasuredData(reportData: MeasureReport?, compareResultData: CompareResultData) {
        curReportData = reportData
        compareResult = compareResultData
        head.initData(compareResultData)
        // showPopupWindow is called again with each result and comparison.
        MeasureViewUtils.showPopupWindow(ctx, titleBar, compareResultData, reportData, themeColor)
    }

    fun getMeasureReport(): MeasureReport? = curReportData

    fun getDefaultTextColor(): Int = TextStyles.getDefaultTextColor(ctx)

    /**
     * The weight of the result, in the user's unit.
     */
    fun showWeight(weight: Float) {
        measureHeadWeight?.text = WeightUnits.formatWeightDisplay(weight, ctx)
    }

    /**
     * The weight the scale shows now.
     */
    fun refreshWeight(weight: Float) {
        measureDate?.text = WeightUnits.formatWeightDisplay(weight, ctx)
    }

    /**
     * Without a result there is nothing to compare.
     */
    fun isCompareDisabled(): Boolean = curReportData == null

    fun defaultCompareResult(): CompareResultData = compareResult

    /**
     * The weight and the unknown-measurement area are part of this head; the area's bar shows only
     * with unknown measurements.
     */
    fun shouldShowWeightLayout(): Boolean = true

    /**
     * The measurements of the scale that belong to no user.
     */
    fun getDataList(): ArrayList<UnKnownData> = unknownList

    /**
     * The comparison of the result with [last].
     */
    fun buildCompareData(last: MeasuredData, report: MeasureReport): CompareResultData =
        presenter.buildCompareData(last, report.measuredData)

    /**
     * The differences to the last measurement: weight, BMI, body fat.
     */
    fun showCompareData(data: CompareResultData) {
        compareResult = data
        // With fewer than three value views, the data is only stored.
        if (valueViews.size < 3) {
            return
        }
        valueViews[0].text = WeightUnits.formatWeightDisplay(data.weightDif, ctx)
        // String.format uses the default locale, so the decimal sign may be a comma: a BMI change
        // of 0.43 shows as 0.4 or 0,4.
        valueViews[1].text = String.format("%.1f", data.bmiDif)
        // Body fat gets a percent sign, so 1.24 shows as 1.2%; without a comparable body fat, the
        // cell shows --.
        valueViews[2].text = if (data.isShowBodyFat) String.format("%.1f%%", data.bodyFatDif) else "--"
    }

    fun bindCompareData(data: CompareResultData) {
        // Hidden when there is no earlier measurement.
        lastMeasureLay?.visibility = if (data.hasLastMd) View.VISIBLE else View.GONE
    }

    /**
     * The mask of the local measurement was closed: it is not shown again.
     */
    override fun onMaskClick() {
        // Stored as false under is_show_local_user_mask.
        SystemConfigStore.saveValue("is_show_local_user_mask", false)
    }
}
