/*
 * Holds one generic helper that merges two lists.
 */
package com.torravel.foreign.history.util

/**
 * List helpers of the history screens.
 */
object ListUtil {

    /**
     * The items of both lists without repeats: those of [first] in their order, then those of
     * [second] that [first] lacks.
     */
    fun <T> getTwoListSum(first: List<T>, second: List<T>): List<T> {
        val sum = ArrayList<T>(first)
        second.forEach {
            // contains compares by equals and scans the growing list, so repeats within second are
            // dropped while repeats already in first are kept.
            if (!sum.contains(it)) {
                sum.add(it)
            }
        }
        return sum
    }
}
