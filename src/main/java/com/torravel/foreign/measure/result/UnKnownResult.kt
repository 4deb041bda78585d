/*
 * Gson maps the JSON key "measurement_temps_ary" into this list, which stays null when that key is
 * absent.
 */
package com.torravel.foreign.measure.result

import com.google.gson.annotations.SerializedName

data class UnKnownResult(
        @SerializedName("measurement_temps_ary")
        val unknownDataList: ArrayList<UnKnownData>?
)
