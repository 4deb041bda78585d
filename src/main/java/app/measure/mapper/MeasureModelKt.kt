/*
 * Adds an extension that turns a MeasuredData entity into its model through a new
 * MeasureDataModelMapper, throwing if the mapper returns null.
 */
package app.measure.mapper

import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.measure.model.MeasuredDataModel

fun MeasuredData.toMeasuredModel(): MeasuredDataModel = MeasureDataModelMapper().entityToModel(this)!!
