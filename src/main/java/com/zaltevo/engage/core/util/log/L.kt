/*
 * Short static aliases over EngageLog; @JvmStatic and @JvmOverloads let Java callers write
 * L.e(msg) or L.v(msg) without passing the trailing defaults.
 */
package com.zaltevo.engage.core.util.log

/**
 * The short names of [EngageLog]'s calls.
 */
object L {
    @JvmStatic
    fun d(message: String?) = EngageLog.debug(message)

    @JvmStatic
    @JvmOverloads
    fun e(message: String?, error: Throwable? = null) = EngageLog.error(message, error)

    @JvmStatic
    fun i(message: String?) = EngageLog.info(message)

    @JvmStatic
    @JvmOverloads
    fun v(message: String?, force: Boolean = false) = EngageLog.verbose(message, force)

    @JvmStatic
    fun w(message: String?) = EngageLog.warning(message)
}
