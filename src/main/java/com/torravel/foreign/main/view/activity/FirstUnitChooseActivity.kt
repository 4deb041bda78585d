/*
 * Lets the user pick a weight unit from a list on a first-run screen, then moves on to the height
 * unit screen. The presenter is asked to load data, and its rendView callback fills the adapter. A
 * row tap comes back through the adapter callback into resetAdapter, which marks that row, stores
 * the new unit index and asks the presenter to save it. When the launch intent carries the
 * language flag, the language kept in SystemConfigStore is first pushed to the user store.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import app.system.language.LanguageType
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.system.language.LanguageUtils
import app.system.config.SystemConfigStore
import app.measure.WeightUnits
import app.clock.presenter.UnitData
import com.torravel.foreign.system.presentation.impl.UnitShiftPresent
import app.clock.presenter.UnitShiftView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import app.store.UserStore
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.torravel.health.base.view.activity.NotLoginKotlinActivity
import com.torravel.health.extension.setButtonStyle
import com.torravel.health.extension.setStyle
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

class FirstUnitChooseActivity : NotLoginKotlinActivity(), UnitShiftView {
    /**
     * Starts at the stored weight unit and later holds the tapped row position plus one.
     */
    var curIndex: Int = WeightUnits.getWeightUnit()

    val presenter = UnitShiftPresent(this)

    companion object {
        const val NEED_UPDATE_LANGUAGE = "eedUpdateLanguage"
        fun createIntent(context: Context) = Intent(context, FirstUnitChooseActivity::class.java)

        // Use this variant when the screen should re-apply the saved language on open.
        fun createIntentWithUpdate(context: Context, needUpdateLanguage: Boolean): Intent {
            val intent = Intent(context, FirstUnitChooseActivity::class.java)
            intent.putExtra(NEED_UPDATE_LANGUAGE, needUpdateLanguage)
            return intent
        }
    }


    override fun initView() {

        // Only the presence of the extra is checked, not its boolean value, so a false flag also
        // triggers the reset.
        if (intent.hasExtra(NEED_UPDATE_LANGUAGE)) {
            // Falls back to English when no language has been stored yet.
            val type = SystemConfigStore.getStringValue("sp_key_language", LanguageType.ENGLISH_TYPE.language)
            UserStore.resetLocale(type)
                    .subscribe(SaveLanguageSubscriber())
        }

        presenter.initData()
    }

    override fun initData() {
        verticalLayout {
            backgroundColor = Color.WHITE
            textView {
                setStyle(25f, Color.BLACK)
                text = resources.getString(R.string.SetupDevice_selectedUnit)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dip(80)
            }

            recyclerView {
                layoutManager = LinearLayoutManager(this@FirstUnitChooseActivity)
                overScrollMode = View.OVER_SCROLL_NEVER

                adapter = unitAdapter

                var builder = DividerBuilder()
                        .setMarginLeft(dip(20))
                        .setColor(resources.getColor(R.color.list_divider_color))

                addItemDecoration(builder.build())
            }.lparams(matchParent, dip(200)) {
                topMargin = dip(40)
            }

            // Takes all the remaining height, which pushes the button toward the bottom of the
            // screen.
            space().lparams(matchParent, 0) {
                weight = 1f
            }

            button {
                setButtonStyle(themeColor, Color.WHITE)
                setPadding(0, 0, 0, 0)
                text = resources.getString(R.string.LoginAndRegister_next)
                onClick {
                    // Finishing here takes this screen off the back stack, so Back from the height
                    // screen does not return to it.
                    startActivity(FirstHeightUnitChooseActivity.createIntent(context))
                    finish()
                }
            }.lparams(dip(310), dip(42)) {
                gravity = Gravity.BOTTOM or Gravity.CENTER
                bottomMargin = dip(130)
            }

        }
    }
    /**
     * Calls the default body declared in UnitShiftView explicitly; navigateFinish below does the
     * same.
     */
    override fun navigate(intent: Intent) {
        super<UnitShiftView>.navigate(intent)
    }

    override fun navigateFinish(intent: Intent) {
        super<UnitShiftView>.navigateFinish(intent)
    }

    /**
     * Runs on each row tap with the row position and that row's name, and leaves exactly one item
     * chosen. For example, tapping the second row (index 1) sets curIndex to 2, so the saved unit
     * value is one-based while adapter positions are zero-based. The choice is saved at tap time,
     * not when Next is pressed.
     */
    fun resetAdapter(index: Int, name: String) {

        unitAdapter.getItems().forEachIndexed { position, unitData ->
            unitData.isChoose = position == index
        }
        unitAdapter.refresh()

        curIndex = index + 1

        presenter.saveWeightUnit(curIndex, name)
    }

    override fun rendView(listData: List<UnitData>) {
        unitAdapter.setItems(listData)
    }

    /**
     * Created on first access, whether that comes from the layout build or a rendView call. Every
     * tap callback routes to resetAdapter.
     */
    val unitAdapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor) { data, pos ->
            resetAdapter(pos, data.name)
        }
    }

}
