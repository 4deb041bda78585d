package app.clock.presenter

/**
 * One row of a unit list: the unit's name and whether it is the chosen one.
 */
data class UnitData(val name: String, var isChoose: Boolean)
