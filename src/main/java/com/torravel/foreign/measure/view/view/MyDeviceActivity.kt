/*
 * Shows the user's bound devices as swipeable cards, with an add button in the title bar, an
 * optional advert banner and an empty-list tip. The presenter fills the list through rendModels on
 * every resume and reports a finished unbind through deleteSus. Swiping a card and confirming the
 * dialog passes the row index to presenter.unbindDevice. Tapping a Wi-Fi-capable scale opens one
 * of the scale screens, depending on the login state, the user mode and the Wi-Fi bind switch. A
 * local "broadcast_baby_bind_device" broadcast closes the screen.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import com.torravel.foreign.base.settings.AppSettings
import app.debug.DebugLog
import app.util.StringUtils
import device.repo.DeviceBindRepository
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.measure.bean.AdvertBean
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.measure.adjust.DeviceListPresenter as MyDevicePresenter
import app.measure.adjust.MyDeviceView
import app.measure.store.MeasureDataRepository
import app.measure.util.AdvertViewUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.other.widget.itemview.SwipeItemView
import com.torravel.foreign.other.widget.itemview.SwipeOnItemListener
import com.torravel.foreign.other.widget.recyclerview.decoration.SpaceItemDecoration
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import app.broadcast.generateViewId
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.util.ViewStyleHelper
import com.dravanex.scale.measure.ble.ScaleBleService
import com.dravanex.weight_health.R
import com.zhpan.bannerview.BannerViewPager
import org.jetbrains.anko.dip
import scale.config.ScaleConfigHelper

/**
 * Acts as the presenter's view through MyDeviceView, and as the delete callback for the swipe
 * listener that every row shares.
 */
class MyDeviceActivity : KotlinActivityWithPresenter<MyDevicePresenter, MyDeviceView>(), MyDeviceView, SwipeOnItemListener.OnDeleteListener {

    override val presenter: MyDevicePresenter = MyDevicePresenter(this)
    private lateinit var deviceRv: RecyclerView
    private lateinit var noDeviceTipLl: LinearLayout
    /**
     * Assigned only in rendModels. deleteSus and onDeleteClick read it, so they throw an
     * uninitialized-property error if they run before the first list arrives.
     */
    lateinit var modelList: ArrayList<TorraVelDeviceModel>
    /**
     * Written from the confirmed row's tag in onDeleteClick and read back in deleteSus. It must
     * still point at the same row when the presenter reports success.
     */
    var deleteIndex = 0
    /**
     * A value of 1 makes the add button pass the type on to both bind flows. Any other value uses
     * their default entry points.
     */
    private var fromType: Int = 0
    private val deviceRepositoryLazy by lazy { DeviceBindRepository() }
    private val userRepositoryLazy by lazy { UserRepository() }

    /**
     * The three advert views are nullable because setupViewPager looks them up and checks each one
     * before use.
     */
    private var advertRly: RelativeLayout? = null
    private var advertViewPager: BannerViewPager<AdvertBean>? = null
    private var advertCloseIv: ImageView? = null


    /**
     * Set by the presenter through setCurrentDevice, which then rebinds every row.
     */
    private var currentDevice: TorraVelDeviceModel? = null

    companion object Launcher {

        /**
         * Stores fromType under the same extra key that initData reads back. When omitted it is 0,
         * which gives the default add-device path.
         */
        fun createIntent(context: Context, fromType: Int = 0): Intent {
            val intent = Intent(context, MyDeviceActivity::class.java).putExtra("bind_device_form_type", fromType)
            return intent
        }
    }

