package com.zaltevo.engage.core.config

import android.content.Context

/**
 * The app's SDK parameters: its config, device id, extra metadata and the cleanup interval.
 */
interface AppParams {
    val engageConfig: EngageConfig?

    fun getDeviceId(context: Context): String?

    fun getExtraMetadata(key: String): Any?

    fun setCleanupWorkerTimeInterval(timeInMin: Int): Int
}
