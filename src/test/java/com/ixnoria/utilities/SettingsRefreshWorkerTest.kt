/*
 * Checks that app settings follow the server. After the screening screen has loaded its data and
 * settings, the server's bio_image_quality becomes 55, and proceeding brings it into AppSettings.
 * A later change to 40 must be picked up once fifteen minutes of looper time have passed.
 */
package com.ixnoria.utilities

import android.os.Looper
import android.view.View
import com.ixnoria.AppTest
import com.ixnoria.R
import com.ixnoria.activities.ScreeningActivity
import com.orhanobut.hawk.Hawk
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SettingsRefreshWorkerTest : AppTest() {

    private fun serverQuality(quality: Int) =
        server.state.getAsJsonObject("screening").getAsJsonObject("app_settings").addProperty("bio_image_quality", quality)

    @Test
    fun afterScreeningTheSettingsAreRefreshedEveryQuarterHour() {
        signIn("driver")
        val activity = Robolectric.buildActivity(ScreeningActivity::class.java).setup().get()
        until { activity.binding.data != null && Hawk.get<Any?>("SETTINGS") != null }
        serverQuality(55)
        activity.findViewById<View>(R.id.proceedButton).performClick()
        until { AppSettings.bioImageQuality == 55 }

        serverQuality(40)
        // Fifteen minutes of looper time let the periodic refresh run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        until { AppSettings.bioImageQuality == 40 }
    }
}
