/*
 * Shows a popup menu, built on TipWindow, that lists pairs of icon resource and label in a
 * RecyclerView and reports the label that was tapped. The init block builds a padded layout
 * holding the list and assigns recycleView, then calls initData, which binds the items through a
 * ListAdapter whose row converter draws an icon and a text. Tapping a row passes its label to
 * onIndexClickListener and then dismisses the window. canShare is read each time a row is bound,
 * while hasDivider is read only when initData runs.
 */
package app.widget.topicpopup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.dravanex.weight_health.R

import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import app.broadcast.generateViewId
import app.ui.anko.TextStyles
import app.widget.popup.TipWindow

import org.jetbrains.anko.*
import org.jetbrains.anko.recyclerview.v7.recyclerView

class TopicPopupWindow(
    context: Context,
    val themeColor: Int,
    val items: List<Pair<Int, String>>,
    var defaultItem: String = "",
    var canShare: Boolean = true,
    var hasDivider: Boolean = false
) :
    TipWindow() {
    /**
     * Gets the row's label text, not its position; while null, a tap only dismisses the popup.
     */
    var onIndexClickListener: ((String) -> Unit)? = null
    /**
     * Assigned inside the init layout block before initData runs; initData reads it, so that order
     * must hold or the lateinit access throws.
     */
    lateinit var recycleView: RecyclerView

    /**
     * Pairs each name with icon 0, which initData treats as no icon, so these rows hide their
     * ImageView.
     */
    constructor(
        context: Context,
        themeColor: Int,
        defaultItem: String,
        itemNames: List<String>
    ) : this(context, themeColor, itemNames.map { 0 to it }, defaultItem)

    constructor(
        context: Context,
        themeColor: Int,
        itemNames: List<String>
    ) : this(context, themeColor, itemNames.map { 0 to it })


    init {
        setContentView(context.relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
            padding = dip(15)
            recycleView = recyclerView {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).withExtent(dip(0))
            }.lparams(wrapContent, wrapContent)
        })
        // Runs once, after the layout exists. Calling initData again would replace the adapter
        // and, with hasDivider set, add a second decoration.
        initData()
    }

    fun show(anchor: View) {
        // Shows the popup as a drop-down by default.
        show(anchor, true)
    }

    fun show(anchor: View, asDropDown: Boolean) {
        showAt(anchor, -1, asDropDown)
    }

    fun initData() {
        var adapter = ListAdapter(items.toMutableList()) {
            object : HolderConverter<Pair<Int, String>>() {
                lateinit var tv: TextView
                lateinit var iv: ImageView
                override fun createView(ctx: Context): LinearLayout {
                    return with(ctx) {
                        linearLayout {
                            gravity = Gravity.NO_GRAVITY
                            orientation = LinearLayout.HORIZONTAL
                            layoutParams = LinearLayout.LayoutParams(wrapContent, dip(42))
                            // Rows are 42dp high and at least 140dp wide, so short labels do not
                            // narrow the popup.
                            minimumWidth = dip(140)
                            iv = imageView {
                                id = generateViewId()
                            }.lparams(wrapContent, wrapContent) {
                                marginStart = dip(10)
                                gravity = Gravity.CENTER_VERTICAL
                            }
                            tv = textView {
                                id = generateViewId()
                                TextStyles.applyStyle(
                                    this, textSize = 14F, textColor = TextStyles.textColor(ctx)
                                )
                                singleLine = true
                            }.lparams(wrapContent, wrapContent) {
                                leftMargin = dip(10)
                                rightMargin = dip(10)
                                gravity = Gravity.CENTER_VERTICAL
                            }
                        }
                    }
                }

                override fun initData(t: Pair<Int, String>, pos: Int) {
                    // The share entry is greyed out when sharing is not allowed
                    if (t.second == context.resources.getString(R.string.share)) {
                        if (canShare)
                            tv.textColor = Color.BLACK
                        else
                            tv.textColor = context.resources.getColor(R.color.color_gray_cccccc)
                    }else{
                        tv.textColor = Color.BLACK
                    }
                    tv.text = t.second
                    // Icon resource 0 means no icon. GONE frees the icon's space, so the text
                    // starts at its own 10dp margin.
                    if (t.first != 0) {
                        iv.visibility = View.VISIBLE
                        iv.imageResource = t.first
                    } else {
                        iv.visibility = View.GONE
                    }
                }

                override fun onClick(t: Pair<Int, String>, pos: Int) {
                    onIndexClickListener?.invoke(t.second)
                    // The listener runs before the popup closes.
                    dismiss()
                }
            }
        }
        recycleView.adapter = adapter
        // The divider choice depends on position. With three items, rows 0 and 1 get a 1dp line
        // and row 2, which is items.lastIndex, gets noDecoration.
        if (hasDivider) {
            // Divider below every item except the last one
            recycleView.addItemDecoration(
                AmazingAdapter.createDecoration(adapter) { _, pos, _, _ ->
                    if (pos != items.lastIndex) {
                        AmazingAdapter.ItemDecoration(
                            recycleView.dip(1), dpToPx(10F), dpToPx(10F), 0x7DDFDFDF
                        )
                    } else AmazingAdapter.noDecoration()
                }
            )
        }

    }

}
