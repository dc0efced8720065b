/*
 * Removes stored content metadata and the contacts linked to it, tracking analytics events as it
 * goes. execute casts its params to Params and runs cleanAll, which calls cleanContent up to three
 * times: for one cvid's metadata, then for all stored and all pending metadata. Each cleanContent
 * pass tracks one event per summary, deletes linked contacts when permissions allow, then deletes
 * the metadata by the same keys.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.EnumHash
import com.zaltevo.engage.core.domain.model.MetadataSummary
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import com.zaltevo.engage.core.domain.repo.CleanRepository
import com.zaltevo.engage.core.domain.repo.PermissionRepository
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent2
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.service.analytics.CleanEventFactory
import com.zaltevo.engage.core.service.analytics.CleanReasonMapper
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.exception.EngageException2
import com.zaltevo.engage.core.util.log.EngageLog

class CleanContentUseCase(
    val cleanRepo: CleanRepository,
    val permissionRepo: PermissionRepository,
    val compRepo: CallStateRepository,
    val analytics: AnalyticsManager
) : SuspendUseCase(BackgroundExecutor.dispatcher()) {

    class Params (val context: Context, val cvid: String?, val cleanReason: Int) {
        /**
         * kid has no constructor parameter and starts as null, so it is null in every instance,
         * including where cleanAll passes it on.
         */
        val kid: String? = null

        override fun toString(): String {
            // Shows cleanReason through CleanReasonMapper.toLabel rather than as the raw code.
            return "Params(context=$context, cvid=$cvid, cleanReason=${
                CleanReasonMapper.toLabel(cleanReason)
            }, kid=$kid)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (context != other.context) return false
            if (cvid != other.cvid) return false
            if (cleanReason != other.cleanReason) return false
            if (kid != other.kid) return false

            return true
        }

        /**
         * Hashes the same four fields that equals compares, so equal Params give equal hashes.
         */
        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + (cvid?.hashCode() ?: 0)
            // a cleanReason of 0 stands for no reason
            result = 31 * result + (if (cleanReason == 0) 0 else EnumHash.of(cleanReason))
            result = 31 * result + (kid?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Any Throwable is logged and swallowed, and analytics.flush runs only when cleanAll returns
     * normally.
     */
    override fun execute(params: Any) {
        val cleanParams = params as Params
        try {
            cleanAll(cleanParams)
            analytics.flush()
        } catch (t: Throwable) {
            EngageLog.error("Error cleaning content", t)
        }
    }

    /** Cleans the content of the given cvid, if any, then all stored and all pending metadata */
    fun cleanAll(cleanParams: Params) {
        // Example: Params(ctx, "A", 4) tracks A's summaries with reason 4, then sweeps stored
        // metadata with 9 and pending with 10; a null cvid runs only the two sweeps.
        if (cleanParams.cvid != null) {
            val metadata = cleanRepo.getMetadataFor(cleanParams.cvid)
            cleanContent(cleanParams.context, cleanParams.cleanReason, cleanParams.kid, metadata)
        }
        cleanContent(cleanParams.context, 9, null, cleanRepo.getAllMetadata())
        cleanContent(cleanParams.context, 10, null, cleanRepo.getPendingMetadata())
    }

    // tracks a clean event for every summary, then removes the linked contacts and the metadata itself
    fun cleanContent(context: Context, cleanReason: Int, cvid: String?, summaries: List<MetadataSummary>) {
        // Summary keys serve both to look up contact identifiers and as the metadata keys deleted
        // at the end.
        val ids = ArrayList<String?>(summaries.size)
        for (summary in summaries) {
            ids.add(summary.key)
        }

        // One event, chosen once, is reused for every summary in this pass.
        val cleanEvent: AnalyticsEvent = if (cleanReason == 0) AnalyticsEvent.CleanEvent.Unspecified()
            else CleanReasonMapper.fromCode(cleanReason)
        summaries.forEach {
            analytics.track(AnalyticsEvent2(it.cvid, cvid, cleanEvent))
        }

        try {
            for (identifier in cleanRepo.getContactIdentifiers(ids)) {
                identifier.prepare()

                val id = identifier.getId()

                // Missing either permission tracks an event built from code 2 and leaves that
                // contact undeleted.
                if (!permissionRepo.hasContactsPermission(context) || !permissionRepo.hasCallPermission(context)) {
                    val r2 = CleanEventFactory.create(2, cleanReason)
                    analytics.track(AnalyticsEvent2(id, cvid, r2))
                    continue
                }

                // If the component is not initialized nothing is deleted, yet the code 3 event is
                // still tracked.
                if (compRepo.isInitialized()) {
                    compRepo.getContactComponent()!!.deleteContact(context, identifier.contactId)
                }

                val r2 = CleanEventFactory.create(3, cleanReason)
                analytics.track(AnalyticsEvent2(id, cvid, r2))
            }
        } catch (t: EngageException2) {
            EngageLog.error("Error while deleting contacts", t)
        }

        try {
            cleanRepo.deleteMetadata(ids)
        } catch (t: EngageException2) {
            EngageLog.error("Error while deleting metadata", t)
        }
    }
}
