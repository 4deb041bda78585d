/*
 * Lets the user pick which H5 base URL the app uses. Each of the seven buttons is mapped to a
 * fixed URL in onClick. The chosen URL is shown in test_h5_url and saved through H5Config. The app
 * is then restarted: the task is cleared, LauncherActivity is started again and the current
 * process is killed, so the app comes back up in a new process.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import com.torravel.foreign.base.activity.BaseActivity
import app.h5.util.H5Config
import com.torravel.foreign.main.view.activity.LauncherActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_setting_h5_url.*
import kotlin.jvm.JvmStatic

class SettingH5UrlActivity : BaseActivity(), View.OnClickListener {

  override fun initData() {
    super.initData()
    // Shows the currently saved URL when the screen opens.
    test_h5_url.text=H5Config.getUrl()
    titleBar?.apply {
      backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
      setBackClickListener{
        finish()
      }
    }
    // All seven entries share this activity as their listener, and onClick tells them apart by
    // view id.
    api_url.setOnClickListener(this)
    test_url.setOnClickListener(this)
    lqq_url.setOnClickListener(this)
    wyf_url.setOnClickListener(this)
    mx_url.setOnClickListener(this)
    oyj_url.setOnClickListener(this)
    jw_url.setOnClickListener(this)

  }

  override val resId: Int
    get() = R.layout.activity_setting_h5_url


  override fun initThemeColor() {
    super.initThemeColor()
  }

  /**
   * The label is updated and the URL saved through H5Config just before restartApp runs; the saved
   * value is what remains after the process is killed.
   */
  private fun setTestUrl(url:String){
    test_h5_url.text=url
    H5Config.setUrl(url)
  }

  private fun restartApp() {
    val intent = Intent(this, LauncherActivity::class.java)
    // Using CLEAR_TASK together with NEW_TASK drops the existing back stack, so the launcher
    // starts as the only activity in a new task.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
    // 杀掉进程
    Process.killProcess(Process.myPid())
    System.exit(0)
  }

  companion object {
    @JvmStatic
    fun createIntent(context: Context) = Intent(context, SettingH5UrlActivity::class.java)
  }

  override fun onClick(v: View) {
    when(v.id){
      R.id.api_url ->{
        setTestUrl("https://h5-prod.example")
      }

      R.id.test_url ->{
        setTestUrl("http://h5-test.example")
      }
      R.id.lqq_url ->{
        setTestUrl("http://192.168.2.169:4040")
      }
      R.id.wyf_url ->{
        setTestUrl("http://192.168.2.227:4040")
      }
      R.id.mx_url ->{
        setTestUrl("http://192.168.2.83:4040")
      }
      R.id.oyj_url ->{
        setTestUrl("http://192.168.2.137:4040")
      }
      R.id.jw_url ->{
        setTestUrl("http://192.168.2.66:4040")
      }
    }
    // Called after the when on every click, so any button press saves its URL and then restarts
    // the app at once.
    restartApp()
  }
}
