/*
 * Checks the two on-demand ways of sending the current location: the home screen's send-location
 * toolbar item and a "gps" audio notification. Setup resets the send state, grants location,
 * enables GPS with a last-known fix, signs in, and opens screening and then home. The toolbar item
 * must send one UpdateLocation with that fix's latitude, disable itself and be enabled again after
 * fifteen seconds. The push must then cause a second request.
 */
package com.ixnoria.utilities

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.ScreeningActivity
import com.ixnoria.activities.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ToolsTest : AppTest() {

    /**
     * All UpdateLocation requests the server received, in order.
     */
    private fun sent() = server.requests.filter { it.str("method") == "UpdateLocation" }

    @Test
    fun theToolbarItemAndTheGpsPushSendTheLocationNow() {
        // As in a fresh process: no location sent yet, none in flight.
        Tools.lastSubmittedLocation = SystemClock.elapsedRealtime()
        Tools.isSendingLocation = false
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 33.31; longitude = 44.36; accuracy = 5f; time = System.currentTimeMillis()
        })
        signIn("driver")
        // The screening screen, shown before home, is the one the "gps" push sends from.
        Robolectric.buildActivity(ScreeningActivity::class.java).setup()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Three seconds of looper time let both screens finish their startup work before the item
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        val item = shadowOf(home).optionsMenu.findItem(R.id.action_send_location)
        home.onOptionsItemSelected(item)
        // One request carries the last known fix, latitude 33.31.
        until { sent().size == 1 }
        assertEquals(33.31, sent()[0].body.getAsJsonObject("location").getAsJsonObject("coords").get("latitude").asDouble, 1e-9)
        // Right after a send the item is disabled. Fifteen seconds of looper time later it is
        // enabled again.
        assertFalse(item.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertTrue(item.isEnabled)

        // The count reaching 2, the toolbar's request plus this one, shows that the "gps" push
        // sends too.
        Tools.handleAudioNotification(app, "gps")
        until { sent().size == 2 }
    }
}
