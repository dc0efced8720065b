package com.zaltevo.engage.core.util.log

import com.zaltevo.engage.core.util.DebugFlags

/**
 * app logger, delegates calls to the current log sink
 */
object EngageLog {
    /**
     * current log sink, default is console
     */
    var sink: LogSink = ConsoleLogger()

    /**
     * debug enabled indicator
     */
    var debugEnabled: Boolean = DebugFlags.isDebugEnabled()

    /**
     * log debug message
     * @param message message
     * @param force force the message to the log sink
     * @param tag tag
     */
    @JvmStatic
    fun debug(
        message: String?,
        force: Boolean = false,
        tag: String = "engage.app",
    ) {
        // debug, info and verbose are dropped unless force is set or debugEnabled is true.
        // debugEnabled is read from DebugFlags once, when the object is initialised, and changes
        // only if it is reassigned.
        if (!force && !debugEnabled) return
        sink.debug(message, tag)
    }

    /**
     * log error message
     * @param message message
     * @param error throwable
     * @param tag tag
     */
    @JvmStatic
    fun error(
        message: String?,
        error: Throwable? = null,
        tag: String = "engage.app",
    ) {
        // Errors bypass debugEnabled and always reach the sink, which still applies its own level
        // filter.
        sink.error(message, error, tag)
    }

    /**
     * log throwable without a message
     * @param error error
     * @param tag tag
     */
    @JvmStatic
    fun logThrowable(
        error: Throwable?,
        tag: String = "engage.app",
    ) {
        sink.logThrowable(error, tag)
    }

    /**
     * log info message
     * @param message message
     * @param force force the message to the log sink
     * @param tag tag
     */
    @JvmStatic
    fun info(
        message: String?,
        force: Boolean = false,
        tag: String = "engage.app",
    ) {
        if (!force && !debugEnabled) return
        sink.info(message, tag)
    }

    /**
     * log verbose message
     * @param message message
     * @param force force the message to the log sink
     * @param tag tag
     */
    @JvmStatic
    fun verbose(
        message: String?,
        force: Boolean = false,
        tag: String = "engage.app",
    ) {
        if (!force && !debugEnabled) return
        sink.verbose(message, tag)
    }

    /**
     * log warning message
     * @param message message
     * @param tag tag
     */
    @JvmStatic
    fun warning(
        message: String?,
        tag: String = "engage.app",
    ) {
        // Warnings also bypass debugEnabled and go straight to the sink.
        sink.warning(message, tag)
    }

    /** log a trace line: a verbose message */
    @JvmStatic
    fun trace(message: String?, force: Boolean = false) = verbose(message, force)

    /** log a warning: the short name of [warning] */
    @JvmStatic
    fun warn(message: String?) = warning(message)
}
