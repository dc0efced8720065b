package com.ixnoria

import android.os.Looper
import com.ixnoria.activities.ChatActivity
import com.ixnoria.activities.LoginActivity
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ApplicationTest : AppTest() {

    private fun opened(customAudio: String) = OneSignal.deliverNotification("Office closes at 5",
        JSONObject().put("customAudio", customAudio)).let {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun anOpenedPushGoesToLoginWithItsTitleAndAManagersMessageToChat() {
        val login = opened("announcement")
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("Office closes at 5", login.getStringExtra("NOTIFICATION"))
        assertEquals(ChatActivity::class.java.name, opened("message_from_manager").component!!.className)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
