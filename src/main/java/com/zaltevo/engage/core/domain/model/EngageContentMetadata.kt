package com.zaltevo.engage.core.domain.model

/**
 * The Engage metadata kept in a caller-ID contact's data row.
 */
data class EngageContentMetadata(
    val tid: String,
    val ctid: String,
    val pushId: String,
    val pushToAcceptTime: String,
    val expiration: Long,
    val autoAccept: Boolean,
    val notBefore: Long,
)
