/*
 * Pairs a feedback row's display title with its numeric type code.
 */
package app.clock.presenter

data class FeedBackData(val name: String, var type:Int)
