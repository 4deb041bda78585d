package com.torravel.foreign.history.interfaces

/**
 * One row of the history list: a weighing or a girth record.
 */
interface HistoryInterface
