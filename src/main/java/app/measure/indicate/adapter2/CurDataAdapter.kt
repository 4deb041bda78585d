package app.measure.indicate.adapter2

import android.content.Context
import app.adapter.AmazingAdapter
import com.torravel.foreign.measure.model.CompareHeadModel

/**
 * View types: 0 is the compare header, 2 is the share image, 3 is the reminder, and anything else is
 * a compare item that receives isPregnantWomen.
 */
class CurDataAdapter(val context: Context,val isPregnantWomen:Int = 0) : AmazingAdapter<Any, Any>(
    converter = { viewType ->

        when (viewType) {
            0 -> CompareHeadConverter(context)
            2 -> ShareImageHolder(context)
            3 -> DescriptionHolder()
            else -> CompareItemViewHolder(context,isPregnantWomen)

        }
    },
    viewTypeGetter = { item, pos ->

        when (item) {
            is CompareHeadModel -> 0
            is ShareInfoData -> 2
            is CompareData -> 3
            else -> 1
        }
    }
) {


}
