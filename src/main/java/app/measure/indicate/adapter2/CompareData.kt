/*
 * Holds one resource id; CompareAdapter shows it with DescriptionHolder as view type 3.
 */
package app.measure.indicate.adapter2

data class CompareData(val resId: Int)
