/*
 * Holds a mutable resource id and URL; CompareAdapter shows it as view type 2.
 */
package app.measure.indicate.adapter2

data class ShareInfoData(var resId: Int = 0, var url : String ="")
