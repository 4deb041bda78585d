/*
 * girthIds starts null, not empty, so readers must handle a missing list.
 */
package com.torravel.foreign.girth.model

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a girth upload: the new ids, in the order the records were sent.
 */
class OnUploadGirthResultModel {
    @SerializedName("girth_ids")
    var girthIds: List<Long>? = null
}
