package com.zaltevo.engage.core.domain.model

/**
 * The metadata of pushed content: template, content template and version ids, the service provider,
 * expiry, whether to keep it, and not-before.
 */
data class EngageMetadata(
    val tid: String,
    val ctid: String?,
    val cvid: String,
    val spid: String,
    val exp: Long,
    val keep: Boolean,
    val nbf: Long,
)
