/*
 * Shows a settings screen with an image, a labelled toggle and a description, all built in code
 * with Anko layout builders inside initData. The toggle's state is stored under the
 * "sHealth_switch" key in SystemConfigStore. It is read back when the switch is created and again
 * in initView. Turning the toggle on stores true, passes the weight write-permission set to the
 * connector and registers a callback whose connection result overwrites both the stored flag and
 * the switch. Turning it off disconnects and stores false, and the connector is also disconnected
 * when the activity is destroyed.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import app.system.config.SystemConfigStore
import app.health.SHealthConnector
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import app.base.activity.KotlinActivity
import com.torravel.health.ui.description
import app.ui.anko.horizontalLayout
import com.torravel.health.ui.title
import com.dravanex.weight_health.R
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType
import org.jetbrains.anko.*

class SHealthActivity : KotlinActivity() {
  companion object {
    fun createIntent(context: Context): Intent =
      Intent(context, SHealthActivity::class.java)
  }

  // Created on first use and holds only the write permission for weight records, which is passed
  // to the connector when the toggle is switched on.
  private val pmsKeySet: Set<PermissionKey> by lazy {
    setOf(PermissionKey("com.samsung.health.weight", PermissionType.WRITE))
  }

  // Created lazily on first access from the toggle listener or onDestroy, with this activity as
  // its context.
  val sHealth: SHealthConnector by lazy {
    SHealthConnector(this)
  }

  /**
   * 是否支持三星健康开关
   */
  lateinit var switchBtn: SwitchButton

  // switchBtn must already be assigned in initData, because reading an unassigned lateinit
  // property throws; false is the default, so a missing key shows the switch off.
  override fun initView() {
    //刷新开关状态
    switchBtn.isChecked = SystemConfigStore.getBooleanValue("sHealth_switch", false)
  }

  override fun initData() {
    verticalLayout {
      titleBar { setTitle(context.resources.getString(R.string.samsung_health)) }

      // 第一行，显示图片
      imageView(R.drawable.samsung_health_image) {
        scaleType = ImageView.ScaleType.CENTER
      }.lparams(wrapContent, wrapContent) {
        gravity = Gravity.CENTER_HORIZONTAL
        margin = dip(30)
      }

      // 第二行，显示开启/关闭
      horizontalLayout {
        backgroundColor = Color.WHITE
        gravity = Gravity.CENTER_VERTICAL
        textView {
          title()
          text = context.resources.getString(R.string.samsung_health)
        }.lparams(wrapContent, wrapContent) { marginStart = dip(20) }
        //把按钮推到右边
        space().lparams(width = wrapContent, height = wrapContent) { weight = 1F }

        // Assigned to the lateinit field so that initView and the listener can update the same
        // switch later.
        switchBtn = SwitchButton(context, null).apply {
          setThemeColor(this@SHealthActivity.themeColor)
          isChecked = SystemConfigStore.getBooleanValue("sHealth_switch", false)
          changeListener = object : SwitchButton.OnChangeListener {
            override fun onStateChanged(index: Int, checked: Boolean) {
            }

            override fun onCheckedChanged(switchButtonStateIsOn: Boolean) {
              // The switch is shown on and true is stored at once; the callback then replaces both
              // with the real connection result, so a failed connection sets the key back to
              // false.
              if (switchButtonStateIsOn) {//去授权
                switchBtn.isChecked = true
                SystemConfigStore.saveValue("sHealth_switch", true)
                sHealth.setPermissions(pmsKeySet)
                sHealth.setResultCallback(object : SHealthConnector.ConnectionCallback {
                  override fun onConnectionResult(isConnected: Boolean) {
                    SystemConfigStore.saveValue("sHealth_switch", isConnected)
                    switchBtn.isChecked = isConnected
                  }
                })
              } else { //去关闭连接
                // Disconnects first, then turns the switch off and clears the stored flag.
                sHealth.disconnect()
                switchBtn.isChecked = false
                SystemConfigStore.saveValue("sHealth_switch", false)
              }
            }
          }
        }.lparams { gravity = Gravity.END or Gravity.CENTER_VERTICAL; marginEnd = dip(20) }
        addView(switchBtn)
      }.lparams(width = matchParent, height = dip(50))
      // 第三行，显示说明文字
      textView {
        description()
        // The description string is a format pattern whose placeholder is filled with the app
        // name.
        text = context.resources.getString(R.string.shealth_description).format(context.getString(R.string.app_name))
      }.lparams(wrapContent, wrapContent) {
        topMargin = dip(25)
        horizontalMargin = dip(20)
      }
    }
  }

  override fun onDestroy() {
    // Releases the health connection before the base class tears down the activity.
    sHealth.disconnect()
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
  }

}
