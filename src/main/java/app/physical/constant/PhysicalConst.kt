/*
 * Holds two string keys and a default mode value of 0 in a companion object.
 */
package app.physical.constant

class PhysicalConst {
    companion object{
        val openCalcKey = "OPEN_PHYSICAL_CALC"
        val defaultMode = 0
        val notShowDescribeKey = "NOT_SHOW_PHYSICAL_DESCRIBE"
    }
}
