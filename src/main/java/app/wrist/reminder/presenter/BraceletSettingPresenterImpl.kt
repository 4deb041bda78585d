/*
 * Drives the bracelet settings screen: fetchData gathers stored band info, the bound wrist device
 * and several preference flags into one list of rows for the view, and onClickItem routes a tapped
 * row, identified by its string resource, to a screen or an action. The view must keep isConnect
 * current through connectStatus, because onClickItem checks it before most actions. Firmware
 * checks run through getUpdate, which reads the bound device, and then startOTA, which asks the
 * wrist API for a newer version and may open the upgrade screen. Unbinding asks for confirmation,
 * has the model delete the binding, and on either result callback clears the local binding and
 * broadcasts a disconnect.
 */
package app.wrist.reminder.presenter

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.debug.DebugLog
import com.torravel.foreign.measure.bizcase.BleCase
import app.system.sp.SpHelper
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.calendar.DateUtils
import app.util.StringUtils
import app.wrist.repository.WristBandInfoRepositoryImpl
import wrist.util.BraceletUtil
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import device.repo.DeviceInfoRepository
import device.repo.DeviceBindRepository
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.user.model.CurUser
import wrist.api.impl.WristApiStore
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean
import com.torravel.foreign.wrist.bean.SyncItem
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.torravel.foreign.wrist.mvp.model.BraceletSettingModel
import com.torravel.foreign.wrist.mvp.presenter.BraceletSettingPresenter
import wrist.mvp.view.BraceletSettingView
import com.torravel.foreign.wrist.ui.activity.CallReminderActivity
import com.torravel.foreign.wrist.ui.activity.HeartRateTestActivity
import com.torravel.foreign.wrist.ui.activity.NewAlarmClockActivity
import com.torravel.foreign.wrist.ui.activity.SetMoreActivity
import com.torravel.foreign.wrist.ui.activity.SetSedentaryActivity
import com.torravel.foreign.wrist.ui.activity.SmartReminderActivity
import com.torravel.foreign.wrist.ui.activity.WristSetGoalActivity
import com.dravanex.weight_health.R
import rx.functions.Action1
import java.util.Date

class BraceletSettingPresenterImpl(view: BraceletSettingView) : Presenter<BraceletSettingView>(view), BraceletSettingPresenter {
  private val TAG = "BraceletSettingPresenterImpl"
  /**
   * Only forwards the new state to the view; no preference is written here.
   */
  fun switchIsAlwaysBright(checkState: Boolean) {
    view.switchIsAlwaysBright(checkState)
  }

  private val deviceInfoRepository by lazy { DeviceInfoRepository() }
  private val mModel by lazy { BraceletSettingModel(this) }
  /**
   * Built once on first use, so every later getUpdate call subscribes to this same cached device
   * stream.
   */
  private val mWrist by lazy { BleCase().getWristDevice() }
  private val mWristApi by lazy { WristApiStore() }
  private val torraVelDeviceRepository by lazy { DeviceBindRepository() }
  /**
   * getUpdate stops with the "already updated" toast while this is false, so a caller must set it
   * to true before a version check can reach the network.
   */
  var hasUpdate: Boolean = false
  /**
   * Read once at construction from the same key that fetchData reads again on each call,
   * defaulting to true when the key is unset.
   */
  var wristStatus: Boolean = SpHelper.getInstance().getBoolean("key_wrist_recognition", true)
  var isIniting = false
  var isConnect = false
  // 取消绑定
  fun unBindWrist() {
    // The button labels are given in the order cancel, sure, so a click position of 1 is the
    // confirm button and is the only one that unbinds.
    TextDialog.TextDialogBuilder().setText(view.ctx.getString(R.string.wristbandRequestCancelBind)).setTextIds(R.string.cancel, R.string.sure)
      .setContext(view.ctx).setListener(object : BaseDialog.OnButtonClickListener {
      override fun onClick(pos: Int) {
        if (pos == 1) {
          BleCase().getWristDevice().subscribe(object : Action1<TorraVelDeviceModel?> {
            override fun call(torraVelDeviceModel: TorraVelDeviceModel?) {
              if (torraVelDeviceModel == null) {
                ToastUtil.showToast(view.ctx, view.ctx.getString(R.string.noBindDevice))
              } else {
                // A fresh model that carries only the MAC address is passed on, so the delete
                // request sees nothing else from the stored device.
                val deviceModel = TorraVelDeviceModel()
                deviceModel.mac = torraVelDeviceModel.mac
                // The outcome arrives later through onUnBindWristSuccess or onUnBindWristFailure.
                mModel.deleteBindWristDevice(deviceModel)
              }
            }
          }, object : Action1<Throwable> {
            override fun call(throwable: Throwable) {
              DebugLog.logError(TAG, "unBindWrist出错:" + throwable.message)
            }
          })

        }
      }
    }).create().show()
  }


