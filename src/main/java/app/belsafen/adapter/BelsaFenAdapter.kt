/*
 * Shows scale users as RecyclerView rows with an avatar, a name and a creation date. Each row's
 * cancel area opens a confirmation dialog, and confirming passes that user's id to the registered
 * OnBelsaFenListener. Data enters only through fetchData, which replaces the whole list and
 * redraws it. The adapter never removes a row by itself, so a removed user stays visible until the
 * owner supplies a new list.
 */
package app.belsafen.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.calendar.DateUtils
import app.dialog.MessageDialog
import app.system.settings.ThemeColorHelper
import app.user.onboarding.AvatarLoader
import com.torravel.foreign.domain.user.bean.ScaleUsersBean
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.dravanex.weight_health.R
import java.util.Date

class BelsaFenAdapter(val context: Context,val themeColor : Int): RecyclerView.Adapter<RecyclerView.ViewHolder>(){


    /**
     * Backing list for every row; in this class only fetchData changes it.
     */
    private val scaleUsers = ArrayList<ScaleUsersBean>()
    /**
     * Stays null until setOnBelsaFenListener is called; a confirmed removal is silently dropped
     * while it is null.
     */
    private var listener: OnBelsaFenListener? = null

    override fun getItemCount(): Int {
        return scaleUsers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.manage_belsafen_item, parent, false)
        return BelsaFenViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast check matches the only holder type that onCreateViewHolder creates.
        if (holder is BelsaFenViewHolder) {
            val belsaFen = scaleUsers[position]

            AvatarLoader.loadAvatar(belsaFen.avatar, holder.headerView, belsaFen.gender)
            holder.nameView.text = belsaFen.userName
            // the bean stores seconds, Date expects milliseconds
            holder.timeView.text = DateUtils.formatDate(Date(belsaFen.createTime * 1000), 1)
            belsaFen.userName
            // Rows are recycled, so the click handler is replaced on every bind and captures this
            // binding's belsaFen.
            holder.cancelLayout.setOnClickListener(

                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The color is resolved on each click and shared by both dialog
                            // buttons.
                            val themeColorRes = ThemeColorHelper.ColorResolver.getThemeColorRes(context)
                            val messageDialog = MessageDialog.Builder(context)
                                    .setTitle(context.resources.getString(R.string.tips_window))
                                    .setMsg(context.resources.getString(R.string.wsp_register_people_remove_desc))
                                    .setNegativeButton(context.resources.getString(R.string.sure), object : View.OnClickListener {
                                        override fun onClick(v: View?) {
                                            // Only the user id is reported and the list is left
                                            // untouched, so the row remains until fetchData
                                            // supplies data without it.
                                            listener?.onRemoveUser(belsaFen.userId)
                                        }

                                    }, themeColorRes)
                                    .setPositiveButton(context.resources.getString(R.string.cancel), null, themeColorRes)
                                    .build()
                            messageDialog.show()
                        }
                    }
            )

        }
    }


    /**
     * Each lookup is cast to a concrete view type, so the item layout's ids must match these types
     * or binding fails with a ClassCastException.
     */
    inner class BelsaFenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerView = itemView.findViewById<View>(R.id.scale_user_header_Iv) as CircleImageView
        val nameView = itemView.findViewById<View>(R.id.scale_user_name_Tv) as TextView
        val timeView = itemView.findViewById<View>(R.id.scale_user_time_Tv) as TextView
        val cancelLayout = itemView.findViewById<View>(R.id.scale_user_cancel_Rly) as RelativeLayout
        val cancelIcon = itemView.findViewById<View>(R.id.scale_user_cancel_Iv) as ImageView

    }


    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown. An empty list clears every row.
     */
    fun fetchData(list: List<ScaleUsersBean>) {
        scaleUsers.clear()
        scaleUsers.addAll(list)
        this.notifyDataSetChanged()
    }

    fun setOnBelsaFenListener(listener: OnBelsaFenListener) {
        this.listener = listener
    }



    interface OnBelsaFenListener {
        fun onRemoveUser(list_id: String)
    }

}
