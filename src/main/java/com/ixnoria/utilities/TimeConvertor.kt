/*
 * Turns server and clock strings into display forms: a parsed time of day, a 12-hour label, an
 * Arabic spoken phrase for an hour and minute, epoch milliseconds shifted by a fixed hour offset,
 * and an Arabic relative-age phrase. pronounceHoursTimeAr builds on timeOnly and ArabicTools.
 * getTimeAgo builds on millisecondsFromDateTimeStr and the private millisecond constants. Each
 * call makes its own SimpleDateFormat, so no formatter is shared between threads, and parsing uses
 * Locale.US and the device's default time zone.
 */
package com.ixnoria.utilities

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val SECOND_MILLIS: Int = 1000
private const val MINUTE_MILLIS: Int = 60 * SECOND_MILLIS
private const val HOUR_MILLIS: Int = 60 * MINUTE_MILLIS
/**
 * DAY_MILLIS is 86,400,000, which still fits in Int; getTimeAgo tests a Long difference against
 * these Int bounds.
 */
private const val DAY_MILLIS: Int = 24 * HOUR_MILLIS

object TimeConvertor {
    val TAG: String = this::class.java.simpleName

    /**
     * Only time fields are parsed, so the rest of the Date takes the formatter's epoch defaults;
     * text not matching format makes parse throw ParseException.
     */
    fun timeOnly(date: String, format: String = "HH:mm:ss"): Date? {
        val formatter = SimpleDateFormat(format, Locale.US)
        return formatter.parse(date)
    }

    /**
     * Example: "14:05:00" is printed as "02:05 PM"; the US locale keeps the AM/PM marker in
     * English.
     */
    fun timeFromTimeOfDay(date: String, format: String = "HH:mm:ss"): String {
        val time = SimpleDateFormat(format, Locale.US).parse(date)
        return SimpleDateFormat("hh:mm a", Locale.US).format(time)
    }

    fun pronounceHoursTimeAr(shiftTime: String): String {
        val time = timeOnly(shiftTime)
        val cal = Calendar.getInstance()
        cal.time = time
        var wh = "مشكلة في عرض الساعة" //word hour
        val hour12 = cal[Calendar.HOUR] //Calendar.HOUR will be 12 hr system, Calendar.HOUR_OF_DAY will be 24 hr system
        val hour24 = cal[Calendar.HOUR_OF_DAY]
        // Calendar.HOUR is 0 at both midnight and noon, so 0 takes the twelve word; the fallback
        // in wh stays only if no branch matched.
        when (hour12) {
            0 -> wh = "الثانية عشر"
            1 -> wh = "الواحدة"
            2 -> wh = "الثانية"
            3 -> wh = "الثالثة"
            4 -> wh = "الرابعة"
            5 -> wh = "الخامسة"
            6 -> wh = "السادسة"
            7 -> wh = "السابعة"
            8 -> wh = "الثامنة"
            9 -> wh = "التاسعة"
            10 -> wh = "العاشرة"
            11 -> wh = "الحادية عشر"
        }
        var tod = "مشكلة في عرض التوقيت" //time of day
        // The period word comes from 24-hour bands, so 01:00 and 13:00 share the hour word but
        // differ here. Example: 13:25 gives hour12 1, hour24 13 in the 12..14 band, and minute 25
        // in the 11-and-up branch.
        when (hour24) {
            in 0..3 -> tod = "ليلاً"
            in 4..6 -> tod = "فجراً"
            in 7..11 -> tod = "صباحاً"
            in 12..14 -> tod = "ظهراً"
            in 15..19 -> tod = "مساءاً"
            in 20..23 -> tod = "ليلاً"
        }
        val minute = cal[Calendar.MINUTE]
        var m = "مشكلة في عرض الدقائق"
        // The minute count is passed as decimal text; its wording comes from ArabicTools.
        val words = ArabicTools.numberToArabicWords(minute.toString())
        // Calendar.MINUTE is 0..59, so each value reaches a returning branch: 0 drops the minute
        // part, 1 and 2 have their own noun forms, 3..10 the plural, and 11 and up reuse the form
        // of 1.
        when (minute) {
            0 -> return "$wh $tod"
            1 -> {
                m = "دقيقة"
                return "$wh و $words $m $tod"
            }
            2 -> {
                m = "دقيقتان"
                return "$wh و $words $m $tod"
            }
            in 3..10 -> {
                m = "دقائق"
                return "$wh و $words $m $tod"
            }
            in 11..Int.MAX_VALUE -> {
                m = "دقيقة"
                return "$wh و $words $m $tod"
            }
        }
        return "$wh و $words $m $tod"
    }

