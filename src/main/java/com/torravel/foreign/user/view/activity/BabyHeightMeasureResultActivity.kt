/*
 * Shows the outcome of a baby height measurement and saves it through the presenter. initData
 * reads the launch extras and picks one of three screens: no device found, a flagged measurement
 * the user may save by hand, or a normal measurement that is saved at once. When saveData
 * succeeds, uploadSuccess broadcasts a local update, sets RESULT_UPDATED and closes the screen; if
 * the save was automatic, it waits two seconds first. uploadFailed only shows a toast. The
 * companion functions build the launch intents for each of the three cases.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.domain.util.format.DataFormatUtils
import app.util.StringUtils
import app.user.babymeasure.BabyHeightMeasureResultPresenter
import com.torravel.foreign.user.view.behaviour.BabyHeightMeasureResultView
import com.torravel.library.view.applyStyle
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import com.dravanex.weight_health.R
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class BabyHeightMeasureResultActivity : BaseActivity(), BabyHeightMeasureResultView {

    /**
     * Read from EXTRA_NO_SCAN_DEVICE; initData checks it before height_exception, so it wins when
     * both are true.
     */
    var no_scan_device = false

    /**
     * Read from EXTRA_HEIGHT_EXCEPTION; selects the screen where saving waits for the user to
     * press save.
     */
    var height_exception = false

    /**
     * Read from EXTRA_CHANGE_VALUE, defaulting to 0.0 when the extra is absent.
     */
    var change_value = 0.0

    /**
     * initData replaces this with the parcelable extra, or with a new empty HeightMeasureResult
     * when the extra is missing, so saveData always gets an object.
     */
    var heightMeasureResult: HeightMeasureResult = HeightMeasureResult()

    /**
     * Copied from the result's unit in initData; the show methods branch on it, and "inch"
     * triggers a conversion before display.
     */
    var data_unit = ""

    var measure_data = 0.0

    //是否为自动保存
    var isAutoSave = false

    /**
     * Created on first use; initData calls setView before any saveData call so the presenter has a
     * view to report back to.
     */
    private val presenter by lazy {
        BabyHeightMeasureResultPresenter()
    }

    /**
     * Bound to the looper of the thread that constructs the activity; used only to delay the
     * finish after an automatic save.
     */
    val uiHandler = Handler(Looper.myLooper())

    override fun initData() {
        presenter.setView(this)
        height_exception = intent.getBooleanExtra(EXTRA_HEIGHT_EXCEPTION, false)
        no_scan_device = intent.getBooleanExtra(EXTRA_NO_SCAN_DEVICE, false)
        // The key matches the one written by createResultIntent and createExceptionIntent.
        heightMeasureResult = intent.getParcelableExtra<HeightMeasureResult>("com.dravanex.qnheightdecoder.extra_measure_height") ?: HeightMeasureResult()
        change_value = intent.getDoubleExtra(EXTRA_CHANGE_VALUE, 0.0)
        data_unit = heightMeasureResult?.run { unit } ?: ""
        measure_data = heightMeasureResult?.run { height } ?: 0.0
        titleBar?.backBtn?.run {
            backgroundResource = R.drawable.btn_back
            setOnClickListener { finish() }
        }

        // tabIndex is used as a color here and for both buttons' styles below.
        findViewById<TextView>(R.id.baby_measure_short_Tv).setBackgroundColor(tabIndex)
        findViewById<Button>(R.id.btn_sure).run{
            applyStyle(tabIndex,Color.WHITE,15f)
        }

        findViewById<Button>(R.id.btn_save_result).run{
            applyStyle(Color.WHITE,tabIndex,15f,tabIndex)
        }


        // Exactly one branch runs: no-scan first, then exception, then the normal auto-save case.
        if (no_scan_device) {
            showNoScanDeviceView()
            findViewById<Button>(R.id.btn_sure).setOnClickListener {
                finish()
            }
        } else if (height_exception) {
            showExceptionMeasureView()
            findViewById<Button>(R.id.btn_save_result).setOnClickListener {
                // Clearing the flag makes uploadSuccess close the screen immediately rather than
                // after the delay.
                isAutoSave = false
                presenter.saveData(heightMeasureResult)
            }
            findViewById<Button>(R.id.btn_sure).setOnClickListener {
                finish()
            }

        } else {
            //自动保存一次
            isAutoSave = true
            showNormalMeasureView()
            // Saves without any user action; the normal view hides the sure button, so the screen
            // is closed by this save's success or by the back button.
            presenter.saveData(heightMeasureResult)
            findViewById<Button>(R.id.btn_sure).setOnClickListener {
                finish()
            }

        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    override val resId: Int
        get() = R.layout.activity_baby_height_measure_result

    /**
     * The activity stays open on failure, so in the exception case the user can press save again.
     */
    override fun uploadFailed() {
        ToastUtil.showToast(this, getString(R.string.saveFail))

    }


    /**
     * Hides the big title, shows the value with its unit and a colored comparison text, reveals
     * the save button, and relabels the sure button as re-measure, although its click still just
     * finishes.
     */
    fun showExceptionMeasureView() {
        findViewById<TextView>(R.id.tv_big_title).visibility = View.GONE
        findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_height_data).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_height_unit).visibility = View.VISIBLE
        when (data_unit) {
            "" -> {
                findViewById<TextView>(R.id.tv_height_data).text = DataFormatUtils.formatWeightNoUnit(measure_data.toFloat())
                findViewById<TextView>(R.id.tv_compare_result).text =
                        StringUtils.formatString(this, R.string.height_measurement_result_reduce_description, arrayOf<String>())
            }
            "" -> {
                findViewById<TextView>(R.id.tv_height_data).text = measure_data.toString()
                findViewById<TextView>(R.id.tv_compare_result).text =
                        StringUtils.formatString(this, R.string.height_measurement_result_reduce_description, arrayOf<String>())
            }
            "inch" -> {
                // For inches the stored height is converted with formatHeightInInch and then
                // rounded to one decimal place for display.
                findViewById<TextView>(R.id.tv_height_data).text = DataFormatUtils.formatOneDecimalPlace(DataFormatUtils.formatHeightInInch(measure_data.toFloat()))
                findViewById<TextView>(R.id.tv_compare_result).text =
                        StringUtils.formatString(this, R.string.height_measurement_result_reduce_description, arrayOf<String>())
            }
        }

        // The unit string is shown as received, with no translation.
        findViewById<TextView>(R.id.tv_height_unit).text = data_unit
        findViewById<ImageView>(R.id.iv_bg).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_compare_result).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_compare_result).textColor = tabIndex
        findViewById<Button>(R.id.btn_save_result).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_sure).setText(R.string.re_measure)

    }

    /**
     * Replaces the title with the no-device message and swaps the image for the failure icon. The
     * save button is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    fun showNoScanDeviceView() {
        findViewById<TextView>(R.id.tv_big_title).setText(R.string.no_scan_device)
        findViewById<TextView>(R.id.tv_description).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_height_data).visibility = View.GONE
        findViewById<TextView>(R.id.tv_height_unit).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.scan_height_device_failed_icon)
        findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_compare_result).visibility = View.GONE
        findViewById<Button>(R.id.btn_save_result).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_sure).setText(R.string.re_search)

    }


    /**
     * Shows the completion title, the formatted value and unit, and a gender image, and hides both
     * buttons.
     */
    fun showNormalMeasureView() {
        findViewById<TextView>(R.id.tv_big_title).setText(R.string.measurefragment_complete_measure)
        findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_height_data).visibility = View.VISIBLE
        when (data_unit) {
            "" -> {
                findViewById<TextView>(R.id.tv_height_data).text = DataFormatUtils.formatWeightNoUnit(measure_data.toFloat())
            }
            "" -> {
                findViewById<TextView>(R.id.tv_height_data).text = measure_data.toString()
            }
            "inch" -> {
                findViewById<TextView>(R.id.tv_height_data).text = DataFormatUtils.formatOneDecimalPlace(DataFormatUtils.formatHeightInInch(measure_data.toFloat()))
            }
        }
        findViewById<TextView>(R.id.tv_height_unit).text = data_unit
        findViewById<TextView>(R.id.tv_height_unit).visibility = View.VISIBLE

            // Gender 1 picks the boy image and 0 the girl image; any other value leaves the image
            // view's background as it was.
            if (heightMeasureResult?.gender == 1) {
                findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.measurement_completed_boy)
            } else if (heightMeasureResult?.gender == 0) {
                findViewById<ImageView>(R.id.iv_bg).setBackgroundResource(R.drawable.measurement_completed_girl)
            }

        findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_compare_result).visibility = View.GONE
        findViewById<Button>(R.id.btn_save_result).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btn_sure).visibility = View.GONE
    }

    /**
     * Tells listeners the data changed, then returns RESULT_UPDATED to the caller and closes.
     */
    override fun uploadSuccess() {
        //需要刷新数据
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_measure_data_update"))
        if (isAutoSave) {
            // The 2000 ms wait keeps the completed view on screen after an automatic save before
            // the activity closes.
            uiHandler.postDelayed({
                setResult(RESULT_UPDATED)
                finish()
            }, 2000)
        } else {
            setResult(RESULT_UPDATED)
            finish()
        }

    }


    companion object {
        const val EXTRA_CHANGE_VALUE = "CHANGE_VALUE"
        const val EXTRA_HEIGHT_EXCEPTION = "HEIGHT_EXCEPTION"
        const val EXTRA_NO_SCAN_DEVICE = "NO_SCAN_DEVICE"
        const val RESULT_UPDATED = 4

        /**
         * Carries only the result, so the activity takes the normal path and saves automatically.
         */
        fun createResultIntent(context: Context, heightMeasureResult: HeightMeasureResult): Intent =
                Intent(context, BabyHeightMeasureResultActivity::class.java).putExtra("com.dravanex.qnheightdecoder.extra_measure_height", heightMeasureResult)

        /**
         * Passing height_exception as false here still leads to the normal auto-save path.
         */
        fun createExceptionIntent(context: Context, height_exception: Boolean,
                                  heightMeasureResult: HeightMeasureResult,
                                  changeValue: Double): Intent =
                Intent(context, BabyHeightMeasureResultActivity::class.java).putExtra("com.dravanex.qnheightdecoder.extra_measure_height", heightMeasureResult)
                        .putExtra(EXTRA_CHANGE_VALUE, changeValue).putExtra(EXTRA_HEIGHT_EXCEPTION, height_exception)

        /**
         * With the default false and no result extra, initData falls through to the normal path
         * and auto-saves an empty HeightMeasureResult.
         */
        fun createNoScanIntent(context: Context, no_scan_device: Boolean = false): Intent =
                Intent(context, BabyHeightMeasureResultActivity::class.java).putExtra(EXTRA_NO_SCAN_DEVICE, no_scan_device)
    }
}
