/*
 * Creates MeasureHeadConverter instances that all share one EightMeasureFragment.
 */
package app.measure.fragment

class MeasureHeadConverterFactory(val measureFragment: EightMeasureFragment) : Function0<MeasureHeadConverter> {
    override fun invoke(): MeasureHeadConverter = MeasureHeadConverter(this)
}
