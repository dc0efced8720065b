package com.ixnoria

import android.content.Intent
import android.os.Looper
import com.ixnoria.activities.ChatActivity
import com.ixnoria.activities.LoginActivity
import com.ixnoria.activities.main_activity.MainActivity
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class ApplicationTest : AppTest() {

    private fun opened(customAudio: String): Intent {
        OneSignal.deliverNotification("Office closes at 5", JSONObject().put("customAudio", customAudio))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun anOpenedPushShowsItsTitleOnTheHomeScreenAndAManagersMessageOpensChat() {
        signIn("manager")
        val login = opened("announcement")
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        val home = shadowOf(Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue("Office closes at 5" in dialogTexts())

        assertEquals(ChatActivity::class.java.name, opened("message_from_manager").component!!.className)
    }
}
