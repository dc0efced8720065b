/*
 * Holds the settings produced by initialization plus a mutable key-value map; only endpoint, map
 * entries and cleanupInterval can change after construction.
 */
package com.zaltevo.engage.core.config

import com.zaltevo.engage.core.MessageChannel

data class EngageConfig(
    val tokenType: String,
    val appId: String,
    var endpoint: String,
    val challengeType: MessageChannel,
    val beaconID: String
) {
    fun clearEndpoint() {
        endpoint = ""
    }

    /** Values learned with the config, such as "carrierInfo". */
    private val values = HashMap<String, Any?>()

    /** Minutes between cleanups; 0 is the default. */
    var cleanupInterval: Int = 0

    val beaconId: String get() = beaconID

    val analyticsBeaconId: String get() = beaconID

    fun getConfig(): EngageConfig? = this

    /**
     * Yields null both for an absent key and for a key that was stored with a null value.
     */
    fun getValue(key: String): Any? = values[key]

    fun setValue(key: String, value: Any?) {
        values[key] = value
    }
}
