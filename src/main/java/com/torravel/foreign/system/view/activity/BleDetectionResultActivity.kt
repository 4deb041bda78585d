/*
 * Shows the result of a Bluetooth detection run, based on a success flag, a check code and a jump
 * type that createIntent puts into the launching intent. initData binds the views, reads those
 * extras and then calls either showSuccess or showFailure. showFailure uses showErrorMessage to
 * turn the check code into a reason and a numbered list of steps. The jump type decides whether
 * the second button confirms or uploads logs, or instead opens a feedback screen. Leaving by the
 * back button, the title bar or a finished upload always returns to the detection description
 * screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.torravel.foreign.system.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.log.Logger
import com.torravel.foreign.base.BleLoggerImpl
import com.torravel.foreign.base.BleLoggerImpl.UploadLogListener
import com.torravel.foreign.base.BleDetectionLogger
import com.torravel.foreign.base.activity.BaseActivity
import app.system.sp.SpHelper
import app.ble.detection.view.BleDetectionResultView
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import app.ui.anko.TextViewHelper
import com.dravanex.weight_health.R
import org.jetbrains.anko.imageResource

class BleDetectionResultActivity : BaseActivity(), BleDetectionResultView {
    /**
     * These views are bound in initData, so reading any of them before initData runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mReDetectionBtn: Button
    lateinit var mReportDetectionBtn: Button
    lateinit var mBleDetectionStateIv: ImageView
    lateinit var mBleDetectionStateTv: TextView
    lateinit var mCheckCodeTV: TextView
    lateinit var mShowErrorTV: TextView
    lateinit var bleExceptionReasonTitleTv: TextView
    lateinit var bleExceptionReasonTv: TextView
    lateinit var bleSolutionTitleTv: TextView

    /**
     * Defaults to 0 when the extra is missing; 0 matches no branch in showErrorMessage, so the
     * reason and steps text views keep whatever the layout gave them.
     */
    private var checkCode: Int = 0
    /**
     * 0 gives the confirm or log-upload button, and any other value sends that button to the
     * feedback screen.
     */
    private var jumpType = 0


    override fun navigate(intent: Intent) {
    }

    override fun initData() {
        // The safe call skips the back icon setup when the base activity has no title bar.
        titleBar?.apply {
            backBtn.imageResource = R.drawable.icon_back_x
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing description screen and removes the
            // activities above it, instead of stacking a new copy.
            backBtn.setOnClickListener { startActivityAndFinish(BleDetectionDescActivity.LAUNCHER.createIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
        }
        mReDetectionBtn = findViewById(R.id.re_detection_btn) as Button
        mReportDetectionBtn = findViewById(R.id.report_detection_btn) as Button
        mBleDetectionStateIv = findViewById(R.id.ble_detection_state_iv) as ImageView
        mBleDetectionStateTv = findViewById(R.id.ble_detection_state_tv) as TextView
        mCheckCodeTV = findViewById(R.id.checkCodeTV) as TextView
        mShowErrorTV = findViewById(R.id.showErrorTV) as TextView
        bleExceptionReasonTitleTv = findViewById(R.id.ble_exception_reason_title) as TextView
        bleExceptionReasonTv = findViewById(R.id.ble_exception_reason) as TextView
        bleSolutionTitleTv = findViewById(R.id.ble_solution_title) as TextView
        TextViewHelper.applyStyle(mReDetectionBtn, Color.WHITE, R.color.black, 16f, R.color.color_97, 80)
        mReportDetectionBtn?.run { background = DrawableUtils.solidPillDrawable(tabIndex) }
        // A missing intent falls back to false and 0, so the failure layout is shown with code 0.
        val flagSuccess = intent.getBooleanExtra(FLAG_SUCCESS, false)
        checkCode = intent.getIntExtra(FLAG_CHECK_CODE, 0)
        jumpType = intent.getIntExtra(JUMP_TYPE, 0)
        if (flagSuccess) {
            showSuccess()
        } else {
            showFailure(checkCode)
        }
    }

    /*check codes:
    * phone blue tooth not open:1200
    * phone gps is not open:1201
    * app have no location permission:1202
    * phone blue tooth version too low:1203
    * scan can not scan any device:1210
    * scan can not scan the fat scale:1211
    * scanned device blue tooth exception:1212
    * no device added in app:1213
    * scale connect exception:1220-1223
    * */
    private fun showFailure(checkCode: Int) {
        // Failure hides the state image, while success sets a drawable on it.
        mBleDetectionStateTv.text = getString(R.string.ble_detection_failure)
        bleExceptionReasonTitleTv.text = getString(R.string.exception_reasons_message)
        bleSolutionTitleTv.text = getString(R.string.solve_way_message)
        mBleDetectionStateIv.visibility = View.GONE
        // The code is passed as a string into the error_code format, so 1210 is inserted as
        // "1210".
        mCheckCodeTV.text = String.format(getString(R.string.error_code), checkCode.toString())
        showErrorMessage(checkCode)
        mReDetectionBtn.visibility = View.VISIBLE
        mReDetectionBtn.text = getString(R.string.DetectionViewController_reMeasurement)
        // On failure the re-detect button is shown for every jump type, unlike the success path.
        mReDetectionBtn.setOnClickListener { startActivityAndFinish(BleDetectionActivity.createIntent(it.context)) }
        if (jumpType == 0) {
            mReportDetectionBtn.text = getString(R.string.report_error_detection)
            mReportDetectionBtn.setOnClickListener {
                // The debug flag is written with commit, which returns only after the value is
                // stored, before the upload starts; the success callback clears it again with
                // apply.
                SpHelper.getInstance().editor.putBoolean("key_ble_debug_enable", true).commit()
                BleLoggerImpl.uploadLog()
                mProgressDialog.show()
                // The listener is set after uploadLog is called. Only onUploadSuccess is
                // overridden, so the dialog stays up until that callback runs or the user cancels
                // it.
                BleLoggerImpl.setUploadLogListener(object : UploadLogListener {
                    override fun onUploadSuccess() {
                        // The callback may not run on the main thread, so dismissing the dialog
                        // and navigating are posted to the UI thread.
                        runOnUiThread(Runnable {
                            mProgressDialog.dismiss()
                            SpHelper.getInstance().editor.putBoolean("key_ble_debug_enable", false).apply()
                            onUploadBlueToothErrorSuccess()
                        })
                    }
                })
            }

        } else {
            // Any non-zero jump type replaces log upload with the feedback screen, passing along
            // the same check code.
            mReportDetectionBtn.text = getString(R.string.abnormal_feedback)
            mReportDetectionBtn.setOnClickListener {
                startActivityAndFinish(NewFeedBackActivity.newIntent(it.context, checkCode))
            }
        }
    }

    /**
     * Each case sets the reason text and builds steps in the form "1.text\n2.text\n", each ending
     * in a newline. Codes with no case, such as 0 or 1204, change neither text view.
     */
    private fun showErrorMessage(checkCode: Int) {
        val sb = StringBuilder()
        when (checkCode) {
            1200 -> {
                bleExceptionReasonTv.text = getString(R.string.phone_ble_not_open)
                sb.append("1.")
                sb.append(getString(R.string.please_open_phone_ble))
                sb.append("\n")
                mShowErrorTV.text = sb.toString()
            }
            1201 -> {
                bleExceptionReasonTv.text = getString(R.string.phone_gps_switch_not_open_can_not_scan)
                sb.append("1.")
                sb.append(getString(R.string.please_open_phone_gps_service))
                sb.append("\n")
                mShowErrorTV.text = sb.toString()
            }
            1202 -> {
                bleExceptionReasonTv.text = getString(R.string.app_have_no_loaction_permission)
                sb.append("1.")
                sb.append(getString(R.string.please_open_permission_in_application_detail))
                sb.append("\n")
                mShowErrorTV.text = sb.toString()
            }
            1203 -> {
                bleExceptionReasonTv.text = getString(R.string.phone_ble_version_too_low)
                sb.append("1.")
                sb.append(getString(R.string.please_change_another_phone_to_try))
                sb.append("\n")
                mShowErrorTV.text = sb.toString()
            }
            // 1210 is the only case with four steps; it adds the step about restarting the phone
            // between re-enabling Bluetooth and contacting support.
            1210 -> {
                bleExceptionReasonTv.text = getString(R.string.can_not_scan_any_device)
                sb.append("1.")
                sb.append(getString(R.string.please_retry_open_scale_or_battery))
                sb.append("\n")
                        .append("2.")
                        .append(getString(R.string.reopen_phone_ble_and_try_again))
                        .append("\n")
                        .append("3.")
                        .append(getString(R.string.reopen_phone_and_try_connect_agrain))
                        .append("\n")
                        .append("4.")
                        .append(getString(R.string.if_can_not_work_contact_us))
                        .append("\n")
                mShowErrorTV.text = sb.toString()
            }
            // 1211, 1212 and 1220 to 1223 produce the same three steps and differ only in the
            // reason text set above them.
            1211 -> {
                bleExceptionReasonTv.text = getString(R.string.can_not_scan_fat_scale)
                sb.append("1.")
                sb.append(getString(R.string.please_retry_open_scale_or_battery))
                        .append("\n")
                        .append("2.")
                        .append(getString(R.string.reopen_phone_ble_and_try_again))
                        .append("\n")
                        .append("3.")
                        .append(getString(R.string.if_can_not_work_contact_us))
                        .append("\n")
                mShowErrorTV.text = sb.toString()
            }
            1212 -> {
                bleExceptionReasonTv.text = getString(R.string.the_scan_device_ble_exception)
                sb.append("1.")
                sb.append(getString(R.string.please_retry_open_scale_or_battery))
                        .append("\n")
                        .append("2.")
                        .append(getString(R.string.reopen_phone_ble_and_try_again))
                        .append("\n")
                        .append("3.")
                        .append(getString(R.string.if_can_not_work_contact_us))
                        .append("\n")
                mShowErrorTV.text = sb.toString()
            }
            1213 -> {
                bleExceptionReasonTv.text = getString(R.string.not_add_device_in_app)
                sb.append("1.")
                sb.append(getString(R.string.add_device_later_to_measure))
                sb.append("\n")
                mShowErrorTV.text = sb.toString()
            }
            // All four connection codes share one branch, so 1221 and 1223 show the same reason
            // and steps.
            1220, 1221, 1222, 1223 -> {
                bleExceptionReasonTv.text = getString(R.string.the_fat_scale_connect_exception)
                sb.append("1.")
                sb.append(getString(R.string.please_retry_open_scale_or_battery))
                        .append("\n")
                        .append("2.")
                        .append(getString(R.string.reopen_phone_ble_and_try_again))
                        .append("\n")
                        .append("3.")
                        .append(getString(R.string.if_can_not_work_contact_us))
                        .append("\n")
                mShowErrorTV.text = sb.toString()
            }
        }
    }

    private fun showSuccess() {
        // The success case is logged at error level.
        Logger.error("蓝牙检测没有异常")
        mBleDetectionStateTv.text = getString(R.string.ble_detection_success)
        mBleDetectionStateIv.background = resources.getDrawable(R.drawable.ble_detection_success)
        // With jump type 0 a successful run offers no re-detect button; with other values the user
        // can start a new detection run.
        if (jumpType == 0) {
            mReDetectionBtn.visibility = View.GONE
        } else {
            mReDetectionBtn.visibility = View.VISIBLE
            mReDetectionBtn.setOnClickListener { startActivityAndFinish(BleDetectionActivity.createIntent(context)) }
        }
        // These views only hold failure details, so they are hidden when the run succeeds.
        mCheckCodeTV.visibility = View.GONE
        mShowErrorTV.visibility = View.GONE
        bleExceptionReasonTitleTv.visibility = View.GONE
        bleExceptionReasonTv.visibility = View.GONE
        bleSolutionTitleTv.visibility = View.GONE
        if (jumpType == 0) {
            // For jump type 0 the second button is a plain confirm that returns to the description
            // screen.
            mReportDetectionBtn.text = getString(R.string.sure)
            mReportDetectionBtn.setOnClickListener { startActivityAndFinish(BleDetectionDescActivity.LAUNCHER.createIntent(it.context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }
        } else {
            mReportDetectionBtn.text = getString(R.string.abnormal_feedback)
            // With a non-zero jump type, success still offers the feedback screen, passing the
            // check code read from the intent.
            mReportDetectionBtn.setOnClickListener { startActivityAndFinish(NewFeedBackActivity.newIntent(it.context, checkCode)) }
        }
    }

    /**
     * The activity itself is returned as its context for the base class.
     */
    override val ctx: Context
        get() = this

    /**
     * The layout id given to BaseActivity, which must contain every view id looked up in initData.
     */
    override val resId: Int
        get() = R.layout.activity_ble_detection_result

    /**
     * super is not called, so back never just finishes the activity; it always goes back to the
     * description screen.
     */
    override fun onBackPressed() {
        startActivityAndFinish(BleDetectionDescActivity.LAUNCHER.createIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * After a successful upload, BleDetectionLogger's catalog file is deleted and the user is sent
     * back to the description screen.
     */
    override fun onUploadBlueToothErrorSuccess() {
        ToastUtil.show(context, R.string.upload_success)
        BleDetectionLogger.deleteCatalogFile()
        startActivityAndFinish(BleDetectionDescActivity.LAUNCHER.createIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * The dialog is built lazily the first time the upload button is pressed. It can be cancelled,
     * and its window background is made transparent so only the progress layout shows.
     */
    val mProgressDialog: Dialog by lazy {
        Dialog(context, R.style.progress_dialog).apply {
            setContentView(R.layout.progress_dialog)
            setCancelable(true)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            (findViewById(R.id.id_tv_loadingmsg) as TextView).text = this@BleDetectionResultActivity.context.getString(R.string.HistoryViewController_loading)
        }

    }

    companion object {
        /**
         * Intent extra keys shared by createIntent and initData; changing one without the other
         * makes initData fall back to its defaults.
         */
        const val FLAG_SUCCESS = "flag_success"
        const val FLAG_CHECK_CODE = "flag_check_code"
        const val JUMP_TYPE = "jump_type_code"

        /**
         * jumpType defaults to 0, which picks the confirm and log-upload behaviour.
         */
        fun createIntent(context: Context, flagSuccess: Boolean, checkCode: Int, jumpType: Int = 0): Intent =
                Intent(context, BleDetectionResultActivity::class.java)
                        .putExtra(FLAG_SUCCESS, flagSuccess)
                        .putExtra(FLAG_CHECK_CODE, checkCode)
                        .putExtra(JUMP_TYPE, jumpType)
    }

    /**
     * File logging is turned off every time this activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.setFileEnabled(false)
    }

}
