/*
 * Runs the Bluetooth scan screen used to bind a device: the layout is built in code with a title
 * bar, a tips text, a BleWaveView that shows found devices and a tips panel that can cover it.
 * ScanDevicePresenter is set up for bind scanning when it is created. initData reads the intent
 * extras, registers receivers and starts the presenter. The presenter then drives scanning and
 * navigation through the BindDeviceView callbacks (startScan, stopScan, deviceAppear, bleClosed,
 * navigateAndFinish). Local broadcasts can restart the search or close the screen. When the
 * BLE-check extra is set, onResume and system Bluetooth state changes send the user to a screen
 * for the current Bluetooth, GPS or permission problem.
 */
package com.torravel.foreign.measure.view.view

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log.BluetoothStateChecker
import com.torravel.foreign.base.dialog.GlobalDialogActivity
import com.torravel.foreign.base.settings.AppSettings
import app.system.config.SystemConfigStore
import com.torravel.foreign.main.view.activity.MainActivity
import app.permission.PermissionHelper
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.measure.presentation.BindDeviceView
import app.measure.adjust.ScanDevicePresenter
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.measure.widget.BleWaveView
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import app.broadcast.ViewIDGenerator as ViewIdGenerator
import com.torravel.health.base.KotlinActivityWithPresenter
import app.ui.anko.TextViewHelper
import com.torravel.common.util.NetworkTypeUtil
import com.dravanex.weight_health.R
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import rx.Observable

class BindDeviceActivity : KotlinActivityWithPresenter<ScanDevicePresenter, BindDeviceView>(), BindDeviceView {
    /**
     * Intent builders; the extra keys must match the ones initData reads, where a missing key
     * falls back to from-main true, BLE check false and form type 0.
     */
    companion object {
        const val HAS_BLE_CHECK_EXTRA = "has_ble_check"
        const val SCAN_ACTIVITY_TAG = "bind_device_activity_scan"

        /**
         * Puts only the from-main flag, so the BLE check stays off and fromType stays 0.
         */
        fun newIntent(context: Context, isFromMain: Boolean = true): Intent = Intent(context, BindDeviceActivity::class.java).putExtra("key_is_from_main", isFromMain)

        fun getIntentWithBleCheck(context: Context, hasBleCheck: Boolean = false, isFromMain: Boolean = true): Intent =
                Intent(context, BindDeviceActivity::class.java).putExtra("key_is_from_main", isFromMain).putExtra(HAS_BLE_CHECK_EXTRA, hasBleCheck)

        /**
         * Leaves out key_is_from_main, so such a launch behaves as opened from main when going
         * back.
         */
        fun getIntentWithType(context: Context, type: Int = 0, hasBleCheck: Boolean = false): Intent =
                Intent(context, BindDeviceActivity::class.java).putExtra("bind_device_form_type", type).putExtra(HAS_BLE_CHECK_EXTRA, hasBleCheck)
    }

    /**
     * Set up at construction, before any lifecycle call: bind mode, the scan tag, all devices
     * shown, and the device-appeared flag reset until deviceAppear sets it to true.
     */
    override val presenter: ScanDevicePresenter = ScanDevicePresenter(this).apply {
        setScanForBind(true)
        setScanTag(SCAN_ACTIVITY_TAG)
        setDeviceAppeared(false)
        setShowAllDevices(true)
    }

    /**
     * False on the first onResume, so dealBleProblem opens the screen that fixes the problem. It
     * is true afterwards, so a problem still there on a later resume finishes this activity
     * instead of opening that screen again.
     */
    private var open_ble_flag = false
    var isFromMain = true
    var hasBleCheck = false
    lateinit var bleWaveView: BleWaveView
    lateinit var tipsLl: LinearLayout
    lateinit var tipsTv: TextView
    /**
     * Becomes true once the tips panel gives way to the wave view, so the fade-out in isShowTips
     * starts only once.
     */
    private var isShowScanWave = false
    /**
     * Value 1 makes navigateAndFinish send the baby-bind broadcast instead of opening
     * MainActivity.
     */
    private var fromType = 0

