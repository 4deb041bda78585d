/*
 * Walks the user through giving a Wi‑Fi name and password for a scale device before pairing. Each
 * resume reads whether Wi‑Fi is on. If it is off, a panel offers the system Wi‑Fi settings; if it
 * is on, a checking panel hides the button and asks a freshly built presenter to test the network
 * for the device model taken from the launch intent. Results arrive through onNetOk, which shows
 * the name and password form, or onNetFailure, which falls back to the off panel. A broadcast
 * receiver, registered in initData and removed in onDestroy, makes the same switch when Wi‑Fi is
 * toggled while the screen is in front.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.measure.mvp.presenter.NativeWifiScalePresenter
import app.measure.mvp.view.NativeWifiScaleView
import com.torravel.foreign.other.image.ImageUtils
import app.wifi.util.WifiUtils
import com.torravel.foreign.titlebar.TitleBar
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.wifidevice.wifiview.widget.CustomTextDialog
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.extension.applyButtonStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.sdk27.listeners.onClick
import org.jetbrains.anko.textColor

class NativeWifiScaleActivity : KotlinActivityWithPresenter<NativeWifiScalePresenter, NativeWifiScaleView>(), NativeWifiScaleView {

    //  外层布局
    private lateinit var nativeWifiCloseRl: RelativeLayout

    //  wifi未打开
    private lateinit var nativeWifiCloseText: TextView

    //  wifi打开
    private lateinit var nativeWifiOpenLl: LinearLayout

    private lateinit var nativeSmallWifiIv: ImageView

    private lateinit var nativeWifiNameTv: TextView

    private lateinit var nativeWifiPasswordEt: EditText

    private lateinit var nativeWifiCheckoutTv: TextView

    private lateinit var nativeWifiNonsupport5gTv: TextView
    private lateinit var changePswTypeIv: ImageView
    /**
     * True while the password is masked; the field starts masked, with the closed-eye icon set in
     * initView.
     */
    private var isInVisible = true
    private var wifiIsOpen = false
    private lateinit var wifiBtn: Button

    /**
     * A new builder is made on every show5GDialog call, and only the latest one is kept here.
     */
    private var m5GBuilder: CustomTextDialog.Builder? = null

    /**
     * Read from EXTRA_MODEL in initData, then passed to the network test and to both of the next
     * screens.
     */
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    /**
     * Filled by initWifiName when the open panel is shown; the confirm button reads it with a
     * non-null assertion.
     */
    private var wifiName: String? = null

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The state already set at registration, and changes made while the screen is away,
            // are left to onResume's own check.
            if (intent == null || isInitialStickyBroadcast || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }
            if (WifiManager.WIFI_STATE_CHANGED_ACTION == intent.action) {
                // A missing extra yields 0, which matches neither branch. States other than
                // enabled and disabled, such as enabling, are ignored, so the panel changes only
                // on a settled state.
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    WifiManager.WIFI_STATE_ENABLED -> {
                        // Showing the checking panel also starts a new network test.
                        showConnectingView()
                    }
                    WifiManager.WIFI_STATE_DISABLED -> {
                        showWifiCloseView()
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver drops events while the activity is not resumed, so the state is read again
        // here. This also reruns the test after the user comes back from the system Wi‑Fi
        // settings.
        wifiIsOpen = WifiUtils.isWifiEnabled(applicationContext)
        if (wifiIsOpen) {
            showConnectingView()
        } else {
            showWifiCloseView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in initData, so the receiver does not outlive the
        // activity.
        unregisterReceiver(wifiReceiver)
    }

    override fun initData() {
        // The model is expected to come from createIntent.
        torraVelDeviceModel = intent.getParcelableExtra(EXTRA_MODEL)
        val intentFilter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(wifiReceiver, intentFilter)
    }

    override fun initView() {
        setContentView(R.layout.activity_native_wifi_scale)
        mTitleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.setTitle(getString(R.string.wifi_config))
        titleBar?.titleTv?.textColor = Color.BLACK
        titleBar?.bottomLineView?.visibility = View.VISIBLE
        titleBar?.backBtn?.imageResource = R.mipmap.title_bar_logo_back_gray
        titleBar?.setOnBackClickListener {
            finish()
        }
        nativeWifiCloseRl = findViewById(R.id.native_wifi_close)
        nativeWifiCloseText = findViewById(R.id.native_wifi_close_text)
        nativeWifiOpenLl = findViewById(R.id.native_wifi_open)
        nativeSmallWifiIv = findViewById(R.id.native_small_wifi)
        nativeWifiNameTv = findViewById(R.id.native_wifi_name)
        nativeWifiCheckoutTv = findViewById(R.id.native_wifi_checkout)
        nativeWifiPasswordEt = findViewById(R.id.native_wifi_password)
        nativeWifiNonsupport5gTv = findViewById(R.id.native_wifi_nonsupport_5g)
        changePswTypeIv = findViewById(R.id.change_psw_type_iv)
        changePswTypeIv.setImageBitmap(transColorToDrawable(R.drawable.password_close))
        changePswTypeIv.setOnClickListener {
            isInVisible = !isInVisible
            // Toggling the flag picks both the icon and the input type in the same branch, so the
            // two stay in step.
            nativeWifiPasswordEt.inputType = if (isInVisible) {
                changePswTypeIv.setImageBitmap(transColorToDrawable(R.drawable.password_close))
                // 129 is the text class (1) plus the password variation (128), which masks the
                // characters.
                PASSWORD_INPUT_TYPE
            } else {
                changePswTypeIv.setImageBitmap(transColorToDrawable(R.drawable.password_open))
                // 145 is the text class (1) plus the visible-password variation (144), which shows
                // the characters.
                VISIBLE_PASSWORD_INPUT_TYPE
            }
            // Setting a new input type can move the cursor, so it is put back after the last
            // character; for "abc" the selection becomes 3.
            nativeWifiPasswordEt.setSelection(nativeWifiPasswordEt.text.toString().length)
        }

        //设置checkOut颜色
        nativeWifiCheckoutTv.background = DrawableUtils.strokeRoundedDrawable(60f, themeColor, 2)
        nativeWifiCheckoutTv.setTextColor(themeColor)
        nativeWifiCheckoutTv.onClick {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        wifiBtn = findViewById(R.id.wifi_btn)
        wifiBtn.applyButtonStyle(themeColor, ContextCompat.getColor(this, R.color.white), 16.0f, themeColor)
    }

    override val presenter: NativeWifiScalePresenter
        get() = NativeWifiScalePresenter(this)

    override fun onNetOk() {
        // On a successful network test the form for name and password replaces the checking panel.
        showWifiOpenView()
    }

    override fun onNetFailure() {
        showWifiCloseView()
    }

    companion object {
        const val VISIBLE_PASSWORD_INPUT_TYPE = 145
        const val PASSWORD_INPUT_TYPE = 129
        /**
         * Used both as the intent extra key and as the bundle key for the model handed to the next
         * screens.
         */
        const val EXTRA_MODEL = "extra_model"
        const val WIFI_NAME = "wifi_name"
        const val WIFI_PSW = "wifi_psw"
        const val MATCH_WIFI_NAME = "match_wifi_name"

        /**
         * Callers should launch through this, because it supplies the model that initData reads.
         */
        fun createIntent(context: Context, torraVelDeviceModel: TorraVelDeviceModel): Intent {
            return Intent(context, NativeWifiScaleActivity::class.java).putExtra(EXTRA_MODEL, torraVelDeviceModel)
        }
    }

    /**
     * 显示轮询状态
     */
    private fun showConnectingView() {

        nativeWifiCloseText.text = resources.getString(R.string.wifi_device_check)
        nativeWifiCloseRl.visibility = View.VISIBLE
        nativeWifiOpenLl.visibility = View.GONE

        //开启网络连接检测
        wifiBtn.visibility = View.GONE
        // The button stays hidden until onNetOk or onNetFailure shows a panel that brings it back.
        presenter.testNet(torraVelDeviceModel)
    }

    private fun show5GDialog() {
        m5GBuilder = CustomTextDialog.Builder()
        m5GBuilder!!.setTitle(getString(R.string.not_support_5G)).setStyle(themeColor).setListener(object : CustomTextDialog.Listener {
            override fun onConfirm() {
                // Opens the system Wi‑Fi settings so the user can pick another network; onCancel
                // adds nothing beyond the dialog's own handling.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }

            override fun onCancel() {
            }
        })
        m5GBuilder!!.setButtons(arrayOf(getString(R.string.cancel), getString(R.string.switch_2_4G_wifi))).setContext(this).build().show()
    }

    /**
     * 显示wifi关闭视图
     */
    private fun showWifiCloseView() {
        nativeWifiCloseRl.visibility = View.VISIBLE
        nativeWifiOpenLl.visibility = View.GONE
        nativeWifiCloseText.text = resources.getString(R.string.wifi_device_net)
        wifiBtn.visibility = View.VISIBLE
        wifiBtn.text = getString(R.string.setting_wifi)
        // The listener is replaced each time a panel is shown, so the shared button always acts
        // for the current panel.
        wifiBtn.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    /**
     * 显示wifi打开视图
     */
    private fun showWifiOpenView() {
        nativeWifiCloseRl.visibility = View.GONE
        nativeWifiOpenLl.visibility = View.VISIBLE

        wifiBtn.visibility = View.VISIBLE
        wifiBtn.text = getString(R.string.sure)
        //判断当前的wifi名字
        wifiBtn.setOnClickListener {
            // This is a plain substring test on the SSID, separate from the WifiUtils.is5GBandSsid
            // check in initWifiName. For "Home-5G" the prompt screen opens with the bundle under
            // "WIFI_TIPS"; for "Home" the pairing tips screen opens.
            if (wifiName!!.contains("5g") || wifiName!!.contains("5G")) {
                val bundle = Bundle()
                // The values sent come from the on-screen fields, not from wifiName.
                bundle.putString(WIFI_NAME, nativeWifiNameTv.text.toString())
                bundle.putString(WIFI_PSW, nativeWifiPasswordEt.text.toString())
                bundle.putParcelable(EXTRA_MODEL, torraVelDeviceModel)
                startActivity(Intent(this@NativeWifiScaleActivity, WifiPromptActivity::class.java).putExtra("WIFI_TIPS", bundle))
            } else {
                val bundle = Bundle()
                bundle.putString(WIFI_NAME, nativeWifiNameTv.text.toString())
                bundle.putString(WIFI_PSW, nativeWifiPasswordEt.text.toString())
                bundle.putParcelable(EXTRA_MODEL, torraVelDeviceModel)
                startActivity(PairTipsActivity.newIntent(this@NativeWifiScaleActivity, bundle))
            }
        }
        // Runs after the listener is bound and fills wifiName, which the listener reads on click.
        initWifiName()
    }

    private fun initWifiName() {
        wifiName = WifiUtils.getConnectedSsid(applicationContext)
        val is5gBand = WifiUtils.is5GBandSsid(this, wifiName)
        val normalDrawable = resources.getDrawable(R.drawable.native_wifi_point)
        val redDrawable = resources.getDrawable(R.drawable.native_wifi_red_point)
        normalDrawable.setBounds(0, 0, normalDrawable.minimumWidth, normalDrawable.minimumHeight)
        redDrawable.setBounds(0, 0, redDrawable.minimumWidth, redDrawable.minimumHeight)
        // With no SSID, the name field shows its hint and the note stays gray, so the user has to
        // enter the name.
        if (TextUtils.isEmpty(wifiName)) {
            nativeWifiNameTv.text = wifiName
            nativeWifiNameTv.hint = resources.getString(R.string.wifi_name)
            nativeWifiNonsupport5gTv.setTextColor(resources.getColor(R.color.color_gray_808080))
        } else if (is5gBand) {
            nativeWifiNameTv.text = wifiName
            nativeWifiNonsupport5gTv.setTextColor(resources.getColor(R.color.color_gray_f74c31))
            show5GDialog()
        } else {
            nativeWifiNameTv.text = wifiName
            nativeWifiNonsupport5gTv.setTextColor(resources.getColor(R.color.color_gray_808080))
        }
    }

    private fun transColorToDrawable(drawableRes: Int): Bitmap {
        // The bitmap is decoded from resources on every call and passed with the theme color to
        // ImageUtils.replaceColorPix, so the eye icons follow the theme.
        val bmp = BitmapFactory.decodeResource(resources, drawableRes)
        return ImageUtils.replaceColorPix(themeColor, bmp)
    }
}
