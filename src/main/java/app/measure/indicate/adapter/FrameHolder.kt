/*
 * Builds an empty FrameLayout row for blank strings; binding does nothing, so the row shows no
 * content.
 */
package app.measure.indicate.adapter

import android.content.Context
import android.widget.FrameLayout
import app.adapter.HolderConverter
import org.jetbrains.anko.frameLayout

class FrameHolder : HolderConverter<String>() {
    override fun createView(context: Context): FrameLayout {
        return context.frameLayout { }
    }

    override fun initData(data: String, i: Int) {
        //不用绑定
    }
}
