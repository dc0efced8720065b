/*
 * Six levels of output, each taking a tag; error alone takes both a message and a Throwable, and
 * logThrowable takes only the Throwable.
 */
package com.zaltevo.engage.core.util.log

/**
 * Where [EngageLog] writes its lines.
 */
interface LogSink {
    fun debug(message: String?, tag: String)

    fun warning(message: String?, tag: String)

    fun error(message: String?, e: Throwable?, tag: String)

    fun verbose(message: String?, tag: String)

    fun info(message: String?, tag: String)

    fun logThrowable(e: Throwable?, tag: String)
}
