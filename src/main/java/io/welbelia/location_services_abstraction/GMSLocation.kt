/*
 * Gets one device location from the fused provider, and checks whether device settings allow a
 * high-accuracy location request. getLocation reports null when no location permission is granted.
 * It reuses a recent last-known fix when one exists. Otherwise it starts LSALocationListener and a
 * main-thread timeout together, and these share the local task flag so that whichever delivers
 * first wins and the other stays silent. checkGPSOpen sends a resolvable settings failure to a
 * separate callback, so the caller can prompt the user to change settings.
 */
package io.welbelia.location_services_abstraction

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

internal object GMSLocation {
    const val TAG = "GMSLocation"

    @SuppressLint("MissingPermission")
    fun getLocation(
        context: AppCompatActivity,
        callback: ((Location?) -> Unit),
        gpsInterval: Long?,
        gpsFastestInterval: Long?,
        gpsPriority: Int?,
        gpsSmallestDisplacement: Float?
    ) {
        // Either fine or coarse permission is enough to continue. Without both, the callback runs
        // synchronously with null.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "getLocation() -> No Permission, aborting!")
            callback(null)
            return
        }

        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        fusedLocationProviderClient.lastLocation.addOnCompleteListener {
            Log.v(TAG, "getLocation() -> lastLocation fetching completed")
            // A failed lastLocation task is handled the same as having no cached fix.
            val result = if(it.isSuccessful) it.result else null
            Log.v(TAG, "getLocation() -> lastLocation $result")
            // Last known locations older than five minutes are not reused
            val cacheTimeout = System.currentTimeMillis() - 300_000L
            val locationTime = result?.time
            Log.v(TAG, "getLocation() -> cacheTimeout = $cacheTimeout, locationTime = $locationTime")

            if(result == null || result.time < cacheTimeout) {
                Log.v(TAG, "getLocation() -> location not found, loading new location")
                // Both lambdas below capture these locals. task becomes true once a location has
                // been delivered, and fetchedLocation holds the latest fix even when it is
                // inaccurate.
                var task = false
                var fetchedLocation : Location? = null

                // After LOCATION_LOADING_TIMEOUT, if nothing has been delivered, this sends the
                // latest inaccurate fix. If there is none, it sends the stale cached result, which
                // may be null. If the activity is finishing or destroyed, the timeout sends
                // nothing.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!task && !context.isFinishing && !context.isDestroyed) {
                        Log.v(TAG, "getLocation() -> timeout, resolving location")
                        task = true

                        fetchedLocation?.let {
                            Log.v(TAG, "getLocation() -> timeout, sending fetched location $it")
                            callback(it)
                        } ?: run {
                            Log.v(TAG, "getLocation() -> timeout, sending original location $result")
                            callback(result)
                        }
                    }
                }, Consts.LOCATION_LOADING_TIMEOUT)

                LSALocationListener(
                    context = context,
                    gpsInterval = gpsInterval,
                    gpsFastestInterval = gpsFastestInterval,
                    gpsPriority = gpsPriority,
                    gpsSmallestDisplacement = gpsSmallestDisplacement,
                    callback = { location ->
                        fetchedLocation = location
                        val isAccurate = location.accuracy <= Consts.ACCURACY_THRESHOLD
                        Log.v(TAG, "getLocation() -> fetched new location $location")
                        Log.v(TAG, "getLocation() -> isAccurate: $isAccurate, Accuracy = ${location.accuracy} <= ${Consts.ACCURACY_THRESHOLD}")

                        // Deliver the first accurate location only once
                        if(!task && isAccurate) {
                            task = true
                            callback(fetchedLocation)
                        }

                        // Return value shows whether to unregister location updates or not
                        task || isAccurate
                    }
                )
            } else {
                Log.v(TAG, "getLocation() -> sending original location")
                callback(result)
            }
        }
    }

    fun checkGPSOpen(
        context: Context,
        result: (Boolean) -> Unit,
        resolution: (ResolvableApiException) -> Unit,
    ) {
        val request = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)

        val task = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        task.addOnCompleteListener {
            Log.v(TAG, "checkGPSOpen() -> checking GPS completed")
            // A resolvable exception takes priority. Only resolution is invoked then, never
            // result.
            if(task.exception != null && task.exception is ResolvableApiException) {
                Log.v(TAG, "checkGPSOpen() -> returning ResolvableApiException")
                resolution(task.exception as ResolvableApiException)
                return@addOnCompleteListener
            }
            // isSuccessful is checked first because reading result from a failed task throws. Any
            // failure that cannot be resolved therefore reports false.
            val taskResult = task.isSuccessful && task.result != null && task.result.locationSettingsStates?.isLocationPresent == true
            Log.v(TAG, "checkGPSOpen() -> result = $taskResult")
            result(taskResult)
        }
    }
}
