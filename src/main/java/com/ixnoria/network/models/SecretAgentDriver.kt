/*
 * Holds one driver record that Gson fills from JSON with Arabic keys, and carries it between
 * Android components as a Parcelable. Raw string fields are turned into numbers, a map position
 * and a distance from CurrentLocation on each read. Distance and its text depend on
 * CurrentLocation having been updated first. groupIndex must be set by the caller before
 * groupColor or markerColor are read, since both pick from parallel palettes by that index.
 */
package com.ixnoria.network.models

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.ixnoria.R
import com.ixnoria.utilities.CurrentLocation
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

data class SecretAgentDriver(
    @SerializedName("اسم المجموعة")
    val group: String = "",
    @SerializedName("رقم السائق")
    val id: String = "",
    @SerializedName("اسم السائق")
    val name: String = "",
    @SerializedName("سائق حر")
    val isFreeDriver: Boolean = false,
    @SerializedName("التقييم")
    val rating: String = "",
    @SerializedName("السرعة")
    val speed: String = "",
    @SerializedName("نوع المركبة")
    val vehicleType: String = "",
    @SerializedName("lat")
    val lat: String? = "",
    @SerializedName("long")
    val lng: String? = "",
    @SerializedName("الوقت")
    val time: String = ""
) : Parcelable {
    // Haversine distance in meters from the current location
    val distance: Double
        get() {
            val currentLatitude = CurrentLocation.latitude
            val currentLongitude = CurrentLocation.longitude
            // Missing or non-numeric coordinates become 0.0, so the distance is then measured to
            // latitude 0, longitude 0 instead of failing.
            val latitude = lat?.toDoubleOrNull() ?: 0.0
            val longitude = lng?.toDoubleOrNull() ?: 0.0
            // Radius is in kilometers, which is why the result is multiplied by 1000 below to give
            // meters.
            val earthRadius = 6371
            val dLat = Math.toRadians(latitude - currentLatitude)
            val dLon = Math.toRadians(longitude - currentLongitude)
            val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(currentLatitude)) * cos(Math.toRadians(latitude)) * sin(dLon / 2) * sin(dLon / 2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            val distance = (earthRadius * c) * 1000
            return abs(distance)
        }

    fun getDistanceFormatted(context: Context): String {
        // A null updatedAt means no location fix has been recorded yet, so the distance would be
        // measured from a stale or default point.
        return if (CurrentLocation.updatedAt == null) {
            "?"
        } else {
            // For example, 850.4 m shows as "850" in the meter string, while 1234.5 m becomes
            // "1.235" in the kilometer string; String.format uses the default locale, so the
            // separator may be a comma.
            if (distance < 1000) {
                context.getString(R.string.driver_distance_m_placeholder, "" + distance.roundToInt())
            } else {
                val distanceKilometers = (String.format("%.3f", distance.div(1000)))
                context.getString(R.string.driver_distance_km_placeholder, distanceKilometers)
            }
        }
    }

    val lastUpdateTime: Long
        get() {
            // The time text must match this pattern, and it is read in the device's default time
            // zone to give epoch milliseconds.
            val inputDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time)
            return inputDate?.time ?: 0
        }

    /**
     * Non-numeric speed or rating text reads as 0f.
     */
    val speedFloat: Float
        get() = speed.toFloatOrNull() ?: 0f
    val ratingFloat: Float
        get() = rating.toFloatOrNull() ?: 0f
    val latLng: LatLng
        get() {
            val latitude = lat?.toDoubleOrNull() ?: 0.0
            val longitude = lng?.toDoubleOrNull() ?: 0.0
            return LatLng(latitude, longitude)
        }

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and the parcel; it resets
     * to 0 after a parcel round-trip.
     */
    var groupIndex: Int = 0
    /**
     * The modulo wraps larger indexes, so index 10 with nine colors picks index 1, orange.
     */
    val groupColor: Int
        get() = groupColors[groupIndex % groupColors.size]
    /**
     * Both palettes list hues in the same order, so a group's list color and map marker hue match.
     */
    val markerColor: Float
        get() = markerColors[groupIndex % markerColors.size]
    /**
     * Like groupIndex, this is not parceled or compared.
     */
    var selected: Boolean = false

    private val groupColors = listOf(
        Color.parseColor("#f44336"),//red
        Color.parseColor("#ff9800"),//orange
        Color.parseColor("#ffeb3b"),//yellow
        Color.parseColor("#4caf50"),//green
        Color.parseColor("#00bcd4"),//cyan
        Color.parseColor("#2196f3"),//blue
        Color.parseColor("#9c27b0"),//violet
        Color.parseColor("#e91e63"),//pink
        Color.parseColor("#03a9f4"),//light blue
    )

    private val markerColors = listOf(
        BitmapDescriptorFactory.HUE_RED,
        BitmapDescriptorFactory.HUE_ORANGE,
        BitmapDescriptorFactory.HUE_YELLOW,
        BitmapDescriptorFactory.HUE_GREEN,
        BitmapDescriptorFactory.HUE_CYAN,
        BitmapDescriptorFactory.HUE_BLUE,
        BitmapDescriptorFactory.HUE_VIOLET,
        BitmapDescriptorFactory.HUE_MAGENTA,
        BitmapDescriptorFactory.HUE_AZURE
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them; every string except lat and lng
     * must be non-null or the !! throws.
     */
    companion object CREATOR : Parcelable.Creator<SecretAgentDriver> {
        override fun createFromParcel(parcel: Parcel): SecretAgentDriver {
            return SecretAgentDriver(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SecretAgentDriver?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group)
        parcel.writeString(id)
        parcel.writeString(name)
        // The Boolean goes over as 1 or 0 and is read back with != 0.
        parcel.writeInt((if (isFreeDriver) 1 else 0))
        parcel.writeString(rating)
        parcel.writeString(speed)
        parcel.writeString(vehicleType)
        // lat and lng may be null, and writeString keeps that null for the reader.
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(time)
    }
}
