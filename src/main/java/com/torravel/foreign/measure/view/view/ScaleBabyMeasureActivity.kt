/*
 * Shows a live weight readout while a baby is measured on a scale, and closes the screen when
 * measuring ends. initData binds the views, starts the fade-in and rotation animations through
 * showMeasuring, registers a local broadcast receiver, and installs a measure callback on
 * BleServiceLocator. Weight updates from that callback redraw the text and arm or cancel a
 * zero-weight timeout posted to mHandler. The title-bar click and alphaOut both send
 * "broadcast_measure_finish" before finishing, and onDestroy removes the timeout, the callback and
 * the receiver.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.measure.WeightUnits
import com.torravel.foreign.measure.ble.BleServiceLocator
import app.measure.callback.MeasureCallback
import com.torravel.health.ui.setStyledText
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import rx.Observable

class ScaleBabyMeasureActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_scale_measure

    companion object {
        /**
         * Time a zero reading must last, with no non-zero reading after it, before the screen
         * closes on its own.
         */
        private const val WEIGHT_TIMEOUT_MS = 3000L
        private const val MSG_WEIGHT_TIMEOUT = 100

        fun newIntent(context: Context): Intent {
            val intent = Intent(context, ScaleBabyMeasureActivity::class.java)
            return intent
        }
    }

    /**
     * Left empty so the back key does nothing; the screen closes only through the title click, the
     * timeout, a finish broadcast or isStarted.
     */
    override fun onBackPressed() {

    }

    lateinit var mTitleRl: RelativeLayout
    lateinit var root: LinearLayout
    lateinit var measure_state_tv: TextView
    lateinit var weight_tv: TextView
    lateinit var first_iv: ImageView
    lateinit var second_iv: ImageView
    lateinit var third_iv: ImageView
    lateinit var fourth_iv: ImageView
    lateinit var fifth_iv: ImageView

    /**
     * Text size for jin readings; curWeightSizeBig (40) is used for other units, whose text also
     * carries a unit label.
     */
    val curWeightSize = 35
    val curWeightSizeBig = 35 + 5

    /**
     * Click handler for the title bar: it sends the finish broadcast using the title view's
     * context and closes the activity, without the fade transition that alphaOut adds.
     */
    private class FinishClickFunction(private val titleRl: RelativeLayout, private val activity: ScaleBabyMeasureActivity) : (View?) -> Unit{
        override fun invoke(view: View?) {
            onClickFinish(view)
        }

        fun onClickFinish(v: View?){
            LocalBroadcastManager.getInstance(titleRl.context).sendBroadcast(Intent("broadcast_measure_finish"))
            activity.finish()
        }

    }

    /**
     * Created once so the instance registered in initData is the same one unregistered in
     * onDestroy.
     */
    private val mReceiver = MeasureFinishReceiver()

    /**
     * The timeout, the receiver and isStarted all reach this; overridePendingTransition comes
     * right after finish so the close uses the alpha_out fade.
     */
    private fun alphaOut() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_measure_finish"))
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    private fun showMeasuring() {
        root.background = DrawableUtils.grayStrokeRoundedDrawable(themeColor(), 0f)
        mTitleRl.backgroundColor = themeColor()
        mTitleRl.setOnClickListener(FinishClickFunction(mTitleRl,this))
        measure_state_tv.text = getString(R.string.measure_prompt_message)
        measure_state_tv.setTextColor(resources.getColor(android.R.color.white))
        val rotateAni = AnimationUtils.loadAnimation(this, R.anim.anim_measure_sun_rotate)
        // Keeps second_iv at its last rotation angle once the animation stops.
        rotateAni.fillAfter = true
        val innerAni = AnimationUtils.loadAnimation(this, R.anim.anim_measure_inner_circle_rotate)
        val outAni = AnimationUtils.loadAnimation(this, R.anim.anim_measure_out_circle_rotate)
        val alphaAni = AnimationUtils.loadAnimation(this, R.anim.anim_measure_alpha_delay)
        alphaAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationStart(p0: Animation?) {
            }

            // The rotations start only after the shared fade-in ends; third_iv and fourth_iv share
            // one innerAni instance.
            override fun onAnimationEnd(p0: Animation?) {
                second_iv.startAnimation(rotateAni)
                third_iv.startAnimation(innerAni)
                fourth_iv.startAnimation(innerAni)
                fifth_iv.startAnimation(outAni)
            }

        })
        // All six views are given the same alpha animation, so they fade in together and its
        // single end listener starts the rotations.
        weight_tv.setAnimation(alphaAni)
        first_iv.setAnimation(alphaAni)
        second_iv.setAnimation(alphaAni)
        third_iv.setAnimation(alphaAni)
        fourth_iv.setAnimation(alphaAni)
        fifth_iv.setAnimation(alphaAni)
        weight_tv.startAnimation(alphaAni)
        first_iv.startAnimation(alphaAni)
        second_iv.startAnimation(alphaAni)
        third_iv.startAnimation(alphaAni)
        fourth_iv.startAnimation(alphaAni)
        fifth_iv.startAnimation(alphaAni)
    }

    override fun initData() {
        val filter = IntentFilter()
        filter.addAction("broadcast_baby_oneself_measure_finish")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter)
        mTitleRl = findViewById<RelativeLayout>(R.id.title_rl)
        root = findViewById<LinearLayout>(R.id.root)
        measure_state_tv = findViewById<TextView>(R.id.measure_state_tv)
        weight_tv = findViewById<TextView>(R.id.weight_tv)
        first_iv = findViewById<ImageView>(R.id.first_iv)
        second_iv = findViewById<ImageView>(R.id.second_iv)
        third_iv = findViewById<ImageView>(R.id.third_iv)
        fourth_iv = findViewById<ImageView>(R.id.fourth_iv)
        fifth_iv = findViewById<ImageView>(R.id.fifth_iv)
        showMeasuring()
        // Installed after the views are bound, because updateWeightAndStable writes to weight_tv.
        BleServiceLocator.setMeasureCallback(object : MeasureCallback {
            override fun setEnabled(en: Boolean) {
            }

            override fun reset() {
            }

            override fun updateWeightAndStable(weight: Float, isStable: Boolean) {
                showCurWeightTv(weight)
                // A zero weight starts the timeout, any other weight cancels it
                if (weight.toInt() == 0) {
                    // toInt truncates, so a reading of 0.7 counts as zero here; each zero reading
                    // queues another delayed message, and one non-zero reading removes all of
                    // them.
                    mHandler.sendEmptyMessageDelayed(MSG_WEIGHT_TIMEOUT, WEIGHT_TIMEOUT_MS)
                }
                if (weight.toInt() != 0) {
                    mHandler.removeMessages(MSG_WEIGHT_TIMEOUT)
                }

            }

            override fun updateWeight(weight: Float) {
            }

            override fun showData(data: MeasuredDataModel?) {
            }

            // Reporting the start of measuring closes this screen and answers true.
            override fun isStarted(): Observable<Boolean> {
                alphaOut()
                return Observable.just(true)
            }

            override fun isFinished(): Observable<Boolean> {
                // Always answers false.
                return Observable.just(false)
            }
        })
    }

    /**
     * Inner so onReceive can call the activity's alphaOut.
     */
    private inner class MeasureFinishReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "broadcast_baby_oneself_measure_finish" -> alphaOut()
            }

        }
    }

    /** 超时判断 */
    private val mHandler = Handler(Handler.Callback { msg ->
        when (msg?.what) {
            // Reached only if no non-zero reading arrived for 3000 ms after a zero one; measuring
            // is switched off before the screen closes.
            MSG_WEIGHT_TIMEOUT -> {
                BleServiceLocator.setMeasureEnabled(false)
                alphaOut()
            }
        }
        // Returning false passes the message on to this Handler's own handleMessage, which is not
        // overridden here.
        false
    })

    override fun onDestroy() {
        //清除handler
        mHandler.removeMessages(MSG_WEIGHT_TIMEOUT)
        // Clearing the callback stops further scale updates from touching this activity's views
        // after it is destroyed.
        BleServiceLocator.setMeasureCallback(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    /**
     * For jin the weight is formatted as it is, at size 35; for other units it is first converted,
     * then formatted and drawn at size 40 with the unit label appended.
     */
    fun showCurWeightTv(weight: Float) {
        if (WeightUnits.isJinUnit()) {
            val weightStr = WeightUnits.formatWeightDisplay(weight, context)
            weight_tv.setStyledText(weightStr, curWeightSize, Color.WHITE, 18)
        } else {
            val weightStr = WeightUnits.formatWeight(context, WeightUnits.convertWeight(context, weight))
            weight_tv.setStyledText(weightStr, curWeightSizeBig, Color.WHITE, WeightUnits.getWeightUnitLabel(context), 18)
        }
    }
}
