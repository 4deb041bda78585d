package com.torravel.foreign.history.interfaces

import java.util.Date

/**
 * One row of the history list: a weighing, a baby record or a girth record.
 */
interface HistoryInterface {
    /** The measuring day and time. */
    val date: Date
    /** The measuring time in milliseconds. */
    val measureTimeStamp: Long
    /** The record's id on the server; 0 while it has none. */
    var serverId: Long
    /** Chosen in the list's select mode. */
    var isHistorySelected: Boolean
}
