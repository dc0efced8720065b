/*
 * Tests the screen that follows one passed driver against the fake server. The activity gets the
 * driver through the DRIVERS extra, and its first ManageSecretAgent.php request names only that
 * driver's id. The test then edits the stored position and lets fifteen seconds of main-looper
 * time pass, so the next poll shows the new time. Sending a report from the dialog stores one more
 * report and sends the last polled coordinates as the location.
 */
package com.ixnoria.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.network.models.SecretAgentDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SecretAgentDriversMonitoringActivityTest : AppTest() {
    @Test
    fun followsTheDriverAndReportsWhereItIsNow() {
        signIn("secret")
        val app = RuntimeEnvironment.getApplication()
        // Granted before the activity is built, so it starts with fine location already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val ali = SecretAgentDriver(id = "501", name = "Ali Hassan", lat = "33.3128", lng = "44.4210", time = "2026-12-18 21:40:00")
        val intent = Intent(app, SecretAgentDriversMonitoringActivity::class.java).putExtra("DRIVERS", arrayListOf(ali))
        val activity = Robolectric.buildActivity(SecretAgentDriversMonitoringActivity::class.java, intent).setup().visible().get()
        until { server.last("ManageSecretAgent.php") != null }
        // filterDrivers goes out as a JSON array of ids, so the one passed driver gives a
        // one-element array.
        assertEquals("""["501"]""", server.last("ManageSecretAgent.php").body.get("filterDrivers").toString())

        // The driver moves on; the next poll, 15 s later, shows it.
        val driver = server.state.getAsJsonArray("manager_drivers")[0] as JsonObject
        driver.addProperty("lat", "33.3200")
        driver.addProperty("lng", "44.4250")
        driver.addProperty("last_seen", "2026-12-18 21:55:00")
        // Advances the paused main looper by exactly the poll interval, so the next poll runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        until { texts(activity.window.decorView).contains("2026-12-18 21:55:00") }

        activity.findViewById<View>(R.id.sendReportButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.textInputEditText).setText("Parked on the pavement")
        dialog.findViewById<View>(R.id.positive).performClick()
        // Two stored reports after one send means the fixture began with one, so this report has
        // now been stored.
        until { server.state.getAsJsonArray("secret_agent_reports").size() == 2 }
        // The key is long rather than lng, and the values are the ones edited on the server, not
        // the position passed in the intent.
        assertEquals("""{"lat":"33.3200","long":"44.4250"}""",
            server.last("ManageSecretAgent.php").body.getAsJsonArray("drivers")[0].asJsonObject.get("location").toString())
    }
}
