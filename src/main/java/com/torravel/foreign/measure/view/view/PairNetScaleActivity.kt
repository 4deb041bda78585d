/*
 * Runs the Wi-Fi pairing screen for a scale: initData reads the Wi-Fi name, password, optional
 * matched name and device model from the launch bundle, and initView builds the views and starts
 * one of three send paths, chosen by the model's flags. When the send succeeds, showPairUI starts
 * a 40 s timeout and a simulated progress bar driven by Handler messages. The outcome arrives as
 * an integer state on a local broadcast. Failure codes show the failure layout, success codes run
 * a short timer up to 100% and save the Wi-Fi name to the bound device, and code 32 stores the
 * encryption key. The flags isShowFailure and isPostMatchResult are shared by the receiver, the
 * timers and the lifecycle methods: they decide whether failure is still shown and make the
 * match-result upload happen once.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import device.repo.DeviceBindRepository
import app.system.config.SystemConfigStore
import app.debug.DebugLog
import app.domain.user.repository.ScaleSecretInfoRepository
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.measure.mvp.presenter.PairNetScalePresenter
import app.measure.mvp.view.PairNetScaleView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import app.wifi.store.WiFiDeviceStore
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.view.activity.PrivacyPolicyActivity
import com.torravel.foreign.wifidevice.wifiview.widget.ProgressWheel
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.applyButtonStyle
import com.dravanex.scale.model.WSPWiFIInfo
import com.dravanex.weight_health.R
import app.log.BluetoothStateChecker
import scale.manager.ConnectManager
import com.scalesdk.height.manager.HeightScaleDecoderManager
import java.util.Random

/**
 * 配网页面
 */
class PairNetScaleActivity : KotlinActivityWithPresenter<PairNetScalePresenter, PairNetScaleView>(), PairNetScaleView {

    private lateinit var wifiStatusTv: TextView//配网中 配网失败 连接成功
    private lateinit var curWifiName: TextView//当前wifi名称
    private lateinit var progressBarThree: ProgressWheel//配网进度条
    private lateinit var progressText: TextView//进度条百分比
    private lateinit var wifiPairFailIv: ImageView//配网错误图
    private lateinit var resetConnectLy: LinearLayout//重试连接按钮
    private lateinit var pairNetFailedHintLl: LinearLayout//连接不上提示
    private lateinit var checkNowTv: TextView//立即检查
    private lateinit var pairNetAgainBtn: Button//重新配网按钮

    /**
     * Progress is counted in units out of 360, where 360 is 100%; while pairing it is held at or
     * below 324, which is 90%.
     */
    private var progress = 0
    private var wifiName = ""
    private var wifiPsw = ""
    private var matchWifiName = ""//实际匹配的WiFi名称，为空时使用wifiName
    /**
     * Cleared on a success code and in onDestroy, so later failure codes and the timeout no longer
     * change the screen; the system back key finishes only while this is true.
     */
    private var isShowFailure = true//是否显示配网失败
    /**
     * One-shot guard so that only one match result is uploaded per attempt; onPause and onDestroy
     * set it back to true.
     */
    private var isPostMatchResult = true//是否上传wifi匹配结果
    /**
     * Assigned in initData from the bundle and read by the receiver, so broadcasts must not arrive
     * before initData.
     */
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    companion object {

        private const val TAG = "PairNetScaleActivity"
        /**
         * Used twice: as the intent extra that holds the bundle, and as the key of the parcelable
         * model inside that bundle.
         */
        private const val EXTRA_MODEL_KEY = "extra_model"

        /**
         * Handler 消息
         */
        private const val MSG_PAIR_TICK = 11
        private const val MSG_PROGRESS_TICK = 12

        /**
         * Sent through LocalBroadcastManager when the user leaves after a failure, whether by the
         * system back key or the retry button.
         */
        const val ACTION_TIP_FINISH = "broadcast_tip_finish"

        /**
         * The bundle needs the strings wifi_name and wifi_psw, may hold match_wifi_name, and must
         * hold the device model under EXTRA_MODEL_KEY.
         */
        fun newIntent(context: Context, bundle: Bundle): Intent =//bundle中包含KingNewDeviceModel和WiFi信息
                Intent(context, PairNetScaleActivity::class.java).putExtra(EXTRA_MODEL_KEY, bundle)
    }

