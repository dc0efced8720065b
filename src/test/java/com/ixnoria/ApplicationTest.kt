/*
 * Drives the Application's process-level behaviour under Robolectric. The first test checks the
 * device id kept in Prefs, then checks that the settings refresher's unique WorkManager job is
 * enqueued at start and cancelled by onTerminate. The second follows OneSignal notifications to
 * the activity each one starts. The opened helper delivers a push and returns the intent it
 * launched, and later steps feed that intent into Robolectric's activity builders to walk from
 * login to the home screen.
 */
package com.ixnoria

import android.content.Intent
import android.os.Looper
import com.ixnoria.activities.ChatActivity
import com.ixnoria.activities.LoginActivity
import com.ixnoria.activities.main_activity.MainActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.Tools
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

    @Test
    fun theProcessStartKnowsTheDeviceAndItsEndCancelsTheWork() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The expected value is the same string TestDeviceApplication writes as ANDROID_ID before
        // the Application's onCreate runs.
        assertEquals("9774d56d682e549c", Prefs.uuid)
        Tools.startSettingsRefresher(app)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SettingsRefresherWork")
        // single() also asserts that the unique name holds exactly one WorkInfo, so zero or
        // several entries fail here too.
        assertEquals(WorkInfo.State.ENQUEUED, work.get().single().state)
        app.onTerminate()
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("SettingsRefresherWork").get().single().state)
    }

    private fun opened(customAudio: String): Intent {
        OneSignal.deliverNotification("Office closes at 5", JSONObject().put("customAudio", customAudio))
        // nextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what the latest push started.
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

        // A push that carries no data opens the app as well.
        OneSignal.deliverNotification("Office closes at 5", null)
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
