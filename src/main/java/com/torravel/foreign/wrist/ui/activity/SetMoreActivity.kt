/*
 * Shows the wristband's extra settings screen: two switches, a link to the heart-rate interval
 * screen and a reboot action. Toggling a switch opens the loading dialog, records which switch was
 * touched in index and asks the presenter to apply the setting, while a 5-second timeout is queued
 * on mHandler. The result arrives as a local broadcast with action "action_cmd_state". Success
 * just closes the dialog, while failure or timeout goes to handleCmdResult, which flips the stored
 * preference and the switch for command 2011 or 2012. The switches get their starting states from
 * presenter.loadSettings through rendSwitchState.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.weight_health.R.id as ViewIds
import com.torravel.foreign.ui.toast.ToastUtil
import wrist.util.BraceletUtil
import app.system.sp.SpHelper
import app.common.core.wrist.mvp.presenter.impl.BraceletSetMorePresenterImpl
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.dravanex.weight_health.R
import wrist.mvp.view.BraceletSetMoreView

class SetMoreActivity : BaseActivity(), BraceletSetMoreView {

    private val presenter: BraceletSetMorePresenterImpl by lazy { BraceletSetMorePresenterImpl(this) }

    /**
     * Holds the last touched switch, INDEX_ANTI_LOSS or INDEX_FIND_PHONE, and stays -1 until a
     * switch is toggled. showDialog runs just before index is set, but the timeout fires 5 s
     * later, so it reads the new value.
     */
    private var index: Int = -1
    /**
     * Only posts and cancels timeOutAction; its handleMessage adds nothing to Handler's default
     * behaviour.
     */
    internal var mHandler: Handler = TimeoutHandler()

    /**
     * This runs 5000 ms after showDialog unless hideDialog removes it first. It maps the last
     * touched switch index (0 or 1) to the matching command code before passing it on.
     */
    val timeOutAction = object : Runnable {
        override fun run() {
            ToastUtil.show(this@SetMoreActivity, R.string.wristbandSetFail);
            loadingDialog.dismiss();
            // Any other index, such as -1, is passed on unchanged and matches no branch in
            // handleCmdResult, so the commit there has nothing to write.
            handleCmdResult(when (index) {
                INDEX_ANTI_LOSS -> 2011
                INDEX_FIND_PHONE -> 2012
                else -> index
            });
        }
    }

    private val mCMDStateReceiver: WristCMDStateReceiver by lazy {
        WristCMDStateReceiver()
    }

    companion object {
        /**
         * These values serve as setting indices for presenter.updateSetting and as positions in
         * the array passed to rendSwitchState.
         */
        const val INDEX_ANTI_LOSS = 0
        const val INDEX_FIND_PHONE = 1

        fun newIntent(context: Context): Intent {
            return Intent(context, SetMoreActivity::class.java)
        }
    }

    override val resId: Int
        get() = R.layout.activity_set_more

    override fun navigate(intent: Intent) {
    }

    override val ctx: Context
        get() = this

    private fun setupViews() {
        titleBar?.apply {
            setTitleText(context.resources.getString(R.string.wristbandSetMore))
        }

        this.findViewById<SwitchButton>(ViewIds.anti_loss_switch).apply {

            setThemeColor(this@SetMoreActivity.themeColor)

            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onCheckedChanged(checked: Boolean) {
                    showDialog()
                    index = INDEX_ANTI_LOSS
                    presenter.updateSetting(INDEX_ANTI_LOSS, checked)
                }

                override fun onStateChanged(position: Int, checked: Boolean) {}
            })
        }

        this.findViewById<SwitchButton>(ViewIds.find_phone_switch).apply {

            setThemeColor(this@SetMoreActivity.themeColor)

            setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onCheckedChanged(checked: Boolean) {
                    showDialog()
                    index = INDEX_FIND_PHONE
                    presenter.updateSetting(INDEX_FIND_PHONE, checked)
                }

                override fun onStateChanged(position: Int, checked: Boolean) {}
            })
        }

        this.findViewById<RelativeLayout>(ViewIds.heart_range_rl).setOnClickListener {
            startActivity(NewHeartRateIntervalActivity.newIntent(context))
        }


        this.findViewById<RelativeLayout>(ViewIds.reboot_rl).setOnClickListener {

            TextDialog.TextDialogBuilder()
                    .setText(context.resources.getString(R.string.rebootDeviceAlerts))
                    .setTexts(context.resources.getString(R.string.cancel),
                            context.resources.getString(R.string.wristbandSetRebootTheDevice))
                    .setListener(object : BaseDialog.DefaultOnClickListener() {
                        override fun onOtherButton() {
                            val editor = SpHelper.getInstance().edit();
                            editor.putBoolean("key_cur_device_update_suc", true);
                            editor.commit();
                            // The reboot command 1007 is sent without calling showDialog, so no
                            // timeout is queued. A failure broadcast for it reaches
                            // handleCmdResult, which only shows the failure toast.
                            BraceletUtil.sendCommand(this@SetMoreActivity, 1007, true);
                        }
                    }).setContext(context).create().show()
        }
    }

    private fun showDialog() {
        loadingDialog.show()
        mHandler.postDelayed(timeOutAction, 5000L)
    }

    // error is a string resource to toast, 0 for none
    private fun hideDialog(error: Int) {
        loadingDialog.dismiss()
        // removeCallbacks drops every pending post of timeOutAction. If both switches are toggled
        // quickly, one reply cancels both timeouts.
        mHandler.removeCallbacks(timeOutAction)

        if (error != 0) ToastUtil.show(context, error)
    }

    private fun handleCmdResult(cmdCode: Int) {

        // Writes the negation of the currently stored value, whatever the request was. For
        // example, if anti-loss is stored as true and the code is 2011, it stores false and
        // unchecks the switch.
        var isAntiLoss = SpHelper.getInstance().preferences().getBoolean("key_set_anti_lost_reminder", false)
        var isFindPhone = SpHelper.getInstance().preferences().getBoolean("key_set_find_phone", false)

        val edit = SpHelper.getInstance().edit()

        when (cmdCode) {

            1007 ->
                ToastUtil.show(context, R.string.wristbandSetFail);

            2011 -> {
                //防丢开关
                edit.putBoolean("key_set_anti_lost_reminder", !isAntiLoss);
                findViewById<SwitchButton>(ViewIds.anti_loss_switch).setChecked(!isAntiLoss)
            }
            2012 -> {
                //查找手机开关
                edit.putBoolean("key_set_find_phone", !isFindPhone);
                findViewById<SwitchButton>(ViewIds.find_phone_switch).setChecked(!isFindPhone)
            }
        }
        // Commit runs for every code, even when nothing was put.
        edit.commit()
    }

    override fun initData() {
        setupViews()

        mCMDStateReceiver.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCommandSucceeded(cmdCode: Int, intent: Intent?) {
                hideDialog(0)
            }

            override fun onCommandFailed(cmdCallbackCode: Int) {
                hideDialog(R.string.wristbandSetFail);
                // cmdCallbackCode goes straight to handleCmdResult, so only 1007, 2011 and 2012
                // change anything beyond the toast from hideDialog.
                handleCmdResult(cmdCallbackCode);
            }
        })

        val filter = IntentFilter("action_cmd_state");
        // The listener is set before registration, so every broadcast received finds it in place;
        // onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mCMDStateReceiver, filter);

        presenter.loadSettings();
    }

    override fun rendSwitchState(switchState: BooleanArray) {
        // switchState must hold at least two entries: index 0 is anti-loss and index 1 is
        // find-phone.
        findViewById<SwitchButton>(ViewIds.anti_loss_switch).setChecked(switchState[0]);
        findViewById<SwitchButton>(ViewIds.find_phone_switch).setChecked(switchState[1]);
    }


    override fun onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mCMDStateReceiver);
        // Stops a pending timeout from showing a toast and touching views after the activity is
        // destroyed.
        mHandler.removeCallbacks(timeOutAction)
        super.onDestroy()
    }

    private class TimeoutHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
}
