/*
 * Builds the system settings list, where each row's look depends on the item's class. A
 * RangeSetting row gets an inflated layout with an icon, a label, an arrow, a new-version badge
 * and a switch. Any other item gets a centred logout button built with Anko. ItemTypeSelector maps
 * each item to view type 0 or 1, and ConverterFactory turns that type into a HolderConverter that
 * builds the view in createView and then fills it in initData. RecyclerView attach and detach
 * events are passed on to the holder's converter.
 */
package com.torravel.foreign.system.view.adapter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.system.config.SystemConfigStore
import app.measure.LanguageHelper
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.model.RangeSetting
import app.clock.presenter.NewSystemPresenter
import app.ble.detection.view.ThemeView
import app.common.core.push.notify.UserSessionHelper
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import com.torravel.ui.style.setStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import java.util.Collections

/**
 * 系统设置列表适配器
 */
class NewSystemAdapter(val themeColor:Int,val presenter: NewSystemPresenter)
    :AmazingAdapter<Any,Any>(Collections.emptyList(),ConverterFactory(presenter,themeColor),ItemTypeSelector.TYPE_SELECTOR){
    /**
     * The selector ignores the position, so the view type depends only on the item's class; for
     * example, a String item gets type 1.
     */
    private object ItemTypeSelector{
        val TYPE_SELECTOR: Function2<Any, Int, Int> = this::selectItemType
        
        // 设置项为类型 0，其余（退出登录按钮）为类型 1
        @Suppress("UNUSED_PARAMETER")
        private fun selectItemType(data: Any, position: Int): Int = when (data) {
            is RangeSetting -> 0
            else -> 1
        }
    }
    /**
     * The base adapter calls this with a view type and gets back a new converter; every type
     * except 0 gets the logout converter.
     */
    private class ConverterFactory(private val presenter: NewSystemPresenter,private val themeColor:Int) : Function1<Int, HolderConverter<*>> {
        
        override fun invoke(viewType: Int): HolderConverter<*> = createItemConverter(viewType)
        
        private fun createItemConverter(viewType: Int): HolderConverter<*> = when (viewType) {
            // RangeSetting.minValue is used as the icon drawable id, and maxValue is used as the
            // label's string resource id and as the key sent to the presenter.
            0 -> object : HolderConverter<RangeSetting>() {

                // These views are lateinit, so createView must run before initData; touching them
                // earlier throws UninitializedPropertyAccessException.
                lateinit var itemRly: RelativeLayout
                lateinit var iconIv: ImageView
                lateinit var nameTv: TextView
                lateinit var arrowIv: ImageView
                lateinit var newVersionIv: ImageView
                lateinit var soundBtn: SwitchButton

                override fun onViewAttached() {
                }

                override fun onViewDetached() {
                }

                override fun initData(data: RangeSetting, position: Int) {
                    // The theme colour is read again from SystemConfigStore on each bind, falling
                    // back to THEME_GREEN_LIGHT. A stored theme change therefore shows on rebind,
                    // even though createView used the constructor's themeColor.
                    val colorTheme = SystemConfigStore.getIntValue("theme_color", ThemeView.THEME_GREEN_LIGHT)
                    soundBtn.setThemeColor(colorTheme)
                    // For Arabic, the arrow becomes the title-bar back image recoloured to the
                    // theme colour; otherwise it is the plain item arrow.
                    if (LanguageHelper.isArabic()){
                        arrowIv.setImageBitmap(ImageUtils.replaceColorPix(context,R.drawable.title_bar_logo_back,colorTheme))
                    }else{
                        arrowIv.setImageResource(R.drawable.system_item_arrow)
                    }
                    // The About branch sets only the badge visibility. The arrow and switch
                    // visibility stay as the inflated layout or an earlier bind of this view left
                    // them.
                    when(data.maxValue){
                        R.string.SystemViewController_about -> {
                            //查询之前是否曾检测到新版本
                            var isNew = SystemConfigStore.getBooleanValue("key_new_version",false)
                            newVersionIv.visibility = if(isNew) View.VISIBLE else View.GONE
                        }
                        else -> {
                            arrowIv.visibility = View.VISIBLE
                            soundBtn.visibility = View.GONE
                            newVersionIv.visibility = View.GONE
                        }
                    }
                    iconIv.setImageResource(data.minValue)
                    nameTv.text = context.getString(data.maxValue)
                    // The listener is replaced on every bind, so a recycled row reports the
                    // maxValue of the item it now shows.
                    itemRly.setOnClickListener {
                        presenter.handleItemClick(data.maxValue)
                    }
                }

                override fun createView(context: Context): View {
                    // Inflating with a null parent drops the root's layout_ attributes, so the row
                    // is given explicit params here: full width and 50dp high.
                    itemRly = LayoutInflater.from(context).inflate(R.layout.new_system_item, null) as RelativeLayout
                    itemRly.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50F))
                    iconIv = itemRly.findViewById<ImageView>(R.id.iconIv)
                    nameTv = itemRly.findViewById<TextView>(R.id.nameTv)
                    arrowIv = itemRly.findViewById<ImageView>(R.id.arrowIv)
                    newVersionIv = itemRly.findViewById<ImageView>(R.id.newVersionIv)
                    soundBtn = itemRly.findViewById<SwitchButton>(R.id.soundBtn)
                    soundBtn.setThemeColor(themeColor)

                    return itemRly
                }

            }
            else -> LogoutItemConverter()
        }
        /**
         * This converter is inner so that it can use the factory's themeColor. The String passed
         * to initData is never read.
         */
        private inner class LogoutItemConverter : HolderConverter<String>(){

            lateinit var logoutBtn:Button

            /**
             * Restyling on each bind picks up the stored theme colour, which may differ from the
             * themeColor used when the button was built.
             */
            override fun initData(data: String, position: Int) {
                val colorTheme = SystemConfigStore.getIntValue("theme_color", ThemeView.THEME_GREEN_LIGHT)
                logoutBtn.setStyle(colorTheme, -1)
            }

            /**
             * The container is full width and 80dp high; the 310x42dp button sits centred in it
             * with 20dp horizontal margins.
             */
            override fun createView(context: Context): RelativeLayout {
                return with(context){
                    relativeLayout {
                        layoutParams = ViewGroup.LayoutParams(matchParent, dip(80))
                        logoutBtn = button {
                            padding = 0
                            text = context.resources.getString(R.string.MyViewController_logout)
                            setStyle(themeColor, -1)
                            setOnClickListener {
                                TextDialog.TextDialogBuilder()
                                    .setText(context.getString(R.string.MyViewController_doLogOut))
                                    .setContext(context)
                                    .setListener(object :BaseDialog.DefaultOnClickListener(){
                                        // Only onOtherButton is overridden, so logout runs only
                                        // from that button of the confirmation dialog.
                                        override fun onOtherButton() {
                                            userLogout()
                                        }
                                    })
                                    .create()
                                    .show()
                            }
                        }.lparams(dip(310), dip(42)){
                            horizontalMargin = dip(20)
                            gravity = Gravity.CENTER
                        }
                    }
                }
            }

            /**
             * The session is cleared and the tourist-entry flag is saved as false before the
             * logout broadcast goes out. Local receivers of kit_new_action_user_logout therefore
             * run after both changes.
             */
            private fun userLogout() {
                UserSessionHelper.logout(context)
                SystemConfigStore.saveValue("key_is_tourist_enter", false, 0L, 1)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kit_new_action_user_logout"))
            }

        }

    }



    /**
     * Passes the attach event to this holder's converter; the setting and logout converters shown
     * here do nothing with it.
     */
    override fun onViewAttachedToWindow(holder: AmazingViewHolder) {
        var converter = (holder as? AmazingViewHolder)?.converter
        converter?.onViewAttached()
    }

    /**
     * Passes the detach event to the converter in the same way, so converters with cleanup in
     * onViewDetached receive it.
     */
    override fun onViewDetachedFromWindow(holder: AmazingViewHolder) {
        var converter = (holder as? AmazingViewHolder)?.converter
        converter?.onViewDetached()
    }
}
