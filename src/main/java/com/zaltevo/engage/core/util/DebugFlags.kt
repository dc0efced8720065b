package com.zaltevo.engage.core.util

import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Debug switches, read from Android's log level for the SDK's tag, and the app's standby bucket.
 */
object DebugFlags {
    fun isDebug(): Boolean = isDebugEnabled()

    fun isDebugEnabled(): Boolean = Log.isLoggable("engage.app", Log.DEBUG)

    /** The app's standby bucket (10 active … 45 restricted), from API 28 on. */
    fun getSdkOverride(context: Context): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager?)?.appStandbyBucket
        } else {
            null
        }
}
