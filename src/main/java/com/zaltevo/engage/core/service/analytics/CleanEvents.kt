package com.zaltevo.engage.core.service.analytics

/**
 * Names the reasons content is cleaned: 4 replaced by new content, 9 stored, 10 expired.
 */
object CleanReasonMapper {
    fun toLabel(code: Int): String = when (code) {
        0 -> "unspecified"
        4 -> "replaced"
        9 -> "stored"
        10 -> "expired"
        else -> "reason_$code"
    }

    fun fromCode(code: Int): AnalyticsEvent = AnalyticsEvent.CleanEvent(toLabel(code))
}

/**
 * The clean event of one step (2 no contacts permission, 3 contact handled) of a clean for a reason.
 */
object CleanEventFactory {
    fun create(step: Int, reason: Int): AnalyticsEvent =
        AnalyticsEvent.CleanEvent(CleanReasonMapper.toLabel(reason) + "_step_" + step)
}
