package com.zaltevo.engage.core.util

import android.content.Context

/**
 * Writes a phone number in E.164 form; null for a number libphonenumber cannot read.
 */
object PhoneNumberValidator {
    fun normalize(number: String, context: Context): String? = PhoneNumberParser.parse(number, context)
}
