package com.ixnoria.utilities

import android.location.Location
import io.welbelia.location_services_abstraction.getS
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A fix from a mock-location provider: the app refuses to use it. */
fun Location.isFakeGPS(): Boolean = isFromMockProvider

@JvmName("isFakeGPSOf")
fun isFakeGPS(location: Location): Boolean = location.isFakeGPS()

/** Seconds to milliseconds: 5L.s is 5000. */
val Long.s: Long get() = getS(this)

/** Minutes to milliseconds: 2 gives 120000. */
fun getM(minutes: Int): Long = minutes * 60_000L

/** The V2 API's Authorization header value for a token. */
fun String?.getAsBearer(): String = "Bearer $this"

val String?.asBearer: String @JvmName("asBearer") get() = getAsBearer()

/** Thousands grouped with commas and at most two decimals, in Latin digits: 1234.5 gives "1,234.5". */
fun formatWithDecimal(value: Number): String =
    DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.ENGLISH)).format(value)

@JvmName("formatNumberWithDecimal")
fun Number.formatWithDecimal(): String = formatWithDecimal(this)

/** The date as the server's contract screens read it: yyyy-MM-dd. */
fun Date.formatToViewDateDefaults(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(this)