    /**
     * Registered with LocalBroadcastManager in initData and unregistered in onDestroy. It only
     * sees broadcasts sent through the local manager.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null) {
                when (intent.action) {
                    "broadcast_baby_bind_device" -> {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * When the extra is missing, fromType falls back to 0. The registration made here is undone in
     * onDestroy.
     */
    override fun initData() {
        fromType = intent.getIntExtra("bind_device_form_type", 0)
        val intentFilter = IntentFilter().apply {
            addAction("broadcast_baby_bind_device")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun initView() {
        setContentView(R.layout.activity_my_device)

        findViewById<TitleBar>(R.id.titleBar).apply {
            this@MyDeviceActivity.mTitleBar = this
            setBackgroundColor(themeColor)
            setTitle(getString(R.string.SystemViewController_mydevice))
            titleTv.setTextColor(Color.BLACK)
            bottomLineView.visibility = View.VISIBLE
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            backBtn.setOnClickListener { finish() }
            ViewStyleHelper.setTintedImage(rightIv, themeColor, R.drawable.measure_add_device)
            setRightClickListener {
                // With fromType 1, the type is forwarded to whichever bind flow AppSettings
                // selects. Otherwise the new flow uses its default of 0 and the old flow is opened
                // through newIntent with true.
                if (fromType == 1) {
                    if (AppSettings.isNewBindFlow()) {
                        startActivity(AddBindDeviceActivity.Launcher.createIntent(context, fromType))
                    } else {
                        startActivity(BindDeviceActivity.getIntentWithType(context, fromType))
                    }
                } else {
                    if (AppSettings.isNewBindFlow()) {
                        startActivity(AddBindDeviceActivity.Launcher.createIntent(context))
                    } else {
                        startActivity(BindDeviceActivity.newIntent(context, true))
                    }
                }

            }
        }

        findViewById<RecyclerView>(R.id.device_rv).apply {
            deviceRv = this
            // The literal is ARGB and exceeds Int.MAX_VALUE, so Kotlin types it as Long. The
            // toInt() call keeps the same 32 bits as the colour int.
            setBackgroundColor(0xFFF2F2F2.toInt())
            this.layoutManager = LinearLayoutManager(context)
            // Adds an 8dp gap between cards, converted to pixels for the current screen density.
            val decoration = SpaceItemDecoration(dip(8))
            this.addItemDecoration(decoration)
            // Reading the lazy adapter here creates it on first use. Its holders are only built
            // once the list is laid out.
            adapter = recycleViewAdapterLazy
            // The swipe listener receives the raw touch events, so only one card stays open at a
            // time across the list.
            addOnItemTouchListener(swipeOnItemListener)
        }
        noDeviceTipLl = findViewById(R.id.no_device_tip_ll)
        setupViewPager()
    }

    /**
     * 初始化广告栏滚动条
     */
    private fun setupViewPager() {
        advertRly = findViewById(R.id.advertRly)
        advertViewPager = findViewById(R.id.advertViewpager)
        advertCloseIv = findViewById(R.id.advertCloseIv)
        // When adverts are disabled, the container is hidden and the banner is never set up. This
        // check only runs when the container exists in the layout.
        if (advertRly != null && !AppSettings.isAdvertEnabled()) {
            advertRly!!.visibility = View.GONE
            return
        }
        if (advertViewPager != null) {
            advertViewPager?.apply {
                AdvertViewUtils.setupViewPager(
                        this,
                        lifecycle,
                        3,
                        this@MyDeviceActivity,
                        advertRly,
                        advertCloseIv
                )
            }
        }
    }

    /**
     * Keeps exactly one of the list and the tip visible. deleteSus and rendModels both call it
     * with whether the list is empty.
     */
    private fun showNoDeviceTip(show: Boolean) {
        if (show) {
            deviceRv.visibility = View.GONE
            noDeviceTipLl.visibility = View.VISIBLE
        } else {
            deviceRv.visibility = View.VISIBLE
            noDeviceTipLl.visibility = View.GONE
        }
    }

    /**
     * Created as a property initializer, so it exists before initView attaches it to the
     * RecyclerView and before createView hands it to each row.
     */
    val swipeOnItemListener = SwipeOnItemListener().apply { setOnDeleteListener(this@MyDeviceActivity) }
    /**
     * Each row's views are built once in createView. initData then fills them for every bind and
     * onClick handles taps on the row.
     */
    val recycleViewAdapterLazy by lazy {
        ListAdapter<TorraVelDeviceModel> {
            object : HolderConverter<TorraVelDeviceModel>() {
                /**
                 * Caches the bound device per holder. Icon, name and Wi-Fi mark are rebuilt only
                 * when the MAC differs from the cached one.
                 */
                var device: TorraVelDeviceModel? = null
                lateinit var logoImageView: ImageView
                lateinit var nameTv: TextView
                lateinit var chooseImage: ImageView
                lateinit var wifiImage : ImageView
                lateinit var swipeItemView: SwipeItemView

                override fun initData(data: TorraVelDeviceModel, p: Int) {
                    // A rebind with the same MAC skips this whole block. Changed names or logos
                    // for that device therefore do not show until the holder is bound to another
                    // MAC.
                    if (this.device == null || this.device!!.mac != data.mac) {
                        this.device = data
                        // Resetting to the generic icon first stops a recycled holder from keeping
                        // the previous device's logo. Only type 5 as a height-weight scale, type 1 and type 3
                        // override it.
                        logoImageView.setImageResource(R.drawable.device_icon)
                        when (this.device!!.deviceType) {
                            5 ->
                                if(this.device!!.isHeightWeightScale){
                                    logoImageView.setImageResource(R.drawable.height_weight_scale_icon)
                                }
                            1 -> logoImageView.setImageResource(R.drawable.device_wrist_icon)
                            3 -> logoImageView.setImageResource(R.drawable.height_device_icon)
                        }
                        device?.deviceInfo?.apply {
                            // With both URLs null, the resource chosen above stays. Otherwise
                            // deviceLogo is used unless null or empty, then logo under
                            // the same rule.
                            if (this.deviceLogo == null && this.logo == null) {
                                return@apply
                            }
                            // Example: with deviceLogo "" and logo "x.png", requstUrl becomes
                            // "x.png". With both empty it stays "".
                            var requstUrl = if (this.deviceLogo == null||this@apply.deviceLogo.isEmpty()) "" else this@apply.deviceLogo
                            if (requstUrl == "") {
                                requstUrl = if (this.logo == null||this@apply.logo.isEmpty()) "" else this@apply.logo
                            }
                            // Each branch passes the same resource chosen above as the
                            // placeholder. Type 5 loads the remote image only when isHeightWeightScale is true, so
                            // other type-5 devices keep the generic icon.
                            when (device?.deviceType) {
                                5 ->
                                    if(device?.isHeightWeightScale == true){
                                        ImageUtils.displayImage(requstUrl, logoImageView, R.drawable.height_weight_scale_icon)
                                    }

                                1 -> ImageUtils.displayImage(requstUrl, logoImageView, R.drawable.device_wrist_icon)

                                3 -> ImageUtils.displayImage(requstUrl, logoImageView, R.drawable.height_device_icon)

                                0 -> ImageUtils.displayImage(requstUrl, logoImageView, R.drawable.device_icon)
                            }
                        }
                        var shareModel = this.device
                        // The device name wins; the display name is used only when it is empty.
                        var name = if (StringUtils.isEmpty(shareModel!!.deviceName)) shareModel.displayName else shareModel.deviceName
                        nameTv.text = name
                        // The Wi-Fi icon needs a login, plus either single-user mode or an account
                        // user in multi-user mode. It matches the conditions onClick uses to
                        // react to a click.
                        val isMultiUserMode = AppSettings.isMultiUserMode()
                        val isLoginIn = AppSettings.isLoggedIn()
                        if (isLoginIn) {  //登录的情况
                            if (isMultiUserMode) {  //多用户模式
                                if(userRepositoryLazy.hasAccountUser()){
                                    updateWifiIcon(true)
                                }else{
                                    updateWifiIcon(false)
                                }
                            } else {  //单用户模式
                                updateWifiIcon(true)
                            }
                        } else {
                            updateWifiIcon(false)
                        }
                    }
                    // Runs on every bind, so the selection mark is always hidden whatever the
                    // cached device.
                    chooseImage.visibility = View.GONE
                    // Runs outside the MAC check so the tag tracks the current position. After a
                    // delete shifts rows up, each card's tag matches its new index, and
                    // onDeleteClick reads that index.
                    swipeItemView.tag = p
                }

                /**
                 * 显示、隐藏Wi-Fi体重秤连接的wifi的标识
                 */
                private fun updateWifiIcon(isShow: Boolean) {
                    // Calls from initData pass the login and user-mode result, and the scale kind
                    // then decides the final visibility.
                    if(isShow){
                        // Visible for a dual-mode, network-paired, eight-electrode or height-weight
                        // scale; hidden for any other device.
                        if((!device!!.isDoubleScale) && (!device!!.isPairScale) && (!device!!.isEightScale) && (!device!!.isHeightWeightScale)){
                            wifiImage.visibility = View.GONE
                        }else{
                            wifiImage.visibility = View.VISIBLE
                        }
                    }else{
                        wifiImage.visibility = View.GONE
                    }
                }

                /**
                 * Logs the tapped device, then reads the three switches afresh on each click. A
                 * settings change therefore applies without rebuilding the rows.
                 */
                override fun onClick(data: TorraVelDeviceModel, position: Int) {
                    DebugLog.logDebug("MyDeviceActivity", data.toString());

                    //判断是否是多用户模式
                    val isMultiUserMode = AppSettings.isMultiUserMode();
                    //判断是否登陆
                    val isLoginIn = AppSettings.isLoggedIn()

                    //Wi-Fi绑定的开关
                    val isSupportWifiBind = AppSettings.isWifiBindEnabled()
                    // A click does nothing when logged out, in multi-user mode without an account
                    // user, or for a device that is none of the four scale kinds above. The Wi-Fi bind
                    // switch decides between the checked navigation and opening the Wi-Fi scale
                    // screen directly.
                    if(isLoginIn){
                        if(isMultiUserMode){
                            if(userRepositoryLazy.hasAccountUser()){
                                if(data.isDoubleScale || data.isPairScale || data.isEightScale || data.isHeightWeightScale){
                                    if (isSupportWifiBind){
                                        navigateToDevice(data)
                                    }else{
                                        startActivity(NativeWifiScaleActivity.createIntent(context, data))
                                    }
                                }
                            }
                        }else{
                            if(data.isDoubleScale || data.isPairScale || data.isEightScale || data.isHeightWeightScale){
                                if (isSupportWifiBind){
                                    navigateToDevice(data)
                                }else{
                                    startActivity(NativeWifiScaleActivity.createIntent(context, data))
                                }
                            }
                        }
                    }
                }

                /**
                 * Builds each card in code: a white rounded card 90dp tall, with the logo on the
                 * left, the name, a Wi-Fi mark on the right and a selection mark in the bottom
                 * corner.
                 */
                override fun createView(context: Context): View {
                    val relativeLayout = RelativeLayout(context)
                    GradientDrawable().apply {
                        cornerRadius = dip(5).toFloat()
                        setColor(Color.WHITE)
                    }.also {
                        relativeLayout.background = it
                    }
                    // Example: the new bind flow gives a 60dp logo at a 10dp start margin, ending
                    // at 70dp. The old flow gives 40dp at 15dp, ending at 55dp. Either way the
                    // name's 80dp start margin places it clear of the logo.
                    val viewSize = if (AppSettings.isNewBindFlow()) 60 else 40
                    val imgLeshMagin = if (AppSettings.isNewBindFlow()) 10 else 15
                    relativeLayout.apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(90))
                        //logo
                        val lLogo = ImageView(context).apply {
                            // Generated ids give each child view its own id.
                            id = generateViewId()
                        }
                        this.addView(lLogo)
                        val logoParams = RelativeLayout.LayoutParams(dip(viewSize), dip(viewSize));
                        logoParams.marginStart = dip(imgLeshMagin);
                        logoParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        lLogo.layoutParams = logoParams
                        logoImageView = lLogo
                        //名称
                        val lname = TextView(context).apply {
                            id = generateViewId()
                            ViewStyleHelper.applyTextStyle(this, 18f, Color.BLACK)
                        }
                        this.addView(lname)
                        val lNameParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        lNameParams.marginStart = dip(80);
                        lname.layoutParams = lNameParams
                        nameTv = lname
                        //选择状态
                        val lChoose = ImageView(context).apply {
                            id = generateViewId()
                            this.setImageResource(R.drawable.choose_device_image)
                            this.setBackgroundColor(themeColor)
                        }
                        this.addView(lChoose)
                        val lChooseParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lChooseParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lChooseParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        lChoose.layoutParams = lChooseParams
                        chooseImage = lChoose

                        //是否连接Wi-fi
                        val lWifi = ImageView(context).apply {
                            id = generateViewId()
                            var resourceId = R.drawable.wifi
                            // Tints the Wi-Fi bitmap with the theme colour. The !! throws if
                            // replaceColorPix returns null.
                            var srcBt = ImageUtils.replaceColorPix(context, resourceId, themeColor)
                            this.setImageBitmap(srcBt!!)
                        }
                        this.addView(lWifi)
                        val lWifiParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lWifiParams.marginEnd = dip(25)
                        lWifiParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        lWifiParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        lWifi.layoutParams = lWifiParams
                        wifiImage = lWifi
                    }
                    //构造ItemView
                    swipeItemView = SwipeItemView(context).apply {
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                        setContentView(relativeLayout)
                        setOnSlideListener(this@MyDeviceActivity.swipeOnItemListener)
                        setItemCanSlide(true)
                    }
                    return swipeItemView
                }
            }
        };
    };

