/*
 * Shows a comparison between two measurement records of one user as a single list. The launch
 * values come in through the extras that createIntent writes. initData builds the title bar and
 * the RecyclerView. initView then reads the extras, wires the share button and asks the presenter
 * to load data for userId and the two timestamps. The presenter answers through showCompareData,
 * which builds one list from a header, comparison rows, optional share info and a reminder, and
 * hands it to the lazily created adapter.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import app.measure.indicate.adapter2.CompareAdapter
import app.measure.indicate.adapter2.CompareData
import app.measure.indicate.adapter2.ShareInfoData
import app.measure.adddata.CompareDataPresenter
import app.measure.adddata.CompareDataView
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.torravel.foreign.service.util.DisplaySettings
import com.torravel.foreign.titlebar.TitleBar
import app.broadcast.generateViewId
import com.torravel.health.base.KotlinActivityWithPresenter
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor

class CorrelationDataResultActivity : KotlinActivityWithPresenter<CompareDataPresenter, CompareDataView>(), CompareDataView {
    /**
     * Timestamp of the primary record; it stays 0 when the intent carries no such extra.
     */
    var dataTimestamp: Long = 0

    /**
     * Timestamp of the record being compared against; it goes with dataTimestamp to both the
     * presenter and the share screen.
     */
    var vsDataTimestamp: Long = 0

    var userId: Long = 0
    /**
     * Int flag passed to the adapter and the share screen; 0 when the extra is absent.
     */
    var isPregnantWomen: Int = 0

    /**
     * Lazy, so isPregnantWomen is read on first access. initView sets it from the intent before
     * touching the adapter; reading it earlier would freeze it at 0.
     */
    val compareShareAdapter by lazy { CompareAdapter(this, isPregnantWomen) }

    lateinit var frameLayout: FrameLayout

    lateinit var mRecycleView: RecyclerView

    override lateinit var titleBar: TitleBar

    /**
     * Each read of this getter builds a new CompareDataPresenter bound to this view.
     */
    override val presenter: CompareDataPresenter
        get() = CompareDataPresenter(this)

    override fun initView() {
        dataTimestamp = intent.getLongExtra(COMPARE_DATA_TIMESTAMP, 0)
        vsDataTimestamp = intent.getLongExtra(VS_COMPARE_DATA_TIMESTAMP, 0)
        userId = intent.getLongExtra(USER_ID, 0)
        isPregnantWomen = intent.getIntExtra(IS_PREGNANT_WOMEN, 0)

        // titleBar and mRecycleView are lateinit and assigned in initData, which the base screen
        // runs first.
        titleBar.let {
            it.setTitle(resources.getString(R.string.data_comparison))
            it.titleTv.textColor = resources.getColor(R.color.color_gray_4d4d4d)
            it.setRightIcon(R.drawable.share_image)
            // The share screen receives the same four values this screen was launched with.
            it.setRightClick { startActivity(ShareDataActivity.createIntent(this, userId, dataTimestamp, vsDataTimestamp, isPregnantWomen)) }
        }
        mRecycleView.adapter = compareShareAdapter
        // Results come back through showCompareData, which fills the adapter attached just above.
        presenter.loadCompareData(userId, dataTimestamp, vsDataTimestamp)
    }

    override fun initData() {
        relativeLayout {
            backgroundColor = context.resources.getColor(R.color.list_divider_color)
            // The id lets the frame below be placed with below(titleBar).
            titleBar = titleBar {
                id = R.id.titleBar
            }.lparams(width = matchParent, height = dip(45f))
            frameLayout = frameLayout {
                id = generateViewId()
                mRecycleView = recyclerView {
                    background = viewBgWhite
                    id = generateViewId()

                    layoutManager = ExtendLinearLayoutManager(context)
                    // The divider uses the same color as the screen background, with 20dp top and
                    // right insets and side lines enabled.
                    addItemDecoration(DividerBuilder().setTop(dip(20)).setRight(dip(20)).setHasSideLines(true).setShrinkEdges(true).setColor(context.resources.getColor(R.color.list_divider_color)).build())
                }.lparams(width = matchParent, height = matchParent)
            }.lparams(width = matchParent, height = matchParent) {
                below(titleBar)
            }
        }
    }

    /**
     * The list order is fixed: header first, then rows, then share info if present, then the
     * reminder in the "--" case.
     */
    override fun showCompareData(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>) {
        val list = mutableListOf<Any>()
        list.add(model)
        // When vsDateText is "--", only items of type 2 or 3 are kept. For example, items of types
        // 1, 2, 3 and 4 leave just the type 2 and type 3 rows.
        if (model.vsDateText == "--") {
            list.addAll(itemModels.filter { it.itemType == 2 || it.itemType == 3 })
        } else {
            list.addAll(itemModels)
        }
        // Share info is added after the rows only when DisplaySettings returns a non-null value.
        val shareInfoData: ShareInfoData? = DisplaySettings.getShareInfoData()
        shareInfoData?.let { list.add(it) }
        if (model.vsDateText == "--") {
            // The reminder goes last, after any share info, and only when vsDateText is "--".
            list.add(CompareData(R.string.share_comparison_data_reminder))
        }
        // The adapter replaces its content with this list, so each callback fully redraws the
        // comparison.
        compareShareAdapter.reset(list)
    }

    companion object {
        const val USER_ID = "user_id"
        const val COMPARE_DATA_TIMESTAMP = "compare_data_timestamp"
        const val VS_COMPARE_DATA_TIMESTAMP = "vs_compare_data_timestamp"
        /**
         * Intent key for the Int flag read with getIntExtra in initView.
         */
        const val IS_PREGNANT_WOMEN = "is_pregnant_Women"

        /**
         * These keys must match the ones initView reads; isPregnantWomen defaults to 0.
         */
        fun createIntent(context: Context, userId: Long, compareDateTimestamp: Long, vsCompareDateTimestamp: Long, isPregnantWomen: Int = 0): Intent {
            return Intent(context, CorrelationDataResultActivity::class.java)
                    .putExtra(COMPARE_DATA_TIMESTAMP, compareDateTimestamp)
                    .putExtra(VS_COMPARE_DATA_TIMESTAMP, vsCompareDateTimestamp)
                    .putExtra(USER_ID, userId)
                    .putExtra(IS_PREGNANT_WOMEN, isPregnantWomen)
        }
    }


    /**
     * Built on first use in initData as the RecyclerView background.
     */
    val viewBgWhite by lazy {
        GradientDrawable().apply { setColor(Color.WHITE) }
    }
}
