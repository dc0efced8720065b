/*
 * Maps VerifyChallengeCallback onto the older unregistration names. Success is passed straight on,
 * and a ChallengeStatusError becomes the EngageUnregistrationError with the same ordinal, or
 * UNKNOWN when no entry has that ordinal.
 */
package com.zaltevo.engage.core.challenge

/**
 * The older unregistration callback: hears the result under the older names.
 */
interface EngageUnregistrationHandler : VerifyChallengeCallback {
    fun onUnregistrationSuccess(number: String)

    fun onUnregistrationFailure(number: String, error: EngageUnregistrationError)

    override fun onVerified(num: String) = onUnregistrationSuccess(num)

    override fun onVerifyError(num: String, reason: ChallengeStatusError) =
        onUnregistrationFailure(num, EngageUnregistrationError.entries.getOrElse(reason.ordinal) { EngageUnregistrationError.UNKNOWN })
}
