/*
 * Shows the indicator results of one measurement, passed in through the intent, as grids of cells,
 * with an optional button that opens a deeper web report. initData builds the layout in code: a
 * title bar, two stacked RecyclerViews and the button, all inside a scroll view. initView then
 * reads the intent extras and asks BleCase for the scale's device info. On an error or on a
 * non-null result, the device info becomes a MeasureReport, and the report goes to initRecycleView
 * to fill the grids and then to initBottom to decide whether the button shows. When
 * eight-electrode calculation is on, segmental items go to the upper grid and the rest to the
 * lower one; otherwise only the upper grid is filled.
 */
package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AmazingAdapter
import app.analytics.AnalyticsUtils
import com.torravel.foreign.base.DefaultSubscriber
import app.system.config.SystemConfigStore
import app.debug.DebugLog
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.measure.bizcase.BleCase
import com.torravel.foreign.measure.bizcase.DeviceInfoFactory
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import app.measure.indicate.adapter2.SecondIndicateAdapter
import app.measure.indicate.adapter2.TenIndicateAdapter
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.other.widget.recycleview.divider.GridItemDecoration
import app.measure.indicate.PhysicalIndicateAdapter
import app.physical.constant.PhysicalConst
import app.report.model.MeasureReport
import app.report.model.ReportData
import com.torravel.foreign.service.util.DisplaySettings
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import app.broadcast.generateViewId
import app.base.activity.KotlinActivity
import com.torravel.health.extension.initButtonStyle
import com.torravel.health.extension.textGrayColor
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

/**
 * initData must run before initView. initView writes bottomBt at once, and initRecycleView uses
 * the RecyclerViews, and these lateinit fields are assigned only in initData.
 */
class IndicateActivity : KotlinActivity() {

    /**
     * Read from the intent in initView. When it is true the deep-report test in initBottom fails,
     * so the button can then show only for eight-electrode reports.
     */
    private var isFromFriend:Boolean = false
    companion object {
        const val KEY_MEASURE_DATA = "key_measure_data"
        const val KEY_IS_FROM_FRIEND = "key_is_from_friend"
        /**
         * Builds the launch intent. md travels as a Parcelable extra and is read back in initView,
         * and isFromFriend defaults to false so callers showing the user's own data can leave it
         * out.
         */
        fun newIntent(context: Context, md: MeasuredDataModel,isFromFriend:Boolean = false) =
                Intent(context, IndicateActivity::class.java)
                        .putExtra(KEY_MEASURE_DATA, md)
                        .putExtra(KEY_IS_FROM_FRIEND,isFromFriend)
    }

    val deviceInfoModel: DeviceInfoModel = DeviceInfoModel()
    /**
     * Upper grid, filled in both branches of initRecycleView.
     */
    lateinit var indicatorRly: RecyclerView
    /**
     * Lower grid, used only by the eight-electrode branch for the non-segmental items.
     */
    lateinit var indicatorRly1: RecyclerView
    lateinit var indicateGridLayoutManager: IndicateGridLayoutManager
    /**
     * Assigned only in the non-eight-electrode branch, so it must not be read after the other
     * branch ran.
     */
    lateinit var indicatorAdapter: AmazingAdapter<Any, Any>
    lateinit var physicalIndicatorAdapter: PhysicalIndicateAdapter
    lateinit var indicateGridLayoutManager1: IndicateGridLayoutManager
    lateinit var physicalIndicatorAdapter1: PhysicalIndicateAdapter
    private var tenIndicateAdapter: TenIndicateAdapter? = null
    lateinit var bottomBt: Button
    lateinit var md: MeasuredDataModel

    /**
     * Stays null until one of the device-info callbacks builds it. The button stays GONE until
     * initBottom runs after that, so clicks normally see a report.
     */
    var reportData: MeasureReport? = null


