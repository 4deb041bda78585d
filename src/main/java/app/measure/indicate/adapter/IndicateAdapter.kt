/*
 * The adapter for the indicator comparison screen starts with no data. ViewTypeResolver turns each
 * item into a type number, and the factory builds the matching holder, passing the shared theme
 * color or grid layout manager to the holders that need them.
 */
package app.measure.indicate.adapter

import android.content.Context
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.measure.indicator.MeasureIndicateHolder
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

//指标对比界面的adapter
class IndicateAdapter(val context: Context,
                      val measureHc: HolderConverter<CompareResultData>?,
                      val gridLayoutManager: IndicateGridLayoutManager,
                      var themeColor: Int
) : AmazingAdapter<Any, Any>(
        data = listOf(), resolver = { data, i -> ViewTypeResolver.resolveViewType(data, i) },
        factory = {
            when (it) {
                // CompareResultData items resolve to type 0, so measureHc must be non-null
                // whenever such an item is present, or this throws.
                0 -> measureHc!!
                1 -> IndicateHolder(themeColor, gridLayoutManager)
                2 -> ReportItemView(gridLayoutManager)
                3 -> FrameHolder()
                // Type 4 (a non-empty string) has no branch of its own and falls through to else.
                6 -> MeasureIndicateHolder(themeColor)
                else -> MedicalTextHolder()
            }
        }
)
