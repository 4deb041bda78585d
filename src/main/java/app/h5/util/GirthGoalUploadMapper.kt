/*
 * Serializes the girth goal list with GsonHelper into one JSON array string, ready for the upload
 * field.
 */
package app.h5.util

import app.config3.json.GsonHelper
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel

/**
 * Girth goals as the server takes them: one JSON array in the "girth_goals" field.
 */
object GirthGoalUploadMapper {

    fun mapToUpload(list: List<OnUploadGirthGoalModel>): String = GsonHelper.toJson(list)
}
