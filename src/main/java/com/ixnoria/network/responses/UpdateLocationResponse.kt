/*
 * Adds a track_api flag to BaseResponse that reads false when the key is absent.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

class UpdateLocationResponse(
    @SerializedName("track_api") var trackAPI: Boolean = false
) : BaseResponse()
