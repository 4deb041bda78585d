/*
 * Adapts a BabyMeasureDataModel to the history list, reading date and serverId through it. Until
 * setModel is called, the time is 0, date is the epoch and setting serverId is ignored. Selection
 * is held here, not in the model.
 */
package com.torravel.foreign.measure.model

import com.torravel.foreign.history.interfaces.HistoryInterface
import java.util.Date

/**
 * A baby growth record as a row of the history list.
 */
class BabyMeasureItem : HistoryInterface {
    private var model: BabyMeasureDataModel? = null

    fun setModel(model: BabyMeasureDataModel) {
        this.model = model
    }

    /** The record's day; its timestamps are in seconds. */
    override val measureTimeStamp: Long
        get() = (model?.recordTimestamp ?: 0L) * 1000L

    override val date: Date
        get() = Date(measureTimeStamp)

    override var serverId: Long
        get() = model?.growthRecordId ?: 0L
        set(value) {
            model?.growthRecordId = value
        }

    override var isHistorySelected: Boolean = false
}
