package com.zaltevo.engage.core.util

import android.content.Context

/**
 * Checks a phone number and writes it in E.164 form; null for a number that isn't one.
 */
object PhoneNumberValidator {
    fun normalize(number: String, context: Context): String? =
        PhoneNumberParser.parse(number, context)?.takeIf { it.length > 7 }
}
