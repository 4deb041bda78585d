/*
 * Sets up an AmazingAdapter with an empty starting list, a HolderFactory that builds the rows and
 * ViewTypeResolver that types the items. The factory is built once at construction, so later
 * changes to themeColor do not reach it.
 */
package app.measure.indicate.adapter2

import android.content.Context
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

class FirstIndicateAdapter(
        val context: Context,
        val measureHc: HolderConverter<CompareResultData>?,
        val gridLayoutManager: IndicateGridLayoutManager,
        var themeColor: Int
) :AmazingAdapter<Any, Any>(listOf<Any>(),
      HolderFactory(themeColor, measureHc, gridLayoutManager, context)::getHolderConverter,
      ViewTypeResolver::classify) {
}
