/*
 * Restyles a message banner for a status code and sets what tapping it does, but only while the
 * new message center setting is on. Status 0 gives a black 13sp title with its own icon and a tap
 * that refreshes the banner's presenter through RefreshClickHandler. Status 1 shows the
 * new-message notice in white, with a tap that opens the message center. Other codes, or a null
 * container, change nothing.
 */
package app.measure.fragment

import android.graphics.Color
import android.widget.RelativeLayout
import com.torravel.foreign.base.settings.AppSettings
import com.dravanex.weight_health.R
import app.ui.anko.textStyle
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

internal class MessageBannerStyler(val banner: MessageBanner) : (Int) -> Unit {

    override fun invoke(status: Int) {
        // The setting is read on each call, so with it off the banner keeps its previous look.
        if (!AppSettings.useNewMessageCenter()) return

        when (status) {
            0 -> {
                banner.container?.run {
                    setOnClickListener(EmptyClickHandler4)
                    // 0xCCFFFFFF is a Long above Int.MAX_VALUE, so toInt keeps its low 32 bits,
                    // giving the negative Int form of that ARGB value.
                    backgroundColor = 0xCCFFFFFF.toInt()
                    banner.titleView?.run {
                        textStyle(size = 13f, textColor = Color.BLACK)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.unknow_measure_data_image,
                            0,
                            0,
                            0
                        )
                        // The cast below throws ClassCastException unless the title's parent is a
                        // RelativeLayout, and the same holds for the container's cast further
                        // down.
                        compoundDrawablePadding = context.dip(5)
                        (layoutParams as RelativeLayout.LayoutParams).marginStart = context.dip(8)
                    }
                    banner.resetIndicator()
                    backgroundResource = R.drawable.delete_message_read
                    (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(8)
                    // Replaces the placeholder listener set above; passing this styler lets the
                    // handler reach banner.presenter.
                    setOnClickListener(
                        RefreshClickHandler(this, this@MessageBannerStyler)
                    )
                }
            }

            1 -> {
                banner.container?.run {
                    setOnClickListener(NoopClickHandler4)
                    backgroundColor = 0x99000000.toInt()
                    banner.titleView?.run {
                        textStyle(size = 13f, textColor = Color.WHITE)
                        text = context.resources.getString(R.string.new_message_notice)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.unread_notification_icon,
                            0,
                            0,
                            0
                        )
                        compoundDrawablePadding = context.dip(15)
                        (layoutParams as RelativeLayout.LayoutParams).marginStart = context.dip(15)
                    }
                    banner.resetIndicator()
                    backgroundResource = R.drawable.enter_inbox
                    (layoutParams as RelativeLayout.LayoutParams).marginEnd = context.dip(15)
                    // A tap in this state opens the message center.
                    setOnClickListener(MessageCenterClickHandler4(this))
                }
            }
        }
    }
}
