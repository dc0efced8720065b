package com.zaltevo.engage.core

/**
 * What the running SDK holds between calls: the challenge waiting for its code, if any.
 */
object EngageRuntime {
    /** Set by the controller when a challenge starts; hands a received code to that challenge. */
    var challengeCompleter: ChallengeCompleter? = null

    fun interface ChallengeCompleter {
        fun complete(code: String)
    }
}
