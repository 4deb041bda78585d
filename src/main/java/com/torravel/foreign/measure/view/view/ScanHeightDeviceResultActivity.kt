/*
 * Shows the outcome of a height-device scan as either a success screen or a failure screen, and
 * sets what the single button does. The result code is placed in the intent by createIntent and
 * read back in initData, which styles the title bar and picks the matching view. onClick uses the
 * same stored code to decide where to go next. On success it returns to MainActivity with the
 * activities above it cleared. On failure it hands RESULT_CANCELED with a "RE_SCAN" extra back to
 * the caller.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import app.ui.widget.button.style
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_scan_height_device_result.*
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class ScanHeightDeviceResultActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set once in initData before the button listener is attached, so onClick always sees the same
     * code the view was built from.
     */
    private var scanResult: Int = 0

    override fun initData() {
        // The key must match the one in createIntent; if the extra is absent this falls back to
        // TYPE_SUCCESS.
        scanResult = intent.getIntExtra("scan_height_device_result", TYPE_SUCCESS)
        getTitleBar()?.apply {
            setBarColor(themeColor)
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            backBtn.setOnClickListener { finish() }
        }
        btn_sure.style(themeColor, Color.WHITE, 15f)
        // A value other than TYPE_SUCCESS or TYPE_FAILED leaves the layout's default content
        // showing, and the button then does nothing.
        if (scanResult == TYPE_SUCCESS) {
            showSuccessView()
        } else if (scanResult == TYPE_FAILED) {
            showFailedView()
        }
        btn_sure.setOnClickListener(this)
    }

    fun showFailedView() {
        // INVISIBLE rather than GONE keeps the description's space, so the layout does not shift
        // between the two states.
        tv_description.visibility = View.INVISIBLE
        tv_big_title.setText(R.string.no_scan_device)
        iv_bg.setBackgroundResource(R.drawable.scan_height_device_failed_icon)
        btn_sure.setText(R.string.re_search)
    }

    fun showSuccessView() {
        tv_description.visibility = View.VISIBLE
        tv_big_title.setText(R.string.add_success)
        tv_description.setText(R.string.height_device_note)
        iv_bg.setBackgroundResource(R.drawable.add_height_device_success_icon)
        btn_sure.setText(R.string.sure)
    }

    override fun onClick(view: View?) {
        if (scanResult == TYPE_SUCCESS) {
            // click success button
            MainActivity.getCallIntent(context, -1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).apply {
                startActivity(this)
                finish()
            }
        } else if (scanResult == TYPE_FAILED) {
            // click failed button
            Intent().apply {
                putExtra("result", "RE_SCAN")
                // The caller gets RESULT_CANCELED but can tell a re-scan request apart by the
                // "result" extra.
                setResult(RESULT_CANCELED, this)
                finish()
            }
        }
    }

    override val resId: Int
        get() = R.layout.activity_scan_height_device_result


    companion object {
        const val TYPE_SUCCESS = 0
        const val TYPE_FAILED = 1
        /**
         * Callers that omit scanResult get the failure screen.
         */
        fun createIntent(context: Context, scanResult: Int = TYPE_FAILED): Intent {
            return Intent(context, ScanHeightDeviceResultActivity::class.java)
                    .putExtra("scan_height_device_result", scanResult)
        }
    }
}
