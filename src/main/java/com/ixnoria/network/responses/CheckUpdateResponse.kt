/*
 * Update-check response that adds an optional LastUpdate to the BaseResponse fields. LastUpdate
 * carries a version, notes, a url and a forced flag.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

class CheckUpdateResponse : BaseResponse() {
    /**
     * Null when the response has no last_update object.
     */
    @SerializedName("last_update")
    var lastUpdate: LastUpdate? = null

    /**
     * Every parameter has a default, so isForced reads as false when the "forced" key is absent.
     */
    class LastUpdate(
        @SerializedName("version") val version: String? = null,
        @SerializedName("notes") val notes: String? = null,
        @SerializedName("forced") val isForced: Boolean = false,
        @SerializedName("url") val url: String? = null
    )
}
