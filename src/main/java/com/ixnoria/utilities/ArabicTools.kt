package com.ixnoria.utilities

/**
 * Spells whole numbers out in Arabic words, as they are read aloud (e.g. "25" gives
 * "خمسة وعشرون"): ones come before tens, joined by "و".
 */
object ArabicTools {
    private val ones = arrayOf(
        "صفر", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة", "ثمانية", "تسعة", "عشرة",
        "أحد عشر", "اثنا عشر", "ثلاثة عشر", "أربعة عشر", "خمسة عشر", "ستة عشر", "سبعة عشر", "ثمانية عشر", "تسعة عشر"
    )
    private val tens = arrayOf("", "", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون", "ثمانون", "تسعون")
    private val hundreds = arrayOf(
        "", "مائة", "مائتان", "ثلاثمائة", "أربعمائة", "خمسمائة", "ستمائة", "سبعمائة", "ثمانمائة", "تسعمائة"
    )

    /** The number in words, for 0 to 999999; text that is not such a number is returned as given. */
    fun numberToArabicWords(number: String): String {
        val n = number.trim().toIntOrNull() ?: return number
        if (n !in 0..999999) return number
        if (n == 0) return ones[0]
        val parts = mutableListOf<String>()
        val thousands = n / 1000
        when {
            thousands == 1 -> parts.add("ألف")
            thousands == 2 -> parts.add("ألفان")
            thousands in 3..10 -> parts.add("${belowThousand(thousands)} آلاف")
            thousands > 10 -> parts.add("${belowThousand(thousands)} ألف")
        }
        if (n % 1000 > 0) parts.add(belowThousand(n % 1000))
        return parts.joinToString(" و ")
    }

    private fun belowThousand(n: Int): String {
        val parts = mutableListOf<String>()
        if (n >= 100) parts.add(hundreds[n / 100])
        val rest = n % 100
        when {
            rest == 0 -> {}
            rest < 20 -> parts.add(ones[rest])
            rest % 10 == 0 -> parts.add(tens[rest / 10])
            else -> parts.add("${ones[rest % 10]} و${tens[rest / 10]}")
        }
        return parts.joinToString(" و ")
    }
}