    /**
     * Requires an account user; the !! throws otherwise. The checks run in order: a stored Wi-Fi
     * network for this MAC and user goes to the Wi-Fi scale screen. Otherwise any existing
     * measures for the user go there too. With neither, it opens the measure result screen with
     * type 3.
     */
    private fun navigateToDevice(deviceModel: TorraVelDeviceModel){
        //设备记录里有Wi-Fi密码，或当前用户已有Wi-Fi测量数据时，进入Wi-Fi秤页面
        val user = CurUser.getMasterUser()!!
        // The stored binding is looked up by both the device MAC and the master user's server id,
        // so another user's Wi-Fi setup for the same scale does not count.
        var device = deviceRepositoryLazy.findByMacAndUser(deviceModel.mac, user.serverId)
        if(device != null && !TextUtils.isEmpty(device?.wifiName)){
            navigate(NativeWifiScaleActivity.createIntent(this, deviceModel));
        }else{
            val user = CurUser.getMasterUser()!!
            // This list is fetched by user id alone and is not filtered by the device's MAC.
            var wifiMeasureRecords = MeasureDataRepository.getMeasuredDataList(user.serverId)
            if(wifiMeasureRecords.isEmpty()){
                navigate(DoubleScaleMeasureResultActivity.getCallIntent(this, 3, deviceModel))
            }else{
                navigate(NativeWifiScaleActivity.createIntent(this, deviceModel));
            }
        }
    }

