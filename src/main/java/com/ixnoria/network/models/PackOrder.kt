/*
 * Gson-mapped order payload that holds the price components, area and coordinates as strings.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

/**
 * price and fee default to -1, but the five nullable Int fields have no defaults, so Kotlin
 * callers must pass them.
 */
data class PackOrder(
    @SerializedName("remote_id") var remoteId: String = "",
    @SerializedName("area") var area: String = "",
    @SerializedName("price") var price: Int = -1,
    @SerializedName("fee") var fee: Int = -1,
    @SerializedName("driver_tip") var driverTip: Int?,
    @SerializedName("discount") var discount: Int?,
    @SerializedName("tax") var tax: Int?,
    @SerializedName("promo") var promo: Int?,
    @SerializedName("wallet") var wallet: Int?,
    @SerializedName("lon") var lon: String = "",
    @SerializedName("lat") var lat: String = "",
)
