/*
 * Shows a list of units and lets the user pick one, in weight mode or height mode chosen by an
 * integer extra on the launching intent. initView builds the layout in code with Anko and then
 * calls initUnitData, which sets the title and note for the mode and asks the presenter for the
 * matching list. The presenter hands that list back through rendView into the adapter. A tapped
 * row comes back through the adapter callback into resetAdapter, which marks it chosen and saves
 * it through the presenter.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.measure.WeightUnits
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import app.clock.presenter.UnitData
import com.torravel.foreign.system.presentation.impl.UnitShiftPresent
import app.clock.presenter.UnitShiftView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.ui.UITool
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 *<p>
 * 单位切换界面
 * <p>
 */
class UnitShiftActivity : KotlinActivityWithPresenter<UnitShiftPresent, UnitShiftView>(), UnitShiftView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, UnitShiftActivity::class.java)

        /**
         * Pass 0 for the weight list or 1 for the height list; any other value loads neither list
         * and leaves only the generic caption in the title bar.
         */
        fun newIntentWithUnitType(context: Context, unitType: Int) = Intent(context, UnitShiftActivity::class.java).apply {
            putExtra(unitSelectKey, unitType)
        }

        val unitSelectKey = "UNIT_SELECT"
    }

    override val presenter = UnitShiftPresent(this)

    override lateinit var titleBar: TitleBar

    var unit_select = 0

    lateinit var tv_note: TextView

    /**
     * Holds the stored weight unit, which is one-based while adapter positions are zero-based;
     * resetAdapter keeps it in step by adding one to the position.
     */
    var curIndex: Int = WeightUnits.getWeightUnit()


    val unitAdapter by lazy {
        // resetAdapter runs first, so the save call is made before the weight-change prompt is
        // opened; height mode opens nothing.
        UnitAdapter(this, themeColor, { data, position ->
            resetAdapter(position, data.name)
            if (unit_select == 0) startActivity(WeightChangePromptActivity.getCallIntent(ctx))
        }
        )
    }

    /**
     * tv_note is lateinit and assigned in initView, so this runs at the end of initView.
     */
    override fun initData() {
    }

    fun initUnitData() {
        //体重单位
        unit_select = intent.getIntExtra(unitSelectKey, 0)

        if (unit_select == 0) presenter.initData()
        if (unit_select == 0) {
            tv_note.visibility = View.VISIBLE
            titleBar.setTitle(resources.getString(R.string.circumference_weight_unit))
        }
        //身高单位

        if (unit_select == 1) {
            presenter.initHeightUnitData()
            tv_note.visibility = View.GONE
            titleBar.setTitle(resources.getString(R.string.circumference_length_unit))
        }
    }

    override fun initView() {
        verticalLayout {
            backgroundColor = Color.WHITE

            //标题栏
            titleBar = titleBar {
                setCaptionText(context.resources.getString(R.string.circumference_change_unit))
            }

            //单位列表
            val unitList = recyclerView {
                layoutManager = LinearLayoutManager(this@UnitShiftActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter
                addItemDecoration(DividerBuilder()
                        .setLeftMargin(dip(20))
                        .setColor(context.resources.getColor(R.color.list_divider_color))
                        .build())
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(20)
            }


            //说明
            tv_note = textView(getString(R.string.weight_unit_setting)) {

                UITool.initSetThinTypeface(this)

            }.lparams(matchParent) {
                marginStart = dip(40)
                marginEnd = dip(20)
                topMargin = dip(10)
            }

        }
        // Must come after the layout block, because initUnitData writes to tv_note and titleBar,
        // which are lateinit and only assigned above.
        initUnitData()
    }

    override fun navigate(intent: Intent) {
        super.navigate(intent)
    }

    override fun navigateFinish(intent: Intent) {
        super.navigateFinish(intent)
    }

    /**
     * 选中单位
     * @param [index] Int
     * @param [name] String
     */
    fun resetAdapter(index: Int, name: String) {
        // Clears the flag on every other row, so at most one row is chosen; for index 2 only the
        // third row ends with isChoose true.
        unitAdapter.items.forEachIndexed { itemIndex, unitData ->
            unitData.isChoose = itemIndex == index
        }
        unitAdapter.refresh()
        // Converts the zero-based position to the one-based unit number, e.g. position 0 becomes
        // 1; the same number goes to saveWeightUnit, while the height save takes only the name.
        curIndex = index + 1

        //选择体重单位
        if (unit_select == 0) {
            //保存选中的体重数据
            presenter.saveWeightUnit(index + 1, name)
        }
        //选择身高单位
        if (unit_select == 1) {
            //保存选中的身高数据
            presenter.saveHeightUnit(name)
        }
    }

    override fun rendView(listData: List<UnitData>) {
        unitAdapter.setItems(listData)
    }
}
