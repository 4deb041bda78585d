/*
 * Shows one comparison row as three equal-width columns: a name, a value with its unit, and an
 * optional rounded, outlined status label at the end. createView builds the view tree and stores
 * the three TextViews in the lateinit fields, so it must run before initData, which fills them
 * from a CompareItemModel for each bound position. The constructor's type decides whether the
 * status label can show at all, and applyStatusStyle draws its outline in the status color.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.ui.anko.TextStyles
import app.ui.anko.horizontalLayout
import com.torravel.foreign.measure.model.CompareItemModel
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class CompareItemViewHolder(context: Context, val type: Int = 0) :
    HolderConverter<CompareItemModel>() {

    lateinit var txItemName: TextView
    lateinit var txItemData: TextView
    lateinit var txItemStatus2: TextView

    val colorHint = 0xFFA98CE9.toInt()
    val colorTitle = 0xFF39BEE7.toInt()
    val colorWarning = 0xFFFFC028.toInt()
    val colorNegative = 0xFFE74C3C.toInt()
    val colorMuted = 0xFF53A505.toInt()
    val colorCompare = colorWarning
    val colorSubtle = 0xFFAC271E.toInt()
    val colorStatus = colorNegative
    val colorAlert = 0xFFF7931E.toInt()
    val colorActive = colorCompare
    val colorBorder = colorActive
    val colorDivider = 0xFFAACC1D.toInt()


    /**
     * The label is visible only when type is 0 and the status is non-empty. Otherwise an empty
     * status leaves it INVISIBLE, which keeps its column space, and a non-empty status under any
     * other type makes it GONE.
     */
    override fun initData(data: CompareItemModel, position: Int) {

        txItemName.text = data.name

        // Value and unit are joined with no separator, so a value of 72 with unit "kg" shows as
        // "72kg".
        txItemData.text = "${data.value}${data.unit}"

        val statusAlg = data.status
        if (statusAlg.isEmpty()) {
            txItemStatus2.visibility = View.INVISIBLE
        } else {
            txItemStatus2.visibility = View.VISIBLE
        }
        if (type == 0 && statusAlg.isNotEmpty()) {
            txItemStatus2.visibility = View.VISIBLE
            txItemStatus2.text = statusAlg
            // A statusColor of 0 counts as unset and falls back to the theme color.
            val statusBgColor = if (data.statusColor != 0) data.statusColor else TextStyles.getThemeColor(context)
            applyStatusStyle(txItemStatus2, statusAlg, txItemName.text.toString(), statusBgColor)
        } else {
            if (statusAlg.isEmpty()) {
                txItemStatus2.visibility = View.INVISIBLE
            } else {
                txItemStatus2.visibility = View.GONE
            }
        }
    }

    /**
     * Creates a new GradientDrawable on each call, so rows never share a background. The text and
     * the outline both take the given color.
     */
    private fun applyStatusStyle(view: TextView, status: String, nameText: String, color: Int) {
        val bg = GradientDrawable()
        val len = status.length

        // 圆角配置
        var radius = 10f
        // Longer labels get rounder corners: "Low" (3 chars) keeps 10dp, while "Normal" (6 chars)
        // gets 15dp, which is converted to pixels on the next line.
        if (len > 3) radius = 15f
        bg.cornerRadius = context.dip(radius.toInt()).toFloat()

        // 文本颜色
        view.textColor = color
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER

        // 边框
        val strokeColor = color
        // setStroke takes its width in pixels, so the outline stays 1px on every screen density.
        bg.setStroke(1, strokeColor)

        // 背景
        view.background = bg
    }

    override fun createView(context: Context) = with(context) {
        relativeLayout {
            gravity = Gravity.CENTER_VERTICAL

            horizontalLayout {
                gravity = Gravity.CENTER_VERTICAL
                txItemName = textView {
                    id = generateViewId()
                    this.textSize = 14f
                    textColor = 0xFF808080.toInt()
                }.lparams(dip(0), wrapContent) {
                    weight = 1f
                }

                txItemData = textView {
                    id = generateViewId()
                    this.textSize = 14f
                    textColor = 0xFF808080.toInt()
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(dip(0), wrapContent) {
                    weight = 1f
                }

                relativeLayout {

                    txItemStatus2 = textView {
                        id = generateViewId()
                        textSize = 12f
                        val padding1 = dip(3)
                        setPadding(padding1, padding1, padding1, padding1)
                    }.lparams(wrapContent, wrapContent) {
                        // gravity of the enclosing RelativeLayout
                        gravity = Gravity.CENTER_HORIZONTAL
                        marginStart = dip(10)
                        // Centers the label vertically and pins it to the end edge of the third
                        // column.
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                    }
                }.lparams(dip(0), wrapContent) {
                    weight = 1f
                }

            }.lparams(matchParent, wrapContent) {
                marginStart = dip(20)
                marginEnd = dip(20)
                // padding of the root RelativeLayout
                padding = dip(8)
            }
        }

    }
}