    /**
     * Called by the presenter after a successful unbind. Example: with one device left, the
     * removal empties modelList, the adapter is reset and the empty tip is shown.
     */
    override fun deleteSus() {
        // Removes by the index saved in onDeleteClick. The list must not have been replaced by
        // rendModels between the confirm and this call.
        modelList.removeAt(deleteIndex)
        recycleViewAdapterLazy.setList(modelList)
        // Clears the swipe state after the list is reset, so the listener does not keep a removed
        // row as the open item.
        swipeOnItemListener.clearSwipeState()
        showNoDeviceTip(modelList.isEmpty())
    }

    override fun rendModels(list: List<TorraVelDeviceModel>) {
        // The cast requires the presenter to pass an ArrayList, since deleteSus later removes from
        // this same instance. Any other List type throws here.
        modelList = list as ArrayList<TorraVelDeviceModel>
        recycleViewAdapterLazy.setList(modelList)
        showNoDeviceTip(modelList.isEmpty())
    }

    /**
     * Stores the model and asks the adapter to rebind every row.
     */
    override fun setCurrentDevice(model: TorraVelDeviceModel?) {
        currentDevice = model
        recycleViewAdapterLazy.notifyAllChanged()
    }

    /**
     * The receiver is unregistered before super.onDestroy, pairing with the registration in
     * initData.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Runs on every resume, including the return from bind and scale screens, so the list is
     * reloaded each time. ScaleConfigHelper is initialised and the scale's BLE service is
     * disconnected while this screen is in front.
     */
    override fun onResume() {
        super.onResume()
        presenter.initData()
        ScaleConfigHelper.init(this)
        ScaleBleService.disconnect(this)
    }


    /**
     * The dialog cannot be dismissed by cancel, so every close goes through one of its buttons and
     * reaches the listener below.
     */
    override fun onDeleteClick(curSwipeItemView: SwipeItemView?, noticeType: Int) {
        TextDialog.TextDialogBuilder().apply {
            setText(resources.getString(R.string.HistoryViewController_doDelete))
            setCancelable(false)
            setContext(this@MyDeviceActivity)
            setListener(object : BaseDialog.OnButtonClickListener {
                override fun onClick(id: Int) {
                    // Button id 1 confirms the delete. Any other id closes the swiped card without
                    // unbinding.
                    if (id == 1) {
                        // The tag holds the adapter position set in initData. It is parsed back
                        // through its string form, which fails if the tag is null.
                        deleteIndex = curSwipeItemView?.tag.toString().toInt()
                        // The size check stops an unbind call on an empty list. The presenter
                        // receives both the index and the model, and deleteSus later removes that
                        // same index.
                        if (modelList.size > 0) presenter.unbindDevice(deleteIndex, modelList[deleteIndex])
                    } else {
                        swipeOnItemListener.closeOpenItem()
                    }
                }
            })
        }.create().show()
    }
}
