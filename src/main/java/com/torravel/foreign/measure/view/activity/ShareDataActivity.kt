/*
 * Shows the comparison of two measurements named by the intent and shares it as an image. Here
 * initData builds the layout, so it must run before initView. initView sets the adapter on
 * mRecycleView and asks the presenter for the data, using the user id and the two timestamps from
 * the extras. The presenter answers through showCompareData, which puts the head model first and
 * the item rows after it. The share button passes the RecyclerView itself to ViewImageUtils, so
 * the image shows what that view holds.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.measure.adddata.CompareDataPresenter
import app.measure.adddata.CompareDataView
import app.measure.indicate.adapter2.CompareAdapter
import com.dravanex.weight_health.R
import com.torravel.foreign.base.ViewImageUtils
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.KotlinActivityWithPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * The comparison of two measurements as it is shared: the list and a share button.
 */
class ShareDataActivity : KotlinActivityWithPresenter<CompareDataPresenter, CompareDataView>(), CompareDataView {

    /**
     * Lazy, so the presenter is built only on first use.
     */
    override val presenter: CompareDataPresenter by lazy { CompareDataPresenter(this) }

    override lateinit var titleBar: TitleBar
    lateinit var mRecycleView: RecyclerView
    /**
     * Lazy because intent is read only when the adapter is first used. A missing pregnancy extra
     * reads as 0, the same default that createIntent uses.
     */
    val compareAdapter by lazy { CompareAdapter(this, intent.getIntExtra(IS_PREGNANT_WOMEN, 0)) }

    override fun initData() {
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar = titleBar {
                setTitle(context.getString(R.string.share))
            }
            mRecycleView = recyclerView {
                layoutManager = LinearLayoutManager(context)
            }.lparams(width = matchParent, height = 0) {
                weight = 1f
            }
            button {
                text = context.getString(R.string.share)
                setOnClickListener { ViewImageUtils.shareViewImage(context, mRecycleView) }
            }.lparams(width = matchParent, height = dip(48))
        }
    }

    override fun initView() {
        mRecycleView.adapter = compareAdapter
        // Missing extras read as 0 for the user id and the first timestamp, and as -1 for the
        // second.
        presenter.loadCompareData(intent.getLongExtra(USER_ID, 0), intent.getLongExtra(COMPARE_DATA_TIMESTAMP, 0),
                intent.getLongExtra(VS_COMPARE_DATA_TIMESTAMP, -1))
    }

    override fun showCompareData(headModel: CompareHeadModel, datas: ArrayList<CompareItemModel>) {
        // One list of Any lets the head model sit at position 0, ahead of the item rows.
        val list = ArrayList<Any>()
        list.add(headModel)
        list.addAll(datas)
        compareAdapter.setList(list)
    }

    companion object {
        const val USER_ID = "user_id"
        const val COMPARE_DATA_TIMESTAMP = "compare_data_timestamp"
        const val VS_COMPARE_DATA_TIMESTAMP = "vs_compare_data_timestamp"
        const val IS_PREGNANT_WOMEN = "is_pregnant_Women"

        /**
         * isPregnantWomen defaults to 0 for callers that don't pass it, and the extra is always
         * written.
         */
        fun createIntent(context: Context, userId: Long, compareDateTimestamp: Long, vsCompareDateTimestamp: Long, isPregnantWomen: Int = 0): Intent {
            return Intent(context, ShareDataActivity::class.java)
                    .putExtra(USER_ID, userId)
                    .putExtra(COMPARE_DATA_TIMESTAMP, compareDateTimestamp)
                    .putExtra(VS_COMPARE_DATA_TIMESTAMP, vsCompareDateTimestamp)
                    .putExtra(IS_PREGNANT_WOMEN, isPregnantWomen)
        }
    }
}