  fun connectStatus(status: Boolean) {
    this.isConnect = status
  }

  fun setInitStatus(status: Boolean) {
    this.isIniting = status
  }



  fun fetchData(serverId: Long) {
    val list: ArrayList<Any> = arrayListOf()
    // This can be null, and in that case the sync row shows only a name and no last-sync text.
    val bandInfo  = WristBandInfoRepositoryImpl.fetchWristBandInfo(serverId)
    val currentWrist = torraVelDeviceRepository.findWristDevice()
    // The lookup uses the bound device's name and internal model with the wrist flag set; when
    // nothing matches, the row falls back to the fixed name below.
    val watchDevice = deviceInfoRepository.findByModelAndWristFlag(currentWrist.scaleName, currentWrist.internalModel, true)
    list?.add(SyncItem().apply {
      setName(watchDevice?.scaleName ?: "QN-Band")
      if (bandInfo != null) setSyncText(StringUtils.format(view.ctx, R.string.synchronizedData, DateUtils.formatDate(Date(bandInfo.timestamp), "dd/MM/yyyy HH:mm")))
    })

    // Rows are added in display order. The first boolean starts a visual group and the second ends
    // one, which gives three groups: sedentary through smart reminders, goal through wrist
    // brightness, and more through upgrade.
    val setModels = mutableListOf<BraceletSettingBodyBean>().apply {
      val open = view.ctx.resources.getString(R.string.open)
      val unopen = view.ctx.resources.getString(R.string.unopened)
      val multiple = view.ctx.resources.getString(R.string.multiple)
      val heartRateTestRule0 = view.ctx.resources.getString(R.string.heartRateTestAutomatic)
      val heartRateTestRule1 = view.ctx.resources.getString(R.string.heartRateTestManual)
      val sp = SpHelper.getInstance()
      val isIntelligentReminder = sp.getBoolean("key_intelligent_reminder", false)
      val isAlarmOpen = sp.getBoolean("key_wrist_alarm_open", false)
      // A stored value of 0 shows the automatic label, and any other value, such as 1 or 2, shows
      // the manual label.
      val heartRateTestRule = sp.getInt("key_heart_rate_detection", 0)
      val isCallPhoneOpen = sp.getBoolean("key_call_phone_status", false)
      val isSedentaryOpen = sp.getBoolean("key_wrist_set_sedentary_status", false)
      val wristIsConstantTime = sp.getBoolean("key_wrist_recognition", true)
      add(buildSetModel(R.drawable.sedentary_reminder_image, R.string.wristbandSetSedentaryReminder, false, false, if (isSedentaryOpen) open else unopen))
      add(buildSetModel(R.drawable.intelligent_alarm_clock_reminder_image, R.string.wristbandSetSmartAlarmReminders, false, false, if (isAlarmOpen) open else unopen))
      add(buildSetModel(R.drawable.intelligent_reminder_image, R.string.wristbandSetSmartReminders, false, true, if (isIntelligentReminder) open else unopen))
      // An empty right-hand string means the row shows no status text.
      add(buildSetModel(R.drawable.main_service_setgoals, R.string.goal_set, true, false, ""))
      add(buildSetModel(R.drawable.photograph_image, R.string.wristbandSetTakePictures, false, false, open))
      add(buildSetModel(R.drawable.heart_rate_detection_image, R.string.wristbandSetHeartRateTest, false, false, if (heartRateTestRule == 0) heartRateTestRule0 else heartRateTestRule1))
      add(buildSetModel(R.drawable.wrist_lift_identification_image, R.string.wristbandSetWristIsAlwaysBright, false, true, if (wristIsConstantTime) open else unopen))
      add(buildSetModel(R.drawable.more_image, R.string.wristbandSetMore, true, false, open))
      add(buildSetModel(R.drawable.device_upgrade_image, R.string.wristbandSetEquipmentUpgrade, false, true, ""))

    }
    list?.addAll(setModels)
    // The final element is a plain String, so the list mixes SyncItem, BraceletSettingBodyBean and
    // String, and the view must tell the row kinds apart by type.
    list?.add(view.ctx.getString(R.string.wristbandCancelBind))

    view.renderRv(list)

  }

