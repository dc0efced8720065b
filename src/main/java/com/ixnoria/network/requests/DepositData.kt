package com.ixnoria.network.requests

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale

/**
 * Because every parameter has a default, Gson can use the no-argument constructor, so missing keys
 * stay "" rather than null.
 */
data class DepositData(
    @SerializedName("name")var name: String = "",
    @SerializedName("value")var value: String = "",
    @SerializedName("type")var type: String = ""
) {
    fun getFormattedValue(): String{
        // Below API 26, java.time is unavailable, so the raw value is returned.
        return if(type == "timestamp" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // "HH" is a 24-hour clock and "ss" is zero-padded, so 7 seconds prints as "07". A value
            // that is not ISO-8601 with an offset throws.
            SimpleDateFormat("HH:mm:ss - dd/MM/yyyy", Locale.ENGLISH ).format(
                ZonedDateTime.parse(value).toInstant().let { Date.from(it) })
        else value
    }
}
