/*
 * Shows a popup list in which each row pairs a name with an image resource, highlights one chosen
 * row in a theme color and reports taps by position. The constructor builds a RelativeLayout that
 * holds a RecyclerView and passes it to setContentView. initData must then be called to attach the
 * adapter and row dividers, because the list has no adapter until then. A tap on a row calls
 * onIndexClickListener with that row's position and then dismisses the window.
 */
package app.widget.popup

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import app.adapter.createItemDecoration
import app.adapter.decoration.ItemDecoration
import app.adapter.decoration.NoDecoration
import app.broadcast.generateViewId
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import org.jetbrains.anko.allCaps
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding

/**
 * @description: 选择
 **/
class ImageListPopupWindow(context: Context, val imageRes: Array<Int>, val names: Array<String>) : TipWindow() {
    /**
     * Set in init and read by initData to attach the adapter and the item decoration.
     */
    lateinit var recycleView : RecyclerView
    /**
     * Receives the tapped row's position, which indexes both names and imageRes.
     */
    var onIndexClickListener: ((index: Int) -> Unit)? = null
    init {
        context.relativeLayout {
            id = generateViewId()
            layoutParams = RelativeLayout.LayoutParams(matchParent, matchParent)

            recycleView = recyclerView {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).setDividerHeight(dip(1))
            }.lparams(matchParent, matchParent)
        }.apply {
            setContentView(this)
        }

    }

    /**
     * curIndex picks the highlighted row, and themeColor colors that row's text and icon; the
     * defaults highlight row 0 in black.
     */
    fun initData(themeColor: Int = Color.BLACK,curIndex:Int=0){
        val adapter = ListAdapter(names.toList(), {
            object : HolderConverter<String>() {
                lateinit var tv: TextView
                override fun onClick(data: String, position: Int) {
                    onIndexClickListener?.invoke(position)
                    // The window is dismissed only after the listener has run.
                    this@ImageListPopupWindow.dismiss()
                }

                override fun initData(data: String, position: Int) {
                    Log.e("initData","++++++++++"+data+"++++++++++++")
                    tv.text = data
                    // The same position indexes imageRes and names, so imageRes needs an entry for
                    // every name.
                    var bitmap= BitmapFactory.decodeResource(context.resources,imageRes[position])
                    if (curIndex==position){
                        // The OR forces full alpha, so a theme color given without alpha still
                        // shows, for example 0x336699 becomes 0xFF336699.
                        tv.textColor= 0xff000000.toInt() or themeColor
                        // Only the selected row's icon is recolored with the theme color; every
                        // other row keeps the decoded bitmap unchanged.
                        bitmap=ImageUtils.replaceColorPix(themeColor,bitmap)
                    }else{
                        tv.textColor = 0xff999999.toInt()
                    }
                    // The bitmap is drawn at its intrinsic size on the left of the text, 5dp away
                    // through compoundDrawablePadding.
                    tv.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(context.resources,bitmap), null, null, null)
                }

                override fun createView(context: Context): LinearLayout {
                    return context.linearLayout {
                        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                        gravity= Gravity.CENTER_HORIZONTAL
                        tv = textView {
                            id = generateViewId()
                            textColor = 0xff999999.toInt()
                            textSize = 14f
                            gravity=Gravity.CENTER_HORIZONTAL
                            minWidth = dip(122)
                            horizontalPadding = dip(8)
                            verticalPadding = dip(5)
                            padding = dip(5)
                            allCaps = true
                            compoundDrawablePadding = dip(5)
                        }.lparams(matchParent, dip(30))
                    }
                }
            }
        })
        recycleView.adapter=adapter
        // Every row except the last gets an ItemDecoration, and the last row gets NoDecoration, so
        // no separator trails the list.
        recycleView.addItemDecoration(adapter.createItemDecoration(getItemDecoration = { _, i, _, _ ->
            if (i != names.lastIndex) ItemDecoration(recycleView.dip(1), recycleView.dip(10), recycleView.dip(10), 0x7ddfdfdf)
            else NoDecoration.create()
        }))
    }

}
