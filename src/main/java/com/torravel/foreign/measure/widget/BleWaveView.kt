/*
 * Draws the scan screen by hand: a ring a third of the shorter side wide while scanning, and each
 * found device as a dot with its showName below. Each dot's area is kept in the device's own rect,
 * set by placeDevices. That same rect serves both onDraw and onTouchEvent. Positions depend on the
 * view size, so they are worked out again on every size change and every new device.
 */
package com.torravel.foreign.measure.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import com.torravel.foreign.system.model.ble.ScanDevice

/**
 * The scan screen: a wave in the theme colour while scanning, and each scale found as a dot with
 * its name, placed round the centre; tapping a dot picks that scale.
 */
class BleWaveView(context: Context, private val themeColor: Int) : View(context) {

    val devices = mutableListOf<ScanDevice>()
    private var clickListener: ((ScanDevice) -> Unit)? = null
    private var scanning = false
    private val density = context.resources.displayMetrics.density
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = themeColor; style = Paint.Style.STROKE; strokeWidth = 2 * density }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = themeColor }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; textSize = 14 * density; textAlign = Paint.Align.CENTER }

    fun setClickListener(listener: (ScanDevice) -> Unit) {
        clickListener = listener
    }

    fun startScan() {
        scanning = true
        invalidate()
    }

    fun stopScan() {
        scanning = false
        invalidate()
    }

    fun addDevice(device: ScanDevice) {
        // A device is known by its mac; a second report of it is dropped and the first one kept.
        if (devices.any { it.mac == device.mac }) return
        devices.add(device)
        placeDevices()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Before the first layout, width and height are 0 and every dot sits at the top-left
        // corner, so the places are redone here once the real size is known.
        placeDevices()
    }

    /** Dots go round the centre, one step of the circle each. */
    private fun placeDevices() {
        // Example: in a 900 by 1200 view the radius is 300, and device 0, at minus a quarter turn,
        // sits straight above the centre at (450, 300). Each next index moves a sixth of a turn
        // clockwise on screen, since y grows downward.
        val radius = minOf(width, height) / 3f
        // Half the rect's side, so the rect is 48 dp across and the drawn dot's radius is 24 dp.
        val size = 24 * density
        devices.forEachIndexed { i, device ->
            val angle = Math.PI * 2 * i / 6 - Math.PI / 2
            val cx = width / 2f + (radius * Math.cos(angle)).toFloat()
            val cy = height / 2f + (radius * Math.sin(angle)).toFloat()
            device.rect.set(cx - size, cy - size, cx + size, cy + size)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (scanning) {
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 3f, wavePaint)
        }
        devices.forEach {
            canvas.drawCircle(it.rect.centerX(), it.rect.centerY(), it.rect.width() / 2, dotPaint)
            canvas.drawText(it.showName, it.rect.centerX(), it.rect.bottom + textPaint.textSize, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            devices.firstOrNull { it.rect.contains(event.x, event.y) }?.let { device ->
                clickListener?.invoke(device)
                return true
            }
        }
        // Every event is consumed, ACTION_DOWN included, since otherwise the view would not
        // receive the ACTION_UP it acts on.
        return true
    }
}
