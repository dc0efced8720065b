/*
 * Checks the socket channel for location from end to end. The server marks the driver available
 * and turns socket_enabled on, the test signs in, stores those settings in Hawk, starts
 * WebSocketManager and waits until it is alive. The home screen's indicator must read active. A
 * location request from the server must then bring back the new last-known fix over the socket,
 * and a server-side disconnect must switch the indicator to inactive.
 */
package com.ixnoria.services.websocket

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import com.google.gson.Gson
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.main_activity.MainActivity
import com.ixnoria.network.responses.DriverSettingsResponse
import com.ixnoria.utilities.Prefs
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocationRoutes

class WebSocketManagerTest : AppTest() {

    @After
    fun closeChannel() {
        // Closes the socket so the next test starts with no live channel. getSocketIO can be null
        // when init never ran.
        WebSocketManager.getSocketIO?.close()
    }

    /**
     * Sets the last known GPS fix instead of simulating an update, so whatever reads the last
     * location when asked gets this point.
     */
    private fun at(lm: LocationManager, lat: Double, lng: Double) = shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER,
        Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis() })

    @Test
    fun theChannelCarriesTheLocationTheServerAsksForAndTheHomeScreenShowsWhetherItIsUp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        at(lm, 33.31, 44.36)
        // Server-side preconditions: the driver is available and socket_enabled is true in the app
        // settings the server holds.
        server.user("username", "driver").addProperty("is_available", true)
        val settings = server.state.getAsJsonObject("screening").getAsJsonObject("app_settings")
        settings.addProperty("socket_enabled", true)
        signIn("driver")
        // The server's app_settings, parsed as DriverSettingsResponse, go straight into Hawk under
        // Prefs.SETTINGS, so the stored settings match the server, socket_enabled included.
        Hawk.put(Prefs.SETTINGS, Gson().fromJson(settings, DriverSettingsResponse::class.java))

        WebSocketManager.init()
        until { WebSocketManager.isSocketIOAlive() }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val status = home.findViewById<TextView>(R.id.socketio_indicator_status)
        // The indicator must already read active when the home screen is built after the socket
        // came up.
        assertTrue(status.text == home.getString(R.string.socketio_active))

        // The last fix moves to 33.32 before the request, so the answer can be told apart from the
        // first fix at 33.31.
        at(lm, 33.32, 44.37)
        assertTrue(LocationRoutes.requestLocation(server, "driver"))
        // The driver's stored latitude turning 33.32 shows that the requested fix reached the
        // server.
        until { server.user("username", "driver").getAsJsonObject("location")?.get("latitude")?.asDouble == 33.32 }
        // The channel is recorded as socket, so the fix came over this connection and not some
        // other way.
        assertTrue(server.user("username", "driver").getAsJsonObject("location").get("channel").asString == "socket")

        LocationRoutes.disconnect(server, "driver")
        // After the server drops the driver's connection, the indicator must change to inactive on
        // the screen that is already open.
        until { status.text == home.getString(R.string.socketio_inactive) }
    }
}
