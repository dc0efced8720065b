package com.zaltevo.engage.core.service.analytics

/** What optional components report through. */
interface IAnalyticsManager {
    fun stashEvent(event: TelemetryEvent)

    fun stashImmediateEvent(event: TelemetryEvent)
}
