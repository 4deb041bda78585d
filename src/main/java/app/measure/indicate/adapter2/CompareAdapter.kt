/*
 * Gives each list item a view type by its runtime class (CompareHeadModel 0, ShareInfoData 2,
 * CompareData 3, anything else 1) and builds the matching holder for that type.
 */
package app.measure.indicate.adapter2

import android.content.Context
import app.adapter.AmazingAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

class CompareAdapter @JvmOverloads constructor(val context: Context,
                     val isPregnantWomen: Int = 0)
    : AmazingAdapter<Any, Any>(type = { data, _ ->
        when (data) {
            is CompareHeadModel -> 0
            is ShareInfoData -> 2
            is CompareData -> 3
            else -> {
                // Items of any other class get type 1, and the creator's else branch turns that
                // into a CompareItemView that also receives isPregnantWomen.
                1
            }
        }
    }, creator = { viewType ->
        when (viewType) {
            0 -> CompareHeadConverter2(context)
            2 -> ShareImageHolder(context)
            3 -> DescriptionHolder()
            else -> CompareItemView(context, isPregnantWomen)
        }
    })