    override fun initView() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
            backgroundColor = Color.WHITE
            val headLayout = verticalLayout {
                id = ViewIdGenerator.generate()
                // Back from the title bar brings MainActivity forward with CLEAR_TOP when opened
                // from main (index -1), and finishes this screen in both cases.
                titleBar {
                    setTitle(context.resources.getString(R.string.bind_device))
                    setLeftClick {
                        if (isFromMain)
                            startActivity(MainActivity.getCallIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        finish()
                    }
                }
                tipsTv = textView {
                    id = ViewIdGenerator.generate()
                    text = getString(R.string.step_or_light)
                    TextViewHelper.applyStyle(this)
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(matchParent, wrapContent) {
                    topMargin = dip(20)
                    bottomMargin = dip(10)
                }
            }.lparams(matchParent, wrapContent)
            // Fills the space between the header and the bottom; a tapped device goes straight to
            // presenter.onDeviceClick.
            bleWaveView = BleWaveView(context, themeColor).apply {
                layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent).apply {
                    alignParentBottom()
                    below(headLayout)
                }
            }
            bleWaveView.setClickListener { device -> presenter.onDeviceClick(device) }
            addView(bleWaveView)
            // Panel that covers the wave view. It starts GONE and only isShowTips makes it
            // visible, and only while tips are not closed in AppSettings. Its frame animation
            // starts as soon as the image is set.
            tipsLl = verticalLayout {
                backgroundColor = Color.WHITE
                visibility = View.GONE
                textView {
                    text = context.getString(R.string.device_weightup_title)
                    textSize = 30f
                    textColor = resources.getColor(R.color.color1)
                }.lparams(wrapContent, wrapContent) {
                    topMargin = DensityUtils.dp2px(80f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                imageView {
                    imageResource = R.drawable.anim_plz_weight
                    (this.drawable as AnimationDrawable).start()
                }.lparams(wrapContent, wrapContent) {
                    topMargin = DensityUtils.dp2px(45f)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.lparams(matchParent, matchParent) {
                below(titleBar)
                // applies to the enclosing RelativeLayout, the layout params have no gravity
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // initData runs first, so the tips wait for the views built here.
        isShowTips(initShowTips())
    }

    /**
     * Extras are read before the receivers are registered and before presenter.start(). That way
     * the presenter gets the BLE-check setting, for both checking and reporting, before it starts.
     * isFromMain is also saved to SystemConfigStore for later reads.
     */
    override fun initData() {
        fromType = intent.getIntExtra("bind_device_form_type", 0)
        isFromMain = intent.getBooleanExtra("key_is_from_main", true)
        hasBleCheck = intent.getBooleanExtra(HAS_BLE_CHECK_EXTRA, false)
        presenter.setHasBleCheck(hasBleCheck)
        presenter.setReportBleCheck(hasBleCheck)
        SystemConfigStore.saveValue("key_is_from_main", isFromMain)

        val intentFiler = IntentFilter().apply {
            addAction("broadcast_scan_over_time")
            addAction("broadcast_re_search")
            addAction("broadcast_ble_detection")
            addAction("broadcast_ble_finish")
            addAction("broadcast_measure_tips_finish")
            addAction("broadcast_measure_finish")
        }
        // Paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFiler)

        // Registered only under hasBleCheck, and onDestroy unregisters under the same test. The
        // flag must keep its value between the two calls, or the register and unregister calls no
        // longer match.
        if (hasBleCheck) {
            val bluetoothFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(mBluetoothReceiver, bluetoothFilter)
        }
        presenter.start()
    }

    /**
     * Checks the tips state again and empties the wave's device list, so devices found before
     * Bluetooth went off are no longer shown.
     */
    override fun bleClosed() {
        isShowTips(initShowTips())
        bleWaveView.devices.clear()
    }

    /**
     * Asks for coarse and fine location together; isHaveBleLocation reports true only when both
     * are granted.
     */
    override fun onGetBleLocationPermission(): Observable<Boolean> {
        return PermissionUtil.requestPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun isHaveBleLocation(): Boolean {
        return PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun gpsChange() {
    }

    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog = PermissionHelper.createLocationDialog(this, dialogButtonClickListener)

    override fun onDestroy() {
        super.onDestroy()
        if (hasBleCheck)
            unregisterReceiver(mBluetoothReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * The BLE check runs before presenter.onResume. Example: on the first resume with Bluetooth
     * off, dealBleProblem(false) opens OpenBleSwitchActivity. If Bluetooth is still off when the
     * user comes back, dealBleProblem(true) finishes this screen.
     */
    override fun onResume() {
        super.onResume()
        if (hasBleCheck) {
            dealBleProblem(open_ble_flag)
            open_ble_flag = true
        }
        presenter.onResume()
    }

    /**
     * Only the first scan turns Bluetooth on, and the KEY_BLE_OPEN_ALERT flag keeps later scans
     * from doing it again. With no adapter, the flag is not saved, so every call shows the toast
     * again and returns without scanning.
     */
    override fun startScan() {
        if (!SystemConfigStore.getBooleanValue("KEY_BLE_OPEN_ALERT", false)) {
            val adapter = BluetoothStateChecker.getAdapter(ctx)
            if (adapter == null) {
                ToastUtil.showToast(ctx, R.string.current_device_not_support_bluetooth)
                return
            }
            adapter.enable()
            SystemConfigStore.saveValue("KEY_BLE_OPEN_ALERT", true)
        }
        bleWaveView.startScan()
    }

    /**
     * With fromType 1, the bind result goes out as a local broadcast and the screen closes.
     * Otherwise MainActivity is brought forward with index 0 and CLEAR_TOP.
     */
    override fun navigateAndFinish() {
        if (fromType == 1) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_bind_device"))
            finish()
            return
        }
        startActivity(MainActivity.getCallIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun stopScan() {
        bleWaveView.stopScan()
    }

    /**
     * Lets Bluetooth being switched off during the scan send the user to a fix screen at once. The
     * flag is forced to false so dealBleProblem opens that screen rather than finishing. It is
     * then set back to true, so the next resume finishes this activity if the problem remains.
     */
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra reads as -1, which never equals STATE_TURNING_OFF, so it is
                    // ignored along with every other state.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_TURNING_OFF) {
                        open_ble_flag = false
                        dealBleProblem(open_ble_flag)
                        open_ble_flag = true
                    }
                }
            }
        }
    }

    /**
     * Reacts to the local broadcasts registered in initData. Actions not in the filter never
     * arrive here.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "broadcast_re_search" -> {
                    presenter.reSearch()
                }
                "broadcast_ble_detection" -> {
                    navigate(BleDetectionDescActivity.createIntent(this@BindDeviceActivity))
                    finish()
                }
                "broadcast_ble_finish", "broadcast_measure_tips_finish", "broadcast_measure_finish" -> {
                    finish()
                }
                "broadcast_scan_over_time" -> {
                    // The screen stays open behind the dialog when the scan times out.
                    navigate(GlobalDialogActivity.createIntent(this@BindDeviceActivity, 2))
                }
            }
        }
    }

    /**
     * Has three paths. With isShow true, the panel is shown and the title bar is cleared, and back
     * only finishes. With isShow false and tips closed in AppSettings, the normal title bar comes
     * back at once with no animation. With isShow false and tips still enabled, the panel fades
     * out once and the title bar is restored when the fade starts.
     */
    private fun isShowTips(isShow: Boolean) {
        if (isShow) {
            isShowScanWave = false
            tipsLl.visibility = View.VISIBLE
            titleBar.apply {
                setTitle("")
                bottomLineView.visibility = View.GONE
                rightIv.visibility = View.GONE
                backBtn.imageResource = R.drawable.icon_back_x
                backBtn.setOnClickListener { finish() }
            }
        } else if (!initShowTips()) {
            tipsLl.visibility
            titleBar.apply {
                setTitle(context.resources.getString(R.string.bind_device))
                bottomLineView.visibility = View.VISIBLE
                rightIv.visibility = View.VISIBLE
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                setLeftClick {
                    if (isFromMain) {
                        startActivity(MainActivity.getCallIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        finish()
                    } else {
                        finish()
                    }
                }
            }
            // Sets the flag that the fade-out branch checks, so a later call with tips enabled
            // starts no fade.
            if (!isShowScanWave) {
                isShowScanWave = true
            }
        } else {
            // Example: deviceAppear calls this for every device found. The first call fades the
            // visible panel and sets isShowScanWave. Later calls stop at this check once the panel
            // is GONE, or at the flag test while the fade is still running.
            if (tipsLl.visibility == View.GONE)
                return
            if (!isShowScanWave) {
                isShowScanWave = true
                doAnim(tipsLl, R.anim.alpha_out, object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    // Hiding the panel at the end removes it from layout after fillAfter has kept
                    // it faded.
                    override fun onAnimationEnd(animation: Animation?) {
                        tipsLl.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animation?) {
                        titleBar.apply {
                            setTitle(context.resources.getString(R.string.bind_device))
                            bottomLineView.visibility = View.VISIBLE
                            rightIv.visibility = View.VISIBLE
                            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                            setLeftClick {
                                if (isFromMain) {
                                    startActivity(MainActivity.getCallIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                    finish()
                                } else {
                                    finish()
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    /**
     * The tips are hidden before the device is added, and the presenter is told a device has
     * appeared.
     */
    override fun deviceAppear(scanDevice: ScanDevice) {
        isShowTips(false)
        presenter.setDeviceAppeared(true)
        bleWaveView.addDevice(scanDevice)
    }

    /**
     * True unless the user has closed the tips in AppSettings; this also picks the isShowTips
     * path.
     */
    fun initShowTips(): Boolean = !AppSettings.isTipsClosed()

    /**
     * The parameter hides the field of the same name, so callers decide between finishing (true)
     * and opening a fix screen (false). Both the not-ready and closed states open the Bluetooth
     * switch screen. Any state not listed does nothing.
     */
    fun dealBleProblem(open_ble_flag: Boolean) {
        when (NetworkTypeUtil.getBleState(ctx)) {
            NetworkTypeUtil.STATE_BLE_NOT_READY -> {
                if (open_ble_flag)
                    finish()
                else
                    startActivity(OpenBleSwitchActivity.createIntent(ctx))
            }
            NetworkTypeUtil.STATE_BLE_CLOSED -> {
                if (open_ble_flag)
                    finish()
                else
                    startActivity(OpenBleSwitchActivity.createIntent(ctx))
            }
            NetworkTypeUtil.STATE_GPS_CLOSED -> {
                if (open_ble_flag)
                    finish()
                else
                    startActivity(OpenGpsSwitchActivity.createIntent(ctx))
            }
            NetworkTypeUtil.STATE_NO_LOCATION_PERMISSION -> {
                if (open_ble_flag)
                    finish()
                else
                    startActivity(OpenLocationPermissionActivity.createIntent(ctx))
            }
        }
    }

    /**
     * After the default back handling, a from-main launch also starts MainActivity. Its flags are
     * replaced with CLEAR_TOP alone, not added to.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFromMain) {
            val intent = MainActivity.getMainIntent(this)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        } else {
            finish()
        }
    }

    /**
     * A GONE view is not animated, which is why the tips fade is skipped once the panel is hidden.
     * fillAfter keeps the faded state until the listener hides the view. The listener is attached
     * before the start so that onAnimationStart is called.
     */
    private fun doAnim(view: View, animRes: Int, animationListener: Animation.AnimationListener) {
        if (view.visibility == View.GONE)
            return
        AnimationUtils.loadAnimation(this, animRes).apply {
            fillAfter = true
            setAnimationListener(animationListener)
        }.also {
            view.animation = it
            view.startAnimation(it)
        }
    }
}