    /**
     * Adds shiftHours hours to the parsed value; the default 3 adds 10,800,000 ms.
     */
    fun millisecondsFromDateTimeStr(date: String, shiftHours: Long = 3): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        return formatter.parse(date)?.time?.plus(
            TimeUnit.HOURS.toMillis(shiftHours)
        ) ?: 0
    }

    fun getTimeAgo(date: String): String? {
        var time: Long = millisecondsFromDateTimeStr(date)
        // Any value under 1,000,000,000,000 is taken as seconds and scaled to milliseconds.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000
        }
        val now = System.currentTimeMillis()

        // A future time, or zero or less, gives null; otherwise branches are tested top to bottom
        // on diff = now - time.
        return if (time > now || time <= 0) {
            null
        } else when (val diff = now - time) {
            in 0 until MINUTE_MILLIS -> {
                "قبل قليل"
            }
            in MINUTE_MILLIS until 2 * MINUTE_MILLIS -> {
                "قبل دقيقة"
            }
            in 2 * MINUTE_MILLIS until 50 * MINUTE_MILLIS -> {
                // Whole minutes, 2 to 49 here: 2..10 take the plural noun, 11 and up the singular,
                // so 30 minutes gives the singular form.
                val minutes = diff / MINUTE_MILLIS
                if (minutes < 11) {
                    " قبل $minutes دقائق "
                } else " قبل $minutes دقيقة "
            }
            in 50 * MINUTE_MILLIS until 90 * MINUTE_MILLIS -> {
                "قبل ساعة"
            }
            in 2 * HOUR_MILLIS until 3 * HOUR_MILLIS -> {
                "قبل ساعتين"
            }
            in 90 * MINUTE_MILLIS until DAY_MILLIS -> {
                // The 2-to-3-hour branch above is tested first, so this one sees 90 minutes to 2
                // hours and 3 hours to a day. Example: 5 hours gives 5, in 3..10, so the plural
                // noun.
                when (val hours = diff / HOUR_MILLIS) {
                    in 3..10 -> " قبل $hours ساعات "
                    else -> " قبل $hours ساعة "
                }
            }
            in DAY_MILLIS until 2 * DAY_MILLIS -> {
                "الأمس"
            }
            else -> {
                // Whole days, 2 and up; each band maps to a fixed week or month phrase, and a
                // count outside every band, such as 3 or 400, is printed as a day count.
                val days = diff / DAY_MILLIS
                when (days) {
                    in 8L..13 -> {
                        "قبل اسبوع"
                    }
                    in 15L..20 -> {
                        "قبل اسبوعين"
                    }
                    in 22L..29 -> {
                        "قبل ثلاثة اسابيع"
                    }
                    in 31L..59 -> {
                        "قبل شهر"
                    }
                    in 61L..89 -> {
                        "قبل شهرين"
                    }
                    in 91L..119 -> {
                        "قبل ثلاثة أشهر"
                    }
                    in 121L..149 -> {
                        "قبل أربعة أشهر"
                    }
                    in 151L..179 -> {
                        "قبل خمسة أشهر"
                    }
                    in 181L..209 -> {
                        "قبل ستة أشهر"
                    }
                    in 211L..239 -> {
                        "قبل سبعة أشهر"
                    }
                    in 241L..269 -> {
                        "قبل ثمانية أشهر"
                    }
                    in 271L..299 -> {
                        "قبل تسعة أشهر"
                    }
                    in 301L..329 -> {
                        "قبل عشرة أشهر"
                    }
                    in 331L..364 -> {
                        "قبل إحدى عشرة شهر"
                    }
                    else -> {
                        " قبل $days أيام "
                    }
                }
            }
        }
    }
}
