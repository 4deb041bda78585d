/*
 * Shows a screen that walks the user onto a Wi-Fi network before moving on to SetWiFiPwdActivity.
 * initData reads the wifi flag from the launching intent and builds the layout with Anko, keeping
 * the ring, failure panel, prompt and button in lateinit fields. initView then shows either the
 * spinning ring or the settings button, based on that flag, and wires the button. Tapping the
 * button opens system Wi-Fi settings and registers a connectivity receiver. Each broadcast
 * refreshes both flags and reruns initView, and onDestroy unregisters the receiver.
 */
package com.torravel.foreign.wifidevice.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torravel.foreign.wifidevice.widget.LVCircularRing
import app.base.activity.KotlinActivity
import app.ui.anko.horizontalLayoutFactory
import app.config3.ApiConfig
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * 连接设备wifi界面
 */
class ConnectWiFiActivity : KotlinActivity() {

    /**
     * These views are assigned only inside initData, so initView and the receiver need initData to
     * have run first, or the lateinit access throws.
     */
    lateinit var circularRing : LVCircularRing
    lateinit var connectFail : LinearLayout
    lateinit var promptTv : TextView
    lateinit var setButton : Button
    /**
     * Starts from the intent extra and is later overwritten by the receiver with the latest Wi-Fi
     * state; initView uses it to pick which views are visible.
     */
    var wifiFlag = false
    /**
     * Stays false until the first connectivity broadcast, so the first tap always opens Wi-Fi
     * settings even if the phone is already on Wi-Fi.
     */
    var netStatusFlag = false
    /**
     * One instance is used for both registering and unregistering, so onDestroy removes the same
     * receiver the button added.
     */
    val connectionChangeReceiver = ConnectionChangeReceiver()

    companion object {
        const val KEY_IS_WIFI = "key_is_wifi"

        // The flag is read back in initData under KEY_IS_WIFI; if the extra is absent, it is
        // treated as false.
        fun createIntent(context : Context, wifiFlag : Boolean) : Intent {
            return Intent(context, ConnectWiFiActivity::class.java).putExtra(KEY_IS_WIFI, wifiFlag)
        }
    }

    override fun initView() {
        // The failure panel is hidden in both branches; only the ring or the button changes
        // visibility.
        if (wifiFlag) {
            circularRing.visibility = View.VISIBLE
            circularRing.startWithDuration(300)
            setButton.visibility = View.GONE
            connectFail.visibility = View.GONE
        } else {
            circularRing.visibility = View.GONE
            connectFail.visibility = View.GONE
            setButton.visibility = View.VISIBLE
        }

        // initView runs again on every broadcast, so this replaces the previous listener rather
        // than adding a second one.
        setButton.setOnClickListener {
            // Example: Wi-Fi connected and a broadcast already seen gives true and true, which
            // opens the password screen; any false opens settings.
            if (ApiConfig.isWifiConnected(this) && netStatusFlag) {
                startActivity(Intent(this, SetWiFiPwdActivity::class.java))
            } else {
                val wifiSettingsIntent = Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                startActivity(wifiSettingsIntent)
                // Listen for the network change once the user is back from the Wi-Fi settings
                registerReceiver(connectionChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    override fun initData() {
        wifiFlag = intent.getBooleanExtra(KEY_IS_WIFI, false)
        verticalLayout {
            backgroundColor = Color.WHITE

            titleBar {
                title = getString(R.string.connect)
            }

            ankoView(horizontalLayoutFactory, 1) {
                promptTv = textView {
                    textSize = 14f
                    gravity = Gravity.CENTER_VERTICAL
                }.lparams {
                    marginStart = dip(20)
                    topMargin = dip(15)
                }
                imageView(R.drawable.wifi_device_net_connect_flag)
                        .lparams {
                            marginStart = dip(5)
                        }
            }.lparams{
                topMargin = dip(20)
            }
            // The ring starts spinning at creation when wifiFlag is true, and initView starts it
            // again.
            circularRing = ankoView({ LVCircularRing(it) }, 1) {
                setBarColor(themeColor)
                if (wifiFlag) {
                    startWithDuration(300)
                }
            }.lparams{
                width = dip(80)
                height = dip(80)
                gravity = Gravity.CENTER
                topMargin = dip(30)
            }
            connectFail = verticalLayout {
                imageView(R.drawable.wifi_device_net_connect_fail)
                    .lparams{
                        width = wrapContent
                        height = wrapContent
                        gravity = Gravity.CENTER
                    }
                textView {
                    textSize = 14f
                    textColor = resources.getColor(R.color.color_gray_999999)
                }.lparams{
                    topMargin = dip(10)
                }
            }.lparams{
                width = wrapContent
                height = wrapContent
                gravity = Gravity.CENTER
                topMargin = dip(30)
            }

            // A zero-height space with weight 1 takes the leftover height, which pushes the button
            // row to the bottom.
            space(){
            }.lparams{
                width = matchParent
                height = 0
                weight = 1f
            }
            linearLayout{
                orientation = LinearLayout.HORIZONTAL
                topPadding =  dip(10)

                // The label is set once here from the starting flag; the receiver switches it to
                // "next" when Wi-Fi connects.
                setButton = button {
                    if (wifiFlag) {
                         setText(getString(R.string.LoginAndRegister_next))
                    } else {
                         setText(getString(R.string.setting_wifi))
                    }
                    textColor = Color.WHITE
                    backgroundDrawable = GradientDrawable().apply {
                        // A radius of 50dp exceeds half a normal button's height, which gives the
                        // button pill-shaped ends.
                        cornerRadius = dip(50).toFloat()
                        setColor(themeColor)
                    }
                    gravity = Gravity.CENTER
                }.lparams{
                    width = matchParent
                    height = wrapContent
                    gravity = Gravity.CENTER
                }
            }.lparams{
                width = matchParent
                height = wrapContent
                gravity = Gravity.BOTTOM
                bottomMargin = dip(15)
            }

        }
    }

    override fun onDestroy() {
        // The receiver is registered only once the settings button was tapped.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the empty catch absorbs it.
            unregisterReceiver(connectionChangeReceiver)
        } catch (e: IllegalArgumentException) {
        }
        super.onDestroy()
    }

    /**
     * An inner class, so onReceive can write the activity's flags and views directly.
     */
    inner class ConnectionChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context : Context, intent : Intent) {
            // The state is re-read from ApiConfig on each broadcast, whatever the intent says.
            netStatusFlag = ApiConfig.isWifiConnected(this@ConnectWiFiActivity)
            if (netStatusFlag) {
                setButton.setText(getString(R.string.LoginAndRegister_next))
            }
            // When connected, initView shows the ring and hides the button; otherwise it shows the
            // button.
            wifiFlag = netStatusFlag
            initView()
        }
    }
}
