package com.zaltevo.engage.core.challenge

/**
 * The older registration callback: hears the challenge's results under the older names.
 */
interface EngageRegistrationHandler : RequestChallengeCallback {
    fun onRegistrationSuccess(userNumber: String)

    fun onInitializationSuccess(userNumber: String?)

    fun onRegistrationFailure(phoneNumber: String?, error: EngageRegistrationError)

    /** The challenge was sent: the code is on its way. */
    override fun onRequestSucceeded(num: String) = onInitializationSuccess(num)

    /** The number is verified. */
    override fun onRequestFailed(num: String) = onRegistrationSuccess(num)

    override fun onVerifyFailed(num: String?, reason: ChallengeVerifyError) =
        onRegistrationFailure(num, EngageRegistrationError.entries.getOrElse(reason.ordinal) { EngageRegistrationError.UNKNOWN })
}
