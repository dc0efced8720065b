/*
 * A customer's latitude and longitude read from JSON; either may be null.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

class CustomerLocation(
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
