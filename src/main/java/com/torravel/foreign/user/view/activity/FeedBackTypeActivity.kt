/*
 * Lists feedback categories and opens feedback for the one the user taps. FeedBackPresenter loads
 * the categories and hands them back through renderList, which refreshes the adapter. A tap sends
 * the item's type and the login flag back to the presenter. The screen is built in code with Anko:
 * a gray vertical layout holding a title bar and a white list with indented dividers.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.clock.presenter.FeedBackData
import app.clock.presenter.FeedBackPresenter
import app.clock.presenter.FeedBackView
import com.torravel.foreign.user.view.adapter.FeedBackTypeAdapter
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import com.dravanex.weight_health.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class FeedBackTypeActivity : NotLoginKotlinActivity(), FeedBackView {
    /**
     * The presenter is built on first access with whatever value isLogin holds at that moment.
     * initView assigns isLogin just before that first access.
     */
    val presenter by lazy { FeedBackPresenter(this,isLogin) }
    var isLogin = false
    companion object {
        @JvmStatic
        fun createIntent(context: Context,isLogin: Boolean): Intent {
            return Intent(context,FeedBackTypeActivity::class.java).putExtra("isLogin",isLogin)
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Without the extra, isLogin reads as false in initView.
            return Intent(context,FeedBackTypeActivity::class.java)
        }
    }
    override fun initView() {
        isLogin=intent.getBooleanExtra("isLogin",false)
        presenter.initData()
    }

    override fun initData() {
        verticalLayout {
            backgroundColor=resources.getColor(R.color.color_gray_f4f4f4)
            titleBar {
                setTitle(context.resources.getString(R.string.select_feedback_category))
            }
            recyclerView {
                backgroundColor=Color.WHITE
                layoutManager=LinearLayoutManager(this@FeedBackTypeActivity)
                overScrollMode=RecyclerView.OVER_SCROLL_NEVER
                adapter = typeAdapter
                // Dividers start 30dp in from the left edge and use the list divider color.
                val dividerItem= DividerBuilder().setLeftMargin(dip(30)).setColor(resources.getColor(R.color.list_divider_color)).build()
                addItemDecoration(dividerItem)
            }.lparams(wrapContent,wrapContent){
                topMargin=dip(20)
            }
        }
    }
    val typeAdapter by lazy {
        // Only the tapped item's type is forwarded; the second click argument is ignored.
        FeedBackTypeAdapter(this,  { data, _ ->
            presenter.openFeedBack(data.type,isLogin)
        })
    }

    override fun renderList(listData:List<FeedBackData>) {
        // The presenter calls this with the loaded categories.
        typeAdapter.refreshFeedBackData(listData)
    }
}
