package com.zaltevo.engage.core.config

import android.content.Context

/**
 * Hands out the SDK's config, its cached values and the device id.
 */
interface EngageConfigProvider {
    var engageConfig: EngageConfig?

    fun getCachedValue(key: String): Any?

    fun getOrCreateDeviceId(context: Context): String
}
