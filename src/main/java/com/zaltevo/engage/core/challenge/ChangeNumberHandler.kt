package com.zaltevo.engage.core.challenge

/**
 * Hears how changing a registered number to a new one ends.
 */
interface ChangeNumberHandler {
    fun onNumberChanged(oldNumber: String, newNumber: String)

    fun onChangeFailed(oldNumber: String, newNumber: String, error: ChallengeRequestError)
}
