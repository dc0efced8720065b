package com.zaltevo.engage.core.domain.repo

import android.content.Context
import com.zaltevo.engage.core.component.IContactComponent
import com.zaltevo.engage.core.domain.model.ContactIdentifier
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.EngageMetadata
import com.zaltevo.engage.core.domain.model.MetadataSummary
import com.zaltevo.engage.core.domain.model.ModelState
import com.zaltevo.engage.core.domain.model.RegistrationInfo

/** The phone numbers registered on this device. */
interface RegistrationRepository {
    fun saveRegistration(registration: RegistrationInfo)

    fun getRegistrations(context: Context): List<RegistrationInfo>

    fun removeRegistration(number: String)

    /** Drops what is left of registrations made before numbers were recorded. */
    fun clearData(context: Context)
}

/** The stored content metadata to clean, and the contacts made for it. */
interface CleanRepository {
    fun getMetadataFor(cvid: String): List<MetadataSummary>
    fun getAllMetadata(): List<MetadataSummary>
    fun getPendingMetadata(): List<MetadataSummary>
    fun getContactIdentifiers(ids: List<String?>): List<ContactIdentifier>
    fun deleteMetadata(ids: List<String?>)
}

/** The stored caller-ID content: its metadata, a-numbers (registrations) and content record. */
interface ContentRepository {
    fun getStoredRegistrations(id: String): List<String>
    fun removeIdentifier(identifier: EngageMetadata)
    fun storeContent(content: EngageContent)
    fun updateContent(content: EngageContent, contactId: Long)
}

/** The phone's call state and the contacts component that shows callers. */
interface CallStateRepository {
    fun isMonitoringEnabled(): Boolean
    fun isInitialized(): Boolean
    fun getContactComponent(): IContactComponent?
    fun isInCall(): Boolean
}

/** The server's commands for this device. */
interface CommandsRepository {
    fun getCommands(token: String, apiKey: String): List<ModelState?>
}

/** A push token the host app gives the SDK instead of its own. */
interface CustomTokenRepo {
    fun getCustomToken(context: Context): String?
    fun setCustomToken(context: Context, token: String)
}

/** The permissions caller-ID content needs. */
interface PermissionRepository {
    fun hasContactsPermission(context: Context): Boolean
    fun hasCallPermission(context: Context): Boolean
}
