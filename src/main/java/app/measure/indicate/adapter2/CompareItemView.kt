/*
 * Builds and fills one list row that compares two status labels of a measurement item and shows
 * its value, symbol and unit. createView builds the view tree with Anko and stores each child view
 * in a lateinit field; initData later reads those fields, so createView must run before initData
 * on the same instance. The constructor's mode picks the row style: 0 shows the name and two
 * bordered status labels, while any other value hides the name and reuses the first status slot
 * for it. applyStatusStyle and getValueText are helpers that only initData calls.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.ui.anko.TextStyles
import app.ui.anko.horizontalLayoutFactory
import com.torravel.foreign.measure.model.CompareItemModel
import com.dravanex.weight_health.R
import org.jetbrains.anko.below
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class CompareItemView(context: Context, val mode: Int) : HolderConverter<CompareItemModel>() {

    //    颜色
    val colorGrayLight = 0xFFA98CE9.toInt()
    /**
     * The ARGB literals are too large for Int, so Kotlin reads them as Long, and toInt() keeps the
     * same bit pattern as a color int.
     */
    val colorGrayDark = 0xFF39BEE7.toInt()
    val colorOrange = 0xFFFFC028.toInt()
    val colorBlueGray = 0xFFE74C3C.toInt()
    val colorNavy = 0xFF53A505.toInt()
    /**
     * These aliases chain together: colorAccent, colorPrimary and colorHighlight all hold
     * colorOrange's value, and colorValue holds colorBlueGray's.
     */
    val colorAccent = colorOrange
    val colorTeal = 0xFFAC271E.toInt()
    val colorValue = colorBlueGray
    val colorBlack = 0xFFF7931E.toInt()
    val colorPrimary = colorAccent
    val colorHighlight = colorPrimary
    val colorMuted = 0xFFAACC1D.toInt()

    /**
     * These are assigned only inside createView, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txItemName: TextView
    lateinit var txItemStatus1: TextView
    lateinit var txItemStatus2: TextView
    lateinit var imageViewTo: ImageView
    lateinit var txItemValueSymbol: TextView
    lateinit var txItemValue: TextView
    lateinit var txItemValueUnit: TextView
    override fun initData(data: CompareItemModel, position: Int) {
        txItemName?.text = data.name
        if (mode == 0) {
            txItemName?.visibility = View.VISIBLE
            txItemStatus1?.text = data.firstStatus
            // A color of 0 counts as unset and falls back to the theme color. For example,
            // firstStatusColor 0 gives the theme color, while any non-zero value becomes both the
            // text and border color.
            var color = if (data.firstStatusColor != 0) data.firstStatusColor else TextStyles.themeColor(context);
            applyStatusStyle(
                txItemStatus1,
                data.firstStatus,
                txItemName.text as String,
                color
            )
            txItemStatus2?.text = data.secondStatus
            color = if (data.secondStatusColor != 0) data.secondStatusColor else TextStyles.themeColor(context);
            applyStatusStyle(
                txItemStatus2,
                data.secondStatus,
                txItemName.text as String,
                color
            )


        } else {
            // GONE removes the name's space entirely.
            txItemName?.visibility = View.GONE
            txItemStatus1?.text = data.name
            txItemStatus2?.text = data.name
            // INVISIBLE hides the duplicate name but keeps its slot, so the value group stays at
            // the same horizontal position as in mode 0 rows.
            txItemStatus2?.visibility = View.INVISIBLE
        }

        // A "--" symbol marks a missing value. Only the dashes are shown, and value and unit are
        // set to empty so a reused row does not keep old text.
        if (data.symbol == "--") {
            txItemValueSymbol?.text = data.symbol
            txItemValue?.text = ""
            txItemValueUnit?.text = ""
        } else {
            txItemValueSymbol?.text = getValueText(data)
            txItemValue?.text = data.value
            txItemValueUnit?.text = data.unit
        }

    }
    /**
     * For the weight, fat-free weight, sinew and bone items, a "-" symbol is hidden. For example,
     * an item named with the bone string and symbol "-" yields "", while symbol "+" yields "+".
     * All other items return the symbol unchanged. Matching compares against localized resource
     * strings, so the name must equal that exact text.
     */
    private fun getValueText(item: CompareItemModel): String {
        return if (item.name == context.getString(R.string.weight) || item.name == context.getString(R.string.fatFreeWeight) || item.name == context.getString(
                R.string.sinew
            ) || item.name == context.getString(R.string.bone)
        ) {
            if (item.symbol == "-") {
                ""
            } else {
                item.symbol
            }
        } else {
            item.symbol
        }
    }

    private fun applyStatusStyle(
        view: TextView,
        statusText: String,
        nameText: String,
        color: Int
    ) {
        // A new drawable is made on every call, so rows never share one background object.
        val back = GradientDrawable()
        back.cornerRadius = context.dip(10).toFloat()
        view.textColor = color
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The stroke width of 1 is in raw pixels, not dip.
        back.setStroke(1, color)
        view.background = back
    }

    override fun createView(context: Context): RelativeLayout {
        val scrollView = with(context) {
            relativeLayout {
                this.gravity = Gravity.CENTER_VERTICAL

                txItemName = textView {
                    id = generateViewId()
                    textSize = 12f
                    textColor = 0xFF808080.toInt()
                }.lparams(width = matchParent, height = wrapContent) {
                    marginStart = dip(20)
                    topMargin = dip(5)
                }


                // This row sits under the name and holds the first status, the arrow image and a
                // nested group.
                ankoView(horizontalLayoutFactory, 1) {
                    this.gravity = Gravity.CENTER_VERTICAL

                    linearLayout {
                        txItemStatus1 = textView {
                            id = generateViewId()
                            textSize = 10f
                            horizontalPadding = dip(5)
                        }
                    }.lparams(width = dip(0)) {
                        // With zero width, the leftover width is split by weight 3 to 4.5: 3/7.5
                        // gives 40% to the first status and 60% to the nested group.
                        weight = 3f
                    }

                    imageViewTo = imageView {
                        id = generateViewId()
                        // This sets gravity on the enclosing row, not on the image.
                        this@ankoView.gravity = Gravity.CENTER
                        setImageResource(R.mipmap.compare_to_gray)
                    }.lparams {
                        marginStart = dip(5)
                        marginEnd = dip(5)
                    }

                    ankoView(horizontalLayoutFactory, 1) {
                        this.gravity = Gravity.CENTER_VERTICAL

                        txItemStatus2 = textView {
                            id = generateViewId()
                            textSize = 10f
                            horizontalPadding = dip(5)
                            maxWidth = dip(110)
                        }

                        ankoView(horizontalLayoutFactory, 1) {
                            this.gravity = Gravity.CENTER_VERTICAL
                            // Keeps at least 100dp for symbol, value and unit, even when they are
                            // short or empty.
                            minimumWidth = dip(100)
                            txItemValueSymbol = textView {
                                id = generateViewId()
                                textColor = 0xFF4D4D4D.toInt()
                                textSize = 13f
                                typeface = Typeface.DEFAULT_BOLD
                            }
                            txItemValue = textView {
                                id = generateViewId()
                                textColor = 0xFF4D4D4D.toInt()
                                textSize = 13f
                                typeface = Typeface.DEFAULT_BOLD
                            }
                            txItemValueUnit = textView {
                                id = generateViewId()
                                textColor = 0xFF4D4D4D.toInt()
                                textSize = 8f
                            }.lparams(wrapContent, wrapContent) { gravity = Gravity.BOTTOM }

                        }.lparams {
                            marginStart = dip(10)
                        }
                    }.lparams(width = dip(0)) {
                        weight = 4.5f
                    }

                }.lparams(width = matchParent, height = wrapContent) {
                    marginStart = dip(20)
                    topMargin = dip(3)
                    below(txItemName)
                    // This sets padding on the outer relativeLayout, 6dp on every side, once at
                    // creation.
                    this@relativeLayout.padding = dip(6)
                }
            }
        }
        return scrollView
    }


}
