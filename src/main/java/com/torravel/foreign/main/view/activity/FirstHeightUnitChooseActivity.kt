/*
 * Asks for the height unit during first setup and stores the choice under the "unit_height" config
 * key. The presenter fills the list through the rendView callback, which also writes the current
 * default, so a value is stored even if the user taps nothing. A tap on a row comes back through
 * the adapter's lambda into resetAdapter, which moves the selection mark and saves again. The Next
 * button opens WelcomeActivity and then finishes this screen.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.config.SystemConfigStore
import app.clock.presenter.UnitData
import com.torravel.foreign.system.presentation.impl.UnitShiftPresent
import app.clock.presenter.UnitShiftView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.foreign.user.view.activity.WelcomeActivity
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import com.torravel.health.extension.applyButtonStyle
import com.torravel.health.extension.applyTextStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class FirstHeightUnitChooseActivity:NotLoginKotlinActivity(), UnitShiftView{
    val presenter = UnitShiftPresent(this)

    /**
     * Holds the name of the selected unit and starts as "inch". resetAdapter compares against it,
     * so a tap on the unit already chosen changes nothing and saves nothing.
     */
    var curUnitName = "inch"

    /**
     * Built on first access, so themeColor is read then rather than at construction. The lambda
     * receives the tapped item and its position and passes them to resetAdapter.
     */
    val unitAdapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor) { data, index ->
            resetAdapter(index, data)
        }
    }

    override fun initData() {
        // The presenter answers through rendView with the height unit rows.
        presenter.initHeightUnitData()
    }

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                applyTextStyle(25f, Color.BLACK)
                text = context.resources.getString(R.string.SetupDevice_selectedHeightUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(width = wrapContent){
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }
            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstHeightUnitChooseActivity)
                overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                adapter = unitAdapter
                addItemDecoration(DividerBuilder().setLeftMargin(dip(20)).setColor(context.resources.getColor(R.color.list_divider_color)).build())
            }.lparams (width = matchParent, height = dip(200)){
                topMargin = dip(40)
            }

            // This weighted empty space takes all leftover height, which pushes the button toward
            // the bottom of the screen.
            space {

            }.lparams (width = matchParent, height = 0){
                weight = 1F
            }

            button {
                applyButtonStyle(themeColor, Color.WHITE)
                setPadding(0, 0, 0, 0)
                text = context.resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    startActivity(WelcomeActivity.createIntent(context))
                    finish()
                }
            }.lparams(width = dip(310), height = dip(42)) {
                gravity = Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM
                bottomMargin = dip(130)
            }
        }
    }

    fun resetAdapter(index:Int, data: UnitData){
        if(curUnitName != data.name){
            // Every row is rewritten, so only the tapped row stays marked. For example, with rows
            // [cm, inch] and index 0 tapped, cm becomes chosen and inch is cleared.
            unitAdapter.items.forEachIndexed { i, unitData ->
                (unitData as UnitData).isChoose = i == index
            }
            // The adapter is refreshed before the name and setting are updated, so the list shows
            // the new mark at once.
            unitAdapter.refresh()
            curUnitName = data.name
            //保存设置值
            SystemConfigStore.instance.saveValue("unit_height", data.name, 0L, 1)
        }
    }

    override fun rendView(listData: List<UnitData>){
        unitAdapter.setItems(listData)
        SystemConfigStore.instance.saveValue("unit_height", curUnitName, 0L, 1)
    }

    companion object{

        fun createIntent(context: Context): Intent {
            return Intent(context, FirstHeightUnitChooseActivity::class.java)
        }
    }
}
