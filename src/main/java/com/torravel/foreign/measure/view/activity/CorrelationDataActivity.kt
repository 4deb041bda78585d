/*
 * Shows the current user's measurements in a list and opens the comparison result for two of them.
 * initData must run before initView, because the layout sets dataAdapter on the list. The list
 * fills when the presenter, started at the end of initView with the user's server id, calls
 * renderListData. The adapter reports a status and the map of picked rows. The compare button is
 * enabled only while that status holds, and selected copies the picked rows, newest first.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import app.measure.adddata.CorrelationDataView
import app.measure.adddata.CorrelationPresenter
import app.measure.indicate.adapter2.CorrelationDataAdapter
import com.dravanex.weight_health.R
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import com.torravel.health.base.KotlinActivityWithPresenter
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * The user's measurements by day; two of them picked are compared on the result screen.
 */
class CorrelationDataActivity : KotlinActivityWithPresenter<CorrelationPresenter, CorrelationDataView>(), CorrelationDataView {

    override val presenter: CorrelationPresenter = CorrelationPresenter(this)

    lateinit var dataAdapter: CorrelationDataAdapter
    lateinit var compareBtn: Button
    private var selected: List<MeasuredDataModel> = emptyList()

    override fun initData() {
        dataAdapter = CorrelationDataAdapter(this, themeColor)
        dataAdapter.setOnClickListener(object : CorrelationDataAdapter.OnClickListener {
            override fun onItemClick(status: Boolean, listdata: HashMap<Int, MeasuredDataModel>) {
                // Sorting by timeStamp descending puts the newest pick at index 0. For example,
                // picks stamped 100 and 200 become [200, 100]. A false status empties the list,
                // and the button is disabled again with it.
                selected = if (status) listdata.values.sortedByDescending { it.timeStamp } else emptyList()
                // compareBtn is created in initView, which runs before any row can be clicked.
                compareBtn.isEnabled = status
            }
        })
    }

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar {
                setTitle(context.getString(R.string.data_comparison))
            }
            recyclerView {
                layoutManager = LinearLayoutManager(context)
                adapter = dataAdapter
            }.lparams(width = matchParent, height = 0) {
                weight = 1f
            }
            compareBtn = button {
                text = context.getString(R.string.MyDeviceViewController_compare)
                isEnabled = false
                setOnClickListener {
                    // The newer measurement is compared with the older one.
                    startActivity(CorrelationDataResultActivity.createIntent(this@CorrelationDataActivity, selected[0].userId,
                            selected[0].timeStamp, selected[1].timeStamp, selected[0].pregnantFlag))
                }
            }.lparams(width = matchParent, height = dip(48))
        }
        // The !! throws when there is no current user.
        presenter.loadCorrelation(CurUser.getCurUser()!!.serverId)
    }

    override fun renderListData(list: List<CorrelationDataModel>) {
        dataAdapter.fetchData(list)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CorrelationDataActivity::class.java)
    }
}
