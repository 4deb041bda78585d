/*
 * Builds and binds one item of an index strip for girth goals. createView lays out a frame with a
 * round icon, a hidden triangle marker below it and a hidden name label, and stores these views in
 * the lateinit fields. initData then styles the item as selected or unselected by asking the
 * listener which type belongs at the item's position. Clicks go straight to the listener, which
 * holds the selection state, so createView must run before initData or onClick-driven rebinding.
 */
package app.chart.index

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.chart.data.IndexData
import app.ui.anko.TextStyles
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Holder converter for girth goal index items, laid out with Anko.
 */
class GirthGoalHolderConverter(
    override val context: Context,
    val themeColor: Int,
    private val onIndexRlyHolderConverterListener: OnGirthGoalHolderConverterListener
) : HolderConverter<IndexData>() {

    /**
     * Set only inside createView; reading these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topImage: ImageView
    lateinit var indexImage: ImageView
    lateinit var indexNameTv: TextView

    override fun createView(context: Context): View {
        return with(context) {
            frameLayout {
                minimumWidth = dip(60)
                layoutParams = ViewGroup.LayoutParams(wrapContent, matchParent)
                // The icon spans 5dp to 45dp from the top, so the marker at 46dp sits just under
                // it and the label at 55dp sits lower still.
                indexImage = imageView {
                    id = generateViewId()
                    scaleType = ImageView.ScaleType.CENTER
                }.lparams(dip(40), dip(40)) {
                    topMargin = dip(5)
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                topImage = imageView {
                    id = generateViewId()
                    visibility = View.GONE
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(46)
                    gravity = Gravity.CENTER_HORIZONTAL
                }

                indexNameTv = textView {
                    id = generateViewId()
                    TextStyles.setTextStyle(this, 13f, themeColor)
                    visibility = View.GONE
                    gravity = Gravity.CENTER_HORIZONTAL
                }.lparams(width = wrapContent, height = wrapContent) {
                    topMargin = dip(55)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }

    /**
     * The item counts as selected when getIndexAt(index) equals data.type. It then gets a themed
     * filled circle, a white icon, the triangle marker and its name. Otherwise it gets only a 1dp
     * stroked circle and a gray icon.
     */
    override fun initData(data: IndexData, index: Int) {
        // The resource is decoded on every bind; both branches recolor this bitmap rather than the
        // resource.
        val imageBitmap = BitmapFactory.decodeResource(context.resources, data.imageRes)
        if (onIndexRlyHolderConverterListener.getIndexAt(index) == data.type) {
            topImage.setImageBitmap(
                ImageUtils.replaceColorPix(
                    context, R.drawable.down_triangle, themeColor
                )
            )
            topImage.visibility = View.VISIBLE

            (GradientDrawable()).run {
                shape = GradientDrawable.OVAL
                setColor(themeColor or -16777216)
                indexImage.background = this
            }
            indexImage.setImageBitmap(ImageUtils.replaceColorPix(Color.WHITE, imageBitmap))
            indexNameTv.text = data.name
            indexNameTv.textColor = themeColor
            indexNameTv.visibility = View.VISIBLE
        } else {
            (GradientDrawable()).run {
                shape = GradientDrawable.OVAL
                setStroke(context.dip(1), TextStyles.strokeColor(context))
                indexImage.background = this
            }
            indexImage.setImageBitmap(ImageUtils.replaceColorPix(Color.GRAY, imageBitmap))
            // Hiding the marker and label here resets views that may still show state from a
            // previously selected binding.
            topImage.visibility = View.GONE
            indexNameTv.visibility = View.GONE
        }
    }

    /**
     * This does not restyle the item; the listener decides whether to update selection and rebind.
     */
    override fun onClick(data: IndexData, index: Int) {
        onIndexRlyHolderConverterListener.onIndexSelected(data, index)
    }

    interface OnGirthGoalHolderConverterListener {

        fun onIndexSelected(data: IndexData, position: Int)

        /**
         * Returns a value compared against IndexData.type, not a position.
         */
        fun getIndexAt(position: Int): Int

    }
}
