/*
 * One volatile reference shared by every caller, so a set made on one thread is seen at once by
 * readers on any other. getMeasureCallback and currentService return that same reference, null
 * while nothing is set.
 */
package com.torravel.foreign.measure.ble

import app.measure.callback.MeasureCallback

/**
 * Where the measuring code finds the screen that shows the current measurement: the screen sets
 * its MeasureCallback while it is open and clears it when it closes.
 */
object BleServiceLocator {

    @Volatile
    private var measureCallback: MeasureCallback? = null

    @JvmStatic
    fun setMeasureCallback(callback: MeasureCallback?) {
        measureCallback = callback
    }

    @JvmStatic
    fun getMeasureCallback(): MeasureCallback? = measureCallback

    /**
     * The measuring screen now open, if any; its isFinished tells whether a measurement is done.
     */
    @JvmStatic
    fun currentService(): MeasureCallback? = measureCallback

    /**
     * Turns measuring on or off on the open screen.
     */
    @JvmStatic
    fun setMeasureEnabled(enabled: Boolean) {
        // Does nothing while no callback is set.
        measureCallback?.setEnabled(enabled)
    }
}
