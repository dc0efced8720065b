/*
 * Request body that sends a Location object under "location", with method "RankReport".
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

class RatingsRequest(
    @SerializedName("location")
    var location: Location,
    @SerializedName("method")
    var method: String = "RankReport"
) : BaseRequest()
