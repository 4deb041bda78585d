/*
 * Restyles the message bar held by a MessageSectionController when given a style number, but only
 * while the new message setting is on. Each branch sets a click handler, a background, the text's
 * size, icon and margins, and the bar's end margin. It calls updateMessageIcon on the controller
 * after the text is styled and before the background drawable is applied. A missing layout or text
 * view is skipped without error, and any style other than 0 or 1 changes nothing.
 */
package app.measure.fragment

import android.view.View
import android.widget.RelativeLayout
import app.ui.anko.TextViewHelper
import com.torravel.foreign.base.settings.AppSettings
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

/**
 * Styles the message bar: style 0 shows the unknown measure data notice,
 * style 1 the unread message notice.
 */
internal class StyleChangeListener(val controller: MessageSectionController) : (Int) -> Unit {

    override fun invoke(style: Int) = applyStyle(style)

    fun applyStyle(style: Int) {
        // When the setting is off, every style is ignored and the bar keeps its current look.
        if (AppSettings.isNewMessageEnabled()) {
            if (style == 0) {
                val layout = controller.messageLayout
                if (layout != null) {
                    // This no-op listener is replaced by an ItemClickHandler at the end of this
                    // branch.
                    layout.setOnClickListener(View.OnClickListener(NoOpClickHandlerD))
                    // The Long literal exceeds Int range, so toInt narrows it to the packed color
                    // Int; backgroundResource below then replaces this background.
                    layout.backgroundColor = 4282269246L.toInt()
                    val textView = controller.messageText
                    if (textView != null) {
                        TextViewHelper.setSizeAndColor(textView, 15.0f, -1)
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unknow_measure_data_image, 0, 0, 0)
                        textView.compoundDrawablePadding = textView.context.dip(5)
                        // The cast requires the text view's parent to be a RelativeLayout; any
                        // other parent type throws ClassCastException.
                        val textParams = textView.layoutParams as RelativeLayout.LayoutParams
                        textParams.marginStart = textView.context.dip(8)
                    }
                    controller.updateMessageIcon()
                    layout.backgroundResource = R.drawable.delete_message_read
                    val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.marginEnd = layout.context.dip(8)
                    // Clicking the bar now dismisses the message through the controller's
                    // presenter.
                    layout.setOnClickListener(View.OnClickListener(ItemClickHandler(layout, this)))
                }
            } else if (style == 1) {
                val layout = controller.messageLayout
                if (layout != null) {
                    // Clicks open the inbox both during and after restyling; the final call
                    // installs a new handler in place of this one.
                    layout.setOnClickListener(View.OnClickListener(OpenInboxClickHandlerC(layout)))
                    layout.backgroundColor = 2566914048L.toInt()
                    val textView = controller.messageText
                    if (textView != null) {
                        TextViewHelper.setSizeAndColor(textView, 13.0f, -1)
                        val context = textView.context
                        // Unlike style 0, this branch also replaces the displayed text with the
                        // new message notice string.
                        textView.text = context.resources.getString(R.string.new_message_notice)
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unread_notification_icon, 0, 0, 0)
                        // Padding and start margin are 15 dp here, against 5 and 8 dp in style 0;
                        // dip converts them to pixels for the current screen density.
                        textView.compoundDrawablePadding = textView.context.dip(15)
                        val textParams = textView.layoutParams as RelativeLayout.LayoutParams
                        textParams.marginStart = textView.context.dip(15)
                    }
                    controller.updateMessageIcon()
                    layout.backgroundResource = R.drawable.enter_inbox
                    val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
                    val context2 = layout.context
                    // The bar's end margin is 15 dp here, compared with 8 dp in style 0.
                    layoutParams.marginEnd = context2.dip(15)
                    layout.setOnClickListener(View.OnClickListener(OpenInboxClickHandlerC(layout)))
                }
            }
        }
    }
}
