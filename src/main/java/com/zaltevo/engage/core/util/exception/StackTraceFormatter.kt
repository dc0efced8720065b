package com.zaltevo.engage.core.util.exception

import com.zaltevo.engage.core.util.log.EngageLog
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Stack trace to string utility
 */
object StackTraceFormatter {
    /**
     * Convert a stacktrace to a string
     * @param t exception
     * @return String representation of the stack trace
     */
    fun stackTraceToString(t: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        try {
            t.printStackTrace(pw)
            // The string is taken before the finally block closes the writers, and closing a
            // StringWriter does not clear its buffer.
            return sw.toString()
        } finally {
            // StringWriter.close declares IOException. A failure here is only logged and does not
            // replace the returned string.
            try {
                sw.close()
                pw.close()
            } catch (e: IOException) {
                EngageLog.error("Error while converting exception to string")
            }
        }
    }
}
