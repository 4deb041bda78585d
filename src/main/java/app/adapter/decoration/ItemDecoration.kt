package app.adapter.decoration

/**
 * The divider under one adapter item: height pixels of color, inset left and right pixels from
 * the item's sides.
 */
open class ItemDecoration(val height: Int, val left: Int, val right: Int, val color: Int)
