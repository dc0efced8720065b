/*
 * Checks that picking a language in the Compose list sends it to the server, stores the locale
 * locally and restarts the app at MainActivity in a cleared task.
 */
package com.ixnoria.activities

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.ixnoria.AppTest
import com.ixnoria.R
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LanguagesActivityTest : AppTest() {
    @Test
    fun changingTheLanguageTellsTheServerAndRestartsInIt() {
        signIn("driver")
        val activity = Robolectric.buildActivity(LanguagesActivity::class.java).setup().get()
        val view = activity.findViewById<ComposeView>(R.id.languagesActivityComposeView)
        assertTrue(view.clickText(activity.getString(R.string.ku)))
        // peekNextStartedActivity leaves the intent in the queue, so the wait does not consume the
        // start that nextStartedActivity reads next.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // The request carries lang "29", while the server user and the local Hawk store hold "fa".
        assertEquals("29", server.last("ManageDriverOrders_location.php").str("lang"))
        assertEquals("fa", server.user("username", "driver").get("language").asString)
        assertEquals("fa", Hawk.get<String>("APP_LOCALE"))
        assertEquals("com.ixnoria.activities.main_activity.MainActivity", started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }
}
