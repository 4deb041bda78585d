/*
 * Wraps a ruler view in a dialog and routes its values to the GirthMeasureAdapter. Each slide
 * builds an unsaved TapeMeasureResult and pushes it to the adapter. Save stamps the current time
 * and calls initData(true); cancel calls initData(false). Both buttons close through hideDialog,
 * which always tells the adapter the dialog is gone. Call showValue before the user slides, since
 * slide readings are tagged with the unit it stores.
 */
package com.torravel.foreign.girth.widget

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.girth.adapter.GirthMeasureAdapter
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.weight_health.R
import com.torravel.foreign.measure.widget.GirthValueRulerView
import girth.display.GirthFormatter
import java.util.Date

/**
 * The ruler of the part being measured: it shows the tape's reading, or lets the user slide to a
 * value when girths are entered by hand; save keeps the value for the part, cancel drops it.
 */
class GirthRecordDialog(context: Context, private val adapter: GirthMeasureAdapter) : Dialog(context) {
    private val valueTv: TextView
    private val rulerView: GirthValueRulerView
    private val saveBtn: Button
    private val cancelBtn: Button
    /**
     * The unit of the shown value, set by showValue; slide readings carry 0 for "cm" and 1 for any
     * other unit.
     */
    private var unit = "cm"

    init {
        setContentView(R.layout.dialog_girth_record)
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // buttons or hideDialog.
        setCancelable(false)
        valueTv = findViewById(R.id.girthRecordValueTv)
        rulerView = findViewById(R.id.girthRecordRulerView)
        saveBtn = findViewById(R.id.girthRecordSaveBtn)
        cancelBtn = findViewById(R.id.girthRecordCancelBtn)
        rulerView.setValueChangeListener(object : GirthValueRulerView.ValueChangeListener {
            override fun onValueChange(value: Double) {
                val data = TapeMeasureResult()
                data.value = value
                data.unit = if (unit == "cm") 0 else 1
                // isSave false: the slid value goes to the adapter as not yet saved.
                data.isSave = false
                adapter.fetchGirthMeasureState(data)
                valueTv.text = GirthFormatter.spanValueWithUnit(String.format("%.1f", value), unit, 20, 20)
                // Any slide enables save, even if save was disabled before.
                setCanSave(true)
            }

            override fun onSlideStateChange(sliding: Boolean) {
            }
        })
        saveBtn.setOnClickListener {
            // The time is stamped before initData(true), so the kept value carries the moment save
            // was tapped.
            adapter.setTimeValues(Date())
            adapter.initData(true)
            hideDialog()
        }
        cancelBtn.setOnClickListener {
            adapter.initData(false)
            hideDialog()
        }
    }

    fun setCanSave(canSave: Boolean) {
        saveBtn.isEnabled = canSave
    }

    /** Puts the ruler on the value in "cm" or "inch". */
    fun showValue(value: Float, unit: String) {
        // Stored first so that later slide readings carry this unit.
        this.unit = unit
        valueTv.text = GirthFormatter.spanValueWithUnit(String.format("%.1f", value), unit, 20, 20)
        rulerView.initValue(value, unit)
        rulerView.refresh()
    }

    /** With the tape away, the ruler slides for entering the girth by hand. */
    fun setBleConnected(handMeasure: Boolean) {
        rulerView.setCanSlide(handMeasure)
    }

    fun setThemeColor(themeColor: Int) {
        saveBtn.setTextColor(themeColor)
    }

    fun showDialog() {
        if (!isShowing) {
            show()
        }
    }

    fun hideDialog() {
        if (isShowing) {
            dismiss()
        }
        // Runs even when the dialog was not showing, so the adapter hears of every hide call.
        adapter.dialogDismiss()
    }
}
