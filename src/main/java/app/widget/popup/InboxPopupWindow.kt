/*
 * Shows a popup that lists icon-and-label rows in a RecyclerView, laid out in code with Anko
 * inside a padded RelativeLayout. The primary constructor stores the settings, builds the layout
 * and then calls initData, which binds an adapter whose rows read themeColor, canShare and items.
 * The two shorter constructors wrap plain names into pairs with icon id 0. A tap on a row passes
 * its label to onIndexClickListener. The switch on the second row calls UserApi, saves the new
 * account type for the master user when the reply's status_code is "20000", and then dismisses the
 * popup.
 */
package app.widget.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AmazingAdapter
import app.adapter.AmazingAdapter.ItemDecoration
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import app.adapter.createItemDecoration
import app.base.activity.ProgressSubscriber
import app.broadcast.generateViewId
import app.main.core.domain.user.repository.UserRepository
import app.remote.api.UserApi
import app.ui.anko.TextStyles
import com.google.gson.JsonObject
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.torravel.foreign.other.widget.switchbutton.SwitchButton2
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.padding
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class InboxPopupWindow : TipWindow {
    /**
     * Assigned while the constructor builds contentView, and read by initData, so it must exist
     * before initData runs.
     */
    lateinit var recycleView: RecyclerView
    val themeColor: Int
    var defaultItem: String
    var canShare: Boolean
    /**
     * Read only inside initData, so changing it after construction has no effect until initData
     * runs again.
     */
    var hasDivider: Boolean
    /**
     * The first value of each pair is a drawable resource id, where 0 means no icon. The second is
     * the label, which is shown, compared with R.string.share and handed to the click listener.
     */
    val items: List<Pair<Int, String>>
    var onIndexClickListener: ((String) -> Unit)? = null

    /**
     * Gives every name icon id 0, so no row in this popup shows an icon.
     */
    constructor(context: Context, themeColor: Int, defaultItem: String, itemNames: List<String>) : this(
        context,
        themeColor,
        itemNames.map { Pair(0, it) },
        defaultItem
    )

    /**
     * Leaves defaultItem empty, canShare true and hasDivider false, taken from the primary
     * constructor's defaults.
     */
    constructor(context: Context, themeColor: Int, itemNames: List<String>) : this(
        context,
        themeColor,
        itemNames.map { Pair(0, it) }
    ) {
    }

    constructor(
        context: Context,
        themeColor: Int,
        items: List<Pair<Int, String>>,
        defaultItem: String = "",
        canShare: Boolean = true,
        hasDivider: Boolean = false
    ) : super() {
        this.themeColor = themeColor
        this.items = items
        this.defaultItem = defaultItem
        this.canShare = canShare
        this.hasDivider = hasDivider
        contentView = context.relativeLayout {
            lparams(wrapContent, wrapContent)
            padding = dip(15)
            recycleView = recyclerView {
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).withExtraSpace(dip(0))
            }.lparams(wrapContent, wrapContent)
        }
        // Must come after the layout block, because initData sets the adapter on the lateinit
        // recycleView.
        initData()
    }

    fun show(anchor: View) {
        // Uses the dropdown mode by default.
        show(anchor, true)
    }

    fun show(anchor: View, asDropDown: Boolean) {
        showAtAnchor(anchor, -1, asDropDown)
    }

    fun initData() {
        // toMutableList hands the adapter a new list, so later adapter edits do not reach items.
        val adapter = ListAdapter(items.toMutableList()) {
            // One converter serves each row. The tv, iv and sb fields keep the views made in
            // createView so that initData can fill them.
            object : HolderConverter<Pair<Int, String>>() {
                lateinit var tv: TextView
                lateinit var iv: ImageView
                lateinit var sb: SwitchButton2
                override fun createView(context: Context): LinearLayout {
                    return context.linearLayout {
                        gravity = Gravity.NO_GRAVITY
                        orientation = LinearLayout.HORIZONTAL
                        lparams(wrapContent, dip(42))
                        // Keeps rows at least 140dp wide even when the label is short.
                        minimumWidth = dip(140)
                        iv = imageView {
                            id = generateViewId()
                        }.lparams {
                            marginStart = dip(10)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        tv = textView {
                            id = generateViewId()
                            TextStyles.setTextStyle(this, 14f, TextStyles.getDefaultTextColor(context))
                            singleLine = true
                        }.lparams {
                            leftMargin = dip(10)
                            rightMargin = dip(10)
                            gravity = Gravity.CENTER_VERTICAL
                        }
                        // Every row builds a switch, and initData hides it on all rows except
                        // position 1.
                        sb = SwitchButton2(context, null).apply {
                            setThemeColor(this@InboxPopupWindow.themeColor)
                            setOnCheckedChangeListener {
                                SwitchButton,
                                isChecked ->
                                val accountType = if (isChecked) 0 else 1
                                //调接口更新允许推送信息
                                UserApi().fetchUsersPage(accountType)
                                    .subscribe(object : ProgressSubscriber<JsonObject>(
                                        context
                                    ) {
                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            // On a failed call the stored flag is left as it was
                                            // and the popup just closes.
                                            this@InboxPopupWindow.dismiss()
                                        }

                                        override fun onNext(t: JsonObject) {
                                            super.onNext(t)
                                            // The "20000" check ignores case. Only a match writes
                                            // the new type to the repository and the in-memory
                                            // master user, while any reply closes the popup.
                                            if (t.get("status_code").asString.equals(
                                                    "20000",
                                                    true
                                                )
                                            ) {
                                                UserRepository().updateAccountType(
                                                    CurUser.getMasterUser()!!.serverId,
                                                    accountType
                                                )
                                                CurUser.getMasterUser()!!.allowNotificationFlag =
                                                    accountType
                                            }
                                            this@InboxPopupWindow.dismiss()
                                        }

                                    })
                            }
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            marginEnd = dip(10)
                        }
                        addView(sb)
                    }
                }

                override fun initData(
                    data: Pair<Int, String>,
                    position: Int
                ) {
                    // The Share row is found by comparing against the resource text, so a label
                    // that differs even slightly from R.string.share keeps black text. When
                    // canShare is false that row is greyed, but it still reaches onClick.
                    if (data.second == context.resources.getString(R.string.share)) {
                        if (canShare) {
                            tv.textColor = Color.BLACK
                        } else {
                            tv.textColor = context.resources.getColor(R.color.color_gray_cccccc)
                        }
                    } else {
                        tv.textColor = Color.BLACK
                    }
                    tv.text = data.second
                    // Icon id 0 sets the image to GONE, so the text starts at the row's left
                    // margin.
                    if (data.first != 0) {
                        iv.visibility = View.VISIBLE
                        iv.imageResource = data.first
                    } else {
                        iv.visibility = View.GONE
                    }
                    // Only the row at position 1 carries the switch. Its initial state is the
                    // inverse of isNotificationAllowed().
                    if (position != 1)
                        sb.visibility = View.GONE
                    else {
                        sb.isChecked = !CurUser.getMasterUser()!!.isNotificationAllowed()
                    }
                }

                /**
                 * The listener receives the label, not the position, so callers tell rows apart by
                 * text.
                 */
                override fun onClick(data: Pair<Int, String>, position: Int) {
                    onIndexClickListener?.invoke(data.second)
                }

            }
        }
        recycleView.adapter = adapter
        // Dividers are attached once, here, and depend on hasDivider as it stood when initData
        // ran.
        if (hasDivider) {
            // Every row except the last gets a divider. With three items, positions 0 and 1 are
            // decorated and position 2 gets noDecoration.
            recycleView.addItemDecoration(adapter.createItemDecoration { any, position, view, recyclerView ->
                if (position != items.lastIndex) {
                    ItemDecoration(recycleView.dip(1), dip(10f), dip(10f), 0x7DDFDFDF)
                } else {
                    AmazingAdapter.noDecoration()
                }
            })
        }

    }
}
