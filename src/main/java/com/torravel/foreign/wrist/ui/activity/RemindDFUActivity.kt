/*
 * Dialog-style screen that prompts for a band firmware update and reports its state on the
 * action_wrist_dfu local broadcast: 1 when shown, 2 when the button is pressed, 3 on back. The
 * button queries the version service with the stored internal model. If a bound wrist device MAC
 * and a download URL are both present, it opens WristUpdateActivity with an OTA address derived
 * from that MAC. Every reply handled in onNext ends by finishing this screen.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.ui.toast.ToastUtil
import device.repo.DeviceBindRepository
import app.debug.DebugLog
import app.system.sp.SpHelper
import wrist.api.impl.WristApiStore
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import wrist.util.WristBleUtils

class RemindDFUActivity : NotNeedLoginActivity() {
  private val TAG = "RemindDFUActivity"
  /**
   * Built lazily by WristApiFactory, so the first button press creates it.
   */
  private val mWristApi: WristApiStore by lazy(WristApiFactory)

  companion object {
    const val DIALOG_TITLE_STR = "dialog_title_str"
    const val DIALOG_BTN_STR = "dialog_btn_str"

    // msg fills the message text and btnStr the button label, both read back in initData.
    fun createIntent(ctx: Context,
                     msg: String,
                     btnStr: String): Intent {
      return Intent(ctx, RemindDFUActivity::class.java)
          .putExtra(DIALOG_TITLE_STR, msg)
          .putExtra(DIALOG_BTN_STR, btnStr)
    }
  }

  private fun startOTA() {
    // "0001" is used when no internal model has been stored.
    val internalModel =
        SpHelper.getInstance().getString(
            "key_wrist_internal_model",
            "0001")

    mWristApi.checkVersion("Yolanda",
        internalModel,
        1)
        .subscribe(object : DefaultSubscriber<WristVersionBean>() {
          override fun onNext(it: WristVersionBean?) {
            super.onNext(it)
            if (it == null) {
              ToastUtil.show(this@RemindDFUActivity, R.string.network_bad)
              finish()
              return
            }

            DebugLog.logDebug(TAG, "startOTA:${it}")

            val upgrade: WristVersionBean.WristbandUpgradeBean = it.wristbandUpgrade
            val downUrl = upgrade.downUrl

            val device = DeviceBindRepository().findWristDevice()
            // The device may be null, so mac is nullable, and the check below covers both null and
            // empty.
            val mac = device?.getMac()

            if (mac.isNullOrEmpty() || downUrl.isNullOrEmpty()) {
              finish()
              return
            }

            // The !! throws if getOTAMac returns null for this MAC.
            val address = WristBleUtils.getOTAMac(mac)
            startActivity(
                WristUpdateActivity.newIntent(this@RemindDFUActivity,
                    upgrade.version.toString(), address!!, "DfuTarg", downUrl, true))
            finish()
          }
        })
  }

  override val resId: Int
    get() = R.layout.remind_dfu_ativity

  private fun sendOTAState(code: Int) {
    val msg = Intent("action_wrist_dfu")
    msg.putExtra("action_wrist_dfu", code)
    LocalBroadcastManager.getInstance(this@RemindDFUActivity).sendBroadcast(msg)
  }

  override fun initData() {
    val msg = intent.getStringExtra(DIALOG_TITLE_STR)
    val btnStr = intent.getStringExtra(DIALOG_BTN_STR)
    val msgTv = findViewById<TextView>(R.id.dfu_message)
    val btn = findViewById<TextView>(R.id.dfu_btn)

    // 告诉UI，用户打开了对话框
    sendOTAState(1)

    msgTv.text = msg
    btn.text = btnStr

    btn.setOnClickListener {
      sendOTAState(2)
      startOTA()
    }
  }

  /**
   * Code 3 is sent after super.onBackPressed, which by default finishes the screen.
   */
  override fun onBackPressed() {
    super.onBackPressed()
    sendOTAState(3)
  }
}
