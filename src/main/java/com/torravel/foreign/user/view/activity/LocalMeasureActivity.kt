/*
 * Shows a measuring fragment for a user model and makes that user the app's current user while the
 * screen is open. initData styles the status bar, adds the fragment for the model from the launch
 * intent, listens for user-list updates, sets the local-measure flag and may show a mask dialog. A
 * new intent or a user-list broadcast replaces the fragment and rereads the user from CurUser.
 * onDestroy clears the listener and flag, restores the master user and broadcasts the change.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.common.core.mask.dialog.UserMaskDialog
import app.common.core.mask.listener.MaskClickListener
import app.measure.fragment.MeasureFragment2
import app.system.settings.ThemeColorHelper
import app.system.config.SystemConfigStore
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar

class LocalMeasureActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_local_measure

    lateinit var contentFl: FrameLayout

    /**
     * Set only by showMeasureTab; onResume reads it, so it throws if read before the first
     * showMeasureTab call.
     */
    lateinit var mUserModel: UserModel

    companion object {
        /**
         * The extra key must match the one showMeasureTab reads with getParcelableExtra.
         */
        fun createIntent(context: Context, userModel: UserModel): Intent {
            return Intent(context, LocalMeasureActivity::class.java)
                .putExtra("measure_model", userModel)
        }
    }

    private fun setupViews() {
        contentFl = findViewById(R.id.measure_fl)

        ImmersionBar.with(this)
            .statusBarColor(ThemeColorHelper.getThemeColorRes(this)).statusBarDarkFont(false).init()
        ImmersionBar.with(this)
            .keyboardEnable(true).init()
    }


    private var measureFragment: Fragment? = null

    // Replaces the fragment for the current user on reload, otherwise adds it for the user passed in the intent
    private fun showMeasureTab(isNeedReplace: Boolean = false) {
        if (isNeedReplace) {
            // The `!!` throws if CurUser has no current user at reload time.
            mUserModel = CurUser.getCurUser()!!
        } else {
            mUserModel = intent.getParcelableExtra("measure_model")!!
        }
        val transaction = supportFragmentManager.beginTransaction()
        measureFragment = MeasureFragment2()
        if (measureFragment != null) {
            if (isNeedReplace) {
                // replace swaps out the fragment already in the frame; add is used only for the
                // first fragment.
                transaction.replace(R.id.measure_fl, measureFragment!!, "measureFragment")
            } else {
                transaction.add(R.id.measure_fl, measureFragment!!, "measureFragment")
            }
            transaction.commit()
        }
    }

    override fun initData() {
        setupViews()
        showMeasureTab()
        // Registered after showMeasureTab so a broadcast never finds mUserModel unset;
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mReceiver, IntentFilter("action_user_list_update"))
        SystemConfigStore.saveValue("is_local_measure", true)
        // Defaults to true, so the mask shows until the setting is stored as false.
        val isShowLocalUserMask = SystemConfigStore.getBooleanValue("is_show_local_user_mask", true, 0)
        if (isShowLocalUserMask) {
            val userMaskDialog = UserMaskDialog(getContext())
            userMaskDialog.setMaskClickListener(object : MaskClickListener {
                // If the fragment is not a KotlinFragment, the cast yields null and the click does
                // nothing.
                override fun onMaskClicked() {
                    (measureFragment as? KotlinFragment<*, *>)?.onMaskClick()
                }
            })
            userMaskDialog.show()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        SystemConfigStore.saveValue("is_local_measure", false)
        CurUser.initMasterUserAsCurUser(true)
        // Sent after the master user is restored, so listeners read the master user.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent("action_change_user"))
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showMeasureTab(true)
    }

    override fun onResume() {
        super.onResume()
        // Each resume reapplies this screen's user to CurUser.
        CurUser.initBabyUser(mUserModel)
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_user_list_update")
                showMeasureTab(true)
        }
    }

}
