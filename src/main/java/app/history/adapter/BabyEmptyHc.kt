/*
 * Builds the placeholder row for an EmptyItem: createView inflates item_baby_empty and paints it
 * with the theme color, and binding leaves the view unchanged.
 */
package app.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.HolderConverter
import app.history.model.EmptyItem
import app.ui.drawable.DrawableUtils
import com.dravanex.weight_health.R

/**
 * @description 空状态
 */
class BabyEmptyHc(val themeColor: Int) : HolderConverter<EmptyItem>() {

    override fun createView(context: Context): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_baby_empty, null)
        // Every radius argument is 0f, so the theme-colored background has square corners.
        val drawable = DrawableUtils.cornerRadiiDrawable(
            themeColor,
            0f,
            0f,
            0f,
            0f
        )
        rootView.background = drawable
        return rootView
    }

    override fun initData(data: EmptyItem, index: Int) {

    }

}
