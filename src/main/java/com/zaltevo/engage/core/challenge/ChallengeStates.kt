package com.zaltevo.engage.core.challenge

/**
 * The state of one phone number challenge: the number it is for and whether it completed.
 */
internal class ChallengeState(private val challenge: ChallengeManager) : ChallengeController {
    var number: String? = null
        private set
    var complete = false
        private set

    override fun startChallenge(phoneNumber: String, registrationHandler: RequestChallengeCallback) {
        recordNumber(phoneNumber)
        challenge.startChallenge(phoneNumber, registrationHandler)
    }

    override fun recordNumber(phoneNumber: String) {
        number = phoneNumber
        complete = false
    }

    override fun reset() {
        number = null
        complete = false
    }

    override fun markComplete() {
        complete = true
    }
}

/** For the binary SMS challenge, whose code the receiver hands on by itself. */
internal object BinarySmsChallengeFactory {
    fun create(challenge: ChallengeManager): ChallengeController = ChallengeState(challenge)
}

/** For challenges whose code the host app hands on (EngageSmsRegistration.completeWithCode). */
internal object LegacyChallengeFactory {
    fun create(challenge: ChallengeManager): ChallengeController = ChallengeState(challenge)
}
