/*
 * Builds and fills a comparison header for a list row. createView constructs the view tree in
 * code: a themed 180dp top panel holds a circular avatar and a grid of three columns (time, weight
 * loss, fat loss), each with a name row above and a value-plus-unit row below. A rounded date
 * strip sits over the panel's bottom edge. createView assigns every lateinit view field, so it
 * must run before initData, which copies the CompareHeadModel strings into those views, loads the
 * current user's avatar and formats the start and end dates.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import com.torravel.foreign.calendar.DateUtils
import app.ui.anko.circleImageFactory
import app.ui.anko.horizontalLayoutFactory
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The constructor context is captured only by the bg initializer; createView builds the views from
 * the context it is passed.
 */
class CompareHeadConverter2(context: Context): HolderConverter<CompareHeadModel>() {
    /**
     * The lateinit view fields are assigned only inside createView, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mRelativeLayout: RelativeLayout
    lateinit var iconImage: CircleImageView
    lateinit var txTimeName: TextView;
    lateinit var txTimeValue: TextView;
    lateinit var txTimeUnit: TextView;
    lateinit var txLossWeightName: TextView;
    lateinit var txLossWeightValue: TextView;
    lateinit var txLossWeightUnit: TextView;
    lateinit var txLossFatName: TextView;
    lateinit var txLossFatValue: TextView;
    lateinit var txLossFatUnit: TextView;
    lateinit var txDateStart: TextView;
    lateinit var txDateEnd: TextView;

    /**
     * The drawable is built on first access, which happens when createView sets the date strip
     * background, and then reused for this converter. The cast requires the application object to
     * be a BaseApplication, or a ClassCastException is thrown. The radius is 15dp in pixels, for
     * example 30f at density 2.0.
     */
    val bg  by lazy{
        val colorDrawable = GradientDrawable().apply {
            setColor((context.applicationContext as BaseApplication).themeColor)
            cornerRadius = context.dip(15).toFloat()
        }
        colorDrawable
    }

    /**
     * Each model string goes straight into its TextView, so a null or empty value shows an empty
     * label. The index argument is not read here.
     */
    override fun initData(data: CompareHeadModel, index: Int) {
        txTimeName.text = data.timeName
        txTimeValue.text = data.timeValue
        txTimeUnit.text = data.timeUnit
        txLossWeightName.text = data.lossWeightName
        txLossWeightValue.text = data.lossWeightValue
        txLossWeightUnit.text = data.lossWeightUnit
        txLossFatName.text = data.lossFatName
        txLossFatValue.text = data.lossFatValue
        txLossFatUnit.text = data.lossFatUnit
        // The !! throws a NullPointerException when no current user is returned, so this row must
        // only be bound while a user is present.
        CurUser.getCurUser()!!.loadAvatar(iconImage)
        // Both dates use the same formatDate style argument, so the start and end labels share one
        // format.
        txDateStart.text = DateUtils.formatDate(data.dateStart, 1)
        txDateEnd.text = DateUtils.formatDate(data.dateEnd, 1)
    }

