/*
 * Settings screen for the bound wristband. On creation it hands the connection flag from the
 * intent to BraceletSettingPresenterImpl and fills the list through fetchData and renderRv. Over
 * LocalBroadcastManager it listens for two things: reports on wristband commands, and requests
 * from other setting screens to rebuild the list. The switch handled by switchIsAlwaysBright sends
 * CMD_WRIST_RECOGNITION, and the command report then either saves the switch in SpHelper or undoes
 * it. Both receivers are registered in initData and must be unregistered in onDestroy.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.sp.SpHelper
import app.wrist.reminder.presenter.BraceletSettingPresenterImpl
import app.wrist.setting.BraceletSettingAdapter
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import wrist.mvp.view.BraceletSettingView
import wrist.util.BraceletUtil

/**
 * 手环设置：手环与上次同步的时间、各项设置、解除绑定。打开时带上手环是否已连接（key_is_connect）。
 */
class BraceletSettingActivity : BaseActivity(), BraceletSettingView {

    companion object {
        /** 各设置页改动后发出，本页重新列出各项 */
        const val ACTION_UPDATE_UI = "action_bracelet_setting_update_ui"

        /** 抬腕亮屏的开关命令 */
        private const val CMD_WRIST_RECOGNITION = 2008

        /**
         * initData reads the flag back under the same key, "key_is_connect"; a missing extra
         * counts as not connected.
         */
        fun newIntent(context: Context, isConnect: Boolean): Intent =
            Intent(context, BraceletSettingActivity::class.java).putExtra("key_is_connect", isConnect)
    }

    override val ctx: Context
        get() = this

    override fun navigate(intent: Intent) = super<BaseActivity>.navigate(intent)

    override val resId: Int
        get() = R.layout.activity_bracelet_setting

    /**
     * Created lazily on first use in initData. The adapter receives this same instance, so the
     * list rows and this screen share one presenter.
     */
    private val presenter by lazy { BraceletSettingPresenterImpl(this) }

    private val adapter by lazy { BraceletSettingAdapter(this, presenter, themeColor) }

    /**
     * Lazy but a single instance, so the object unregistered in onDestroy is the one registered in
     * initData.
     */
    private val mCMDStateReceiver by lazy { WristCMDStateReceiver() }

    /**
     * Receives both ACTION_UPDATE_UI and "broadcast_refresh". An intent without "key_is_connect"
     * only refreshes and leaves the presenter's connection status as it was.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("key_is_connect")) {
                presenter.connectStatus(intent.getBooleanExtra("key_is_connect", false))
            }
            refresh()
        }
    }

    override fun initData() {
        titleBar?.setTitle(getString(R.string.setting))
        presenter.connectStatus(intent.getBooleanExtra("key_is_connect", false))
        // Seeds the switch state from presenter.wristStatus only after the connection status has
        // been set.
        presenter.setInitStatus(presenter.wristStatus)

        val settingRv = findViewById<RecyclerView>(R.id.settingRv)
        settingRv.layoutManager = LinearLayoutManager(this)
        settingRv.adapter = adapter

        // Only reports of type CMD_WRIST_RECOGNITION are acted on; all other command reports are
        // ignored here.
        mCMDStateReceiver.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCommandSucceeded(type: Int, intent: Intent?) {
                if (type == CMD_WRIST_RECOGNITION) {
                    // commit writes synchronously; the value saved is presenter.isIniting at the
                    // moment the report arrives.
                    SpHelper.getInstance().edit().putBoolean("key_wrist_recognition", presenter.isIniting).commit()
                }
            }

            override fun onCommandFailed(type: Int) {
                if (type == CMD_WRIST_RECOGNITION) {
                    // 手环没有接受：开关回到原来的状态
                    ToastUtil.show(context, R.string.wristbandSetFail)
                    presenter.setInitStatus(!presenter.isIniting)
                    refresh()
                }
            }
        })
        val manager = LocalBroadcastManager.getInstance(this)
        manager.registerReceiver(mCMDStateReceiver, IntentFilter("action_cmd_state"))
        manager.registerReceiver(refreshReceiver, IntentFilter(ACTION_UPDATE_UI).apply { addAction("broadcast_refresh") })
        // Both receivers are registered before the first fetch, so an update broadcast sent while
        // loading still triggers another fetch.
        refresh()
    }

    private fun refresh() {
        // Without a current user nothing is fetched and the list stays as it was.
        val user = CurUser.getCurUser() ?: return
        presenter.fetchData(user.serverId)
    }

    override fun renderRv(list: java.util.ArrayList<Any>) {
        adapter.setData(list)
    }

    override fun onUnBindWristSuccess() {
        finish()
    }

    /**
     * The new state goes to the presenter before the command is sent, so it is already in place
     * when the command report comes back and is either saved or undone.
     */
    override fun switchIsAlwaysBright(isChecked: Boolean) {
        presenter.setInitStatus(isChecked)
        BraceletUtil.sendCmd(this, CMD_WRIST_RECOGNITION, isChecked)
    }

    /**
     * 手环进入拍照，打开拍照页
     */
    override fun onTakePhotoClick() {
        // The command goes out first, and the camera page opens without waiting for any reply.
        BraceletUtil.sendCommand(this, 1011)
        startActivity(Intent(this, CameraActivity::class.java))
    }

    /**
     * Unregisters before super.onDestroy so that neither receiver fires on a destroyed activity.
     */
    override fun onDestroy() {
        val manager = LocalBroadcastManager.getInstance(this)
        manager.unregisterReceiver(mCMDStateReceiver)
        manager.unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }
}
