package com.zaltevo.engage.core.domain.usecase

import android.Manifest
import android.os.Looper
import com.google.gson.JsonParser
import com.zaltevo.engage.EngageTest
import com.zaltevo.engage.core.EngageApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class CommandCheckUseCaseTest : EngageTest() {
    @Test
    fun theDailyWorkRefreshesTheTokenAndTheSdkStateOnTheServersCommand() {
        val apiKey = register()
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        EngageApp.getInstance().onPermissionChanged()
        until { tokenSent()?.get("contactsPermission")?.asBoolean == true }
        fun tokenPosts() = server.requests.count { it.path.endsWith("/token") }
        val posts = tokenPosts()
        // a number registered with this device's key elsewhere: refreshing the SDK's state brings it in
        engage().getAsJsonArray("registrations").add(JsonParser.parseString("""{"number":"+15557654321","apiKey":"$apiKey"}"""))
        engage().getAsJsonObject("commands").add(apiKey, JsonParser.parseString("""["refresh_token","refresh_sdk","unknown"]"""))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24))

        until { "+15557654321" in EngageApp.getRegisteredPhoneNumbers(context) && tokenPosts() > posts }
        fun commandsTracked() = engage().getAsJsonArray("analytics").map { it.asJsonObject.getAsJsonObject("event") }
            .filter { it.get("type").asString == "command" }.map { it.get("subtype").asString }
        until { commandsTracked().size == 2 }
        assertEquals(listOf("refresh_token", "refresh_sdk"), commandsTracked())
        assertEquals(posts + 1, tokenPosts())
    }
}
