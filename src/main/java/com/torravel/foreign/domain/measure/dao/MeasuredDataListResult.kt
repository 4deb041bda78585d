/*
 * Holds a measurement sync response as Gson parses it, with each property filled from the JSON key
 * in its SerializedName annotation. The status and measurement list are read-only, while the
 * timestamps, the flag and the previous, last and delete lists can still be reassigned after
 * parsing.
 */
package com.torravel.foreign.domain.measure.dao

import com.torravel.foreign.domain.measure.MeasuredData
import com.google.gson.annotations.SerializedName

data class MeasuredDataListResult constructor(
    @SerializedName("status_code")
    val status: Int,
    @SerializedName("last_at")
    var lastSynTime: Long,
    @SerializedName("previous_at")
    var previousTime: Long,
    @SerializedName("previous_flag")
    var previousFlag: Int,
    @SerializedName("previous_ary")
    var previousList: List<MeasuredData>,
    @SerializedName("last_ary")
    var lastList: List<MeasuredData>,
    @SerializedName("delete_ary")
    var deleteArray: List<Long>,
    @SerializedName("measurements")
    public val measuredDataList: List<MeasuredData>
)
