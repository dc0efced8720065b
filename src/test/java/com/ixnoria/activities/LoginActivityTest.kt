/*
 * Covers LoginActivity: a driver's credentials log in and lead to screening, an already signed-in
 * user of each type goes straight to its home, a wrong password shows the server's message and
 * keeps the screen open, and a blank field is refused before any request is sent. type() fills
 * both fields and clicks login.
 */
package com.ixnoria.activities

import android.widget.Button
import android.widget.EditText
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.utilities.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginActivityTest : AppTest() {

    private fun type(activity: LoginActivity, username: String, password: String) {
        activity.findViewById<EditText>(R.id.username).setText(username)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<Button>(R.id.login).performClick()
    }

    @Test
    fun aDriverLogsInAndGoesToScreening() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(activity, "driver", "driver-pass")
        until { activity.isFinishing }
        assertTrue(Prefs.isDriver())
        assertNotNull(Prefs.token)
        // The token kept in Prefs is the one the server issued to that user.
        assertEquals(Prefs.token, server.user("username", "driver").get("token").asString)
        assertEquals(
            "com.ixnoria.activities.ScreeningActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun eachUserTypeGoesToItsHome() {
        val homes = mapOf(
            "manager" to "com.ixnoria.activities.main_activity.MainActivity",
            "agent" to "com.ixnoria.activities.AgentActivity",
            "accountant" to "com.ixnoria.activities.AgentActivity",
            "secret" to "com.ixnoria.activities.SecretAgentActivity"
        )
        for ((user, home) in homes) {
            // signIn runs before the activity is built, and isFinishing is asserted with no wait,
            // so the redirect happens during setup; agent and accountant share AgentActivity.
            signIn(user)
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            assertTrue(activity.isFinishing)
            assertEquals(home, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStays() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(activity, "driver", "nope")
        until { "Wrong username or password" in dialogTexts() }
        // No user is stored after the refusal.
        assertNull(Prefs.getUser())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun anEmptyFieldIsRefusedWithoutAsking() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A password of only spaces counts as empty: the field shows the required error and
        // login_su.php is never called.
        type(activity, "driver", "  ")
        assertEquals(activity.getString(R.string.required), activity.findViewById<EditText>(R.id.password).error)
        assertNull(server.last("login_su.php"))
    }
}
