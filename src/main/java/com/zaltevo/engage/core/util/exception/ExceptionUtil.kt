/*
 * Renders a throwable's full stack trace into a string by printing it through a PrintWriter over a
 * StringWriter. Both writers are closed afterwards, and a close failure is only logged.
 */
package com.zaltevo.engage.core.util.exception

import com.zaltevo.engage.core.util.log.L
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtil {

    fun convertExceptionToString(t: Throwable): String {
        var sw: StringWriter? = null
        var pw: PrintWriter? = null
        try {
            sw = StringWriter()
            pw = PrintWriter(sw)
            t.printStackTrace(pw)
            // The text is captured before the finally block runs, so closing the writers cannot
            // change the returned value.
            return sw.toString()
        } finally {
            try {
                sw?.close()
                pw?.close()
            } catch (e: IOException) {
                L.e("Error while converting exception to string")
            }
        }
    }
}
