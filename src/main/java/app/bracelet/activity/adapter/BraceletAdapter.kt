/*
 * Feeds a RecyclerView from a mixed list: BraceletItemHeadBean entries become header rows, and
 * every other entry becomes a body row. refresh replaces the list contents and stores the
 * connection flag and theme colour. onBindViewHolder then hands that flag and colour, with the
 * shared presenter, to each holder. getItemViewType and onCreateViewHolder must agree on the
 * header code 1.
 */
package app.bracelet.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.wrist.adapter.holder.main.BraceletItemBodyHolder
import app.wrist.adapter.holder.main.BraceletItemHeadHolder
import app.wrist.reminder.presenter.BraceletPresenterImpl
import com.torravel.foreign.wrist.bean.BraceletItemBodyBean
import com.torravel.foreign.wrist.bean.BraceletItemHeadBean
import com.dravanex.weight_health.R

class BraceletAdapter(
    val context: Context,
    val list: ArrayList<Any>,
    val presenter: BraceletPresenterImpl
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 是否连接了手环
     */
    private var isWristConnect = false

    private var mThemeColor: Int = 0

    /**
     * Changes the list passed to the constructor in place, so the caller's ArrayList changes too.
     * The flag and colour are stored before notifyDataSetChanged so that the rebind sees them.
     */
    fun refresh(tempList: ArrayList<Any>, isConnect: Boolean, themeColor: Int) {
        this.isWristConnect = isConnect
        list.clear()
        mThemeColor = themeColor
        list.addAll(tempList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var data = list.get(position)
        when (holder) {
            is BraceletItemHeadHolder -> {
                if (data is BraceletItemHeadBean) {
                    holder.renderView(data, presenter,mThemeColor)
                }
            }
            is BraceletItemBodyHolder -> {
                if (data is BraceletItemBodyBean){
                    // Marks only the body item at the very last position of the whole list, e.g.
                    // position 4 when there are 5 rows.
                    if (position == itemCount -1){
                        data.setLast(true)
                    }
                    holder.renderView(data, presenter,isWristConnect,mThemeColor)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // The literal 1 equals VIEW_TYPE_HEADER; any other code, including VIEW_TYPE_BODY,
            // gets a body holder.
            1 -> return BraceletItemHeadHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_header, parent, false)
            )
            else -> return BraceletItemBodyHolder(
                context,
                LayoutInflater.from(context)
                    .inflate(R.layout.item_bracelet_body, parent, false)
            )
        }
    }

    /**
     * A row is a header only when its entry is a BraceletItemHeadBean; any other object type falls
     * through to the body type.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            list[position] is BraceletItemHeadBean -> return VIEW_TYPE_HEADER
            else -> return VIEW_TYPE_BODY
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_BODY = 0
    }


}
