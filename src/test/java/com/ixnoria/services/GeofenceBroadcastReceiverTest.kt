/*
 * Drives the geofence path from sign-in to sound. A signed-in driver opens the home screen, and
 * the test waits until an order is pending the driver. A simulated GPS fix then arrives, and the
 * test waits until the pending-delivery clip is among the media sources that were played.
 */
package com.ixnoria.services

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.utilities.Orders
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

class GeofenceBroadcastReceiverTest : AppTest() {

    @Test
    fun reachingTheRestaurantOfAnOrderWaitingForTheDriverPlaysThePendingDeliveryClip() {
        val played = mutableListOf<DataSource>()
        // Records each MediaPlayer data source in played and gives every one a 1 ms duration, so
        // clips finish at once.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1, 0) }
        Orders.geofences.clear() // as in a fresh process
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn("driver")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { home.ordersModels.any { it.isPendingDriver() } }

        // The test relies on this point lying inside the geofence for the pending order's
        // restaurant.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.3129; longitude = 44.3616 })
        // The expected clip is the android.resource URI of the raw resource, built the same way a
        // player gets it, so the equality in the check below holds.
        val clip = DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.audio_pending_delivery}")
        until { clip in played }
    }
}
