package io.welbelia.location_services_abstraction

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's one door to location services: it picks the provider the device has (Google's here;
 * the Huawei slot has no implementation in this tree) and hands the calls to it.
 */
object LSA {

    fun isGoogle(context: Context): Boolean = Utils.isGMSAvailable(context)

    fun isHuawei(context: Context): Boolean = !isGoogle(context)

    fun getDeviceType(context: Context): String = if (isHuawei(context)) "HUAWEI" else "ANDROID"

    fun getLocation(
        context: AppCompatActivity,
        interval: Long?,
        fastestInterval: Long?,
        priority: Int?,
        smallestDisplacement: Float?,
        callback: (Location?) -> Unit
    ) {
        GMSLocation.getLocation(context, callback, interval, fastestInterval, priority, smallestDisplacement)
    }

    fun isGPSOpen(context: Context, result: (Boolean) -> Unit, resolution: (ResolvableApiException) -> Unit) {
        GMSLocation.checkGPSOpen(context, result) { resolution(ResolvableApiException(it)) }
    }
}
