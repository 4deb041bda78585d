/*
 * Implementers store each line passed to saveBleLog and send the stored logs when uploadLog is
 * called.
 */
package com.torravel.foreign.domain.other.log

/**
 * A debug log that keeps entries on the device and uploads them on request.
 */
interface BleLogger {
    fun saveBleLog(log: String)

    fun uploadLog()

    /**
     * How many log files are kept.
     */
    fun maxFileSave(): Int = 1
}