    /**
     * Registered with LocalBroadcastManager in initData and unregistered in onDestroy.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.dravanex.ble.BROADCAST_CONNECTION_STATE" -> {
                    // A broadcast with no state extra reads as 0, which falls in the failure list
                    // below.
                    val extra = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0)
                    when (extra) {
                        -1, 0, 3, 21, 25, 26, 28, 29, 31, 35, 201, 202 -> { //配网失败的状态
                            DebugLog.logDebug(TAG, "配网失败：$extra")
                            if (isShowFailure) {
                                showPairFailureUI()
                                if (isPostMatchResult) {
                                    isPostMatchResult = false
                                    postMatchResult(torraVelDeviceModel.mac, wifiName, matchWifiName, 0)
                                }
                            }


                        }
                        // Success uploads a result of 1 once, stops the timeout and jumps the bar
                        // to 90% before okTimer finishes it.
                        22, 34 -> { //配网成功的状态
                            DebugLog.logDebug(TAG, "配网成功")
                            if (isPostMatchResult) {
                                isPostMatchResult = false
                                postMatchResult(torraVelDeviceModel.mac, wifiName, matchWifiName, 1)
                            }


                            // With this cleared, a failure code or the pairTimer finish arriving
                            // later leaves the success screen alone.
                            isShowFailure = false
                            pairTimer.cancel()
                            // 324 / 360 = 0.9, so the next okTimer tick shows 90% and the one
                            // after shows 100%.
                            progress = 324 //进度条置为90%
                            okTimer.start()

                            //保存到数据库
                            val userId = CurUser.getMasterUser()!!.serverId
                            val macStr = torraVelDeviceModel.mac
                            val torraVelDeviceRepository = DeviceBindRepository()
                            val deviceModel = torraVelDeviceRepository.findByMacAndUser(macStr, userId)
                            deviceModel.wifiName = wifiName
                            deviceModel.status = 0
                            torraVelDeviceRepository.saveDevice(deviceModel, userId)
                        }
                        // Code 32 stores the secret key from system config against the master
                        // user's id and the device MAC; if the key is empty, the handler logs it
                        // and returns without saving.
                        32 -> { //保存配网秘钥
                            val secretKey = SystemConfigStore.getStringValue("secret_key", "")
                            if (TextUtils.isEmpty(secretKey)) {
                                DebugLog.logBle(TAG, "配网秘钥写进数据库时对应信息为空：secretKey:$secretKey")
                                return
                            }
                            ScaleSecretInfoRepository.saveEncryptionKey(CurUser.getMasterUser()!!.serverId.toString(), secretKey, torraVelDeviceModel.mac)
                        }

                    }
                }
            }
        }
    }


    /**
     * Timeout in milliseconds (40 s); at 500 ms per tick this gives about 80 pair ticks.
     */
    private val overPairTime: Long = 40000 // 配网超时时间

    private val mHandler = Handler(Handler.Callback {
        if (it.what == MSG_PAIR_TICK) {
            // The value is clamped before it is drawn, so the bar never shows more than 90% while
            // pairing.
            if (progress >= 324) {// 配网中进度最多到324
                progress = 324
            }
            progressBarThree.setProgress(progress)
            setProgressText(progress)
            // The increment is random in 0..15, averaging 7.5 per tick, so 324 is usually reached
            // after about 43 ticks (about 22 s); each step shows on the next tick.
            progress += randomProgress.nextInt(16)

        }
        if (it.what == MSG_PROGRESS_TICK) {
            // Starting from 324, the first progress tick shows 90%, the second shows 360 (100%),
            // and later ticks stay clamped at 360.
            if (progress >= 360) {
                progress = 360
            }
            progressBarThree.setProgress(progress)
            setProgressText(progress)
            progress += 36
        }


        false
    })