  fun buildSetModel(imageRes: Int, nameRes: Int, groupStart: Boolean, groupEnd: Boolean, rightStr: String) = BraceletSettingBodyBean(imageRes, nameRes, groupStart, groupEnd, rightStr)

  // 点击事件
  fun onClickItem(nameRes: Int) {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    if (!bluetoothAdapter.isEnabled) {
      ToastUtil.showToast(view.ctx, view.ctx.getString(R.string.BLEPoweredOff))
      return
    }

    // While the band is disconnected, the upgrade row is the only one that may continue, so the
    // firmware check still works without a connection.
    if (!isConnect) {
      if (nameRes != R.string.wristbandSetEquipmentUpgrade) {
        ToastUtil.showToast(view.ctx, view.ctx.getString(R.string.unconnectedDevice))
        return
      }
    }
    // The branches match the same string resource ids that fetchData passes to buildSetModel.
    when (nameRes) {
      R.string.goal_set ->
        view.ctx.startActivity(WristSetGoalActivity.newIntent(view.ctx))
      R.string.wristbandSetEquipmentUpgrade -> {
        val user = CurUser.getCurUser()
        // This expects a current user to exist.
        val wristBandInfo = WristBandInfoRepositoryImpl.fetchWristBandInfo(user!!.serverId)
        // Missing band info sends an empty version, which getUpdate turns into 1.
        if (wristBandInfo == null) {
          getUpdate("", true)
        } else {
          // The stored firmware version is turned into text here and parsed back to an Int in
          // getUpdate.
          getUpdate(wristBandInfo.firmwareVersion.toString(), true)

        }
      }
      R.string.wristbandSetHeartRateTest -> view.ctx.startActivity(HeartRateTestActivity.createIntent(view.ctx))
    //心率检测
      R.string.wristbandSetIncomingCall -> view.ctx.startActivity(Intent(view.ctx, CallReminderActivity::class.java))
      R.string.wristbandSetMore -> view.ctx.startActivity(SetMoreActivity.newIntent(view.ctx))
      R.string.wristbandSetSedentaryReminder -> view.ctx.startActivity(SetSedentaryActivity.createIntent(view.ctx))
      R.string.wristbandSetSmartAlarmReminders -> view.ctx.startActivity(NewAlarmClockActivity.newIntent(view.ctx))
      R.string.wristbandSetSmartReminders -> view.ctx.startActivity(SmartReminderActivity.newIntent(view.ctx))
      R.string.wristbandSetTakePictures -> view.onTakePhotoClick()
    }
  }

