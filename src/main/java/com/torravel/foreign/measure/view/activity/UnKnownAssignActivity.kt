/*
 * Lets the user give a batch of unknown measurements to one account. createIntent packs the
 * UnKnownData list into the intent and initData reads it back. initView builds the screen and then
 * asks the presenter for users, and the presenter answers through onInitRv with the rows to show.
 * A tap on a user sends the whole batch, with that user's serverId, to the presenter. Its answer
 * either ends the screen with RESULT_OK or shows a toast and leaves the screen open.
 */
package com.torravel.foreign.measure.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measure.adddata.UnKnownAssignPresenter
import app.measure.adddata.UnKnownAssignView
import com.dravanex.weight_health.R
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.model.UserModel
import com.torravel.health.base.KotlinActivityWithPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * Picks the user that the selected unknown measurements go to; RESULT_OK once they are assigned.
 */
class UnKnownAssignActivity : KotlinActivityWithPresenter<UnKnownAssignPresenter, UnKnownAssignView>(), UnKnownAssignView {

    override val presenter: UnKnownAssignPresenter = UnKnownAssignPresenter(this)

    lateinit var unknownList: ArrayList<UnKnownData>
    lateinit var userRv: RecyclerView

    override fun initData() {
        // A missing extra yields an empty list, so a tap still reaches the presenter but carries
        // no measurements.
        unknownList = intent.getParcelableArrayListExtra<UnKnownData>(KEY_UN_KNOWN_LIST) ?: ArrayList()
    }

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar {
                setTitle(context.getString(R.string.distribute))
                backBtn.setOnClickListener { finish() }
            }
            userRv = recyclerView {
                layoutManager = LinearLayoutManager(context)
            }.lparams(width = matchParent, height = matchParent)
        }
        // Called only after userRv is set above, so an adapter that onInitRv places has a view to
        // land on.
        presenter.initData()
    }

    override fun onInitRv(list: ArrayList<UserModel>) {
        // Each call replaces the adapter with a new one over the given list; rows are plain
        // TextViews 56 dp high with 15 dp side padding.
        userRv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val tv = TextView(parent.context)
                tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tv.dip(56))
                tv.gravity = Gravity.CENTER_VERTICAL
                tv.setPaddingRelative(tv.dip(15), 0, tv.dip(15), 0)
                tv.setTextColor(Color.BLACK)
                return object : RecyclerView.ViewHolder(tv) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val user = list[position]
                (holder.itemView as TextView).text = user.displayName
                // The listener is set on every bind, so a recycled row sends the user now bound to
                // it, not one from an earlier position.
                holder.itemView.setOnClickListener { presenter.distributeData(unknownList, user.serverId) }
            }
        }
    }

    override fun onDistributeSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDistributeFailure() {
        // The screen stays open so another user can be tried.
        ToastUtil.show(this, R.string.distribute_data_failed)
    }

    companion object {
        const val KEY_UN_KNOWN_LIST = "key_un_known_list"

        fun createIntent(context: Context, unknownList: ArrayList<UnKnownData>): Intent {
            return Intent(context, UnKnownAssignActivity::class.java)
                    .putParcelableArrayListExtra(KEY_UN_KNOWN_LIST, unknownList)
        }
    }
}
