package com.zalvevio.geolocator.location

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.ixnoria.AppTest
import com.zalvevio.geolocator.errors.GeolocatorError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The geolocator, which nothing in the app calls yet, used the way its interface offers. */
class AndroidLocationServiceTest : AppTest() {

    @Test
    fun itGivesEachBetterPositionAndTheLastKnownOneUntilItsProviderIsTurnedOff() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val geolocator: LocationService = AndroidLocationService(app, LocationRequestConfig(LocationAccuracy.high, 0f, 0L))
        var enabled = false
        geolocator.checkServiceEnabled { enabled = it }
        assertTrue(enabled)

        val positions = mutableListOf<Double>()
        val errors = mutableListOf<GeolocatorError>()
        geolocator.requestPositionUpdates(Robolectric.setupActivity(Activity::class.java), { positions += it.latitude }, { errors += it })
        val provider = (geolocator as AndroidLocationService).currentProvider
        val now = System.currentTimeMillis()
        shadowOf(lm).simulateLocation(Location(provider).apply { latitude = 33.31; longitude = 44.36; accuracy = 10f; time = now })
        shadowOf(lm).simulateLocation(Location(provider).apply { latitude = 33.9; longitude = 44.9; accuracy = 900f; time = now })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(33.31), positions)
        var last: Location? = null
        geolocator.getLastKnownPosition({ last = it }, { })
        assertEquals(33.9, last!!.latitude, 1e-9)

        shadowOf(lm).setProviderEnabled(provider, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(GeolocatorError.locationServicesDisabled), errors)
    }
}
