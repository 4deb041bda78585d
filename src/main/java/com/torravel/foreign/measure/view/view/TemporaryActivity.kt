/*
 * Holds a waiting screen for a temporary measurement. It first prompts the user to step on the
 * scale with a frame animation, can switch to a connecting state, and closes when told to or when
 * a timeout runs out. initData binds the views, registers a local receiver for three actions,
 * shows the prompt and starts a 30-second timer. Each received action cancels that timer. If the
 * timer fires first, the screen broadcasts an over-time action before finishing. onDestroy cancels
 * the timer and unregisters the receiver, matching what initData set up.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource

/**
 * 临时使用界面
 */
class TemporaryActivity : BaseActivity() {
    /**
     * Bound to the main looper so timeoutRunnable runs on the UI thread and can be removed from
     * both the receiver and onDestroy.
     */
    internal var uiHandler = Handler(Looper.getMainLooper())

    lateinit var mTitleBar: TitleBar
    lateinit var mTipsTv: TextView
    lateinit var mTipsIv: ImageView

    override val resId: Int
        get() = R.layout.activity_double_scale_measure_tips

    override fun initData() {
        mTitleBar = findViewById(R.id.titleBar) as TitleBar
        mTitleBar.apply {
            setTitle("")
            bottomLineView.visibility = View.GONE
            rightIv.visibility = View.GONE
            backBtn.imageResource = R.drawable.icon_back_x
            backBtn.setOnClickListener { finish() }
        }

        mTipsTv = findViewById(R.id.tipsTv) as TextView
        mTipsIv = findViewById(R.id.tipsIv) as ImageView

        // Only these three actions reach the receiver, and only from senders in the same process,
        // because they go through LocalBroadcastManager.
        val intentFilter = IntentFilter("broadcast_temporary_use_finish")
        intentFilter.addAction("broadcast_temporary_use_connecting")
        intentFilter.addAction("broadcast_measure_finish")

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
        showPlzWeight()
        // finishDelay and timeoutRunnable are declared below but are property initializers, so
        // they are already set when initData runs.
        uiHandler.postDelayed(timeoutRunnable, finishDelay)

    }

    //设超时时间
    private val finishDelay: Long = 30000

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "broadcast_temporary_use_finish") {//先关闭自己的界面,再返回上个界面
                uiHandler.removeCallbacks(timeoutRunnable)
                finish()
            }
            // This branch cancels the timeout without finishing, so from here the screen closes
            // only on a finish or measure-finish broadcast, or when the user leaves.
            if (intent.action == "broadcast_temporary_use_connecting") {//显示界面为准备称测量的界面
                uiHandler.removeCallbacks(timeoutRunnable)
                showConnecting()
            }
            if (intent.action == "broadcast_measure_finish") {//先关闭自己的界面,再返回上个界面
                uiHandler.removeCallbacks(timeoutRunnable)
                finish()
            }
        }
    }

    // 超时后发出超时广播并关闭界面
    private val timeoutRunnable = Runnable {
        // Other listeners learn that temporary use timed out.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_temporary_use_over_time"))
        finish()
    }

    private fun showConnecting() {
        mTipsTv.text = getString(R.string.measurefragment_connecting)

        mTipsIv.clearAnimation()
        // Setting a new image replaces the frame animation that showPlzWeight started.
        mTipsIv.setImageResource(R.drawable.icon_measure_connecting)
    }

    private fun showPlzWeight() {
        mTipsTv.text = getString(R.string.device_weightup_title)

        // The resource must be an animation-list, or the cast below throws a ClassCastException.
        mTipsIv.imageResource = R.drawable.anim_plz_weight

        (mTipsIv.drawable as AnimationDrawable).start()
    }

    override fun onDestroy() {
        super.onDestroy()

        uiHandler.removeCallbacks(timeoutRunnable)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, TemporaryActivity::class.java)
    }
}
