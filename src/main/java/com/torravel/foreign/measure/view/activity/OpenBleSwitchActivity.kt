/*
 * Asks the user to switch Bluetooth on and closes itself once the adapter reports that it is
 * turning on or is on. initData registers a broadcast receiver for adapter state changes and wires
 * the button to enable the adapter directly. The receiver calls finish, and onDestroy unregisters
 * it, so the register in initData and the unregister in onDestroy must stay paired.
 */
package com.torravel.foreign.measure.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import app.log.BluetoothStateChecker
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_open_ble_switch.*
import org.jetbrains.anko.imageBitmap

class OpenBleSwitchActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_open_ble_switch
    override fun initData() {
        titleBar?.setLeftClickListener { finish() }
        //注册通知，监听蓝牙开关状态
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // receiver is a property set up during construction, so it already exists here even though
        // it is declared further down.
        registerReceiver(receiver, intentFilter)

        openBleBtn.setOnClickListener{
            // When no adapter is returned, the tap does nothing; enable() asks the adapter to turn
            // the radio on directly.
            BluetoothStateChecker.getAdapter(context)?.enable()
        }
    }

    private val receiver=object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                BluetoothAdapter.ACTION_STATE_CHANGED->{
                    //蓝牙开关状态
                    val state=intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,-1)
                    when(state){
                        // Finishing on TURNING_ON as well closes the screen without waiting for
                        // STATE_ON.
                        BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON ->{
                            finish()
                        }
                        else ->{

                        }
                    }
                }
                else ->{

                }
            }
        }
    }

    override fun initThemeColor() {
        // Every non-white pixel of img_ble_bg is replaced with themeColor, so the picture follows
        // the theme.
        BleImageview.imageBitmap = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources,
            com.dravanex.weight_health.R.drawable.img_ble_bg
        ),themeColor)
        openBleBtn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration made in initData.
        unregisterReceiver(receiver)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return  Intent(context, OpenBleSwitchActivity::class.java)
        }
    }
}
