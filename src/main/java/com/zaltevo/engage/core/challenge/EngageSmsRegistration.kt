package com.zaltevo.engage.core.challenge

import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.EngageRuntime
import com.zaltevo.engage.core.util.log.L

object EngageSmsRegistration {

    /**
     * Attempts to finish the registration process for
     * the native SMS challenge by supplying a unique
     * verification code for this device.
     *
     * @param code The received code strain from a
     * received SMS verification message
     */
    @JvmStatic
    fun completeWithCode(code: String) {
        L.v("completeWithCode")
        // A code passed before the SDK is initialized is dropped, not queued.
        if (EngageApp.isInitialized())
            finishChallengeWithCode(code)
    }

    /**
     * Attempts to finish the challenge with the supplied
     * verification code.
     *
     * @param code the received code strain from a verification
     * message.
     */
    private fun finishChallengeWithCode(code: String) {
        L.d("finishing challenge")
        // Does nothing when the runtime has no challenge completer set.
        EngageRuntime.challengeCompleter?.complete(code)
    }
}
