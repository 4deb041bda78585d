/*
 * Builds an alert-style dialog from an inflated layout. The Builder collects title, message,
 * button texts, colors and listeners, and build() creates a MessageDialog, whose init inflates the
 * views, hides them all and sizes the panel from the display width. build() then passes each
 * non-empty value to the dialog's private setters, and applyViews shows only the views that are
 * needed, picking button backgrounds by how many buttons exist. Callers then use show(), isShowing
 * and dismiss(), and each configured button dismisses the dialog after running its listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravanex.weight_health.R as AppResources

/**
 * 提示对话框
 */
class MessageDialog private constructor(private val context : Context) {

    /**
     * Used only for the width calculation in initView; defaultDisplay.width is in pixels.
     */
    private val display : Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    /**
     * All the lateinit views below are assigned in initView, which runs from init, so they exist
     * before any Builder code touches them.
     */
    private  lateinit var dialog : Dialog

    private  lateinit var bgLayout : LinearLayout

    private  lateinit var titleView : TextView

    private  lateinit var msgView : TextView

    private  lateinit var negButton : Button

    private  lateinit var posButton : Button

    private  lateinit var lineImage : ImageView

    init {
        initView()
    }


    private fun initView() {
        // Inflated without a parent, so the root's layout_ attributes are not applied; the panel's
        // width is set in code at the end of this method.
        val view = LayoutInflater.from(context).inflate(AppResources.layout.qn_dialog,null)
        bgLayout = view.findViewById(AppResources.id.qn_dialog_bg_ll)
        titleView = view.findViewById(AppResources.id.qn_dialog_title_tv)
        msgView = view.findViewById(AppResources.id.qn_dialog_msg_tv)
        negButton = view.findViewById(AppResources.id.qn_dialog_neg_btn)
        posButton = view.findViewById(AppResources.id.qn_dialog_pos_btn)
        lineImage = view.findViewById(AppResources.id.qn_dialog_line_iv)
        // Every part starts hidden and applyViews later shows only what the Builder configured.
        // This must run after all findViewById assignments, or a lateinit access would throw.
        hideAllViews()
        dialog = Dialog(context, AppResources.style.QNDialogStyle)
        dialog.setContentView(view)
        // 对话框宽度为屏幕宽度的80%
        val params = FrameLayout.LayoutParams((display.width * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Example: a 1080-pixel-wide display gives 1080 * 0.8 = 864 pixels after toInt truncation,
        // and the height wraps the content.
        bgLayout.layoutParams = params
    }

    /**
     * 隐藏所有View
     */
    private fun hideAllViews() : MessageDialog {
        titleView.visibility = View.GONE
        msgView.visibility = View.GONE
        negButton.visibility = View.GONE
        posButton.visibility = View.GONE
        lineImage.visibility = View.GONE
        return this
    }


    /**
     * 显示对话框
     */
    fun show() {
        dialog.show()
    }

    /**
     * Dialog.setCancelable(false) stops the back key from cancelling the dialog; the Builder
     * passes its outsideCancelable flag here.
     */
    private fun setCancelable(cancel : Boolean) {
        dialog.setCancelable(cancel)
    }

    /**
     * 对话框是否正在显示
     */
    val isShowing : Boolean
        get() = dialog.isShowing


    /**
     * The color is applied only when it differs from NO_COLOR; otherwise the layout's text color
     * stays.
     */
    private fun setTitle(title : String , titleColor : Int = NO_COLOR) {
        titleView.text = title
        if (titleColor != NO_COLOR) {
            titleView.setTextColor(titleColor)
        }
    }


    private fun setMsg(msg : String , msgColor : Int = NO_COLOR) {
        msgView.text = msg
        if (msgColor != NO_COLOR) {
            msgView.setTextColor(msgColor)
        }
    }

    private fun setPositiveButton(text : String , color : Int , listener : View.OnClickListener?) {
        if (color != NO_COLOR) {
            posButton.setTextColor(color)
        }
        posButton.text = text
        // The wrapper always dismisses after the listener returns. A null listener gives a button
        // that only closes the dialog, and a non-null listener runs while the dialog is still
        // showing.
        posButton.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
    }


    private fun setNegativeButton(text : String , color : Int , listener : View.OnClickListener?) {
        if (color != NO_COLOR) {
            negButton.setTextColor(color)
        }
        negButton.text = text
        // Same contract as the positive button: the listener runs first, then the dialog is
        // dismissed.
        negButton.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
    }

    /**
     * A null builder leaves the message text unchanged, and msgColor is not used on this path.
     */
    private fun setMsg(builder : SpannableStringBuilder?) {
        builder?.let { msgView.text = builder }
    }

    /**
     * Dialog消失
     */
    fun dismiss() {
        dialog.dismiss()
    }


    /**
     * Nested in MessageDialog, so it can call the private constructor and setters and reach the
     * private views. Its fields hold configuration until build(), and one Builder can produce
     * several independent dialogs because each build inflates a fresh one.
     */
    class Builder constructor(private val context : Context) {

        /**
         * build() recalculates all four has flags from whether the stored texts are empty, so
         * their final values come from the texts, not from which setters ran.
         */
        private var hasTitle = false

        private var hasMsg = false

        private var hasNegButton = false

        private var hasPosButton = false

        private var title : String = EMPTY_TEXT
        // 标题字体色
        private var titleColor: Int = NO_COLOR
        // 内容文本
        private var msg : String = EMPTY_TEXT
        // 内容字体色
        private var msgColor : Int = NO_COLOR
        // 点击外部是否能消失
        private var outsideCancelable = true

        // 左按钮文本
        private var negText : String = EMPTY_TEXT
        // 右按钮文本
        private var posText : String  = EMPTY_TEXT
        // 左按钮字体颜色
        private var negColor : Int = NO_COLOR
        // 右按钮字体颜色
        private var posColor : Int = NO_COLOR

        /**
         * When non-null, this is shown instead of msg in build(); the String setMsg overloads do
         * not clear it.
         */
        private var spanMsg : SpannableStringBuilder? = null

        private var posClickListener: View.OnClickListener? = null
        private var negClickListener: View.OnClickListener? = null

        /**
         * 设置文本
         *
         * @param msgStringRes  消息资源ID
         */
        fun setMsg(msgStringRes : Int , msgColor : Int = NO_COLOR) : Builder {
            // getString throws Resources.NotFoundException for an unknown id, at call time rather
            // than in build().
            hasMsg = true
            msg = context.getString(msgStringRes)
            this.msgColor = msgColor
            return this
        }

        /**
         * 设置标题
         *
         * @param titleStringRes    标题资源ID
         */
        fun setTitle(titleStringRes : Int , titleColor : Int = NO_COLOR) : Builder {
            hasTitle = true
            title = context.getString(titleStringRes)
            this.titleColor = titleColor
            return this
        }

        /**
         * 设置消息
         *
         * @param msg       消息文本
         */
        fun setMsg(msg : String , msgColor: Int = NO_COLOR) : Builder {
            hasMsg = true
            this.msg = msg
            this.msgColor = msgColor
            return this
        }

        /**
         * 设置标题
         *
         * @param title 标题文本
         * @param titleColor    标题颜色
         */
        fun setTitle(title : String , titleColor: Int = NO_COLOR) : Builder {
            hasTitle = true
            this.title = title
            this.titleColor = titleColor
            return this
        }

        /**
         * 设置消息
         *
         * @param spanString 消息文本
         */
        fun setMsg(spanString : SpannableStringBuilder) : Builder {
            hasMsg = true
            spanMsg = spanString
            return this
        }

        /**
         * 设置可否点击Back消失
         *
         * @param cancelable    true 可消失 false 不可消失
         */
        fun setOutsideCancelable(cancelable : Boolean) : Builder {
            // Stored here and handed to Dialog.setCancelable in build(); defaults to true.
            outsideCancelable = cancelable
            return this
        }


        /**
         * 设置正按钮（右边）
         *
         * @param text          文本
         * @param listener      点击事件
         * @param colorRes      按钮颜色资源ID，若不指定，取默认
         */
        fun setPositiveButton(text : String , listener : View.OnClickListener? , colorRes : Int = NO_COLOR) : Builder {
            posText = text
            posClickListener = listener
            // The resource id is resolved right away with ContextCompat.getColor, so posColor
            // holds a ready color int; an unknown id throws Resources.NotFoundException.
            if (colorRes != NO_COLOR) {
                posColor = ContextCompat.getColor(context, colorRes)
            }
            return this
        }

        /**
         * 设置负按钮（左边）
         *
         * @param text          文本
         * @param listener      点击事件
         * @param colorRes      按钮颜色资源ID，若不指定，取默认
         */
        fun setNegativeButton(text : String , listener: View.OnClickListener? , colorRes : Int = NO_COLOR) : Builder {
            negText = text
            negClickListener = listener
            if (colorRes != NO_COLOR) {
                negColor = ContextCompat.getColor(context, colorRes)
            }
            return this
        }

        /**
         * 设置负按钮（左边）
         *
         * @param text          文本
         * @param colorStr      颜色值字符串，若不指定，取默认
         * @param listener      点击事件
         */
        fun setNegativeButton(text : String , colorStr : String = EMPTY_TEXT , listener : View.OnClickListener?) : Builder {
            // Because colorStr has a default but sits before listener, a call that skips the color
            // must name listener. A positional (text, listener) call resolves to the resource-id
            // overload above.
            negText = text
            negClickListener = listener
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for a string it cannot parse, so a bad value fails here.
            if (colorStr != EMPTY_TEXT) {
                negColor = Color.parseColor(colorStr)
            }
            return this
        }

        /**
         * 设置正按钮（右边）
         *
         * @param text          文本
         * @param color         颜色值字符串
         * @param listener      点击事件
         */
        fun setPositiveButton(text : String , color : String = EMPTY_TEXT , listener : View.OnClickListener?) : Builder {
            posText = text
            posClickListener = listener
            if (color != EMPTY_TEXT) {
                posColor = Color.parseColor(color)
            }
            return this
        }


        /**
         * 创建Dialog
         */
        fun build() : MessageDialog {

            // Each build inflates a new view tree and creates a new Dialog.
            val messageDialog = MessageDialog(context)


            // A title set to an empty string is treated the same as no title.
            if (TextUtils.isEmpty(title)) {
                hasTitle = false
            } else {
                hasTitle = true
                messageDialog.setTitle(title,titleColor)
            }

            // Example: setMsg("Saved") followed by setMsg(spannable) gives hasMsg true and shows
            // the spannable, so the stored msgColor is dropped.
            if (TextUtils.isEmpty(msg) && spanMsg == null) {
                hasMsg = false
            } else {
                hasMsg = true
                if (spanMsg != null) {
                    messageDialog.setMsg(spanMsg)
                } else {
                    messageDialog.setMsg(msg, msgColor)
                }
            }


            messageDialog.setCancelable(outsideCancelable)

            // A button appears only when its text is non-empty; a listener stored with empty text
            // is never attached.
            if (TextUtils.isEmpty(posText)) {
                hasPosButton = false
            } else {
                hasPosButton = true
                messageDialog.setPositiveButton(posText , posColor , posClickListener)
            }

            if (TextUtils.isEmpty(negText)) {
                hasNegButton = false
            } else {
                hasNegButton = true
                messageDialog.setNegativeButton(negText , negColor , negClickListener)
            }

            // Visibility and backgrounds are settled last, after all texts and listeners are set.
            applyViews(messageDialog)
            return messageDialog

        }

        /**
         * 根据不同情况调整视图布局
         */
        private fun applyViews(messageDialog: MessageDialog) {

            // With neither a title nor a message, the title view is still shown, but with blank
            // text.
            if (!hasTitle && !hasMsg) {
                messageDialog.titleView.text = EMPTY_TEXT
                messageDialog.titleView.visibility = View.VISIBLE
            }


            if (hasTitle) {
                messageDialog.titleView.visibility = View.VISIBLE
            }

            if (hasMsg) {
                messageDialog.msgView.visibility = View.VISIBLE
            }

            // Exactly one of the four button branches runs for any combination of the two flags.
            // With no buttons configured, the positive button is shown blank with the full
            // selector and a DismissClickListener, so tapping it closes the dialog.
            if (!hasPosButton && !hasNegButton) {
                messageDialog.posButton.text = EMPTY_TEXT
                messageDialog.posButton.visibility = View.VISIBLE
                messageDialog.posButton.setBackgroundResource(AppResources.drawable.qn_dialog_selector)
                messageDialog.posButton.setOnClickListener(DismissClickListener(messageDialog))
            }


            // With two buttons, the negative one gets the left background, the positive one gets
            // the right background, and lineImage is made visible.
            if (hasPosButton && hasNegButton) {
                messageDialog.posButton.visibility = View.VISIBLE
                messageDialog.posButton.setBackgroundResource(AppResources.drawable.qn_dialog_right_selector)
                messageDialog.negButton.visibility = View.VISIBLE
                messageDialog.negButton.setBackgroundResource(AppResources.drawable.qn_dialog_left_selector)
                messageDialog.lineImage.visibility = View.VISIBLE
            }

            // A lone button uses the same full selector as the no-button case, whichever side it
            // is on.
            if (hasPosButton && !hasNegButton) {
                messageDialog.posButton.visibility = View.VISIBLE
                messageDialog.posButton.setBackgroundResource(AppResources.drawable.qn_dialog_selector)
            }

            if (!hasPosButton && hasNegButton) {
                messageDialog.negButton.visibility = View.VISIBLE
                messageDialog.negButton.setBackgroundResource(AppResources.drawable.qn_dialog_selector)
            }

        }


        /**
         * 点击取消的事件监听
         */
        private class DismissClickListener(private val dialog: MessageDialog) : View.OnClickListener {
            /**
             * Used only for the blank fallback button, so a tap just dismisses and runs no caller
             * code.
             */
            override fun onClick(v : View?) {
                dialog.dismiss()
            }
        }


    }


    /**
     * Every color check compares against NO_COLOR to mean unset. EMPTY_TEXT is the starting value
     * of each text field and the default for the color-string parameters.
     */
    companion object {
        /**
         * 表示当前没有颜色
         */
        const val NO_COLOR = -0x1
        /**
         * 表示当前应传入空字符串
         */
        const val EMPTY_TEXT = ""
    }


}
