/*
 * Asks for one driver's summary for one month and has no method key of its own.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The month default is computed at construction as yyyy-MM from the current date. Locale.ENGLISH
 * keeps the digits ASCII whatever the device locale is.
 */
data class DriverSummaryRequest(
        @SerializedName("driver_id") val driverId: Int = 5040,
        @SerializedName("month") val month: String = SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(Date())
) : BaseRequest()
