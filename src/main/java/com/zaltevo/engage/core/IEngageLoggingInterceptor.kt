package com.zaltevo.engage.core

/**
 * The host app's hook for the SDK's log lines: each line with its android.util.Log priority.
 */
interface IEngageLoggingInterceptor {
    fun intercept(log: String, priority: Int)
}
