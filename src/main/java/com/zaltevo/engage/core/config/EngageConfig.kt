package com.zaltevo.engage.core.config

import com.zaltevo.engage.core.MessageChannel

data class EngageConfig(
    val tokenType: String,
    val appId: String,
    var endpoint: String,
    val challengeType: MessageChannel,
    val beaconID: String
) {
    /**
     * endpoint is the only mutable property, so clearing it changes equals and hashCode of this
     * data class.
     */
    fun clearEndpoint() {
        endpoint = ""
    }
}
