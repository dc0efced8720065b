/*
 * Requests fused location updates from Play services and hands the first location of each batch to
 * a caller-supplied callback. The constructor builds the request from the optional settings,
 * filling in defaults, creates the callback object and starts updates at once. When the context is
 * a LifecycleOwner, the listener follows its lifecycle: ON_START requests updates again, ON_STOP
 * removes them and ON_DESTROY detaches the observer. When the callback returns true, the listener
 * detaches from the lifecycle and removes updates, so later lifecycle events no longer restart
 * them.
 */
package io.welbelia.location_services_abstraction

import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LSALocationListener(
    private val context: Context,
    private val gpsInterval: Long?,
    private val gpsFastestInterval: Long?,
    private val gpsPriority: Int?,
    private val gpsSmallestDisplacement: Float?,
    private val callback: (location: Location) -> Boolean
) : LifecycleObserver {
    companion object {
        const val TAG = "LSALocationListener"
    }

    private var sentLocation: Boolean = false
    /**
     * These services are private and nullable.
     * If ...isGMSAvailable == true, then 'gsmLocationRequest', 'gsmFusedLocationProviderClient', 'gsmLocationCallback' will be initialized.
     * If ...isGMSAvailable == false, they stay null and no location updates are requested.
     * */
    private var gsmFusedLocationProviderClient: FusedLocationProviderClient? = null
    private var gsmLocationRequest: LocationRequest? = null
    private var gsmLocationCallback: LocationCallback? = null

    init {
        // The observer is added before the Play services fields are set, so a catch-up ON_START
        // for an owner that has already started finds them null and requests nothing; the explicit
        // onStart() at the end of init makes the first request.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        //initialize gms services and start requesting updates
        if (Utils.isGMSAvailable(context)) {
            gsmFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            Log.d(TAG, "GPS Info: interval: $gpsInterval")
            Log.d(TAG, "GPS Info: fastestInterval: $gpsFastestInterval")
            Log.d(TAG, "GPS Info: priority: $gpsPriority")
            Log.d(TAG, "GPS Info: gpsSmallestDisplacement: $gpsSmallestDisplacement")
            gsmLocationRequest = LocationRequest.create().let {
                // Values pass through getS, which multiplies by 1000, before use as milliseconds:
                // a null interval gives getS(10) = 10000 and 30 gives 30000, while a null fastest
                // interval gives 5000.
                it.interval = gpsInterval?.let { s -> getS(s) } ?: run { getS(10) }
                it.fastestInterval = gpsFastestInterval?.let { s -> getS(s) }
                    ?: run { getS(5) }
                it.priority = gpsPriority ?: LocationRequest.PRIORITY_HIGH_ACCURACY
                // Displacement is set only when given; otherwise the request keeps its default.
                gpsSmallestDisplacement?.let { d -> it.smallestDisplacement = d }

                it
            }
            gsmLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    Log.v(TAG, "GSM Location Result: $locationResult")
                    // Only the first location of a batch is used; an empty batch gives null and
                    // the callback is skipped.
                    val firstLocation = locationResult.locations.getOrNull(0)
                    if (firstLocation != null) {
                        /**
                         * If the callback returns true, stop observing the owner's lifecycle and stop the location updates.
                         * **/
                        Log.v(TAG, "GSM Location Found: $firstLocation")
                        sentLocation = true
                        val resetListener: Boolean = this@LSALocationListener.callback(firstLocation)
                        // Without a LifecycleOwner context, this is the only path here that stops
                        // updates.
                        if (resetListener) {
                            (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
                            this@LSALocationListener.onStop()
                        }
                    }
                }
            }
            onStart()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.v(TAG, "onStart()")
        /**
         * Connect to the gms api when the lifecycle owner restarts or if it's the same owner connecting again
         * **/
        if (true.and(gsmFusedLocationProviderClient != null)
                .and(gsmLocationRequest != null)
                .and(gsmLocationCallback != null)
        ) {
            Log.v(TAG, "onStart() -> requesting GSM location")
            gsmFusedLocationProviderClient?.requestLocationUpdates(
                gsmLocationRequest!!,
                gsmLocationCallback!!,
                Looper.getMainLooper()//Locations are always received on the main thread.
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Log.v(TAG, "onStop()")
        /**
         * Disconnect from the gms api when the lifecycle owner is being stopped
         * **/
        gsmLocationCallback?.let { locationCallback ->
            gsmFusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this@LSALocationListener)
    }
}
