/*
 * A plain data holder that does not extend BaseRequest. Every field has a default, so Kotlin also
 * generates a no-argument constructor.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

data class DepositDetails(
    @SerializedName("driver_id")var driverId: String = "",
    @SerializedName("reference_code")var referenceCode: String = "",
    @SerializedName("amount")var amount: Int = 0,
    @SerializedName("fresh")var fresh: Boolean = false
)
