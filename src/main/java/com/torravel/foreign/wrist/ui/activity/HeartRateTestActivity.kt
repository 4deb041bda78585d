/*
 * Screen for choosing between two heart-rate detection modes, index 0 and 1, each marked by a
 * theme-coloured check image. A tap redraws the marks, sends command 2009 to the band, saves the
 * choice under key_heart_rate_detection and starts a five-second timeout on mHandler. A success
 * broadcast on action_cmd_state cancels that timeout and asks the settings screen to refresh. If
 * the timeout fires first, the previously stored mode is written back and shown. initData
 * registers the receiver, and onDestroy unregisters it and removes the pending timeout.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.ui.toast.ToastUtil
import app.system.sp.SpHelper
import com.torravel.foreign.other.image.ImageUtils
import app.wrist.reminder.presenter.HeartRatePresenterImpl
import wrist.mvp.view.HeartRateView
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import wrist.util.BraceletUtil
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_heart_rate_test.*

class HeartRateTestActivity : BaseActivity(), HeartRateView {
  // Mode last drawn by resetShow: 0 shows the auto mark and any other value shows the manual mark;
  // timeOutAction does not change it.
  var curIndex = 0

  // The mode stored before the last unconfirmed choice, restored by timeOutAction.
  private var prevIndex = 0


  override fun navigate(intent: Intent) {

  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, HeartRateTestActivity::class.java)
    }
  }

  private val presenter: HeartRatePresenterImpl by lazy { HeartRatePresenterImpl(this) }

  override val ctx: Context
    get() = this

  // As the HeartRateView callback this only redraws, because isSendCmd keeps its default of false,
  // so nothing is sent or saved.
  override fun rendView(type: Int) {
    resetShow(type)
  }

  override val resId: Int
    get() = R.layout.activity_heart_rate_test

  // Created with the looper of the thread that builds the activity; it only schedules and cancels
  // timeOutAction.
  internal var mHandler: Handler = MessageHandler()

  // The band did not confirm in time: put the previous stored mode back and show it again
  val timeOutAction = Runnable {
    ToastUtil.show(this@HeartRateTestActivity, R.string.wristbandSetFail)
    loadingDialog.dismiss()

    // resetShow has already saved the new choice and kept the one stored before it in prevIndex,
    // which is restored here.
    val value: Int = prevIndex
    if (value == 0) {
      auto_choose_iv.visibility = View.VISIBLE
      manual_choose_iv.visibility = View.GONE
    } else {
      auto_choose_iv.visibility = View.GONE
      manual_choose_iv.visibility = View.VISIBLE
    }
    SpHelper.getInstance().getEditor().putInt("key_heart_rate_detection", value).apply()
    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI))
  }


  // The stored value must be read into prevIndex before i overwrites it. For example, with 0
  // stored and a tap on index 1, prevIndex becomes 0, 1 is saved, and a timeout writes 0 back.
  private fun resetShow(i: Int, isSendCmd: Boolean = false) {
    curIndex = i
    val haveAuto = (i == 0)

    if (haveAuto) {
      auto_choose_iv.visibility = View.VISIBLE
      manual_choose_iv.visibility = View.GONE
    } else {
      auto_choose_iv.visibility = View.GONE
      manual_choose_iv.visibility = View.VISIBLE
    }

    if (isSendCmd) {
      showDialog()
      // The boolean is true only for index 0.
      BraceletUtil.sendCmd(this, 2009, haveAuto)
      prevIndex = SpHelper.getInstance().getPreferences().getInt("key_heart_rate_detection", 0)
      SpHelper.getInstance().getEditor().putInt("key_heart_rate_detection", i).apply()
    }
  }

  private val mCMDStateReceiver: WristCMDStateReceiver  by lazy({WristCMDStateReceiver()})

  private fun setupViews() {
    titleBar?.apply {
      setTitle(context.resources.getString(R.string.wristbandSetHeartRateTest))
    }
    auto_rly.setOnClickListener {
      resetShow(0, true)
    }

    manual_rly.setOnClickListener {
      resetShow(1, true)
    }

    auto_choose_iv.apply {
      setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor))
    }

    manual_choose_iv.apply {
      setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.system_persinalize_themecolor_cricle_red, themeColor))

    }
  }


  private fun showDialog() {
    loadingDialog.show()
    // 1000 * 5 gives a 5000 ms wait before the previous mode is restored.
    mHandler.postDelayed(timeOutAction, 1000 * 5.toLong())
  }

  // An error of 0 shows no toast; any other value is passed to ToastUtil as a string resource.
  private fun hideDialog(error: Int = 0) {
    loadingDialog.dismiss()
    mHandler.removeCallbacks(timeOutAction)
    if (error != 0) {
      ToastUtil.show(context, error)
    }
  }

  override fun initData() {
    setupViews()
    mCMDStateReceiver.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener {
      // cmdCode is not checked, so any success reported on this broadcast cancels the pending
      // timeout.
      override fun onCommandSucceeded(cmdCode: Int, obj: Intent?) {

        hideDialog()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI))
      }

      override fun onCommandFailed(cmdCode: Int) {

      }

    })
    var intentFilter = IntentFilter("action_cmd_state")
    LocalBroadcastManager.getInstance(this.context).registerReceiver(mCMDStateReceiver, intentFilter)
    presenter.initData()
  }

  override fun onDestroy() {
    // 解绑蓝牙广播
    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(mCMDStateReceiver)
    // Removing the callback keeps timeOutAction from touching views and preferences after the
    // screen is gone.
    mHandler.removeCallbacks(timeOutAction)
    super.onDestroy()
  }
}
