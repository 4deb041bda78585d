package com.torravel.foreign.user.view.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.weight_health.R
import android.content.Intent
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.system.view.activity.NewSystemActivity
import com.torravel.foreign.user.model.UserModel
import app.user.account.UserView
import com.torravel.foreign.base.callback.ItemClickListener
import com.torravel.foreign.other.widget.dialog.CharSequenceListDialog
import com.torravel.foreign.user.view.activity.AddRemoteFamilyActivity
import com.torravel.foreign.user.view.activity.BabyEditActivity
import com.torravel.foreign.user.view.activity.UserEditActivity
import com.yolanda.health.qnbaselibrary.utils.DensityUtils

/**
 * The me tab's list: the users of the account (the current one marked in the theme colour),
 * then the entries to adding a user (an adult or a baby), a remote family member and to the
 * settings.
 */
class MineAdapter(val context: Context, private var themeColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnUserClickListener {
        fun onUserClick(userModel: UserModel)

        fun onUserDelete(model: UserModel)
    }

    private val userList = ArrayList<UserModel>()
    private var curUser: UserModel? = null
    private var listener: OnUserClickListener? = null

    fun setCurUser(user: UserModel?) {
        curUser = user
        notifyDataSetChanged()
    }

    fun setUserList(users: List<UserModel>) {
        userList.clear()
        userList.addAll(users)
        notifyDataSetChanged()
    }

    fun setThemeColor(color: Int) {
        themeColor = color
        notifyDataSetChanged()
    }

    fun setOnUserClickListener(listener: OnUserClickListener) {
        this.listener = listener
    }

    /**
     * A gap between the users and the entries.
     */
    fun getItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) == userList.size) {
                outRect.top = DensityUtils.dpToPx(12f)
            }
        }
    }

    override fun getItemCount(): Int = userList.size + ENTRIES.size

    override fun getItemViewType(position: Int): Int = if (position < userList.size) TYPE_USER else TYPE_ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_USER) R.layout.mine_user_item else R.layout.mine_entry_item
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (position < userList.size) {
            val user = userList[position]
            user.loadAvatar(itemView.findViewById(R.id.userHeadIv))
            itemView.findViewById<TextView>(R.id.userNameTv).text = user.displayName
            itemView.findViewById<TextView>(R.id.weightTv).text = user.getWeightText(context)
            itemView.findViewById<ImageView>(R.id.selectedIv).apply {
                visibility = if (user.serverId == curUser?.serverId) View.VISIBLE else View.GONE
                setColorFilter(themeColor)
            }
            itemView.setOnClickListener { listener?.onUserClick(user) }
            itemView.setOnLongClickListener {
                // The account's own user is never deleted from here.
                if (CurUser.isMasterUserId(user.serverId)) {
                    false
                } else {
                    listener?.onUserDelete(user)
                    true
                }
            }
        } else {
            val entry = position - userList.size
            itemView.findViewById<ImageView>(R.id.entryIv).setImageResource(ENTRY_ICONS[entry])
            itemView.findViewById<TextView>(R.id.entryTv).setText(ENTRIES[entry])
            itemView.setOnClickListener {
                val screen = ENTRY_SCREENS[entry]
                if (screen == null) chooseNewUser() else context.startActivity(Intent(context, screen))
            }
        }
    }

    /**
     * A new user is an adult, on the user form in its new-user mode, or a baby, on the baby form
     * without an id.
     */
    private fun chooseNewUser() {
        CharSequenceListDialog.CharSequenceListBuilder()
                .setItems(arrayOf(context.getString(R.string.adult), context.getString(R.string.baby)))
                .setListener(ItemClickListener<CharSequence> { position, _ ->
                    context.startActivity(if (position == 0) UserEditActivity.newIntent(context, UserView.ACTION_REGISTER)
                            else BabyEditActivity.newIntent(context))
                })
                .setContext(context).create().show()
    }

    companion object {
        const val TYPE_USER = 0
        const val TYPE_ENTRY = 1
        val ENTRIES = intArrayOf(R.string.MyViewController_newUser, R.string.MyViewController_addRemoteFamily, R.string.system_setting)
        // the new user's screen is chosen on the click
        val ENTRY_SCREENS = arrayOf(null, AddRemoteFamilyActivity::class.java, NewSystemActivity::class.java)
        val ENTRY_ICONS = intArrayOf(R.drawable.tab_user, R.drawable.air_health_expert_add, R.drawable.system_setting_individuation)
    }
}
