package com.zaltevo.engage

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixnoria.AppTest
import com.zaltevo.engage.core.util.EngageStorage
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** Base of the SDK's tests: the SDK started with the app, against the stand-in backend's SDK API. */
abstract class EngageTest : AppTest() {
    val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearHeard() = EngageExample.heard.clear()

    fun engage(): JsonObject = server.state.getAsJsonObject("engage")

    /** Registers the number with the code the server sent; returns the api key the server gave the device. */
    fun register(number: String = "+15551234567"): String {
        EngageExample.register(number)
        until { "sent" in EngageExample.heard }
        EngageExample.codeReceived(engage().getAsJsonObject("challenges").entrySet().last().value.asJsonObject.get("code").asString)
        until { "verified" in EngageExample.heard && EngageStorage.getToken(context) != null }
        return engage().getAsJsonArray("registrations").last().asJsonObject.get("apiKey").asString
    }

    /** Content the server holds for the device until it fetches it. */
    fun serverContent(cvid: String, exp: Long, aNumber: String) = engage().getAsJsonArray("contents").add(JsonParser.parseString(
        """{"tid":"t-$cvid","cvid":"$cvid","spid":"s1","exp":$exp,"content":{},"variables":{},"aNumbers":["$aNumber"]}"""))

    /** What the server last heard with the device's push token. */
    fun tokenSent(): JsonObject? = engage().getAsJsonObject("tokens").entrySet().firstOrNull()?.value?.asJsonObject
}
