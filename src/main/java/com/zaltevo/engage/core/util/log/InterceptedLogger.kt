/*
 * A LogSink that tees each call: its ConsoleLogger writes first, then the host's
 * IEngageLoggingInterceptor gets one string plus the matching android.util.Log priority. The
 * console keeps a null message as it is, while the interceptor receives "no message".
 */
package com.zaltevo.engage.core.util.log

import android.util.Log
import com.zaltevo.engage.core.IEngageLoggingInterceptor

/**
 * Writes to the console and hands each line with its priority to the host app's interceptor.
 */
class InterceptedLogger(private val interceptor: IEngageLoggingInterceptor) : LogSink {
    private val console = ConsoleLogger()

    override fun debug(message: String?, tag: String) {
        console.debug(message, tag)
        interceptor.intercept(message ?: "no message", Log.DEBUG)
    }

    override fun warning(message: String?, tag: String) {
        console.warning(message, tag)
        interceptor.intercept(message ?: "no message", Log.WARN)
    }

    override fun error(message: String?, e: Throwable?, tag: String) {
        console.error(message, e, tag)
        // Joins the non-null parts with a space, e.g. "upload" plus an IOException gives "upload
        // java.io.IOException"; with both null the interceptor gets an empty string.
        interceptor.intercept(listOfNotNull(message, e?.toString()).joinToString(" "), Log.ERROR)
    }

    override fun verbose(message: String?, tag: String) {
        console.verbose(message, tag)
        interceptor.intercept(message ?: "no message", Log.VERBOSE)
    }

    override fun info(message: String?, tag: String) {
        console.info(message, tag)
        interceptor.intercept(message ?: "no message", Log.INFO)
    }

    override fun logThrowable(e: Throwable?, tag: String) {
        console.logThrowable(e, tag)
        interceptor.intercept(e.toString(), Log.ERROR)
    }
}
