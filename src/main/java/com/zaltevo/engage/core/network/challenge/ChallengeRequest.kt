package com.zaltevo.engage.core.network.challenge

/**
 * Starts a challenge for a phone number of an app; [autoInitialize] when the code is read by the SDK itself
 * (binary SMS).
 */
data class ChallengeRequest(
    val phoneNumber: String,
    val appId: String,
    val carrier: String?,
    val mcc: String?,
    val mnc: String?,
    val locale: String?,
    val autoInitialize: Boolean,
)

/** Verifies a challenge with the code the device received. */
data class ChallengeVerifyRequest(val challengeKey: String, val code: String)
