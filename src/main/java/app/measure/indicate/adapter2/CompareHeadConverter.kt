/*
 * Builds and fills one header row for a HolderConverter list: a theme-colored block with a
 * background image and a centered round avatar, plus a rounded date pill that overlaps its lower
 * edge. createView must run before initData, because it assigns the lateinit view fields that
 * initData writes into. initData then loads the current user's avatar and formats the model's
 * date.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import com.torravel.foreign.calendar.DateUtils
import app.ui.anko.circleImageView
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.centerHorizontally
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class CompareHeadConverter(context: Context) : HolderConverter<CompareHeadModel>() {

    /**
     * Rounded fill for the date pill, using the application theme color with a 15dp corner radius.
     * It is built on first access from createView, so the constructor's Context is read only then.
     */
    val bg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor((context.applicationContext as BaseApplication).themeColor())
            cornerRadius = context.dip(15).toFloat()
        }
    }
    /**
     * Requires createView to have run first, and throws if getCurUser() returns null because of
     * the !! assertion.
     */
    override fun initData(data: CompareHeadModel, index: Int) {
        //获取当前用户信息
        CurUser.getCurUser()!!.loadAvatar(iconImage)
        txDateEnd.text = DateUtils.formatDate(data.date, 1)
    }

    override fun createView(context: Context): RelativeLayout = context.relativeLayout {
        relativeLayout {
            id = app.broadcast.generateViewId()
            backgroundColor = (context.applicationContext as BaseApplication).themeColor()

            imageView {
                setBackgroundResource(R.mipmap.compare_share_back)
            }.lparams(width = matchParent, height = matchParent)

            // The launcher icon shows until initData passes this view to loadAvatar; it is a 65dp
            // circle, centered, 40dp below the header top.
            iconImage = circleImageView {
                id = app.broadcast.generateViewId()
                setImageResource(R.mipmap.ic_launcher)
            }.lparams(width = dip(65), height = dip(65)) {
                centerHorizontally()
                topMargin = dip(40)
            }

            // Empty row anchored 15dp below the avatar; nothing is added to it here.
            linearLayout {
            }.lparams(width = matchParent, height = wrapContent) {
                below(iconImage)
                topMargin = dip(15)
            }
        }.lparams(width = matchParent, height = dip(180))
        .apply { mRelativeLayout = this }

        //分享日期
        linearLayout {
            background = bg
            gravity = Gravity.CENTER
            padding = dip(5)

            txDateEnd = textView {
                id = app.broadcast.generateViewId()
                gravity = Gravity.CENTER_VERTICAL
                textColor = Color.WHITE
                textSize = 12f
            }
        }.lparams(width = matchParent, height = wrapContent) {
            marginStart = dip(50)
            marginEnd = dip(50)
            centerHorizontally()
            // The pill is placed from the top of the outer layout, not below the header, so at
            // 170dp it covers the bottom 10dp of the 180dp header and draws over it because it is
            // added later.
            topMargin = context.dip(170)
        }
    }

    /**
     * Assigned in createView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRelativeLayout: RelativeLayout
    lateinit var iconImage: CircleImageView
    lateinit var txDateEnd: TextView
}
