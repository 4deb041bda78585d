/*
 * Holds an upload response that Gson fills from the status_code, optional status_message and
 * measurements JSON fields.
 */
package app.measure

import com.torravel.foreign.domain.measure.MeasuredData
import com.google.gson.annotations.SerializedName

data class UploadMeasuredDataResult(
    @SerializedName("status_code") val code: Int,
    @SerializedName("status_message") val message: String?=null,
    @SerializedName("measurements") val measuredDataList: List<MeasuredData>
)
