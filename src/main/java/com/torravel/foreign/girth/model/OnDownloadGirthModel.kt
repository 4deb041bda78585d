/*
 * Holds one sync response: changed records, deleted ids and the lastUpdatedAt marker. Both lists
 * start empty rather than null.
 */
package com.torravel.foreign.girth.model

import com.google.gson.annotations.SerializedName

/**
 * Girth records changed on the server since lastUpdatedAt, and the ids deleted there.
 */
class OnDownloadGirthModel {
    @SerializedName("girths")
    var girths: List<OnGirthModel> = emptyList()
    @SerializedName("delete_ary")
    var deletedGirthIds: List<Long> = emptyList()
    @SerializedName("last_updated_at")
    var lastUpdatedAt: Long = 0
}
