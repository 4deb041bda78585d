/*
 * Gives each list item a view type number based on its runtime class, which
 * HolderFactory.getHolderConverter turns into a converter.
 */
package app.measure.indicate.adapter2

import com.torravel.foreign.measure.bean.CompareResultData
import app.report.model.ReportData

/**
 * For ReportData, isHighlighted is checked before extendable, so an item with both set gets 6.
 */
object ViewTypeResolver {
  /**
   * 0: CompareResultData
   * 6： BodyShapeNormal
   * 4: Int
   * 1: 其它ReportData
   * 2: 半完成状态
   * 5: 非空字符串
   * 3: 空字符串
   * -1: 其它
   */
  fun classify(data: Any, position: Int) = when (data) {
    is CompareResultData -> 0
    is ReportData -> if (data.isHighlighted) 6 else if (data.extendable) 2 else 1
    is String -> if (data.isEmpty()) 3 else 5
    is Int -> 4
    else -> -1
  }
}