    //重写系统返回
    override fun onBackPressed() {
        // While isShowFailure is true, which covers both the pairing and failed states, back
        // closes the screen; after success, back toggles the leave dialog instead.
        if (isShowFailure) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_TIP_FINISH))
            finish()
        } else {
            showPairNetDialog()
        }
    }

    /**
     * Built on first use; its other button leaves for MainActivity, so the result of pairing is
     * kept.
     */
    private val mDialog: BaseDialog by lazy {
        TextDialog.TextDialogBuilder().setText(getString(R.string.wifi_connect_network_back_info)).setContext(this)
                .setListener(object : BaseDialog.DefaultOnClickListener() {
                    override fun onOtherButton() {
                        jumpToMainActivity()
                    }
                })
                .create()
    }

    private fun jumpToMainActivity() {
        // CLEAR_TOP with tab index 0: if MainActivity is already in the task, the activities above
        // it are removed.
        startActivity(MainActivity.createIntent(this, 0).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun showPairFailureUI() {
        // Setting the flag back to true lets back and title navigation finish the screen;
        // cancelling pairTimer stops its ticks and its timeout.
        isShowFailure = true
        pairTimer.cancel()

        wifiStatusTv.text = getString(R.string.wifi_device_pair_fail)
        progressBarThree.setProgress(0)
        progress = 0
        wifiPairFailIv.visibility = View.VISIBLE
        pairNetFailedHintLl.visibility = View.VISIBLE
        pairNetAgainBtn.visibility = View.VISIBLE
        progressText.visibility = View.GONE
        resetConnectLy.visibility = View.GONE
    }

    private fun showPairNetDialog() {
        // Each call flips the dialog between shown and dismissed.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        } else {
            mDialog.show()
        }
    }

    private fun showPairUI() {
        wifiStatusTv.text = getString(R.string.wifi_access_net)
        progressBarThree.setProgress(0)
        wifiPairFailIv.visibility = View.GONE
        pairNetFailedHintLl.visibility = View.GONE
        pairNetAgainBtn.visibility = View.GONE
        progressText.visibility = View.VISIBLE
        resetConnectLy.visibility = View.VISIBLE
        // The reset to 0 starts every attempt from an empty bar; the first tick is sent at once
        // instead of waiting 500 ms for pairTimer.
        progress = 0
        setProgressText(0)//显示0%
        mHandler.sendEmptyMessage(MSG_PAIR_TICK)
        // If no success code arrives within 40 s, pairTimer's onFinish shows the failure layout.
        pairTimer.start()
    }


    /**
     * Height-scale path: the server URL, OTA URL and secret key must all be present in system
     * config, or failure is shown at once; unlike the other paths, it sends wifiName, not
     * matchWifiName.
     */
    private fun startHeightWeightPairNet() {
        val serverUrl = SystemConfigStore.getStringValue("server_url", "")
        val otaUrl = SystemConfigStore.getStringValue("ota_url", "")
        val secretKey = SystemConfigStore.getStringValue("secret_key", "")
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(otaUrl) || TextUtils.isEmpty(secretKey)) {
            // The secret key is logged only as an empty string or a mask, never as its value.
            DebugLog.logBle(TAG, "对应信息为空：serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:${if (TextUtils.isEmpty(secretKey)) "" else "******"}")
            showPairFailureUI()
            return
        }
        DebugLog.logBle(TAG, "对应配网信息：wifiName:$wifiName----wifiPsw:******----serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:******")
        val wifiInfo = WSPWiFIInfo()
        wifiInfo.wifiName = wifiName
        wifiInfo.wifiPassword = wifiPsw
        wifiInfo.serverUrl = serverUrl
        wifiInfo.fotaUrl = otaUrl
        wifiInfo.encryptionKey = secretKey
        val isSendWifiInfo = HeightScaleDecoderManager.getInstance().decoderAdapter.sendWifiInfo(wifiInfo)
        DebugLog.logBle(TAG, "配网isSendWIFIInfo:$isSendWifiInfo")
        if (isSendWifiInfo) {
            showPairUI()
        } else {
            showPairFailureUI()
        }
    }


    /**
     * Default path: after a 2 s delay it asks ConnectManager's connect callback to join
     * matchWifiName; the outcome of that call picks the pairing or failure layout.
     */
    private fun startPairNet() {
        Handler().postDelayed({//延时2秒发送WiFi信息
            val connectManager = ConnectManager.getInstance()
            val decoderAdapter = connectManager.connectCallback
            // The elvis right side, and so its log, runs only when the left side is null; a
            // missing callback therefore counts as not sent.
            val isSendWIFIInfo = decoderAdapter?.connectWifi(matchWifiName, wifiPsw, 3, 4) ?: false.also {
                DebugLog.logError(TAG, "doubleDecoderAdapter为null")
            }
            DebugLog.logError(TAG, "isSendWIFIInfo:$isSendWIFIInfo")
            if (isSendWIFIInfo) {
                showPairUI()
            } else {
                showPairFailureUI()
            }
        }, 2000)

    }


    /**
     * WSP双模秤配网
     */
    private fun startWspPairNet() {
        // Same config checks as the height-scale path, but the Wi-Fi info here carries
        // matchWifiName and goes to ConnectManager's wifiInfoListener.
        val serverUrl = SystemConfigStore.getStringValue("server_url", "")
        val otaUrl = SystemConfigStore.getStringValue("ota_url", "")
        val secretKey = SystemConfigStore.getStringValue("secret_key", "")
        if (TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(otaUrl) || TextUtils.isEmpty(secretKey)) {
            DebugLog.logBle(TAG, "对应信息为空：serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:${if (TextUtils.isEmpty(secretKey)) "" else "******"}")
            showPairFailureUI()
            return
        }


        DebugLog.logBle(TAG, "对应配网信息：wifiName:$matchWifiName----wifiPsw:******----serverUrl:$serverUrl----otaUrl:$otaUrl----secretKey:******")
        val connectManager = ConnectManager.getInstance()
        val cl = connectManager.wifiInfoListener
        val deviceWifiInfo = WSPWiFIInfo()
        deviceWifiInfo.wifiName = matchWifiName
        deviceWifiInfo.wifiPassword = wifiPsw
        deviceWifiInfo.serverUrl = serverUrl
        deviceWifiInfo.fotaUrl = otaUrl
        deviceWifiInfo.encryptionKey = secretKey
        val isSendWIFIInfo = cl?.onWifiInfo(deviceWifiInfo) ?: false.also {
            DebugLog.logBle(TAG, "WSP双模秤配网Adapter为null")
        }
        DebugLog.logBle(TAG, "WSP双模秤配网isSendWIFIInfo:$isSendWIFIInfo")

        if (isSendWIFIInfo) {
            showPairUI()
        } else {
            showPairFailureUI()
        }
    }


    /**
     * The flag is 0 when the matched name equals the original and 1 otherwise; for example, "Home"
     * matched to "Home_5G" gives 1. A matchResult of 1 means success and 0 means failure.
     */
    fun postMatchResult(mac: String, originWifiName: String, matchWifiName: String, matchResult: Int) {
        val name_same = originWifiName == matchWifiName
        val modify_wifi_name = if (name_same) 0 else 1 // 0 不用 1用
        WiFiDeviceStore.postWifiMatchResult(mac, modify_wifi_name, matchResult, matchWifiName, originWifiName).subscribe(PairNetScaleCallback())
    }


    /**
     * Every 500 ms it posts a pair tick; when the 40 s finish fires, failure is shown only if no
     * success code has cleared isShowFailure.
     */
    private val pairTimer = object : CountDownTimer(overPairTime, 500) { //配网超时 失败
        override fun onFinish() {
            if (isShowFailure) {
                showPairFailureUI()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            mHandler.sendEmptyMessage(MSG_PAIR_TICK)
        }

    }

    //配网成功 2秒后显示成功界面
    private val okTimer = object : CountDownTimer(2000, 500) {
        // Reuses the failure image view with the pair_ok drawable, and turns the retry button into
        // an OK button whose new listener goes to MainActivity instead of only finishing.
        override fun onFinish() {
            wifiPairFailIv.visibility = View.VISIBLE
            wifiPairFailIv.setBackgroundResource(R.drawable.pair_ok)

            progressText.visibility = View.GONE
            progressBarThree.setProgress(0)
            pairNetFailedHintLl.visibility = View.GONE
            curWifiName.visibility = View.GONE
            resetConnectLy.visibility = View.GONE
            wifiStatusTv.text = getString(R.string.connection_successful)

            pairNetAgainBtn.visibility = View.VISIBLE
            pairNetAgainBtn.text = getString(R.string.ok)
            pairNetAgainBtn.setOnClickListener {
                jumpToMainActivity()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            mHandler.sendEmptyMessage(MSG_PROGRESS_TICK)
        }

    }

    /**
     * Created on first use by the pair-tick handler.
     */
    private val randomProgress: Random by lazy {
        Random()
    }

    //动态显示百分比
    private fun setProgressText(p: Int) {

        // Must match the bar's full range; the 324 pairing cap is 90% of this value.
        val maxProgress = 360

        // For example, p = 180 gives 180 / 360 × 100 = 50 and the text "50%"; p = 324 gives "90%".
        val progressStr = (Math.round(p.toFloat() / maxProgress * 100)).toString() + "%"
        val builder = SpannableStringBuilder(progressStr)
        // The digits are drawn at 36 dp and only the trailing "%" at 18 dp, because the final
        // character is the percent sign.
        builder.setSpan(AbsoluteSizeSpan(36, true), 0, progressStr.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(18, true), progressStr.length - 1, progressStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progressText.text = builder

    }

    /**
     * Registers both receivers before any pairing starts, then loads the values the send paths
     * need.
     */
    override fun initData() {

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE"))
        registerReceiver(mBluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        // 实际配网信息
        val bundle = intent.getBundleExtra(EXTRA_MODEL_KEY)
        // A missing match_wifi_name key reads as an empty string, which the check below handles.
        wifiName = bundle.getString("wifi_name").toString()
        matchWifiName = bundle.getString("match_wifi_name", "")
        wifiPsw = bundle.getString("wifi_psw").toString()
        torraVelDeviceModel = bundle.getParcelable<TorraVelDeviceModel>(EXTRA_MODEL_KEY)!!
        // A missing key reads as "". Both that and the text "null" fall back to wifiName.
        if (TextUtils.isEmpty(matchWifiName) || "null".equals(matchWifiName, true)) {
            matchWifiName = wifiName
        }

        DebugLog.logDebug("pairNetScale", "$wifiName")
        DebugLog.logDebug("pairNetScale", "matchWifiName----$matchWifiName")


    }

    override fun initView() {
        setContentView(R.layout.activity_pair_net_scale)
        // titleBar is read below after mTitleBar is set here; the apply block runs only when
        // titleBar is not null.
        mTitleBar = findViewById(R.id.titleBar)
        titleBar?.apply {
            setTitle(getString(R.string.connect))
            titleTv.setTextColor(Color.BLACK)
            bottomLineView.visibility = View.VISIBLE
            backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            setOnBackClickListener {
                // The fail image is visible both after failure and on the success screen, so the
                // title back button finishes in both cases; during pairing it opens the leave
                // dialog.
                if (wifiPairFailIv.visibility != View.VISIBLE) {
                    showPairNetDialog()
                } else {
                    finish()
                }
            }
        }
        wifiStatusTv = findViewById(R.id.wifiStatusTv)
        curWifiName = findViewById(R.id.curwifiName)
        progressBarThree = findViewById(R.id.progressBarThree)
        progressText = findViewById(R.id.progress_text)
        wifiPairFailIv = findViewById(R.id.wifi_pair_fail_iv)
        resetConnectLy = findViewById(R.id.resetConnectLy)
        pairNetFailedHintLl = findViewById(R.id.pair_net_failed_hint)
        pairNetAgainBtn = findViewById(R.id.pair_net_again)
        checkNowTv = findViewById(R.id.check_now)


        progressBarThree.setBarColor(themeColor)
        progressText.setTextColor(themeColor)

        pairNetAgainBtn.apply {
            applyButtonStyle(this, themeColor, Color.WHITE, 16f, themeColor)
            setOnClickListener {
                // Retry closes this screen and broadcasts the finish action; after success,
                // okTimer replaces this listener.
                LocalBroadcastManager.getInstance(this@PairNetScaleActivity).sendBroadcast(Intent(ACTION_TIP_FINISH))

                finish()
            }
        }

        checkNowTv.apply {
            setTextColor(themeColor)
            setOnClickListener {
                val intent = PrivacyPolicyActivity.createIntent(this@PairNetScaleActivity, 8)
                startActivity(intent)
            }
        }

        // initData runs first, so the pairing waits for the views built here.
        curWifiName.text = getString(R.string.wifi_current)
        curWifiName.append(matchWifiName)

        //判断蓝牙是否打开
        if (BluetoothStateChecker.isEnabled(this)) {
            if (torraVelDeviceModel.isWspWeightModel || torraVelDeviceModel.isWspFatScaleWeightModel) {//WSP双模秤
                startWspPairNet()
                return
            }

            if (torraVelDeviceModel.isWspHeightScaleModel) {//判断是否是身高秤
                startHeightWeightPairNet()
                return
            }

            startPairNet()
        } else {
            // With Bluetooth off, no send path runs and the screen stays without progress while
            // the exception page opens.
            startActivity(PairExceptionActivity.createIntent(this))
        }


    }


    /**
     * Each read of this property builds a new PairNetScalePresenter.
     */
    override val presenter: PairNetScalePresenter
        get() = PairNetScalePresenter(this)

    override fun onDestroy() {
        super.onDestroy()
        // Both receivers are removed here, matching their registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        unregisterReceiver(mBluetoothReceiver)
        isShowFailure = false
        isPostMatchResult = true
        // Both timers are cancelled so that their ticks and finish callbacks do not reach the
        // views after destroy.
        pairTimer.cancel()
        okTimer.cancel()

    }

    override fun onStop() {
        DebugLog.logDebug("pairNetScale", "$matchWifiName")
        super.onStop()
    }

    override fun onPause() {
        // Re-arms the one-shot upload, so the next success or failure code after a pause is
        // uploaded again.
        isPostMatchResult = true
        super.onPause()
    }

    /**
     * Registered on the context, not locally, in initData. It only reacts when Bluetooth turns
     * off, and then opens the exception page with a fade-in.
     */
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        BluetoothAdapter.STATE_OFF -> {
                            //关闭蓝牙
                            startActivity(PairExceptionActivity.createIntent(this@PairNetScaleActivity))
                            overridePendingTransition(R.anim.alpha_in, R.anim.anim_default_none)
                        }
                    }
                }
            }
        }

    }

}
