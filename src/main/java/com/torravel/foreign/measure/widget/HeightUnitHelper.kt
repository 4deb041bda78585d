/*
 * Reads the stored height unit, defaulting to "inch" when nothing is saved, and turns a centimetre
 * height into display text or a number in that unit.
 */
package com.torravel.foreign.measure.widget

import app.system.config.SystemConfigStore
import app.core.base.system.data.units.formatDecimal
import app.core.base.system.data.units.roundOneDecimal
import app.core.base.system.data.units.scaleDownRounded

object HeightUnitHelper {

    fun getHeightUnit(): String {
        return SystemConfigStore.getStringValue("unit_height", "inch")
    }

    /**
     * 获取身高的单位，如果是英寸，则转换成英寸
     */
    fun formatHeight(cmHeight: Float): String {
        val unit = SystemConfigStore.getStringValue("unit_height", "inch")
        // Only the exact string "inch" takes the scaleDownRounded path; any other stored unit
        // formats the centimetre value unchanged, and the unit text is appended with no space
        // between.
        return if (unit == "inch") {
            val inchHeight = cmHeight.scaleDownRounded()
            inchHeight.formatDecimal(1) + unit
        } else {
            cmHeight.formatDecimal(1) + unit
        }
    }

    fun convertHeight(cmHeight: Float): Float {
        val unit = SystemConfigStore.getStringValue("unit_height", "inch")
        return if (unit == "inch") {
            cmHeight.scaleDownRounded().toDouble().roundOneDecimal()
        } else {
            cmHeight.toDouble().roundOneDecimal()
        }
    }
}
