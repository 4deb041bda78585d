/*
 * Shows the Bluetooth detection description and, when the button is pressed, turns on file logging
 * to a per-user, per-device, timestamped text file and then opens BleDetectionActivity with the
 * detection index. initData reads the index from the launching intent, shows the description and
 * attaches the click handler, then asks for write-external-storage permission, toasting when it is
 * denied. The log path and file logging are set before navigating, so the next screen starts with
 * them already in place.
 */
package com.torravel.foreign.system.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import app.config3.ApiConfig
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.other.file.FileUtils
import app.permission.PermissionState
import app.permission.PermissionHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import app.log.Logger
import org.jetbrains.anko.textColor
import rx.functions.Action1
import java.util.Date

class BleDetectionDescActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_ble_detection_tips

    /**
     * Index forwarded to BleDetectionActivity; overwritten from the intent in initData.
     */
    private var detectionIndex = DEFAULT_INDEX

    lateinit var mDetectionDescLl: LinearLayout
    lateinit var mDetectionBtn: Button

    override fun initData() {
        titleBar?.apply {
            titleTv.text = getString(R.string.ble_detection)
            titleTv.textColor = Color.BLACK
        }
        mDetectionDescLl = findViewById(R.id.ble_detection_desc_ll)
        mDetectionBtn = findViewById(R.id.detection_btn)
        mDetectionBtn.setBackground(DrawableUtils.solidPillDrawable(themeColor))
        // Falls back to DEFAULT_INDEX (0) when the extra is absent.
        detectionIndex = intent.getIntExtra(EXTRA_DETECTION_INDEX, DEFAULT_INDEX)
        showBleDetectionDesc()
        //去更新读写权限。
        PermissionHelper.requestEach(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(Action1<PermissionState> { state ->
            if (!state.granted) {
                //写文件的权限为必须权限。
                ToastUtil.showToast(context, getString(R.string.get_write_permission_fail))
            }
        })
    }

    /**
     * 进行蓝牙的监测
     */
    private fun doBleCheck() {
        checkBleDetail()
    }

    private fun checkBleDetail() {
        // Requires a current user; the non-null assertion throws otherwise.
        var email = CurUser.getCurUser()!!.email
        // Falls back to the nickname when the email is null or empty.
        if (TextUtils.isEmpty(email)) {
            email = CurUser.getCurUser()!!.nickName
        }
        // For example app name A, email u@x and model M give "blecheck-A-u@x-M-" followed by the
        // formatted current time and ".txt".
        val fileName = "blecheck-" + ApiConfig.appName + "-" + email + "-" + Build.MODEL + "-" + DateUtils.format(Date(), DateUtils.FILE_NAME_DATE_FORMAT) + ".txt"
        // The directory string is joined to the file name as is, with no separator added here.
        Logger.setLogFilePath(FileUtils.getFileDirPath(BaseApplication.getAppContext()) + fileName)
        Logger.setFileEnabled(true)
        // Carries the detection index read in initData.
        navigate(BleDetectionActivity.createIntent(context, detectionIndex))
    }

    /**
     * 展示蓝牙监测的详情
     */
    private fun showBleDetectionDesc() {
        mDetectionDescLl.visibility = View.VISIBLE
        // The detection only starts from this button, after the description is visible.
        mDetectionBtn.setOnClickListener { doBleCheck() }
    }

    companion object LAUNCHER {
        const val EXTRA_DETECTION_INDEX = "ble_detection_index"
        const val DEFAULT_INDEX = 0
        const val INDEX_ALT = 1

        /**
         * Without an index the intent carries DEFAULT_INDEX.
         */
        fun createIntent(context: Context, index: Int = DEFAULT_INDEX): Intent = Intent(context, BleDetectionDescActivity::class.java)
                .putExtra(EXTRA_DETECTION_INDEX, index)
    }
}
