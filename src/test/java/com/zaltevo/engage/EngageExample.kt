package com.zaltevo.engage

import android.content.Context
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.challenge.ChallengeStatusError
import com.zaltevo.engage.core.challenge.ChallengeVerifyError
import com.zaltevo.engage.core.challenge.EngageSmsRegistration
import com.zaltevo.engage.core.challenge.RequestChallengeCallback
import com.zaltevo.engage.core.challenge.VerifyChallengeCallback

/**
 * An example of the SDK's public calls, as a host app makes them (the tests run it). The SDK starts by
 * itself with the app (androidx.startup); EngageApp.initializeEngage(context) starts it by hand.
 */
object EngageExample {
    /** What the callbacks heard, in order: "sent", "verified", or the error's name. */
    val heard = mutableListOf<String>()

    /** Registers a number: the server sends a code by SMS; the app hands it on when it arrives. */
    fun register(number: String) {
        EngageApp.getInstance().register(number, object : RequestChallengeCallback {
            override fun onRequestSucceeded(num: String) { heard += "sent" }

            override fun onRequestFailed(num: String) { heard += "verified" }

            override fun onVerifyFailed(num: String?, reason: ChallengeVerifyError) { heard += reason.name }
        })
    }

    /** The code from the SMS. */
    fun codeReceived(code: String) = EngageSmsRegistration.completeWithCode(code)

    fun registeredNumbers(context: Context): List<String> = EngageApp.getRegisteredPhoneNumbers(context)

    fun unregister(number: String) {
        EngageApp.getInstance().unregister(number, object : VerifyChallengeCallback {
            override fun onVerified(num: String) { heard += "unregistered" }

            override fun onVerifyError(num: String, reason: ChallengeStatusError) { heard += reason.name }
        })
    }
}
