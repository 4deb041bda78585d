/*
 * Lets the user turn the incoming-call reminder on or off and pick a value from 3 to 30, storing
 * both in shared preferences under key_call_phone_status and key_call_phone_space_item. initData
 * binds the views, loads the stored values, applies theme colours and places the stored value on
 * the seek bar. The switch listener may request READ_PHONE_STATE on Android M and later, shows or
 * hides the settings panel, and saves. The seek bar listener updates the value while dragging and
 * saves when the drag ends. Both paths save through changeCallReminderState, which writes the two
 * in-memory fields to storage.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.anko.TextStyles
import com.torravel.foreign.base.activity.BaseActivity
import app.system.sp.SpHelper
import app.util.StringUtils
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import app.permission.PermissionHelper
import app.permission.PermissionState
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_call_reminder.*
import org.jetbrains.anko.textColor

class CallReminderActivity : BaseActivity() {

    private val spHelper by lazy {
        SpHelper.getInstance()
    }

    lateinit var switchBtn: SwitchButton

    lateinit var progressTv: TextView

    lateinit var seekBar: BubbleSeekBar

    lateinit var setLly: LinearLayout

    /**
     * Mirrors the switch, and is the status that changeCallReminderState saves.
     */
    public var callStatus = false

    /**
     * Reminder value in the range 3 to 30, with 3 used when nothing is stored.
     */
    public var callSpaceItem = 3

    override val resId: Int
        get() = R.layout.activity_call_reminder

    override fun initData() {
        // The views are looked up before any setter or listener below uses them, since reading an
        // unset lateinit field throws.
        switchBtn = findViewById(R.id.switchBtn) as SwitchButton
        progressTv = findViewById(R.id.progressTv) as TextView
        setLly = findViewById(R.id.setLly) as LinearLayout
        seekBar = findViewById(R.id.seekBar) as BubbleSeekBar

        callStatus = spHelper.getBoolean("key_call_phone_status", false)
        callSpaceItem = spHelper.getInt("key_call_phone_space_item", 3)

        titleBar?.apply {
            setTitle(getString(R.string.wristbandSetIncomingCall))
            titleTv.textColor = Color.BLACK
        }

        wristbandSetIncomingCallTv.setTextColor(TextStyles.textColor(context))

        switchBtn.apply {
            setChecked(callStatus)
            setThemeColor(themeColor)
        }

        progressTv.textColor = themeColor

        progressTv.text = StringUtils.formatString(this, R.string.incomingCallTimeDescription)

        seekBar.apply {
            setBgColor(TextStyles.getBackgroundColor(context))
            setThemeColor(themeColor)
        }

        // Maps 3..30 onto 0..100 progress; for example, a stored 10 gives (10 - 3) * 100 / 27,
        // about 25.9.
        seekBar.setProgress((callSpaceItem - 3) * 100f / 27)

        if (callStatus) {
            setLly.setVisibility(View.VISIBLE)
        } else {
            setLly.setVisibility(View.GONE)
        }

        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(checked: Boolean) {
                // Only turning the switch on under Android M or later checks READ_PHONE_STATE at
                // runtime. A denied request sets callStatus false, hides the panel and unchecks
                // the switch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checked == true) {
                    val permissionGranted = PermissionHelper.PermissionUtil.isGranted(this@CallReminderActivity, Manifest.permission.READ_PHONE_STATE)
                    if (permissionGranted) {
                        callStatus = true
                        setLly.setVisibility(View.VISIBLE)
                    } else {
                        PermissionHelper.PermissionUtil.requestPermission(this@CallReminderActivity, this@CallReminderActivity, Manifest.permission.READ_PHONE_STATE)
                                .subscribe(object : rx.functions.Action1<PermissionState> {
                                    override fun call(t: PermissionState) {
                                        callStatus = t.granted
                                        if (t.granted == true) {
                                            setLly.setVisibility(View.VISIBLE)
                                        } else {
                                            setLly.setVisibility(View.GONE)
                                            // switched off again, which saves the setting off
                                            switchBtn.setChecked(false)
                                            PermissionHelper.showPermissionTip(this@CallReminderActivity.getContext(), (getString(R.string.android_permission_request_read_phone_after)))
                                        }
                                    }
                                })
                    }
                }


                // This runs after the permission branch in every case, so the switch's value is
                // applied and saved at once, without waiting for the permission result.
                callStatus = checked
                if (checked) {
                    setLly.setVisibility(View.VISIBLE)
                } else {
                    setLly.setVisibility(View.GONE)
                }

                changeCallReminderState()

                // A local broadcast of ACTION_UPDATE_UI lets in-process receivers refresh after
                // the change.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BraceletSettingActivity.ACTION_UPDATE_UI))
            }

            override fun onStateChanged(position: Int, checked: Boolean) {

            }

        })

        seekBar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            // Saving happens once here rather than on every progress step; onProgressChanged has
            // already updated callSpaceItem.
            override fun onFinally(progress: Int, progressFloat: Float) {
                //保存来电提醒设置
                changeCallReminderState()

            }

            // Integer arithmetic maps 0..100 back to 3..30; progress 50 gives 50 * 27 / 100 = 13,
            // plus 3 is 16, and progress 100 gives 30.
            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                // 3 - 30
                callSpaceItem = (progress * 27 / 100) + 3
                progressTv.text = StringUtils.formatString(this@CallReminderActivity, R.string.incomingCallTimeDescription)
            }

            override fun onActionUp(progress: Int, progressFloat: Float) {

            }
        })
    }

    /**
     * Writes both keys through one editor and commits synchronously, so the status and the value
     * are stored together.
     */
    private fun changeCallReminderState() {
        spHelper.edit().apply {
            putBoolean("key_call_phone_status", callStatus)
            putInt("key_call_phone_space_item", callSpaceItem)
            commit()
        }
    }
}
