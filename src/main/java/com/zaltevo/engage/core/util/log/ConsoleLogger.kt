/*
 * Writes log calls to android.util.Log, dropping any call whose priority is below the level field.
 * A null message is logged as "no message". logThrowable uses the ERROR threshold with an empty
 * message.
 */
package com.zaltevo.engage.core.util.log

import android.util.Log

/**
 * default console logging
 */
class ConsoleLogger : LogSink {
    /**
     * log level
     */
    var level = Log.VERBOSE

    override fun debug(
        message: String?,
        tag: String,
    ) {
        // Android priorities rise from VERBOSE (2) to ERROR (6), so a level of Log.WARN lets
        // warnings and errors through but drops debug, verbose and info calls.
        if (level <= Log.DEBUG) {
            Log.d(tag, message ?: "no message")
        }
    }

    override fun warning(
        message: String?,
        tag: String,
    ) {
        if (level <= Log.WARN) {
            Log.w(tag, message ?: "no message")
        }
    }

    override fun error(
        message: String?,
        e: Throwable?,
        tag: String,
    ) {
        if (level <= Log.ERROR) {
            Log.e(tag, message ?: "no message", e)
        }
    }

    override fun verbose(
        message: String?,
        tag: String,
    ) {
        if (level <= Log.VERBOSE) {
            Log.v(tag, message ?: "no message")
        }
    }

    override fun info(
        message: String?,
        tag: String,
    ) {
        if (level <= Log.INFO) {
            Log.i(tag, message ?: "no message")
        }
    }

    override fun logThrowable(
        e: Throwable?,
        tag: String,
    ) {
        if (level <= Log.ERROR) {
            Log.e(tag, "", e)
        }
    }
}
