/*
 * Runs a wristband firmware update screen. initData reads the target version, device address,
 * Bluetooth name, download URL and a force flag from the launching intent, then downloads the
 * firmware archive to a fixed file. When the download finishes, a forced update hands the file
 * straight to the presenter. A normal update first sends command 1012 and waits for
 * WristCMDStateReceiver to report the outcome. The view callbacks below update the progress bar
 * and show result dialogs, and local broadcasts with action "action_wrist_dfu" carry state 4 at
 * setup and 5 on destroy.
 */
package com.torravel.foreign.wrist.dfu

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import wrist.util.WristBleUtils
import app.config3.FitbitApiClient
import app.config3.download.callback.DownloadCallback
import com.torravel.foreign.domain.other.file.FileUtils
import app.debug.DebugLog
import app.system.sp.SpHelper
import wrist.util.BraceletUtil
import app.wrist.repository.WristBandInfoRepositoryImpl
import app.util.state.RuntimeState
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.weight_health.R
import okhttp3.Call
import org.jetbrains.anko.textResource
import java.io.File

class WristUpdateActivity : KotlinActivityWithPresenter<WristUpdatePresenter, WristUpdateView>(), WristUpdateView {
  private val TAG = "WristUpdateActivity"
  lateinit var progressBar: ProgressBar
  lateinit var progressBarTv: TextView
  lateinit var progressTv: TextView
  //当前的版本
  lateinit var curVersion: String
  lateinit var curMac: String
  lateinit var curBleName: String
  //下载url
  lateinit var curUrl: String
  /**
   * Handle of the running download. It is assigned in initDownload and cancelled from onProgress
   * once the activity is destroyed.
   */
  lateinit var call: Call
  //是否强制更新
  var isForceUpdate = false
  //文件路径
  private lateinit var filePath: String
  companion object {
    private const val EXTRA_CUR_UPDATE_VERSION = "extra_cur_update_version"
    private const val EXTRA_CUR_UPDATE_MAC="extra_cur_update_mac"
    private const val EXTRA_CUR_UPDATE_BLENAME = "extra_cur_update_blename"
    private const val EXTRA_UPDATE_DOWNLOAD_URL = "extra_update_download_url"
    private const val EXTRA_FORCE_UPDATE_STATE = "extra_force_update_state"

    /**
     * forceState defaults to false, so callers that omit it get the path that waits for the reply
     * to command 1012.
     */
    fun newIntent(context: Context, version: String, mac: String, bleName: String, url: String,
                  forceState: Boolean = false): Intent {
      val intent = Intent(context, WristUpdateActivity::class.java)
      intent.putExtra(EXTRA_CUR_UPDATE_VERSION, version)
      intent.putExtra(EXTRA_CUR_UPDATE_MAC, mac)
      intent.putExtra(EXTRA_CUR_UPDATE_BLENAME, bleName)
      intent.putExtra(EXTRA_UPDATE_DOWNLOAD_URL, url)
      intent.putExtra(EXTRA_FORCE_UPDATE_STATE, forceState)
      return intent
    }
  }

  /**
   * Registered only when the update is not forced; onDestroy checks the same flag, so it
   * unregisters only what was registered.
   */
  private val mCMDStateReceiver: WristCMDStateReceiver by lazy { WristCMDStateReceiver() }

  /**
   * The presenter is built once, on the first read of this property.
   */
  override val presenter: WristUpdatePresenter by lazy { WristUpdatePresenter(this) }

  /**
   * The state travels as an Int extra under the same key as the action, through
   * LocalBroadcastManager, so only receivers in this process see it.
   */
  private fun sendOTAState(state: Int) {
    DebugLog.logError("OTA", "发送手环OTA的状态: $state")
    val intent = Intent()
    intent.action = "action_wrist_dfu"
    intent.putExtra("action_wrist_dfu", state)
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
  }

  override fun initView() {
    presenter.initData()
  }


  /**
   * Needs curUrl and filePath to be set already, which initData does before calling this.
   */
  private fun initDownload() {
    val downloadClient = FitbitApiClient.getInstance()
    call = downloadClient.downloadFile(curUrl, filePath, object : DownloadCallback {
      override fun onError(error: Throwable) {
        ToastUtil.showToast(this@WristUpdateActivity, getString(R.string.failedToDownloadFirmware))
        finish()
      }

      override fun onProgress(progress: Long, max: Long, isFinish: Boolean) {
        DebugLog.logDebug(javaClass.simpleName, "initData--downloadFile进度:", progress, "/", max)
        // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25.
        val p = (progress * 100 / max).toInt()
        // Progress can arrive after the screen is gone, so the download is cancelled and no view
        // is touched.
        if (isDestroyed) {
          call.cancel()
          return
        }
        progressBar.progress = p
        progressBarTv.textResource = R.string.downloadFirmware
        progressTv.text = "$p %"
        // The forced path starts the transfer at once with the address unchanged. The other path
        // only prepares the band and waits for the reply handled in initData.
        if (isForceUpdate && isFinish) {
          DebugLog.logDebug(javaClass.simpleName, "forceUpdate--deviceUpdate")
          presenter.deviceUpdate(curMac, curBleName, filePath)
        } else if (isFinish) {
          //发送OTA升级命令
          BraceletUtil.sendCommand(this@WristUpdateActivity, 1012)
          progressBarTv.textResource = R.string.inPreparationForTheUpgrade
          progressTv.text = "..."
          progressBar.progress = 100
        }
      }
    })
  }

