/*
 * Runs ChatActivity as a signed-in driver with fine location granted and a last-known GPS fix,
 * then works through the Compose conversation inside the nav host. conversation finds that
 * ComposeView by its header text. fragment reaches the ConversationFragment so tests can read its
 * chatsRepository directly. Sending goes to ManageDriverOrders_location.php with method CallCC and
 * the device's location.
 */
package com.ixnoria.activities

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.gson.JsonObject
import com.ixnoria.AppTest
import com.ixnoria.network.models.SendingStatus
import com.ixnoria.ui.chat.conversation.ConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class ChatActivityTest : AppTest() {

    @Before
    fun driverWithLocation() {
        signIn("driver")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current time, so it is as recent as the test run.
            latitude = 33.31; longitude = 44.36; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /** The conversation's own ComposeView (the one inside the nav host). */
    private fun conversation(view: View): ComposeView? {
        // Searches depth first, and the first ComposeView whose texts include the support header
        // wins. It returns null while none is in the tree yet, which is why the tests retry it
        // with until.
        if (view is ComposeView && view.shownTexts().contains("Chat with support")) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) conversation(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun fragment(activity: ChatActivity): ConversationFragment {
        val views = ArrayList<View>()
        fun walk(v: View) { views.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(activity.window.decorView)
        // The ConversationFragment lives in the nav host's child FragmentManager under some
        // container id, so every view id in the tree is tried in turn. firstNotNullOf throws if
        // none maps to that fragment.
        return activity.supportFragmentManager.findFragmentById(com.ixnoria.R.id.nav_host_fragment)!!
            .childFragmentManager.let { fm -> views.firstNotNullOf { fm.findFragmentById(it.id) as? ConversationFragment } }
    }

    @Test
    fun messagesLoadRefreshAndASentMessageGoesOutWithTheLocation() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        lateinit var chat: ComposeView
        until { conversation(activity.window.decorView)?.also { chat = it } != null }
        until { chat.shownTexts().contains("My wallet shows a wrong amount") }

        // Support answers while the chat is open: the next poll shows it.
        server.state.getAsJsonObject("chats").getAsJsonArray("driver").add(JsonObject().apply {
            addProperty("id", 50); addProperty("body", "We are checking it"); addProperty("created_at", "2026-11-01 09:10:00")
            addProperty("seen", false); addProperty("direction", "in")
        })
        // Advances the main looper's clock by six seconds, running any work due in that span, so
        // the next poll can fetch the added reply.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        until { chat.shownTexts().contains("We are checking it") }

        chat.typeText("Still wrong today")
        chat.clickText("Send")
        until { server.last("ManageDriverOrders_location.php")?.str("method") == "CallCC" }
        val sent = server.last("ManageDriverOrders_location.php")!!.body
        assertEquals("Still wrong today", sent.get("message").asString)
        // The sent latitude must match the fix set in driverWithLocation, to within 1e-9.
        assertEquals(33.31, sent.getAsJsonObject("location").get("latitude").asDouble, 1e-9)
        val repository = fragment(activity).chatsRepository
        // The sent message is expected at index 0 and carries id 3 once marked Sent. The server's
        // driver chat then holds four entries, counting the reply added above.
        until { repository.messages[0].sendingStatus == SendingStatus.Sent }
        assertEquals(3, repository.messages[0].id)
        assertEquals(4, server.state.getAsJsonObject("chats").getAsJsonArray("driver").size())
        until { chat.shownTexts().contains("Still wrong today") }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        lateinit var chat: ComposeView
        until { conversation(activity.window.decorView)?.also { chat = it } != null }
        until { chat.shownTexts().contains("My wallet shows a wrong amount") }
        chat.typeText("   ")
        chat.clickText("Send")
        ShadowLooper.idleMainLooper()
        // Searches every recorded request, not only the last, so this proves no CallCC call went
        // out at all. The repository also keeps only its two loaded messages.
        assertNull(server.requests.firstOrNull { it.str("method") == "CallCC" })
        assertEquals(2, fragment(activity).chatsRepository.messages.size)
    }
}