  /**
   * needJump 为 true 时，有可用的新固件就跳转到升级页面；needShowToast 控制未绑定手环时是否提示
   */
  fun getUpdate(version: String, needJump: Boolean, needShowToast: Boolean = true) {
    if (mWrist == null) {
      if (needShowToast) {
        ToastUtil.showToast(view.ctx, "您还没有绑定手环")
      }
      return
    } else if (!hasUpdate) {
      ToastUtil.showToast(view.ctx, R.string.wrist_already_update)
      return
    }
    mWrist.subscribe(object : Action1<TorraVelDeviceModel?> {
      override fun call(torraVelDeviceModel: TorraVelDeviceModel?) {
        // A null device falls back to a fixed model string when the version request is built.
        val model = if (torraVelDeviceModel == null) "0001" else torraVelDeviceModel.internalModel
        // An empty version becomes 1, and text such as "23" is parsed to 23.
        val ver = if (TextUtils.isEmpty(version)) 1 else Integer.parseInt(version)
        val macAddress = torraVelDeviceModel!!.mac
        startOTA(macAddress, model, ver, needJump)
      }
    }, object : Action1<Throwable> {
      override fun call(throwable: Throwable) {
        DebugLog.logError(this@BraceletSettingPresenterImpl.javaClass.simpleName, throwable)

      }
    })
  }

  /**
   * 发现新版本什么的也提示
   */
  private fun startOTA(macAddress: String, model: String, version: Int, isShowDialog: Boolean) {
    // The result arrives in onNext, which handles three cases: no response, no upgrade available,
    // or an upgrade with a download URL.
    mWristApi.checkVersion("Yolanda", model, version).subscribe(object : DefaultSubscriber<WristVersionBean>() {
      override fun onNext(wristVersionBean: WristVersionBean?) {
        super.onNext(wristVersionBean)
        // A null response is reported to the user as a bad network connection.
        if (wristVersionBean == null) {
          ToastUtil.showToast(view.ctx, R.string.network_bad)
          return
        }
        DebugLog.logDebug(TAG, "startOTA:" + wristVersionBean)
        // A response with no upgrade object means there is no newer firmware, so the user sees the
        // same message as when hasUpdate is false.
        if (wristVersionBean.wristbandUpgrade == null) {
          ToastUtil.showToast(view.ctx, R.string.wrist_already_update)
          return
        }
        val upgrade = wristVersionBean.wristbandUpgrade
        val url = upgrade!!.downUrl
        // The upgrade screen opens only when the MAC address and the URL are both non-empty and
        // the caller asked to jump; in every other case nothing further happens.
        if (!TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(url) && isShowDialog) {
          // Passes the upgrade code as text, the MAC address, a fixed target name, the download
          // URL and false.
          view.ctx.startActivity(WristUpdateActivity.newIntent(view.ctx, wristVersionBean.wristbandUpgrade!!.code.toString(), macAddress, "DfuTarg", url, false))
        }
      }

    })
  }

  // 服务器解绑设备成功
  override fun onUnBindWristSuccess(mac: String) {
    // Success and failure both run the same local cleanup, so the band is always unbound on the
    // phone once a result comes back.
    doOnUnBindWristBand(mac)
  }

  // 解绑失败
  override fun onUnBindWristFailure(message: String?, mac: String) {
    DebugLog.logError("onUnBindWristFailure", message)
    // A server failure is only logged before the local unbind goes ahead anyway.
    doOnUnBindWristBand(mac)
  }

  //解绑手环
  private fun doOnUnBindWristBand(mac: String) {
    BraceletUtil.clearWristBind(view.ctx, mac)
    // The refresh broadcast carries key_is_connect set to false, so listeners can treat the band
    // as disconnected.
    LocalBroadcastManager.getInstance(view.ctx).sendBroadcast(Intent("broadcast_refresh").putExtra("key_is_connect", false))
    view.onUnBindWristSuccess()
  }
}
