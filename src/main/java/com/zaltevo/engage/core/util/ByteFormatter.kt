package com.zaltevo.engage.core.util

/**
 * Byte formatting: [hex] writes a byte as two lower-case hex digits.
 */
object ByteFormatter {
    val hex: (Byte) -> CharSequence = { "%02x".format(it) }
}
