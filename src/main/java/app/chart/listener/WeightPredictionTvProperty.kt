/*
 * Exposes the page's `weightPredictionTv` as a bound mutable property reference that reads and
 * writes the field on the receiver page.
 */
package app.chart.listener

import android.widget.TextView
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to WeightPredictionPage.weightPredictionTv
internal class WeightPredictionTvProperty(receiver: WeightPredictionPage) : MutablePropertyReference0Impl(
    receiver,
    WeightPredictionPage::class.java,
    "weightPredictionTv",
    "getWeightPredictionTv()Landroid/widget/TextView;",
    0
) {
    override fun get(): Any? {
        return (receiver as WeightPredictionPage).weightPredictionTv
    }

    /**
     * Any non-null value that is not a `TextView` throws ClassCastException here.
     */
    override fun set(value: Any?) {
        (receiver as WeightPredictionPage).weightPredictionTv = value as TextView?
    }
}