  override fun initData() {
    // Views are bound first because the download started below writes to them.
    setContentView(R.layout.device_update_activity)

    mTitleBar = findViewById(R.id.titleBar)
    progressBar = findViewById(R.id.progressBar)
    progressBarTv = findViewById(R.id.progressBarTv)
    progressTv = findViewById(R.id.progressTv)
    mTitleBar.setThemeColor(themeColor)

    mTitleBar.title = getString(R.string.wrist_update)

    curVersion = intent.getStringExtra(EXTRA_CUR_UPDATE_VERSION)
    curMac= intent.getStringExtra(EXTRA_CUR_UPDATE_MAC)
    curBleName = intent.getStringExtra(EXTRA_CUR_UPDATE_BLENAME)
    curUrl = intent.getStringExtra(EXTRA_UPDATE_DOWNLOAD_URL)
    isForceUpdate = intent.getBooleanExtra(EXTRA_FORCE_UPDATE_STATE, false)
    // The file name is the same on every run, so onDestroy can delete the archive by path.
    filePath = FileUtils.getDownloadDir(this) + "/device_update.zip"

    sendOTAState(4)
    //发起网络下载
    initDownload()

    if (!isForceUpdate) {
      //命令状态回调监听
      val intentFilter = IntentFilter("action_cmd_state")
      LocalBroadcastManager.getInstance(this).registerReceiver(mCMDStateReceiver, intentFilter)
      mCMDStateReceiver.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener{
        // Only command 1012 is acted on, and its success triggers the transfer to the address
        // converted by getOTAMac.
        override fun onCommandSucceeded(commandCode: Int, intent: Intent?) {
          if (commandCode == 1012) {
            DebugLog.logDebug(TAG, "onCMDSuccess--CMD_TYPE_PREPARE_OTA:" + curMac)
            DebugLog.logError("OTA", TAG + " 收到了进入OTA指令回复命令")
            val mac = WristBleUtils.getOTAMac(curMac)
            presenter.deviceUpdate(mac, curBleName, filePath)
          }
        }

        override fun onCommandFailed(commandCode: Int) {
          if (commandCode == 1012) {
            onFailOTA()
          }
        }
      })

    }
  }

  /**
   * The dialog is built before the lifecycle check but shown only while the activity is alive. Its
   * listener ignores the button index, so any button closes the screen.
   */
  override fun onFailOTA() {
    val dialog = TextDialog.TextDialogBuilder()
        .setText(getString(R.string.upgradeFailed))
        .setTexts(getString(R.string.sure))
        .setContext(ctx)
        .setListener(object : BaseDialog.OnButtonClickListener {
          override fun onClick(index: Int) {
            finish()
          }
        })
        .create()
    if (isFinishing || isDestroyed) {
      return
    }
    dialog.show()
  }


  override fun onCompleteOTA() {
    val dialog = TextDialog.TextDialogBuilder()
        .setText(getString(R.string.updateSuccessed))
        .setTexts(getString(R.string.sure))
        .setContext(this)
        .setListener(object : BaseDialog.OnButtonClickListener {
          override fun onClick(index: Int) {
            // The new version is saved locally with commit, which writes synchronously. It is then
            // sent to the repository under the current user's server id before the screen closes.
            val editor = SpHelper.getInstance().edit()
            editor.putString("sp_wrist_band_version_new", curVersion)
            editor.commit()
            DebugLog.logDebug("onCompleteOTA", curVersion)
            val user = CurUser.getCurUser()
            WristBandInfoRepositoryImpl.updateVersion(user!!.serverId, curVersion)
            finish()
          }
        })
        .create()
    if (!isFinishing && !isDestroyed) {
      dialog.show()
    }

    // Runs whether or not the dialog was shown, undoing the setActive(false) from onStartOTA.
    RuntimeState.setActive(true)
  }

  /**
   * 开始升级
   */
  override fun onStartOTA() {
    progressBarTv.textResource = R.string.upgradFirmware
    progressTv.text = "0 %"
    progressBar.progress = 0
    // Marked inactive for the length of the transfer. onCompleteOTA sets it back to true;
    // onFailOTA does not.
    RuntimeState.setActive(false)
  }

  override fun onProgressOTA(progress: Int) {
    progressBar.progress = progress
    progressTv.text = "$progress %"
  }

  override fun onDestroy() {
    // State 5 is broadcast first. Receiver removal and archive deletion share one try block, so a
    // failure in either is only printed, and the presenter is released before the superclass call.
    sendOTAState(5)
    try {
      if (!isForceUpdate) {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCMDStateReceiver)
      }
      val file = File(filePath)
      if (file.exists()) {
        file.delete()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    presenter.onDestory()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
  }

}
