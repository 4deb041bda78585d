/*
 * Shows a mixed list whose rows are told apart by the item's class. The view type comes from the
 * class, each type gets its own holder and layout, and binding casts the item back to that class.
 * setData replaces the items whole and redraws the entire list. The presenter and theme colour are
 * passed on to the holders that use them.
 */
package app.wrist.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wrist.reminder.presenter.BraceletSettingPresenterImpl
import app.wrist.setting.holder.BraceletInfoHolder
import app.wrist.setting.holder.BraceletSettingBodyHolder
import app.wrist.setting.holder.BraceletSettingFootHolder
import com.dravanex.weight_health.R
import com.torravel.foreign.wrist.bean.BraceletSettingBodyBean
import com.torravel.foreign.wrist.bean.SyncItem
import org.jetbrains.anko.dip

/**
 * 手环设置列表：头部（SyncItem）、各设置行（BraceletSettingBodyBean）、最后的解绑（String）
 */
class BraceletSettingAdapter(val context: Context, val presenter: BraceletSettingPresenterImpl, val themeColor: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list as given. Any item that is neither a SyncItem nor a
     * BraceletSettingBodyBean gets the foot holder.
     */
    private var list: List<Any> = emptyList()

    fun setData(list: List<Any>) {
        this.list = list
        // Everything is redrawn, since no changed positions are known.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is SyncItem -> 0
        is BraceletSettingBodyBean -> 1
        else -> 2
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            0 -> BraceletInfoHolder(context, inflater.inflate(R.layout.item_bracelet_setting_info, parent, false), themeColor)
            1 -> BraceletSettingBodyHolder(context, inflater.inflate(R.layout.item_bracelet_setting_body, parent, false), presenter, themeColor)
            else -> BraceletSettingFootHolder(inflater.inflate(R.layout.item_bracelet_setting_foot, parent, false), presenter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = list[position]
        when (holder) {
            is BraceletInfoHolder -> holder.renderView(data as SyncItem)
            is BraceletSettingBodyHolder -> {
                val bean = data as BraceletSettingBodyBean
                // 每组的第一行与上一组隔开
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = if (bean.isGroupStart) context.dip(12) else 0
                // The listener is cleared before renderView, so whatever state renderView puts on
                // the button is not reported through a listener left over from an earlier row.
                holder.liftIdentificationBtn.setChangeListener(null)
                holder.renderView(bean)
            }
            is BraceletSettingFootHolder -> holder.renderView()
        }
    }
}
