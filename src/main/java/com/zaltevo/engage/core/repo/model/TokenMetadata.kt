package com.zaltevo.engage.core.repo.model

/**
 * What the server is told with the push token: the token, the device, whether the SDK is enabled, whether
 * it may show caller-ID contacts, and the SDK's version.
 */
data class TokenMetadata(
    val token: String,
    val deviceId: String,
    val enabled: Boolean,
    val contactsPermission: Boolean,
    val sdkVersion: String,
)
