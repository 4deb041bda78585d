/*
 * Shows a screen while Bluetooth is off and sends the user to the system Bluetooth settings to
 * turn it on. initData lays out the views, then registers a receiver for adapter state changes.
 * When the adapter reports it is on, the screen closes with the same fade-out used by the back
 * button and system back. The caller chooses through createIntent whether a back button appears.
 * The receiver registered in initData is unregistered in onDestroy, so onDestroy relies on that
 * registration having happened.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class PairExceptionActivity : BaseActivity() {


    // Closes this screen as soon as Bluetooth has been switched on
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {

                    // The default of 0 is not STATE_ON, so a broadcast missing this extra leaves
                    // the screen open.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                    when (state) {
                        // Only the final on state closes the screen; transitional states such as
                        // turning on are ignored.
                        BluetoothAdapter.STATE_ON -> {
                            finish()
                            overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                        }
                    }
                }
            }
        }
    }


    override fun initData() {
        setupViews()

        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }


    fun setupViews() {
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        window?.setLayout(-1, -1)

        // Without the extra, the back button stays hidden, matching the createIntent default.
        val showBack = intent.getBooleanExtra(EXTRA_FLAG_SHOW_BACK,false)

        // If there is no title bar, neither branch runs.
        getTitleBar()?.run {
            if (showBack) {
                backBtn.imageResource = R.drawable.icon_back_x
                backBtn.setOnClickListener {
                    finish()
                    overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                }
            } else {
                backBtn.visibility = View.GONE
            }
        }

        openBleText = findViewById(R.id.tv_open_ble)
        openBleText.textColor = getThemeColor()
        openBleText.setOnClickListener {
            //跳转蓝牙设置
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }

        bleImageView = findViewById(R.id.ble_iv)
        val bleImage = BitmapFactory.decodeResource(resources, R.drawable.icon_bluetooth_big)
        val newBleImage = ImageUtils.replaceColorPixExceptWhite(bleImage, getThemeColor())
        bleImageView.imageBitmap = newBleImage

    }

    /**
     * Assigned in setupViews; reading them before then throws.
     */
    private lateinit var openBleText: TextView
    private lateinit var bleImageView: ImageView

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothReceiver)
    }

    override val resId: Int
        get() = R.layout.layout_ble_unable



    companion object {
        const val EXTRA_FLAG_SHOW_BACK = "flag_show_back"

        /**
         * The back button is hidden unless isShowBackIv is true.
         */
        fun createIntent(context: Context,isShowBackIv:Boolean = false): Intent = Intent(context, PairExceptionActivity::class.java)
                .putExtra(EXTRA_FLAG_SHOW_BACK,isShowBackIv)
    }
}
