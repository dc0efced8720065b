/*
 * Saves a piece of EngageContent: it first runs CleanContentUseCase, merges the new registrations
 * with those already stored for the same identifier, replaces the stored content and, when contact
 * info exists, creates a contact. All steps run under a lock on this instance, so concurrent saves
 * through it are serialized.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import com.zaltevo.engage.core.domain.repo.ContentRepository
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.log.EngageLog

class SaveContentUseCase(
    val contentRepo: ContentRepository,
    val compRepo: CallStateRepository,
    val cleanContentUseCase: CleanContentUseCase,
    val analytics: AnalyticsManager
) : SuspendUseCase(BackgroundExecutor.dispatcher()) {

    class Params (
        val context: Context,
        val engageContent: EngageContent
    ) {
        override fun toString(): String {
            return "Params(context=$context, engageContent=$engageContent)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (context != other.context) return false
            if (engageContent != other.engageContent) return false

            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + engageContent.hashCode()
            return result
        }
    }

    override fun execute(params: Any) {
        val allowedTime = System.currentTimeMillis()

        val solParams = params as Params

        val context = solParams.context.applicationContext
        val engageContent = solParams.engageContent

        synchronized(this) {
            // A null cvid means only the stored and pending sweeps run; the second clean then
            // targets this identifier with reason 4.
            cleanContentUseCase.invoke(CleanContentUseCase.Params(context, null, 9))

            // Stored registrations are read before the id-specific clean below, so they are
            // captured for the merge.
            val existingRegistrations = contentRepo.getStoredRegistrations(engageContent.identifier.id)

            val id = engageContent.identifier.id
            cleanContentUseCase.invoke(CleanContentUseCase.Params(context, id, 4))

            // Nulls are dropped from the new registrations, stored ones are appended, and distinct
            // keeps first occurrences: new [a, null, b] with stored [b, c] gives [a, b, c].
            val content = EngageContent(
                engageContent.identifier,
                engageContent.summary,
                engageContent.state,
                (engageContent.registrations.filterNotNull() + existingRegistrations).distinct()
            )

            // Any Exception here is logged only. updateContent runs in every case, with the contact's id or -1L.
            var contactId = -1L
            try {
                // The old identifier is removed before the new content is stored; if either call
                // throws, contact creation is skipped too.
                contentRepo.removeIdentifier(content.identifier)
                contentRepo.storeContent(content)
                if (content.contactInfo != null) {
                    EngageLog.debug("Creating contact")
                    if (compRepo.isInitialized()) {
                        // A null first element from createContact is stored as -1L, the same value
                        // used when no contact was made.
                        contactId = compRepo.getContactComponent()!!.createContact(context, content, analytics).first ?: -1L
                    } else {
                        throw Exception("Contact Component is not initialized")
                    }
                } else {
                    EngageLog.info("Contact info doesn't exist and won't be created")
                }
            } catch (e: Exception) {
                EngageLog.error("Contact couldn't be created, reason: ${e.message}")
            } finally {
                contentRepo.updateContent(content, contactId)
            }
        }
        // The elapsed time includes any wait for the lock.
        EngageLog.debug("Saving content took " + (System.currentTimeMillis() - allowedTime) + " ms")
    }
}
