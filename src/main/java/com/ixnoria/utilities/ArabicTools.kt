/*
 * Turns a numeric string into Arabic words for display; input that is not an integer, or lies
 * outside 0 to 99, comes back untouched.
 */
package com.ixnoria.utilities

object ArabicTools {
    private val ones = listOf(
        "صفر", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة", "ثمانية", "تسعة", "عشرة",
        "أحد عشر", "اثنا عشر", "ثلاثة عشر", "أربعة عشر", "خمسة عشر", "ستة عشر", "سبعة عشر", "ثمانية عشر", "تسعة عشر"
    )
    /**
     * Indexed by the tens digit; slots 0 and 1 stay empty because every value below 20 is read
     * from ones instead.
     */
    private val tens = listOf("", "", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون", "ثمانون", "تسعون")

    /** The number (0..99) in Arabic words, e.g. "25" gives "خمسة وعشرون"; other text is returned as is. */
    fun numberToArabicWords(number: String): String {
        val n = number.trim().toIntOrNull() ?: return number
        return when {
            n !in 0..99 -> number
            n < 20 -> ones[n]
            // Round tens take the tens word alone, so 40 gives tens[4]; any other value from 21 up
            // puts the unit word first.
            n % 10 == 0 -> tens[n / 10]
            else -> "${ones[n % 10]} و${tens[n / 10]}"
        }
    }
}