    override fun createView(context: Context): RelativeLayout {
        // RelativeLayout draws its children in the order they are added, so the date strip added
        // after the top panel is drawn on top of it where they overlap.
        return context.relativeLayout{
            mRelativeLayout = relativeLayout {
                id = generateViewId()
                // The theme color shows only where the full-size background image below is
                // transparent.
                backgroundColor = (context.applicationContext as BaseApplication).themeColor
                imageView {
                    backgroundResource = R.mipmap.compare_share_back
                }.lparams(width = matchParent, height = matchParent)
                // The launcher icon stays visible until initData loads the user's avatar into this
                // view.
                iconImage = ankoView(circleImageFactory, theme = 1) {
                    // This id is required: the later below(iconImage) rule anchors by view id, and
                    // without one the grid would not be placed under the avatar.
                    id = generateViewId()
                    imageResource = R.mipmap.ic_launcher
                }.lparams{
                    centerHorizontally()
                    width = dip(65)
                    height = dip(65)
                    topMargin = dip(20)
                }
                // The grid has two rows: the first holds the three grey names and the second holds
                // the matching value and unit pairs.
                verticalLayout {
                    ankoView(horizontalLayoutFactory, theme = 1) {
                        gravity = Gravity.CENTER_VERTICAL
                        txTimeName = textView {
                            id = generateViewId()
                            textSize = 13f
                            textColor = 0xFF999999.toInt()
                            gravity = Gravity.CENTER
                        }.lparams{
                            // A zero width with weight 1 on each of the three columns splits the
                            // row width evenly, for example 360px into three 120px columns.
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                        txLossWeightName = textView {
                            id = generateViewId()
                            textSize = 13f
                            textColor = 0xFF999999.toInt()
                            gravity = Gravity.CENTER
                        }.lparams{
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                        txLossFatName = textView {
                            id = generateViewId()
                            textSize = 13f
                            textColor = 0xFF999999.toInt()
                            gravity = Gravity.CENTER
                        }.lparams{
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                    }.lparams(width = matchParent, height = wrapContent)
                    // Each value column is its own centered horizontal layout, so the large value
                    // and its smaller unit sit side by side as one centered group.
                    ankoView(horizontalLayoutFactory, theme = 1) {
                        gravity = Gravity.CENTER
                        ankoView(horizontalLayoutFactory, theme = 1) {
                            gravity = Gravity.CENTER
                            txTimeValue = textView {
                                id = generateViewId()
                                // Values use 25sp and units use 14sp, so a unit lines up after its
                                // number at a smaller size.
                                textSize = 25f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                            txTimeUnit = textView {
                                id = generateViewId()
                                textSize = 14f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                        }.lparams {
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                        ankoView(horizontalLayoutFactory, theme = 1) {
                            gravity = Gravity.CENTER
                            txLossWeightValue = textView {
                                id = generateViewId()
                                textSize = 25f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                            txLossWeightUnit = textView {
                                id = generateViewId()
                                textSize = 14f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                        }.lparams {
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                        ankoView(horizontalLayoutFactory, theme = 1) {
                            gravity = Gravity.CENTER
                            txLossFatValue = textView {
                                id = generateViewId()
                                textSize = 25f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                            txLossFatUnit = textView {
                                id = generateViewId()
                                textSize = 14f
                                textColor = 0xFF4D4D4D.toInt()
                            }
                        }.lparams{
                            width = dip(0)
                            height = wrapContent
                            weight = 1f
                        }
                    }.lparams{
                        width = matchParent
                        height = wrapContent
                        // The small top margin keeps the values row close under the names, and the
                        // bottom margin leaves room above the panel edge.
                        topMargin = dip(3)
                        bottomMargin = dip(10)
                    }
                }.lparams{
                    width = matchParent
                    height = wrapContent
                    // The grid starts 15dp below the 20dp-offset, 65dp-tall avatar, so about 100dp
                    // of the 180dp panel is used before the grid begins.
                    below(iconImage)
                    topMargin = dip(15)
                }
            }.lparams{
                width = matchParent
                // A fixed 180dp height keeps the date strip's offset below predictable.
                height = dip(180)
            }
            // With a 170dp top margin, the strip starts 10dp above the panel's 180dp bottom, so it
            // straddles the panel edge.
            linearLayout {
                background = bg
                gravity = Gravity.CENTER
                padding = dip(5)
                // Four equally weighted spaces take all leftover width in equal shares: before the
                // start date, on each side of the arrow image, and after the end date.
                space().lparams(width = dip(0), height = matchParent) {
                    weight = 1f
                }
                txDateStart = textView {
                    id = generateViewId()
                    textColor = 0xffffffff.toInt()
                    gravity = Gravity.CENTER_VERTICAL
                    textSize = 12f
                }
                space().lparams(width = dip(0), height = matchParent) {
                    weight = 1f
                }
                imageView {
                    // The child's gravity setter has no effect on its own placement in the row;
                    // the parent's CENTER gravity is what vertically centers the image.
                    gravity = Gravity.CENTER_VERTICAL
                    imageResource = R.mipmap.compare_share_white
                }
                space().lparams(width = dip(0), height = matchParent) {
                    weight = 1f
                }
                txDateEnd = textView {
                    id = generateViewId()
                    textColor = 0xffffffff.toInt()
                    gravity = Gravity.CENTER_VERTICAL
                    textSize = 12f
                }
                space().lparams(width = dip(0), height = matchParent) {
                    weight = 1f
                }
            }.lparams{
                width = matchParent
                height = wrapContent
                // The 50dp margins on each side narrow the strip so its rounded ends sit inside
                // the panel width.
                marginStart = dip(50)
                marginEnd = dip(50)
                topMargin = dip(170)
                centerHorizontally()
            }
        }

    }
}
