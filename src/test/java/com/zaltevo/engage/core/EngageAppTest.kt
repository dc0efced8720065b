/*
 * Tests the caller-ID SDK as the host app uses it, against the engage part of the server's state.
 * It covers starting with the app; registering by SMS code with a right code, a wrong code or an
 * invalid number; unregistering; token and enabled-flag updates; refetching after deleted
 * messages; changing the number; config pushes; ringing calls; the daily work running server
 * commands; and a restricted SDK. registerWithCode drives the shared path: ask for a challenge,
 * wait for "sent", hand in a code derived from the server's, then wait for one more callback.
 */
package com.zaltevo.engage.core

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zaltevo.engage.EngageTest
import com.ixnoria.services.EngageFirebaseMessagingService
import com.ixnoria.utilities.EngageUtils
import com.zaltevo.engage.EngageExample
import com.zaltevo.engage.core.challenge.ChallengeRequestError
import com.zaltevo.engage.core.challenge.ChangeNumberHandler
import com.zaltevo.engage.core.challenge.EngageSmsRegistration
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.RestrictionLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class EngageAppTest : EngageTest() {
    private val number = "+15551234567"

    /** The code the server sent to the number, as its SMS would carry it. */
    private fun codeFor(phone: String): String =
        engage().getAsJsonObject("challenges").entrySet().map { it.value.asJsonObject }
            .last { it.get("phoneNumber").asString == phone }.get("code").asString

    /**
     * The code function maps the server's real code to what gets entered, so one helper covers
     * both correct and wrong codes. It waits only for a second callback, whatever that callback
     * is.
     */
    private fun registerWithCode(code: (String) -> String) {
        EngageExample.register(number)
        until { "sent" in EngageExample.heard }
        EngageExample.codeReceived(code(codeFor(number)))
        until { EngageExample.heard.size > 1 }
    }

    @Test
    fun startsWithTheAppAndHandsItsLogToTheApp() {
        assertTrue(EngageApp.isInitialized())
        assertTrue(context.getDatabasePath("cyd_content").exists())
        // Exactly one unique work named refresh_task exists once the SDK has started with the app.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("refresh_task").get().size)
        assertEquals("4.0.1", EngageApp.getSdkVersion())
        assertTrue(EngageApp.isEnabled(context))
        // A fresh start is enabled and not restricted, and it has no registered numbers.
        assertFalse(EngageApp.isEngageRestricted())
        assertTrue(EngageApp.getRegisteredPhoneNumbers(context).isEmpty())

        // Standard output is captured because the second-init message is read from it. Restoring
        // it in finally keeps later output visible even if initializeEngage throws.
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            // A second start, since the SDK already started with the app. It must only report that
            // it was initialized before.
            EngageApp.initializeEngage(context)
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString().contains("engage.app: Engage SDK instance has been initialized before"))
    }

    @Test
    fun registersANumberWithTheCodeTheServerSent() {
        registerWithCode { it }

        // Exactly two callbacks arrive, in order: the code request, then verification.
        assertEquals(listOf("sent", "verified"), EngageExample.heard)
        assertTrue(EngageApp.isPhoneNumberRegistered(context, number))
        assertEquals(listOf(number), EngageExample.registeredNumbers(context))
        // The server's first registration holds the number that was registered.
        assertEquals(number, engage().getAsJsonArray("registrations")[0].asJsonObject.get("number").asString)
        // the SDK's Firebase push token goes to the server once the number is registered
        until { engage().getAsJsonObject("tokens").size() == 1 }
        // The token stored on the server is this app's Firebase Messaging token.
        assertEquals(FirebaseMessaging.getInstance().token.result,
            engage().getAsJsonObject("tokens").entrySet().first().value.asJsonObject.get("token").asString)
    }

    @Test
    fun aWrongCodeOrAnInvalidNumberFails() {
        // A code different from the server's is always entered: 000000 becomes 000001, and any
        // other code becomes 000000.
        registerWithCode { code -> if (code == "000000") "000001" else "000000" }
        assertEquals(listOf("sent", "INVALID_CODE"), EngageExample.heard)
        // After the wrong code the number is not registered locally.
        assertFalse(EngageApp.isPhoneNumberRegistered(context, number))

        EngageExample.heard.clear()
        // A malformed number gives INVALID_NUMBER as its only callback, and no registration is
        // stored on the server.
        EngageExample.register("not a number")
        until { EngageExample.heard.isNotEmpty() }
        assertEquals(listOf("INVALID_NUMBER"), EngageExample.heard)
        assertEquals(0, engage().getAsJsonArray("registrations").size())
    }

    @Test
    fun unregistersThroughTheAppsHelper() {
        registerWithCode { it }
        // EngageUtils.unregister takes no callback, so the test waits for both the server's
        // registrations and the SDK's local list to be empty.
        EngageUtils.unregister(number)
        until { engage().getAsJsonArray("registrations").size() == 0 && EngageApp.getRegisteredPhoneNumbers(context).isEmpty() }

        // Unregistering once more through the example then reports NOT_REGISTERED.
        EngageExample.unregister(number)
        until { EngageExample.heard.last() == "NOT_REGISTERED" }
    }

    @Test
    fun tokenEnabledFlagAndDeletedMessagesReachTheServer() {
        registerWithCode { it }
        val tokens = engage().getAsJsonObject("tokens")
        fun sent() = tokens.entrySet().firstOrNull()?.value?.asJsonObject

        // A token handed in by the host app replaces the one the server holds for this device.
        EngageApp.getInstance().onCustomTokenRefreshed("host-push-token")
        until { sent()?.get("token")?.asString == "host-push-token" }
        // setEnabled(false) reaches the server as enabled=false on the same token entry.
        EngageApp.getInstance().setEnabled(false)
        until { sent()?.get("enabled")?.asBoolean == false }

        // Content expiring one hour (3,600,000 ms) from now is added on the server only.
        // onDeletedMessages must make the SDK fetch it, after which the local database maps c1 to
        // +15550001111.
        val exp = System.currentTimeMillis() + 3_600_000
        engage().getAsJsonArray("contents").add(JsonParser.parseString(
            """{"tid":"t1","cvid":"c1","spid":"s1","exp":$exp,"content":{"name":"Shop"},"variables":{},"aNumbers":["+15550001111"]}"""))
        EngageApp.getInstance().onDeletedMessages()
        until { EngageDatabase.ensureInstance(context).findByNumber("c1") == arrayListOf("+15550001111") }
    }

    @Test
    fun changesTheRegisteredNumber() {
        registerWithCode { it }
        val newNumber = "+15559876543"
        var changed = ""
        // A number change needs a new SMS challenge. The test waits until the server holds one for
        // the new number, then completes it with that number's code.
        EngageApp.getInstance().changeNumber(number, newNumber, object : ChangeNumberHandler {
            override fun onNumberChanged(oldNumber: String, newNumber: String) { changed = newNumber }

            override fun onChangeFailed(oldNumber: String, newNumber: String, error: ChallengeRequestError) { changed = error.name }
        })
        until { engage().getAsJsonObject("challenges").entrySet().any { it.value.asJsonObject.get("phoneNumber").asString == newNumber } }
        EngageSmsRegistration.completeWithCode(codeFor(newNumber))
        until { changed.isNotEmpty() }

        // onNumberChanged reports the new number, and the SDK's list holds only that number.
        assertEquals(newNumber, changed)
        assertEquals(listOf(newNumber), EngageApp.getRegisteredPhoneNumbers(context))
    }

    @Test
    fun aConfigPushUpdatesTheSettings() {
        var heard = false
        // The config-update listener is cleared at the end of the test so later tests do not keep
        // it.
        ConfigUpdateRegistration.registerListener(object : ConfigUpdateRegistration.OnConfigUpdateReceived {
            override fun onReceived() { heard = true }
        })
        // The push carries cyd.owner=cyd, as the content pushes in these tests do, plus an enabled
        // flag and a daily worker config of 12 hours.
        val push = Bundle().apply {
            putString("cyd.owner", "cyd")
            putString("enabled", "false")
            putString("daily_worker_config", """{"repeat":12,"unit":"HOURS"}""")
        }
        // A message from another sender without the owner key is not taken as one of the SDK's.
        assertFalse(EngageApp.isEngageMessage(mapOf("from" to "someone else")))
        // The push goes through the app's messaging service, the same entry point a real delivery
        // uses.
        Robolectric.setupService(EngageFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(push))

        assertTrue(heard)
        // The enabled=false from the push is now the SDK's state, and the worker config is stored
        // exactly as sent.
        assertFalse(EngageApp.isEnabled(context))
        assertEquals("""{"repeat":12,"unit":"HOURS"}""", EngageStorage.getDailyWorkerConfig(context))
        ConfigUpdateRegistration.registerListener(null)
    }

    @Test
    fun aRingingCallIsRecorded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        context.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550001111"))
        // Idling lets the phone-state receivers run before the stored state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The SDK stores the latest phone state and adds the incoming number to its list of
        // incoming calls.
        assertEquals(TelephonyManager.EXTRA_STATE_RINGING, EngageStorage.getPhoneState(context))
        assertTrue("+15550001111" in EngageStorage.getIncomingCalls(context))
    }

    @Test
    fun theDailyWorkRunsTheServersCommands() {
        registerWithCode { it }
        // The api key is read only after the SDK has stored its token, so registration has
        // finished on both sides.
        until { EngageStorage.getToken(context) != null }
        val apiKey = engage().getAsJsonArray("registrations")[0].asJsonObject.get("apiKey").asString
        // The server's command list under this device's api key holds undelivered_content. After
        // the daily work runs, c2 must be stored locally and the command must be gone from the
        // server.
        engage().getAsJsonObject("commands").add(apiKey, JsonParser.parseString("[\"undelivered_content\"]"))
        engage().getAsJsonArray("contents").add(JsonParser.parseString(
            """{"tid":"t2","cvid":"c2","spid":"s1","exp":${System.currentTimeMillis() + 3_600_000},"content":{},"variables":{},"aNumbers":["+15550002222"]}"""))

        // A day of looper time lets the daily work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(24))

        assertEquals(arrayListOf("+15550002222"), EngageDatabase.ensureInstance(context).findByNumber("c2"))
        assertFalse(engage().getAsJsonObject("commands").has(apiKey))
    }

    @Test
    fun aRestrictedSdkOnlyAnswersRestricted() {
        // Replacing the Koin RestrictionLevel with a restricted one before any call makes both
        // calls answer RESTRICTED. The SDK then reports that it is not initialized, keeps no
        // numbers, and no challenge reaches the server.
        loadKoinModules(module { single<RestrictionLevel> { RestrictionLevel(true, "Restricted for this device.") } })

        EngageExample.register(number)
        EngageExample.unregister(number)
        until { EngageExample.heard.size == 2 }

        assertEquals(listOf("RESTRICTED", "RESTRICTED"), EngageExample.heard)
        assertFalse(EngageApp.isInitialized())
        assertTrue(EngageApp.getRegisteredPhoneNumbers(context).isEmpty())
        assertTrue(engage().getAsJsonObject("challenges").entrySet().isEmpty())
    }
}
