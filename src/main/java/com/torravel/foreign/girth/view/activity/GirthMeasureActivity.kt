/*
 * Screen for recording body girth values, either typed by hand into a two-column grid or read from
 * a connected tape device found by a scan. initData inflates the layout and binds the views, then
 * onViewCreated loads presenter data, fills the grid adapter, registers a local broadcast
 * receiver, wires the click listeners and starts the scan. The presenter answers through the
 * GirthMeasureView callbacks: deviceConnected and bleClosed switch between hand and device entry,
 * fetchData passes live readings to the adapter and the record dialog, and addGirthDataFinish
 * confirms a save and resets the screen. The device, needShowRuler and hasMeasuring fields carry
 * state between these callbacks, and the receiver is unregistered in onDestroy.
 */
package com.torravel.foreign.girth.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measure.util.AdvertViewUtils
import com.torravel.foreign.base.settings.AppSettings
import app.debug.DebugLog
import app.util.StringUtils
import app.girth.adapter.GirthMeasureAdapter
import app.girth.data.GirthDisplayConfig
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.presentation.GirthMeasurePresenter
import com.torravel.foreign.girth.presentation.GirthMeasureView
import com.torravel.foreign.girth.widget.GirthRecordDialog
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.measure.widget.GridSpacingItemDecoration
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.titlebar.TitleBar
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.model.CurUser
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.tape.model.TapeUser
import com.dravanex.weight_health.R
import com.zhpan.bannerview.BannerViewPager
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_girth_measure.girth_whr_indicator
import org.jetbrains.anko.imageResource

/**
 * Description : 围度测量界面
 */
class GirthMeasureActivity : KotlinActivityWithPresenter<GirthMeasurePresenter, GirthMeasureView>(), GirthMeasureView {
    companion object {
        const val TAG = "GirthMeasureActivity"
        fun newIntent(context: Context) = Intent(context, GirthMeasureActivity::class.java)
        /**
         * Static flag shared by every instance of this screen; within this class it is only read
         * and written through the two accessors below.
         */
        private var rulerShown = false
        fun isRulerShown() = rulerShown
        fun setRulerShown(rulerShown: Boolean) {
            GirthMeasureActivity.rulerShown = rulerShown
        }
    }

    private val manager by lazy { GridLayoutManager(this, 2) }

