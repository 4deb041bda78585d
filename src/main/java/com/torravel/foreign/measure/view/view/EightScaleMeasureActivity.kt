/*
 * Shows the live weight while a scale measures, and decides where to go next from the readings and
 * events that a MeasureCallback receives through BleServiceLocator. The callback is registered in
 * initData and set to null in onDestroy. The callback and a timeout Handler share three flags:
 * isFromMain, hasMeasureData and isNeedShowMeasureFailure. Each outcome either closes the screen
 * with a fade and a "broadcast_measure_finish" broadcast, opens the result screen as success or
 * failure, or returns to MainActivity. The activity expects to be started with the Intent from
 * createIntent, because initData reads those extras.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.activity.BaseActivity
import app.system.config.SystemConfigStore
import com.torravel.foreign.main.view.activity.MainActivity
import app.measure.WeightUnits
import com.torravel.foreign.measure.ble.BleServiceLocator
import com.torravel.foreign.measure.bizcase.BleCase
import app.measure.callback.MeasureCallback
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import app.system.settings.ThemeColorHelper
import app.ui.anko.TextStyles
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_eight_scale_measure.*
import rx.Observable

class EightScaleMeasureActivity : BaseActivity() {
    lateinit var model: TorraVelDeviceModel
    /**
     * Set once showData runs; isStarted checks it to decide whether starting the measurement
     * counts as a failure.
     */
    private var hasMeasureData = false
    /**
     * Lets the failure jump happen at most once; a back press and the timeout also clear it, so
     * after either one isStarted no longer opens the failure result.
     */
    private var isNeedShowMeasureFailure = true
    private val mBleCase by lazy {
        BleCase()
    }

    /**
     * When true, starting, finishing and receiving data each just close the screen with alphaOut
     * instead of navigating.
     */
    var isFromMain = false

    override fun initData() {
        // The key literal must match the one createIntent writes.
        model = intent.getParcelableExtra("key_double_scale_model")
        isFromMain = intent.getBooleanExtra(EXTRA_IS_FROM_MAIN, false)
        //加载动画
        lottie_view.visibility = View.VISIBLE
        lottie_view.clearAnimation()
        lottie_view.imageAssetsFolder = "eight_scale/"
        lottie_view.setAnimation("eight_scale.json")
        lottie_view.loop(true)

        // Replaces whatever callback was registered before; onDestroy clears it again.
        BleServiceLocator.setMeasureCallback(object : MeasureCallback {
            override fun setEnabled(enabled: Boolean) {
                if (!enabled) {
                    lottie_view.playAnimation()
                }
            }

            override fun updateWeight(weight: Float) {
            }

            override fun updateWeightAndStable(weight: Float, lock: Boolean) {
                // 更新界面显示的体重
                showCurWeightTv(weight)
                // toInt truncates, so a reading such as 0.8 still counts as zero and arms the
                // timeout, while 1.0 or more cancels it.
                val intWeight = weight.toInt()
                if(intWeight == 0){
                    // Each zero reading queues another message, so the first one fires 3000 ms
                    // after the first zero reading unless a nonzero reading removes them all
                    // first.
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_DELAY)
                }

                // 体重不为0时取消超时
                if (intWeight!=0) {
                    mHandler.removeMessages(MSG_TIMEOUT)
                }
            }

            override fun isStarted(): Observable<Boolean> {
                if(isFromMain){
                    alphaOut()
                }else if (!hasMeasureData && isNeedShowMeasureFailure) {
                    // 如果开始测量失败的情况
                    isNeedShowMeasureFailure = false
                    jumpToResult(context, false, model, true)
                    return Observable.just(false)
                }
                return Observable.just(true)
            }

            override fun isFinished(): Observable<Boolean> {
                alphaOut()
                return Observable.just(true)
            }

            override fun showData(model: MeasuredDataModel?) {
                hasMeasureData = true
                if(!isFromMain){
                    // Matches the scanned device against the list in mBleCase.allDevice by MAC
                    // address.
                    var bindModel = mBleCase.allDevice.firstOrNull {
                        it.mac==this@EightScaleMeasureActivity.model.mac
                    }
                    if(bindModel==null){
                        //不在设备列表中 跳转到结果页面
                        jumpToResult(context,true,this@EightScaleMeasureActivity.model,true)
                    }else{
                        // Only a listed device with an empty bindInfo goes to the result screen
                        // with the listed model; otherwise the "is_local_measure" setting chooses
                        // between closing with a broadcast and going back to MainActivity.
                        if (TextUtils.isEmpty(bindModel.bindInfo)) {
                            jumpToResult(context,true,bindModel,true)
                        } else {
                            if (SystemConfigStore.getBooleanValue("is_local_measure", false)) {
                                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_measure_finish"))
                                finish()
                                overridePendingTransition( R.anim.anim_measure_push_bottom_in, R.anim.anim_main_measure_on_exit)
                            } else {
                                goMain()
                            }
                        }
                    }
                }else{
                    alphaOut()
                }
            }

            override fun reset() {
                // 重置操作
            }
        })
    }

    override val resId: Int
        get() = R.layout.activity_eight_scale_measure

    override fun initImmersionBar() {
        //沉浸式状态栏
        com.gyf.immersionbar.ImmersionBar.with(this)
            .reset()
            .statusBarColor(ThemeColorHelper.getThemeColor(context))
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initThemeColor() {
        root_rl.setBackgroundColor(getThemeColor())
    }

    companion object {
        private const val MSG_TIMEOUT = 100
        private const val TIMEOUT_DELAY = 3000L
        private const val EXTRA_IS_FROM_MAIN = "extra_is_from_main"
        /**
         * isFromMain defaults to false, which enables the result-screen routing in showData and
         * isStarted.
         */
        fun  createIntent(context: Context, data: TorraVelDeviceModel, isFromMain: Boolean = false):Intent {
            return Intent(context,EightScaleMeasureActivity::class.java).putExtra("key_double_scale_model",data).putExtra(EXTRA_IS_FROM_MAIN, isFromMain)
        }
    }

    override fun onBackPressed() {
        // Cleared before leaving, so a start callback that arrives afterwards does not open the
        // failure result.
        isNeedShowMeasureFailure = false
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Drops a pending timeout so it cannot call alphaOut after the activity is destroyed.
        mHandler.removeMessages(MSG_TIMEOUT)
        // Readings after this screen closed must not reach it.
        BleServiceLocator.setMeasureCallback(null)
        super.onDestroy()
    }

    /**
     * 显示当前的测量体重
     */
    fun showCurWeightTv(weight: Float) {
        // Jin and stone values are formatted directly; any other unit is converted first and shown
        // with its unit label.
        if (WeightUnits.isJinUnit() || WeightUnits.isStUnit()) {
            val curWeightTvText = WeightUnits.formatWeightDisplay(weight, context)
            TextStyles.setStyledText(eight_scale_weight_tv, curWeightTvText, 55, -1,  18)
        } else {
            val curWeightTvText = WeightUnits.formatWeight(context, WeightUnits.convertWeight(context, weight))
            TextStyles.setStyledTextWithUnit(
                eight_scale_weight_tv, curWeightTvText, 55, -1, WeightUnits.getWeightUnitLabel(context), 18
            )
        }
    }

    private val mHandler = Handler(Handler.Callback {
        when (it?.what) {
            MSG_TIMEOUT -> {
                // On timeout, measuring is switched off and the screen closes without showing the
                // failure result.
                BleServiceLocator.setMeasureEnabled(false)
                isNeedShowMeasureFailure = false
                alphaOut()
            }
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // by default.
        return@Callback false
    })

    private fun alphaOut(){
        // Cancels the timeout before finishing, so a queued message cannot call alphaOut a second
        // time.
        mHandler.removeMessages(MSG_TIMEOUT)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_measure_finish"))
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    private fun goMain() {
        val intent = MainActivity.createIntent(context, 0)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        navigate(intent)
    }

    private fun jumpToResult(context: Context, isSuccess: Boolean, model: TorraVelDeviceModel, isFromWspScale: Boolean) {
        // 跳转到结果页面的逻辑
        if (BaseApplication.activityStack[BaseApplication.activityStack.size - 1] is DoubleScaleMeasureResultActivity) {
            return
        }
        if (isSuccess) {
            // The result screen receives 1 for success and 2 for failure, with the same model and
            // isFromWspScale flag in both cases.
            navigate(DoubleScaleMeasureResultActivity.getCallIntent(context, 1, model, isFromWspScale))
        } else {
            navigate(DoubleScaleMeasureResultActivity.getCallIntent(context, 2, model, isFromWspScale))
        }
    }
}
