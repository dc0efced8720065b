/*
 * Wraps one retry message so a failed delivery can be passed around as a single request;
 * RetryUseCase builds it from the database's active state.
 */
package com.zaltevo.engage.core.domain.model

import org.json.JSONObject

/**
 * A content delivery to retry later.
 */
class RetryRequest(val message: RetryMessage) {
    /**
     * The fields that describe the delivery are nullable; keep, nbf, exp and version always carry
     * a value.
     */
    class RetryMessage(
        val type: String?,
        val jwt: String?,
        val getUrl: String?,
        val doneUrl: String?,
        val callingNumber: String?,
        val id: String?,
        val cid: String?,
        val cvid: String?,
        val spid: String?,
        val keep: Boolean,
        val nbf: Long,
        val exp: Long,
        val variables: JSONObject?,
        val version: Int,
    )
}