    /**
     * 展示数据项
     */
    private fun initRecycleView(report: MeasureReport) {
        val indicatorShowList = mutableListOf<Any>()  //用于存放报告中的各指标数据
        val rds = mutableListOf<ReportData>()  //用于展示各指标图标以及测量结果

        //八电极数据
        if (md.getOpen() == 1 && SystemConfigStore.getBooleanValue(PhysicalConst.openCalcKey, false, CurUser.getCurUser()!!.serverId)) {  //是否开启八电极
            // Only this branch shows the lower grid; in the other branch it keeps the INVISIBLE
            // state set in initData.
            indicatorRly1.visibility = View.VISIBLE

            // Both grids use three columns and share the single gridItemDecoration instance.
            indicateGridLayoutManager = IndicateGridLayoutManager(inMeasure = false
                    , gridItemDecoration = gridItemDecoration
                    , context = this
                    , column = 3)
            physicalIndicatorAdapter = PhysicalIndicateAdapter(this, indicateGridLayoutManager, themeColor)
            indicatorRly.apply {
                backgroundColor = Color.WHITE
                layoutManager = indicateGridLayoutManager
                adapter = physicalIndicatorAdapter
                indicateGridLayoutManager.adapter = physicalIndicatorAdapter
                indicateGridLayoutManager.indicateRecyclerView = this
                indicateGridLayoutManager.setOrientation(1)
                addItemDecoration(gridItemDecoration)
            }
            indicateGridLayoutManager1 = IndicateGridLayoutManager(inMeasure = false
                    , gridItemDecoration = gridItemDecoration
                    , context = this
                    , column = 3)
            physicalIndicatorAdapter1 = PhysicalIndicateAdapter(this, indicateGridLayoutManager1, themeColor)
            indicatorRly1.apply {
                backgroundColor = Color.WHITE
                layoutManager = indicateGridLayoutManager1
                adapter = physicalIndicatorAdapter1
                indicateGridLayoutManager1.adapter = physicalIndicatorAdapter1
                indicateGridLayoutManager1.indicateRecyclerView = this
                indicateGridLayoutManager1.setOrientation(1)
                addItemDecoration(gridItemDecoration)
            }


            val physiscalReportData = mutableListOf<ReportData>()
            val noPhysiscalReportData = mutableListOf<ReportData>()
            // Types 2 and 3 go to the upper grid and every other type goes to the lower one, each
            // list keeping the order of report.items.
            report.items.forEach {
                if (it.getIndicatorType() == 2 || it.getIndicatorType() == 3) {
                    physiscalReportData.add(it)   //八电极数据
                } else {
                    noPhysiscalReportData.add(it)   //常规数据
                }
            }

            indicateGridLayoutManager.setOrientation(1)
            indicateGridLayoutManager1.setOrientation(1)

            val resultList = mutableListOf<Any>()
            val resultList1 = mutableListOf<Any>()
            // indicateList holds only report items, while the upper adapter list also gets the
            // trailing note. With 4 segmental items, indicateList has 4 entries and the adapter
            // list has 5.
            indicateGridLayoutManager.indicateList = (physiscalReportData)
            indicateGridLayoutManager1.indicateList = (noPhysiscalReportData)
            resultList.addAll(physiscalReportData)
            // The upper list ends with a note string after the report items, which is why these
            // lists hold Any rather than ReportData.
            resultList.add(getString(R.string.data_estimated_reference))
            resultList1.addAll(noPhysiscalReportData)
            indicateGridLayoutManager.reset()
            physicalIndicatorAdapter.setList(resultList)

            indicateGridLayoutManager1.reset()
            physicalIndicatorAdapter1.setList(resultList1)
        } else {         //无八电极
            //按测量数据筛选要展示的指标
            if (report.measuredData.getAge() < 10 && report.measuredData.getMeasureType() == 0) {
                report.items.forEach {
                    if (it.getIndicatorType() == 2 || it.getIndicatorType() == 4 || it.getIndicatorType() == 19 || it.getIndicatorType() == 3
                            || it.getIndicatorType() == 7 || it.getIndicatorType() == 21 || it.getIndicatorType() == 8 || it.getIndicatorType() == 20
                            || it.getIndicatorType() == 10 || it.getIndicatorType() == 12 || it.getIndicatorType() == 13) {
                        rds.add(it)
                    }
                }
            } else if (report.measuredData.getMeasureType() == 1) {
                report.items.forEach {
                    if (it.getIndicatorType() == 2 || it.getIndicatorType() == 3) {
                        rds.add(it)
                    }
                }
            } else {
                rds.addAll(report.items)
            }
            // Checks the whole report, not just the filtered rds. True when any item is visible;
            // it is passed as the layout manager's first argument and also turns off the
            // blank-cell padding below.
            val isVisity = report.items.find { it.isVisible() } != null
            indicateGridLayoutManager = IndicateGridLayoutManager(isVisity
                    , gridItemDecoration
                    , this
                    , 3)
            indicateGridLayoutManager.indicateList = (rds)
            indicateGridLayoutManager.setOrientation(1)
            // Held in the AmazingAdapter<Any, Any> field so its list can mix ReportData items with
            // the empty padding strings.
            indicatorAdapter = SecondIndicateAdapter(this
                    , null
                    , indicateGridLayoutManager
                    , themeColor)
            indicatorRly.apply {
                backgroundColor = Color.WHITE
                layoutManager = indicateGridLayoutManager
                adapter = indicatorAdapter
                indicateGridLayoutManager.adapter = indicatorAdapter
                indicateGridLayoutManager.indicateRecyclerView = this
            }
            indicatorShowList.addAll(rds)
            //补齐剩余空数据的数量，实现网格布局
            if (!isVisity) {
                // For 7 items, 7 % 3 = 1, so cnt = 2 and two empty strings make 9 cells, filling
                // the last row. For 6 items cnt would be 3, but the remainder test below skips the
                // padding.
                val cnt = 3 - rds.size % 3
                if (rds.size % 3 > 0) {
                    (0 until cnt).forEach { indicatorShowList.add("") }
                    //最后一个数据之后如果添加空数据，就将布局管理器设置为空后置位
                    indicateGridLayoutManager.setVerticalDivideInvisible()
                }
            }
            // The adapter gets the padded list, while indicateList above keeps only rds.
            indicatorAdapter.setList(indicatorShowList)

        }
    }



