/*
 * Supplies a holder converter for calendar data by delegating each invocation to the activity's
 * createController.
 */
package com.torravel.foreign.history.view

import app.adapter.HolderConverter
import app.history.calendar.HistoryCalendarData

internal class ControllerProvider(val activity: NewHistoryActivity): () -> HolderConverter<HistoryCalendarData> {
    override fun invoke(): HolderConverter<HistoryCalendarData> {
        return activity.createController()
    }
}
