/*
 * Exercises the background location service against the server. @Before resets the send state,
 * grants location, enables GPS, signs a driver in, creates the service and advances the main
 * looper three seconds. Each test feeds fixes through move() and reads the latitudes of
 * UpdateLocation requests through sent(). The tests cover a fix plus the reminders played within
 * an hour, silence after destroy, and mock fixes being dropped both by the service and by the
 * toolbar's send-location action.
 */
package com.ixnoria.services

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.utilities.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

class IxnoRiaBackgroundServiceTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val lm get() = app.getSystemService(LocationManager::class.java)
    private val played = mutableListOf<DataSource>()
    private lateinit var service: ServiceController<IxnoRiaBackgroundService>

    @Before
    fun onlineDriver() {
        // As in a fresh process: no location sent yet, none in flight.
        Tools.lastSubmittedLocation = SystemClock.elapsedRealtime()
        Tools.isSendingLocation = false
        // Every media source is recorded, and each clip lasts 1 ms, so reminder clips can be
        // matched by resource.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        signIn("driver")
        service = Robolectric.buildService(IxnoRiaBackgroundService::class.java).create()
        // Three seconds of looper time let work that the service posts at creation run before any
        // test moves the device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /**
     * Builds the same android.resource URI source a player gets for a raw resource, so it compares
     * equal to entries in played.
     */
    private fun clip(res: Int) = DataSource.toDataSource("android.resource://${app.packageName}/$res")

    private fun move(lat: Double, lng: Double, mock: Boolean = false) = shadowOf(lm).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).apply {
            // The time is set to now, and isMock marks whether the fix comes from a mock provider.
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis(); isMock = mock
        })

    /**
     * Only UpdateLocation requests count, in the order the server got them. Each one maps to the
     * latitude under location.coords in its body.
     */
    private fun sent() = server.requests.filter { it.str("method") == "UpdateLocation" }
        .map { it.body.getAsJsonObject("location").getAsJsonObject("coords").get("latitude").asDouble }

    @Test
    fun eachNewFixReachesTheServerAndTheRemindersPlay() {
        // A sticky battery broadcast at level 20 of scale 100 (20%) is in place for the
        // low-battery reminder expected below.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100))
        move(33.31, 44.36)
        until { sent().isNotEmpty() }
        // Exactly one request goes out for the one fix.
        assertEquals(listOf(33.31), sent())
        // The server also stored the fix on the driver's user record.
        assertEquals(33.31, server.user("username", "driver").getAsJsonObject("location").get("latitude").asDouble, 1e-9)

        // An hour of looper time lets the periodic reminders run. The check then needs all three
        // clips among those played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        assertTrue(played.containsAll(listOf(clip(R.raw.audio_on_reminder), clip(R.raw.audio_low_battery_reminder),
            clip(R.raw.audio_noti_off_reminder))))
    }

    @Test
    fun onceTheServiceIsDestroyedNoFixIsSent() {
        service.destroy()
        move(33.31, 44.36)
        // This loop uses wall-clock time. The main looper is idled every 10 ms for one second, so
        // any fix the destroyed service still handled would have time to reach the server.
        val end = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(emptyList<Double>(), sent())
    }

    @Test
    fun aMockLocationIsNeverSentNeitherInTheBackgroundNorOnDemand() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        move(33.31, 44.36, mock = true)
        // With a mock fix as the latest, the toolbar action must show the disable-mock-apps toast
        // instead of sending.
        home.onOptionsItemSelected(shadowOf(home).optionsMenu.findItem(R.id.action_send_location))
        until { ShadowToast.getTextOfLatestToast() == home.getString(R.string.disable_gps_mock_apps_to_continue) }
        // A real fix afterwards is the only one sent (latitude 33.32), so neither the mock fix nor
        // the toolbar action produced a request.
        move(33.32, 44.37)
        until { sent().isNotEmpty() }
        assertEquals(listOf(33.32), sent())
    }
}