    /**
     * Lazy because dip() needs the activity's resources, which are not usable while the activity
     * is still being constructed. It is first built when initRecycleView runs.
     */
    val gridItemDecoration: GridItemDecoration by lazy {
        GridItemDecoration.Builder().setHorizontalSpan(dip(30)).setColorResource(true).setColor(textGrayColor).build()
    }

    /**
     * 底部展示详情按钮
     */
    private fun initBottom(isEightElectrodesReport: Boolean) {
        // The deep report shows for the user's own data when age is at least 18, body fat is above
        // 0 and the device supports deep reports. For example, age 30, body fat 22.5 and a
        // supporting device show it. A missing measuredData gives age 0 and fails the test.
        // Otherwise the button shows only for eight-electrode reports.
        if(!isFromFriend && (reportData?.measuredData?.getAge() ?: 0) >= 18 && (reportData?.measuredData?.getBodyfat() ?: 0f) > 0f && reportData?.deviceInfo?.isSupportDeepReport() == true)
            bottomBt.visibility = View.VISIBLE
        else
            bottomBt.visibility = if (isEightElectrodesReport) View.VISIBLE else View.GONE
    }
    /**
     * Created on first use in initView.
     */
    private val bleCase: BleCase by lazy {
        BleCase()
    }

    override fun initView() {
        // Hidden until initBottom decides, after the device-info callback.
        bottomBt.visibility = View.GONE
        val defaultFactory = DeviceInfoFactory()

        md = intent.getParcelableExtra(KEY_MEASURE_DATA)
        isFromFriend = intent.getBooleanExtra(KEY_IS_FROM_FRIEND, false)

        // Local holder for the callback result; it hides the field of the same name, which this
        // method never changes.
        var deviceInfoModel: DeviceInfoModel? = null
        // The lookup is keyed by the measurement's scaleName and internalModel. Both callbacks end
        // the same way: build reportData, fill the grids, then set the button, in that order,
        // because initBottom reads reportData.
        bleCase.getDeviceInfo(md.scaleName, md.internalModel, true).subscribe(object : DefaultSubscriber<DeviceInfoModel>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                DebugLog.logBle("获取好友秤信息失败")
                // On failure, eight-electrode measurements still get a model with all seven
                // segmental flags set to 1; other measurements use the factory default.
                deviceInfoModel = if (md.getOpen() == 1 && SystemConfigStore.getBooleanValue(PhysicalConst.openCalcKey, false, CurUser.getCurUser()!!.serverId)) {
                    DeviceInfoModel().apply {
                        mFatSegmental = 1
                        mMuscleSegmental = 1
                        mWaterSegmental = 1
                        mProteinSegmental = 1
                        mSkeletalMuscleSegmental = 1
                        mFatFreeSegmental = 1
                        mBoneSegmental = 1
                    }
                } else {
                    defaultFactory.getDefaultDeviceInfo()
                }

                reportData = MeasureReport(md,deviceInfoModel!!,ctx)
                initRecycleView(reportData!!)
                initBottom(DisplaySettings.isEightElectrodesReport(md))
            }

            override fun onNext(info: DeviceInfoModel?) {
                super.onNext(info)
                // A null info runs nothing further, so the grids stay empty and the button stays
                // GONE.
                if (info != null) {
                    DebugLog.logBle("获取好友秤信息")
                    // As in onError, eight-electrode measurements replace the received info with
                    // the all-segmental model; otherwise the received info is used.
                    deviceInfoModel = if (md.getOpen() == 1 && SystemConfigStore.getBooleanValue(PhysicalConst.openCalcKey, false, CurUser.getCurUser()!!.serverId)) {
                        DeviceInfoModel().apply {
                            mFatSegmental = 1
                            mMuscleSegmental = 1
                            mWaterSegmental = 1
                            mProteinSegmental = 1
                            mSkeletalMuscleSegmental = 1
                            mFatFreeSegmental = 1
                            mBoneSegmental = 1
                        }
                    } else {
                        info
                    }
                    deviceInfoModel = deviceInfoModel ?: defaultFactory.getDefaultDeviceInfo()

                    reportData = MeasureReport(md,deviceInfoModel,ctx)
                    initRecycleView(reportData!!)
                    initBottom(DisplaySettings.isEightElectrodesReport(md))
                }

            }
        })

    }

    override fun initData() {
        // The grids and the button sit in one RelativeLayout inside a scroll view, so they scroll
        // together.
        scrollView {
            relativeLayout {
                val titleBarView: TitleBar = titleBar {
                    setTitle("")
                    id = generateViewId()
                }
                mTitleBar = titleBarView

                indicatorRly = recyclerView {
                    id = generateViewId()
                }.lparams(width = matchParent, height = wrapContent) {
                    below(titleBarView)
                }
                // Starts INVISIBLE and is shown only by the eight-electrode branch of
                // initRecycleView.
                indicatorRly1 = recyclerView {
                    id = generateViewId()
                    visibility = View.INVISIBLE
                }.lparams(width = matchParent, height = wrapContent) {
                    below(indicatorRly)
                }

                bottomBt = button {
                    setPaddingRelative(0, 0, 0, 0)
                    initButtonStyle(themeColor, -1, 16f, radius = dip(21f))
                    text = context.resources.getString(R.string.show_depth_report)
                    textColor = resources.getColor(R.color.white)
                    //展开具体报告数据
                    onClick {
                        //八电极报告
                        if (DisplaySettings.isEightElectrodesReport(reportData?.measuredData)) {
                            AnalyticsUtils.logEvent(context, "app_look_deepreport_eight")
                            context.startActivity(Html5Activity.newIntent(context, "eight_electrodes_report.html?user_id=${reportData?.measuredData?.userId}&timestamp=${reportData?.measuredData?.getTimeStamp() ?: 0}", false))
                        } else {
                            AnalyticsUtils.logEvent(context, "app_look_deepreport")
                            context.startActivity(Html5Activity.newIntent(context, "scale_deep_report.html?user_id=${reportData?.measuredData?.userId}&timestamp=${reportData?.measuredData?.getTimeStamp() ?: 0}", false))
                        }

                    }
                }.lparams(width = matchParent, height = dip(40f)) {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    // The button always lays out below the lower grid, whether or not that grid is
                    // shown.
                    below(indicatorRly1)
                    topMargin = dip(56f)
                    leftMargin = dip(15f)
                    rightMargin = dip(15f)
                    bottomMargin = dip(22f)
                }
            }
        }
    }
}
