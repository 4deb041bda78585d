package app.chart.data

/**
 * Holds a name, image resource and type; every field is mutable.
 */
data class IndexData(var name:String,var imageRes:Int,var type:Int)
