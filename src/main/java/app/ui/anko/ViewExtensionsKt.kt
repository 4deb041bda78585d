/*
 * Anko layout helpers. Factory lambdas build configured views, and the ViewManager and Context
 * extensions pass them to ankoView so the views can be nested inside Anko layout blocks. Further
 * extensions add a HolderConverter's view to a parent, load image URLs into an ImageView through
 * write-only properties, and style LinearLayout dividers and button backgrounds.
 */
package app.ui.anko

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.drawable2.DividerDrawable
import app.ui.drawable2.RectColorDrawable
import app.ui.drawable2.SizedDrawable
import app.adapter.HolderConverter
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.wifidevice.widget.LVCircularRing
import com.dravanex.weight_health.R
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Sets close durations of 200 and 1000 ms, keeps the header visible while refreshing, does not
 * start a refresh while the user is still pulling, and uses a pull resistance of 1.7.
 */
val ptrLayoutFactory: (Context) -> PtrClassicFrameLayout = { context ->
    val view = PtrClassicFrameLayout(context)
    view.setDurationToClose(200)
    view.setDurationToCloseHeader(1000)
    view.isKeepHeaderWhenRefresh = true
    view.isPullToRefresh = false
    view.resistance = 1.7f
    view
}

val circleImageFactory: (Context) -> CircleImageView = { context ->
    CircleImageView(context)
}

inline fun ViewManager.circleImageView(init: CircleImageView.() -> Unit): CircleImageView {
    return ankoView(circleImageFactory, 1, init)
}

inline fun Context.circleImageView(init: CircleImageView.() -> Unit): CircleImageView {
    return ankoView(circleImageFactory, 1, init)
}

val titleBarFactory: (Context) -> TitleBar = { context ->
    TitleBar(context)
}

inline fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar {
    return ankoView(titleBarFactory, 1, init)
}

val horizontalLayoutFactory: (Context) -> _LinearLayout = { context ->
    val view = _LinearLayout(context)
    view.orientation = LinearLayout.HORIZONTAL
    view
}

inline fun Context.horizontalLayout(init: _LinearLayout.() -> Unit): _LinearLayout {
    return ankoView(horizontalLayoutFactory, 1, init)
}

inline fun ViewManager.horizontalLayout(init: _LinearLayout.() -> Unit): _LinearLayout {
    return ankoView(horizontalLayoutFactory, 1, init)
}

inline fun ViewManager.myLvCircularRing(init: LVCircularRing.() -> Unit): LVCircularRing {
    return ankoView({ LVCircularRing(it) }, 1, init)
}

/**
 * The view is created with the parent's context and added to that parent before it is returned.
 */
fun ViewManager.holderConverter(hc: HolderConverter<*>): View {
    val view = hc.createViewForAdapter(AnkoInternals.getContext(this))
    AnkoInternals.addView(this, view)
    return view
}

/**
 * init runs on the converter after its view exists but before that view is attached to the parent.
 */
inline fun ViewManager.holderConverter(hc: HolderConverter<*>, init: HolderConverter<*>.() -> Unit): View {
    val view = hc.createViewForAdapter(AnkoInternals.getContext(this))
    hc.init()
    AnkoInternals.addView(this, view)
    return view
}

/**
 * Write-only: reading it always throws. Assigning a URL loads the image with default_picture_image
 * as its placeholder.
 */
var ImageView.pictureUrl: String?
    get() = throw RuntimeException("不支持操作")
    set(value) {
        ImageUtils.displayImage(value, this, R.drawable.default_picture_image)
    }

/**
 * Same as pictureUrl, but uses image_default as the placeholder.
 */
var ImageView.webUrl: String?
    get() = throw RuntimeException("不支持操作")
    set(value) {
        ImageUtils.displayImage(value, this, R.drawable.image_default)
    }

/**
 * Dividers are drawn only between children. By default each is a 1dp light gray line on white,
 * indented by leftPadding.
 */
fun LinearLayout.sectionBg(leftPadding: Int = 0,
                                   height: Int = context.dip(1),
                                   color: Int = Color.LTGRAY) {
    background = DividerDrawable(context)
    dividerDrawable = RectColorDrawable(Color.WHITE,height,color, leftPadding)
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

fun LinearLayout.divider(size:Int,
                         color: Int =  TextStyles.dividerColor(context),
                         padding: Int = 0){
    // In a horizontal layout, size is the divider's width and it spans the full height. In a
    // vertical layout, size is its height and it spans the full width.
    if (orientation == LinearLayout.HORIZONTAL){
        dividerDrawable = RectColorDrawable(size,ViewGroup.LayoutParams.MATCH_PARENT,color,0, padding)
    }else{
        dividerDrawable = RectColorDrawable(ViewGroup.LayoutParams.MATCH_PARENT,size,color, padding)
    }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

/**
 * Spacing is only applied along the orientation axis; for example, a vertical layout gets a
 * 0×space gap between children.
 */
fun LinearLayout.itemSpace(space: Int){
    if(orientation == LinearLayout.VERTICAL){
        dividerDrawable = SizedDrawable(0,space)
    }else{
        dividerDrawable = SizedDrawable(space,0)
    }
    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
}

/**
 * Rounded background with a 5dp corner radius, a white fill and a 1dp stroke in the given color.
 */
fun Button.strokeBg(color: Int = Color.LTGRAY){
    val drawable = GradientDrawable()
    drawable.cornerRadius = dip(5).toFloat()
    drawable.setColor(Color.WHITE)
    drawable.setStroke(dip(1),color)
    background = drawable
}
