package com.zaltevo.engage.core.service.analytics

/**
 * One analytics record: the beacon (or template) id, the content version id, the event, a message and when
 * it fired.
 */
class AnalyticsEntry(val beaconId: String?, val cvid: String?, val event: AnalyticsEvent, val message: String? = null) {
    val firedAt: Long = System.currentTimeMillis()
    val category = AnalyticsEvent.EventGroup.EventCategory(event.type, event.subtype)
}

/** The analytics record under its other name. */
typealias AnalyticsEvent2 = AnalyticsEntry

/** A contacts component's record: template and content template ids, the event and a detail. */
class TelemetryEvent(val tid: String?, val ctid: String?, val event: Event, val detail: String? = null)
