/*
 * Maps an adapter item to the view type number that IndicateAdapter uses to pick a holder; the
 * index i is not used.
 */
package app.measure.indicate.adapter

import app.report.model.ReportData
import com.torravel.foreign.measure.bean.CompareResultData

object ViewTypeResolver {
    fun resolveViewType(data: Any, i: Int): Int {
        when (data) {
            is CompareResultData -> return 0
            is ReportData -> return when {
                // Highlight is checked first, so an item that is both highlighted and extendable
                // gets 6, not 2.
                data.isHighlighted() -> 6
                data.extendable -> 2
                else -> 1
            }
            is String -> return when {
                data.isEmpty() -> 3
                else -> 4
            }
        }
        // Any other item type gets -1.
        return -1
    }
}
