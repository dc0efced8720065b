package com.zaltevo.engage.core.util

/**
 * An SDK config file packed in the app's assets.
 */
object AssetConfig {
    class AssetConfigEntry(val type: String, val start: Long, val end: Long, val size: Long, val hash: String)
}
