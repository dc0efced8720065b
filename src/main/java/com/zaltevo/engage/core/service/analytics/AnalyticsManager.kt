/*
 * Buffers analytics entries in memory and uploads each flushed batch through the Koin-provided
 * AnalyticsDTO client on BackgroundExecutor's single thread. A thrown or non-2xx upload saves the
 * whole batch to EngageDatabase instead. stashEvent wraps a TelemetryEvent in an AnalyticsEntry,
 * and stashImmediateEvent also flushes.
 */
package com.zaltevo.engage.core.service.analytics

import android.content.Context
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.network.analytics.AnalyticsDTO
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Collects analytics records and uploads them on the background thread; records that fail to upload are
 * backed up in the database.
 */
class AnalyticsManager : IAnalyticsManager, KoinComponent {
    /**
     * Touched only inside synchronized(pending), by track and flush.
     */
    private val pending = mutableListOf<AnalyticsEntry>()

    fun track(entry: AnalyticsEntry) {
        synchronized(pending) { pending += entry }
    }

    fun flush() {
        // Copy and clear in one critical section, so an entry tracked meanwhile waits for the next
        // flush rather than being lost or sent twice.
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (events.isNotEmpty()) send(get(), events)
    }

    fun send(context: Context, events: List<AnalyticsEntry>) {
        if (events.isEmpty()) return
        BackgroundExecutor.getExecutor().execute {
            try {
                val response = get<AnalyticsDTO>().send(events).execute()
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
            } catch (e: Exception) {
                EngageLog.warning("Analytics upload failed, backing up ${events.size} events: $e")
                try {
                    // If this backup also throws, the batch is only logged and not kept.
                    EngageDatabase.ensureInstance(context).saveAll(events)
                } catch (e: Exception) {
                    EngageLog.error("Analytics backup failed", e)
                }
            }
        }
    }

    fun uploadCachedEvents() = flush()

    override fun stashEvent(event: TelemetryEvent) = track(AnalyticsEntry(event.tid, event.ctid, event.event, event.detail))

    override fun stashImmediateEvent(event: TelemetryEvent) {
        stashEvent(event)
        flush()
    }
}
