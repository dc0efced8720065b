package com.zaltevo.engage.core.challenge

/**
 * Keeps the state of the phone number challenge.
 */
internal interface ChallengeController {
    fun startChallenge(
        phoneNumber: String,
        registrationHandler: RequestChallengeCallback,
    )

    fun recordNumber(phoneNumber: String)

    /**
     * RegistrationFlow calls this on every failure.
     */
    fun reset()

    /**
     * RegistrationFlow calls this whenever the number is verified.
     */
    fun markComplete()

    /**
     * Creates a `ChallengeController` depending on whether the challenge is active.
     */
    abstract class ChallengeFactory {
        companion object {
            /**
             * Creates and returns an appropriate `ChallengeController` implementation
             * depending on [ChallengeManager.isChallengeActive].
             *
             * @param challenge The `ChallengeManager` instance to associate with the created `ChallengeController`.
             * @return A fully constructed `ChallengeController` implementation instance.
             */
            fun create(challenge: ChallengeManager): ChallengeController =
                if (challenge.isChallengeActive()) {
                    BinarySmsChallengeFactory.create(challenge)
                } else {
                    LegacyChallengeFactory.create(challenge)
                }
        }
    }
}
