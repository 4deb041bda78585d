/*
 * Runs the screen where a baby is weighed on its own with a Bluetooth scale, and switches its tip
 * text, icon and bouncing hint as the connection advances. initData finds the tip views, loads the
 * baby user from the intent's id, hands this activity to the presenter as both view and event
 * view, and then shows the prepare state. The presenter calls back into the BindDeviceView and
 * BabyOneselfMeasureView methods. onConnecting and onConnected switch the tips, and unsteady
 * weights open ScaleBabyMeasureActivity and are passed on to the measure callback. Lifecycle
 * events are forwarded to the presenter, and a local broadcast can close the screen.
 */
package com.torravel.foreign.user.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.activity.BaseActivity
import app.debug.DebugLog
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.measure.view.view.ScaleBabyMeasureActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyOneselfMeasurePresenterImpl
import com.torravel.foreign.user.view.behaviour.BabyOneselfMeasureView
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_baby_oneself_measure.*
import rx.Observable

class BabyOneselfMeasureActivity : BaseActivity(), View.OnClickListener, BabyOneselfMeasureView,
                                   BindDeviceView {
    companion object {

        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * initData reads this id back with getLongExtra and uses 0 when the extra is missing.
         */
        fun newIntent(context: Context, babyId: Long): Intent {
            return Intent(context, BabyOneselfMeasureActivity::class.java).putExtra(
                    EXTRA_BABY_ID, babyId)
        }
    }

    lateinit var mTipsTv :TextView
    lateinit var mTipsIv :ImageView       //蓝牙动画
    private var mBabyUser: UserModel? = null
    /**
     * Closes this screen when another component sends "broadcast_measure_finish" through
     * LocalBroadcastManager. It is registered in initData and unregistered in onDestroy.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "broadcast_measure_finish" -> finish()
            }
        }
    }

    /**
     * Moves pair_tip_Iv 20dp down over 300ms and back again, repeating until it is cancelled.
     * Because it is lazy, the first access creates it, so the layout must already be inflated by
     * then.
     */
    private val anim by lazy {
        pair_tip_Iv.run {
            ObjectAnimator.ofFloat(this, "translationY", 0f, DensityUtils.dp(20f) * 1f).apply {
                duration = 300
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        }
    }

    /**
     * Stops the bounce and hides the pairing hint, then shows the connected text with the same
     * icon as the connecting state.
     */
    private fun showConnected() {
        if(anim.isRunning){
            anim.cancel()
        }
        pair_tip_Iv.visibility = View.INVISIBLE
        mTipsTv.text = getString(R.string.measurefragment_connected)
        mTipsIv.clearAnimation()
        mTipsIv.setImageResource(R.drawable.icon_measure_connecting)
    }

    /**
     * Same steps as showConnected, but with the connecting text.
     */
    private fun showConnecting() {
        if(anim.isRunning){
            anim.cancel()
        }
        pair_tip_Iv.visibility = View.INVISIBLE
        mTipsTv.text = getString(R.string.measurefragment_connecting)
        mTipsIv.clearAnimation()
        mTipsIv.setImageResource(R.drawable.icon_measure_connecting)
    }

    /**
     * The state before any device is found, with the hint visible and bouncing. It is only called
     * at the end of initData.
     */
    private fun showPrepare() {
        pair_tip_Iv.visibility = View.VISIBLE
        mTipsTv.text = getString(R.string.device_weightup_title)
        mTipsIv.clearAnimation()
        anim.start()
        mTipsIv.setImageResource(R.drawable.pair_tip_scale)
    }

    /**
     * Asks for coarse and fine location together and returns PermissionUtil's Observable of the
     * result.
     */
    override fun onGetBleLocationPermission(): Observable<Boolean> {
        return PermissionUtil.requestPermissions(this@BabyOneselfMeasureActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * True only when both location permissions are already granted.
     */
    override fun isHaveBleLocation(): Boolean {
        return PermissionUtil.hasPermission(this@BabyOneselfMeasureActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtil.hasPermission(
                this@BabyOneselfMeasureActivity, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override val ctx: Context
        get() = this
    override val resId: Int
        get() =R.layout.activity_baby_oneself_measure

    override fun initThemeColor() {
        super.initThemeColor()
    }

    /**
     * Latches on the first positive unsteady weight, so ScaleBabyMeasureActivity starts at most
     * once for each run of initData.
     */
    private var isStartMeasure= false

    override fun initData() {
        super.initData()
        getTitleBar()?.backBtn?.setImageResource(R.drawable.icon_back_x)
        LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, IntentFilter().apply {
            addAction("broadcast_measure_finish")
        })
        isStartMeasure=false
        // These lateinit views are assigned before the presenter starts and before showPrepare,
        // because every show method reads them and would throw if they were still unset.
        mTipsTv=findViewById(R.id.tipsTv)
        mTipsIv=findViewById(R.id.tipsIv)

        // A missing extra gives 0, which is passed to CurUser.fetchUser unchanged.
        val babyId = intent.getLongExtra(EXTRA_BABY_ID, 0)
        mBabyUser = CurUser.fetchUser(babyId)


        mPresenter.setEventView(this)
        mPresenter.setView(this)
        mPresenter.initData()
        showPrepare()

    }

    /**
     * Created on first use in initData, so every lifecycle call forwards to this one instance.
     */
    private val mPresenter by lazy {
        BabyOneselfMeasurePresenterImpl(this)
    }

    /**
     * Tears down the presenter first, then stops the animation and the receiver before
     * super.onDestroy.
     */
    override fun onDestroy() {
        mPresenter.onDestroy()
        if(anim.isRunning){
            anim.cancel()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        mPresenter.onResume()
        super.onResume()
    }

    override fun onStop() {
        mPresenter.onStop()
        super.onStop()
    }

    //======/////宝宝自己测量实现////////////////////////////////////////////////////////
    override fun deviceAppear(scanDevice: ScanDevice) {
        mPresenter.deviceAppear(scanDevice)
    }

    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog {
        return PermissionUtil.createPermissionDialog(this, dialogButtonClickListener)
    }

    /**
     * Tells other screens through a local broadcast. This activity's own receiver does not listen
     * for this action.
     */
    override fun measureFinish() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(
                "broadcast_baby_oneself_measure_finish"))
    }

    override fun navigateAndFinish() {
    }

    override fun stopScan() {
    }

    override fun bleClosed() {
    }

    override fun gpsChange() {
    }

    override fun startScan() {
    }

    override fun onClick(v: View) {

    }

    override fun onConnecting() {
        showConnecting()
    }

    override fun onStartTransfer() {
    }

    override fun onConnected() {
        showConnected();
    }

    /**
     * Example with readings 0, 0, 3.2 and 3.4: the zeros are only forwarded, 3.2 sets the latch
     * and starts ScaleBabyMeasureActivity, and 3.4 is only forwarded. Every reading goes to the
     * measure callback when BleServiceLocator returns one.
     */
    override fun gotUnsteadyWeight(weight: Float, isHeightWeightScale: Boolean) {
        DebugLog.logError(BabyOneselfMeasureActivity::class.java.simpleName + "-gotUnsteadyWeight",
                weight)
        if(!isStartMeasure&& weight>0f){
            isStartMeasure=true;
            startActivity(ScaleBabyMeasureActivity.newIntent(this))
        }
        val measureCallback = BleServiceLocator.getMeasureCallback()
        measureCallback?.updateWeightAndStable(weight, isHeightWeightScale)
    }

    override fun gotSteadyWeight(weight: Float) {
    }

    override fun navigate(intent: Intent){

    }

    //======/////宝宝自己测量end////////////////////////////////////////////////////////
}
