/*
 * Builds the comparison screen from two stored measurements of one user. loadCompareData reads
 * both from the repository. When a comparison exists, it fills the head with the dates, the
 * elapsed days and the signed weight and body fat changes. It then builds one item per indicator
 * in a fixed order and hands head and items to the view. Weight and bone follow the user's weight
 * unit, and all numbers are shown with one decimal.
 */
package app.measure.adddata

import app.measure.WeightUnits
import app.measure.mapper.toMeasuredModel
import app.measure.store.MeasureDataRepository
import com.dravanex.weight_health.R
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import java.util.Locale

/**
 * Compares a measurement of the user with an earlier one (vsTimestamp), or with none when
 * vsTimestamp is -1: each indicator then shows its current value alone.
 */
class CompareDataPresenter(view: CompareDataView) : Presenter<CompareDataView>(view) {

    fun loadCompareData(userId: Long, timestamp: Long, vsTimestamp: Long) {
        // A missing current measurement returns without showing anything; a missing earlier one is
        // treated like -1, so only current values appear.
        val current = MeasureDataRepository.getMeasuredData(userId, timestamp)?.toMeasuredModel() ?: return
        val vs = if (vsTimestamp == -1L) null else MeasureDataRepository.getMeasuredData(userId, vsTimestamp)?.toMeasuredModel()
        val ctx = view.ctx
        val weightUnit = WeightUnits.getWeightUnitLabel(ctx)

        val head = CompareHeadModel()
        head.date = current.date
        head.dateEnd = current.date
        if (vs != null) {
            head.dateStart = vs.date
            head.vsDateText = DateUtils.formatDate(vs.date, 1)
            head.timeName = ctx.getString(R.string.compare_days)
            // Whole days, truncated: two measurements 3.5 days apart, 302,400,000 ms, give 3, and
            // the order of the two does not matter.
            head.timeValue = (Math.abs(current.timeStamp - vs.timeStamp) / DAY_MILLIS).toString()
            head.timeUnit = ctx.getString(R.string.compare_day_unit)
            head.lossWeightName = ctx.getString(R.string.weight)
            // signed adds a plus only above 0, and a drop keeps its own minus, so 70.4 against
            // 71.0 gives -0.6.
            head.lossWeightValue = signed(WeightUnits.convertWeight(ctx, current.weight) - WeightUnits.convertWeight(ctx, vs.weight))
            head.lossWeightUnit = weightUnit
            head.lossFatName = ctx.getString(R.string.bodyfat)
            head.lossFatValue = signed(current.bodyfat - vs.bodyfat)
            head.lossFatUnit = "%"
        }

        val items = ArrayList<CompareItemModel>()
        fun add(nameRes: Int, unit: String, value: (MeasuredDataModel) -> Float) {
            val item = CompareItemModel()
            item.name = ctx.getString(nameRes)
            item.unit = unit
            val now = value(current)
            if (vs == null) {
                item.itemType = CompareItemModel.TYPE_CURRENT
                item.value = format(now)
                // Without a comparison, a value of 0 or less is still printed, with -- as its
                // symbol.
                item.symbol = if (now > 0) "" else "--"
            } else {
                val before = value(vs)
                val diff = now - before
                item.itemType = CompareItemModel.TYPE_COMPARE
                // The difference is printed without a sign and the symbol carries it: 65.2 now and
                // 66.0 before give 0.8 with -.
                item.value = format(Math.abs(diff))
                item.symbol = when {
                    // -- marks a value of 0 or less on either side and takes precedence over the
                    // sign; an equal pair gets no symbol.
                    now <= 0 || before <= 0 -> "--"
                    diff > 0 -> "+"
                    diff < 0 -> "-"
                    else -> ""
                }
            }
            items.add(item)
        }
        // The call order sets the order in which the indicators are shown.
        add(R.string.weight, weightUnit) { WeightUnits.convertWeight(ctx, it.weight) }
        add(R.string.bmi, "") { it.bmi }
        add(R.string.bodyfat, "%") { it.bodyfat }
        add(R.string.subfat, "%") { it.subfat }
        add(R.string.visfat, "") { it.visfat.toFloat() }
        add(R.string.water, "%") { it.water }
        add(R.string.muscle, "%") { it.muscle }
        add(R.string.bone, weightUnit) { WeightUnits.convertWeight(ctx, it.bone) }
        add(R.string.bmr, "kcal") { it.bmr }
        add(R.string.protein, "%") { it.protein }
        view.showCompareData(head, items)
    }

    /**
     * Locale.US keeps a dot as the decimal separator, whatever the device language.
     */
    private fun format(value: Float) = String.format(Locale.US, "%.1f", value)

    private fun signed(value: Float) = (if (value > 0) "+" else "") + format(value)

    companion object {
        // 86,400,000 milliseconds, used to turn the timestamp gap into days.
        private const val DAY_MILLIS = 24L * 3600 * 1000
    }
}
