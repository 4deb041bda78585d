/*
 * Builds the unit lists for the unit picker and saves the picked unit.
 */
package com.torravel.foreign.system.presentation.impl

import android.content.Intent
import app.clock.presenter.UnitData
import app.clock.presenter.UnitShiftView
import app.measure.WeightUnits
import app.system.config.SystemConfigStore
import com.torravel.foreign.base.Presenter

/**
 * The weight units (kg, lb, st, saved as 1, 2, 3) and the height units (cm, inch), each list
 * with the saved unit chosen.
 */
class UnitShiftPresent(view: UnitShiftView) : Presenter<UnitShiftView>(view) {

    override fun initData() {
        // Saved values 1 to 3 match the list index plus one: a saved 2 marks "lb", and any other
        // value marks nothing.
        val weightUnit = WeightUnits.getWeightUnit()
        val data = listOf("kg", "lb", "st").mapIndexed { index, name ->
            UnitData(name, index + 1 == weightUnit)
        }
        view.rendView(data)
    }

    fun initHeightUnitData() {
        // An unsaved height unit counts as inch.
        val heightUnit = SystemConfigStore.getStringValue("unit_height", "inch", 0L)
        val data = listOf("cm", "inch").map { UnitData(it, it == heightUnit) }
        view.rendView(data)
    }

    fun saveWeightUnit(unit: Int, name: String) {
        WeightUnits.saveWeightUnit(unit)
        // Listeners of "action_weight_unit" learn of the change; saving a height unit sends no
        // such broadcast.
        localBroadcastManager.sendBroadcast(Intent("action_weight_unit"))
    }

    fun saveHeightUnit(name: String) {
        // name must be exactly "cm" or "inch" for initHeightUnitData to mark it.
        SystemConfigStore.saveValue("unit_height", name, 0L, 1)
    }
}
