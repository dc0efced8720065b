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
) {
    // the names the contact's payload gives the same fields (see EngageContentMetadata)
    val id get() = cvid
    val pushId get() = cvid
    val pushToAcceptTime get() = spid
    val expiration get() = exp
    val autoAccept get() = keep
    val notBefore get() = nbf
}