    /**
     * Runs from initData after the views are bound, because it uses mRecyclerView,
     * mGirthMeasureIv, mRecodeBtn and, through initThemeColor, mTitleBar. Everything after
     * loadData runs only when a current user exists, including registering the receiver and
     * starting the scan.
     */
    fun onViewCreated() {
        DebugLog.logDebug("GirthMeasureFragment", "onViewCreated")
        presenter.loadData()
        CurUser.getCurUser()?.let { user ->
            mData = presenter.getGirthModel()
            mRecyclerView.layoutManager = mGirdLayoutManager
            measureAdapter.fetchData(mData)
            measureAdapter.setHandMeasure(true)
            mRecyclerView.adapter = measureAdapter
            // Spacing is the screen width minus 230dp; on a 1080px screen where dpToPx(230f) gives
            // 690, the decoration gets 390.
            val itemWidth = (DensityUtils.screenWidth - DensityUtils.dpToPx(230f))
            val itemDecoration = GridSpacingItemDecoration(2, itemWidth, false)
            mRecyclerView.addItemDecoration(itemDecoration)

            // The grid starts with no item selected, so the general explanation image for the
            // user's gender is shown.
            if (user.isMale) {
                mGirthMeasureIv.setImageResource(R.drawable.male_girth_measure_explain_icon)
            } else {
                mGirthMeasureIv.setImageResource(R.drawable.female_girth_measure_explain_icon)
            }

            // Theme-colour broadcasts recolour the views, and girth update or delete broadcasts
            // reload the model into the adapter; the status-bar action is received but ignored.
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_themecolor")
            intentFilter.addAction("broadcast_status_bar_color_update")
            intentFilter.addAction("broadcast_girth_data_update")
            intentFilter.addAction("broadcast_girth_data_delete")
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(broadCaseReceiver, intentFilter)
            initClick()

            // Scan results come back through deviceConnected and fetchData.
            presenter.startScan()

            measureAdapter.setOnClickListener(object : GirthMeasureAdapter.OnClickListener {
                override fun onClickPosition(position: Int) {
                    val user = CurUser.getCurUser()
                    if (user != null) {
                        var resourceId: Int
                        // A position of -1 brings back the general explanation image; any other
                        // position looks up that item's icon, and the !! throws if the map has no
                        // entry for it.
                        if (position == -1) {
                            resourceId = if (user.isMale) {
                                R.drawable.male_girth_measure_explain_icon
                            } else {
                                R.drawable.female_girth_measure_explain_icon
                            }
                        } else {
                            if (user.isMale) {
                                resourceId =
                                    GirthDisplayConfig.maleExplainIcons.get(position)!!
                            } else {
                                resourceId =
                                    GirthDisplayConfig.femaleExplainIcons.get(position)!!
                            }
                        }
                        mGirthMeasureIv.setImageResource(resourceId)
                    }
                }

                override fun onNeedShowRuler(
                    needShow: Boolean,
                    value: Float,
                    unit: Int,
                    hasValue: Boolean
                ) {
                    // Stored so that fetchData knows whether to forward device readings to the
                    // dialog.
                    needShowRuler = needShow
                    mGirthRecordDialog.apply {
                        // An existing value is shown with saving disabled; unit 0 is shown as cm
                        // and any other unit as inch.
                        if (hasValue) {
                            setCanSave(false)
                            var unitStr = if (unit == 0) "cm" else "inch"
                            showValue(value, unitStr)
                        }
                        if (needShow) {
                            showDialog()
                        }
                        if (!needShow) {
                            hideDialog()
                        }
                    }
                }
            })

            initThemeColor()
        }
    }

