package app.measure.mapper

import app.config2.entity.CompareResult
import app.measure.convert.MeasuredDataMapper
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The !! throws NullPointerException if entityToModel returns null, instead of yielding null.
 */
fun CompareResult.toMeasuredModel(): MeasuredDataModel = MeasuredDataMapper().entityToModel(this)!!