    override fun onDestroy() {
        DebugLog.logDebug("GirthMeasureFragment", "onDestroy")
        // Unregistered before super.onDestroy so that no broadcast reaches this activity after it
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCaseReceiver)
        super.onDestroy()
    }

    private fun initClick() {
        mRecodeBtn.setOnClickListener {
            // The three maps taken from the adapter hold the unit, the measured value and the time
            // for each grid item, and they are passed to the presenter together.
            var valueMap = measureAdapter.initUnit()//单位
            val measureValues = measureAdapter.initValue()//测量值
            val timeMap = measureAdapter.initTime()//时间

            // allZero stays true unless some value is above zero, so an empty value map also
            // counts as all zero.
            var allZero = true
            for ((key, value) in measureValues) {
                if (value > 0)
                    allZero = false
            }

            var stateMap = measureAdapter.initMeasureState()
            // Only entries whose state is not 1, -1 or 0 count as recorded; for states {waist: 2,
            // hip: 0} one entry passes.
            val filterResult =
                stateMap.filter { (key, value) -> value != 1 && value != -1 && value != 0 }
            // Saving needs at least one positive value and at least one recorded state; otherwise
            // a toast asks the user to record a girth.
            if (allZero || filterResult.size == 0) {
                ToastUtil.show(this@GirthMeasureActivity, resources.getString(R.string.record_a_circumference))
                return@setOnClickListener
            } else {
                // With a connected device the save uses it. Without one, a placeholder TapeUser is
                // built from the current user's serverId with empty mac, secret and name, and
                // stored in device, so later clicks reuse it until addGirthDataFinish clears it.
                // Exactly one of the two branches saves.
                device?.let {
                    presenter.saveMeasure(measureValues, valueMap, timeMap, it)
                }
                if (device == null) {
                    var tmpDevice = TapeUser()
                    // The !! throws if there is no current user.
                    tmpDevice.userId = CurUser.getCurUser()!!.serverId.toString()
                    tmpDevice.mac = ""
                    tmpDevice.secret = ""
                    tmpDevice.name = ""
                    device = tmpDevice
                    presenter.saveMeasure(measureValues, valueMap, timeMap, device!!)
                }
            }
        }
    }

    override fun deviceDisconnected() {
    }

    override fun bleClosed() {
        // Passes the opposite flags to those in deviceConnected, so the adapter returns to hand
        // entry.
        measureAdapter.setHandMeasure(true)
        mGirthRecordDialog.setBleConnected(true)
    }

    override fun initView() {
    }

    override fun deviceConnected(bean: TapeUser) {
        // Turns off hand entry and keeps the connected tape user for the next save.
        measureAdapter.setHandMeasure(false)
        mGirthRecordDialog.setBleConnected(false)
        this.device = bean
    }


    override fun locationNavigate(code: Int) {
    }

    override fun showWaistHipRatio(data: OnGirthModel) {
        girth_whr_indicator.whrValue = data.whrValue
    }

    override fun fetchData(data: TapeMeasureResult) {
        // The adapter always receives the reading's state, while the dialog shows the value only
        // while a ruler is requested and the dialog is open; unit 0 is shown as cm and anything
        // else as inch.
        measureAdapter.fetchGirthMeasureState(data)
        DebugLog.logDebug(
            TAG,
            "接收到的围度尺数据为-------" + data.value + "----单位是----" + data.unit
        )
        val unit = if (data.unit == 0) "cm" else "inch"
        if (needShowRuler) {
            mGirthRecordDialog.apply {
                if (isShowing()) {
                    showValue(data.value.toFloat(), unit)
                }
            }
        }
    }

    fun changeScreentAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.alpha = alpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    override fun addGirthDataFinish(data: OnGirthModel) {
        // Uses the same state filter as the record button, so the message counts the entries that
        // were recorded.
        var mStatusMap = measureAdapter.initMeasureState().filter {
            it.value != 1 && it.value != -1 && it.value != 0
        }
        DebugLog.logDebug("GirthMeasureFragment", "addGirthDataFinish-----确认状态的条数为" + mStatusMap.size + "条")
        var str = getString(R.string.girth_data_has_save)
        str = StringUtils.format(str, mStatusMap.size)
        TextDialog.TextDialogBuilder()
            .setText(str)
            .setTextIds(R.string.girth_data_has_save_sure)
            .setContext(this)
            .setCancelable(false)
            .setListener(object : BaseDialog.OnButtonClickListener {
                override fun onClick(position: Int) {
                    // Only the button at position 0 passes the data to the presenter's
                    // saveGirthData.
                    if (position == 0) {
                        presenter.saveGirthData(data, 0)
                    }
                }
            }).create().show()


        // The reset runs right after the dialog is shown, without waiting for a button press:
        // device goes back to null so the next hand save builds a new placeholder, and the adapter
        // reloads the presenter's model.
        needShowRuler = false
        hasMeasuring = false
        device = null
        CurUser.getCurUser()?.let {
            if (it.isMale) {
                mGirthMeasureIv.setImageResource(R.drawable.male_girth_measure_explain_icon)
            } else {
                mGirthMeasureIv.setImageResource(R.drawable.female_girth_measure_explain_icon)
            }
            measureAdapter.fetchData(presenter.getGirthModel())
            measureAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Connected tape user or hand-entry placeholder; null means neither has been set since the
     * last finished save.
     */
    private var device: TapeUser? = null
    lateinit var mGirthMeasureIv: ImageView//测量说明图
    lateinit var mRecyclerView: RecyclerView
    private var mData: OnGirthModel? = null
    private var needShowRuler = false

    lateinit var mRecodeBtn: Button

    private var bleDialog: Dialog? = null
    private var hasMeasuring = false
    private var girthBleIv: ImageView? = null
    private var advertRly: RelativeLayout? = null
    private var mViewPager: BannerViewPager<AdvertBean>? = null
    private var advertCloseIv: ImageView? = null
    /**
     * Lazily created and also handed to mGirthRecordDialog, so the grid and the dialog share one
     * adapter instance.
     */
    private val measureAdapter by lazy { GirthMeasureAdapter(this) }

    /**
     * Applies themeColor to the record button, the title bar icons, the adapter and the dialog; it
     * runs at setup and on every theme-colour broadcast, and needs mTitleBar and mRecodeBtn to be
     * assigned first.
     */
    private fun initThemeColor() {
        mRecodeBtn.background = DrawableUtils.solidPillDrawable(themeColor)
        mTitleBar.backBtn.setColorFilter(themeColor)
        measureAdapter.setThemeColor(themeColor)
        measureAdapter.notifyDataSetChanged()
        mTitleBar.rightIv.setColorFilter(themeColor)
        mGirthRecordDialog.setThemeColor(themeColor)
    }

    /**
     * mRecyclerView的布局管理器
     */
    private val mGirdLayoutManager by lazy { GridLayoutManager(this, 2) }

    /**
     * Built on first use with the same adapter as the grid.
     */
    private val mGirthRecordDialog by lazy { GirthRecordDialog(this, measureAdapter) }

    override val presenter: GirthMeasurePresenter by lazy {
        // The presenter is given this view and the theme colour, and its scan tag is set before
        // any call to startScan.
        GirthMeasurePresenter(this, themeColor).apply {
            setScanTag("girth_device_scan")
        }
    }

    override fun initData() {
        // setContentView must come first so that the findViewById calls below and the synthetic
        // girth_whr_indicator can resolve views.
        setContentView(R.layout.activity_girth_measure)
        mTitleBar = findViewById<TitleBar>(R.id.titleBar)
        mTitleBar.apply {
            setThemeColor(themeColor)
            // The !! throws if no user is logged in; the same holds for isMale below.
            setTitle(CurUser.getCurUser()!!.displayName)
            titleTv.setTextColor(Color.BLACK)
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            backBtn.setOnClickListener {
                finish()
            }
            rightTv.textSize = 14f
            rightTv.text = rightTv.resources.getText(R.string.goal_set)
            rightTv.setTextColor(Color.BLACK)
            rightTv.setOnClickListener {
                rightTv.context.startActivity(GirthGoalActivity.newIntent(rightTv.context))
            }
        }
        mRecyclerView = findViewById(R.id.girth_record_Rv)
        mRecodeBtn = findViewById(R.id.recodeBtn)
        mGirthMeasureIv = findViewById(R.id.girthMeasureExplainIv)
        girth_whr_indicator.isMan = CurUser.getCurUser()?.isMale!!
        // onViewCreated must follow the view lookups above, since it uses every one of those
        // views.
        onViewCreated()
        setupViewPager()
    }

    fun immersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }


    private val mHandle by lazy { Handler(Looper.myLooper()) }
    private val broadCaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Runs on each local broadcast that matches the filter registered in onViewCreated;
            // actions outside the handled ones fall through with no effect.
            when (action) {
                "action_themecolor" -> {
                    initThemeColor()
                }
                "broadcast_status_bar_color_update" -> {
                }
                "broadcast_girth_data_update",
                "broadcast_girth_data_delete" -> {
                    mData = presenter.getGirthModel()
                    measureAdapter.fetchData(mData)
                    measureAdapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }
    }

    /**
     * When the advert container exists and adverts are disabled in AppSettings, it is hidden and
     * setup stops. If the container is missing, that setting is not checked, and setup goes on as
     * long as the view pager exists.
     */
    private fun setupViewPager() {
        advertRly = findViewById(R.id.advertRly)
        mViewPager = findViewById(R.id.advertViewpager)
        advertCloseIv = findViewById(R.id.advertCloseIv)
        if (null != advertRly) {//若有广告
            if (!AppSettings.isAdvertEnabled()) {
                advertRly!!.visibility = View.GONE
                return
            }
        }
        if (null == mViewPager) {
            return
        }
        AdvertViewUtils.setupViewPager(
            mViewPager!!,
            lifecycle,
            2,
            this,
            advertRly,
            advertCloseIv
        )
    }
}
