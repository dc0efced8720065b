/*
 * Implements the SDK's repository interfaces over the Engage database, shared preferences, the
 * permission helpers and the Retrofit DTOs. Every database access goes through db(), and every
 * network call goes through answer(). answer() turns a non-2xx reply into
 * EngageException.HttpException and a successful empty body into an empty JsonObject. Most data
 * sources resolve their collaborators from Koin when a method runs, so the graph must already be
 * started. The database returns untyped results, which are cast to the domain lists without
 * checks.
 */
package com.zaltevo.engage.core.data.source

import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.challenge.ChallengeInitResponse
import com.zaltevo.engage.core.challenge.RegistrationResponse
import com.zaltevo.engage.core.component.IContactComponent
import com.zaltevo.engage.core.data.EngageDataSource
import com.zaltevo.engage.core.domain.model.ContactIdentifier
import com.zaltevo.engage.core.domain.model.EngageContent
import com.zaltevo.engage.core.domain.model.EngageMetadata
import com.zaltevo.engage.core.domain.model.EngageException
import com.zaltevo.engage.core.domain.model.MetadataSummary
import com.zaltevo.engage.core.domain.model.ModelState
import com.zaltevo.engage.core.domain.model.RegistrationInfo
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import com.zaltevo.engage.core.domain.repo.CleanRepository
import com.zaltevo.engage.core.domain.repo.CommandsRepository
import com.zaltevo.engage.core.domain.repo.ContentRepository
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.PermissionRepository
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.network.challenge.ChallengeDTO
import com.zaltevo.engage.core.network.challenge.ChallengeRequest
import com.zaltevo.engage.core.network.challenge.ChallengeVerifyRequest
import com.zaltevo.engage.core.network.commands.CommandsDTO
import com.zaltevo.engage.core.repo.ChallengeNetwork
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.PermissionUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Call

/** The database of the running app (looked up on each use, so it follows the app's context). */
private fun KoinComponent.db(): EngageDataSource = EngageDatabase.ensureInstance(get<Context>())

/** A call's answer body; a failed call throws an HttpException with the server's message. */
internal fun Call<JsonObject>.answer(): JsonObject {
    // execute() blocks until the reply arrives, so answer must run off the main thread.
    val response = execute()
    if (!response.isSuccessful) {
        // The error body is read once; a missing body gives an empty string.
        val error = response.errorBody()?.string().orEmpty()
        val message = try {
            // The "message" field is used first, then "error". An empty or non-JSON body, or one
            // with neither field, leaves message null. Example: status 401 with {"error":"bad
            // key"} throws HttpException("bad key", 401), while an HTML page throws "HTTP 401".
            Gson().fromJson(error, JsonObject::class.java)?.let { (it.get("message") ?: it.get("error"))?.asString }
        } catch (e: Exception) {
            null
        }
        throw EngageException.HttpException(message ?: "HTTP ${response.code()}", response.code())
    }
    // A 2xx reply with no body counts as an empty object.
    return response.body() ?: JsonObject()
}

internal class RegistrationDataSource : RegistrationRepository, KoinComponent {
    override fun saveRegistration(registration: RegistrationInfo) = db().saveEvent(registration)

    @Suppress("UNCHECKED_CAST")
    override fun getRegistrations(context: Context): List<RegistrationInfo> = db().getAllEvents() as List<RegistrationInfo>

    override fun removeRegistration(number: String) = db().deleteByNumber(number)

    /**
     * Only the rows stored under EngageApp.UNKNOWN_NUMBER are removed; context is not used.
     */
    override fun clearData(context: Context) = db().deleteByNumber(EngageApp.UNKNOWN_NUMBER)
}

internal class CleanDataSource : CleanRepository, KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun getMetadataFor(cvid: String) = db().getByType(cvid) as List<MetadataSummary>

    @Suppress("UNCHECKED_CAST")
    override fun getAllMetadata() = db().getAllRecords() as List<MetadataSummary>

    @Suppress("UNCHECKED_CAST")
    override fun getPendingMetadata() = db().getPendingEvents() as List<MetadataSummary>

    @Suppress("UNCHECKED_CAST")
    override fun getContactIdentifiers(ids: List<String?>) = db().getContactIds(ArrayList(ids.filterNotNull())) as List<ContactIdentifier>

    /**
     * Null ids are dropped before the delete.
     */
    override fun deleteMetadata(ids: List<String?>) = db().deleteAll(ids.filterNotNull())
}

internal class ContentDataSource : ContentRepository, KoinComponent {
    @Suppress("UNCHECKED_CAST")
    override fun getStoredRegistrations(id: String) = db().findByNumber(id) as List<String>

    /**
     * Deletes by the identifier's cvid alone.
     */
    override fun removeIdentifier(identifier: EngageMetadata) = db().deleteAll(listOf(identifier.cvid))

    override fun storeContent(content: EngageContent) {
        db().containsEvent(content.metadata)
        db().saveRecord(content)
    }

    /** The content record, with the id of the contact made for it (-1 for none). */
    override fun updateContent(content: EngageContent, contactId: Long) = db().updateTimestamp(content, contactId)
}

internal class CallStateDataSource : CallStateRepository, KoinComponent {
    /**
     * Loaded by reflection once for each data source instance. Any failure, including a missing
     * class or one that does not implement IContactComponent, leaves this null.
     */
    private val contactComponent: IContactComponent? = try {
        Class.forName("com.zaltevo.engage.contacts.ContactsComponent").newInstance() as IContactComponent
    } catch (e: Exception) {
        null
    }

    /**
     * Monitoring needs both the phone-state permission and the SDK's enabled flag.
     */
    override fun isMonitoringEnabled(): Boolean = PermissionUtil.hasPhoneState(get()) && EngageStorage.isEnabled(get())

    /**
     * Here, initialized means only that the contacts component loaded.
     */
    override fun isInitialized(): Boolean = contactComponent != null

    override fun getContactComponent(): IContactComponent? = contactComponent

    /**
     * Compares against the state string that CallStateHandler stores on each PHONE_STATE
     * broadcast.
     */
    override fun isInCall(): Boolean = EngageStorage.getPhoneState(get()) == TelephonyManager.EXTRA_STATE_OFFHOOK
}

internal class CommandsDataSource : CommandsRepository, KoinComponent {
    /**
     * Each command name maps to a ModelState, and an unknown name becomes null in place rather
     * than being dropped, so the list keeps one entry per server command. Example:
     * ["refresh_token","foo"] gives [ActiveState, null].
     */
    override fun getCommands(token: String, apiKey: String): List<ModelState?> =
        get<CommandsDTO>().commands("Bearer $apiKey", token).answer().getAsJsonArray("commands").map {
            when (it.asString) {
                "refresh_token" -> ModelState.ActiveState.INSTANCE
                "undelivered_content" -> ModelState.PendingState.INSTANCE
                "refresh_sdk" -> ModelState.InactiveState.INSTANCE
                else -> null
            }
        }
}

internal class CustomTokenDataSource : CustomTokenRepo {
    /**
     * Kept in the cyd_storage preferences under custom_token; the application context is used, so
     * any context reaches the same file.
     */
    override fun getCustomToken(context: Context): String? =
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).getString("custom_token", null)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getCustomToken that follows already sees the new value.
     */
    override fun setCustomToken(context: Context, token: String) {
        context.applicationContext.getSharedPreferences("cyd_storage", Context.MODE_PRIVATE).edit().putString("custom_token", token).apply()
    }
}

internal class PermissionDataSource : PermissionRepository {
    /**
     * Contacts access needs both the read and the write permission.
     */
    override fun hasContactsPermission(context: Context) = PermissionUtil.canReadContacts(context) && PermissionUtil.canWriteContacts(context)

    override fun hasCallPermission(context: Context) = PermissionUtil.canReadCallLog(context)
}

internal class ChallengeDataSource : ChallengeNetwork, KoinComponent {
    /**
     * Both calls send the channel's enum name and map the server's JSON with Gson; HTTP errors
     * surface as HttpException from answer().
     */
    override fun initiate(context: Context, channel: MessageChannel, request: ChallengeRequest): ChallengeInitResponse? =
        Gson().fromJson(get<ChallengeDTO>().initiate(channel.name, request).answer(), ChallengeInitResponse::class.java)

    override fun verify(context: Context, channel: MessageChannel, code: String, key: String): RegistrationResponse? =
        Gson().fromJson(get<ChallengeDTO>().verify(channel.name, ChallengeVerifyRequest(key, code)).answer(), RegistrationResponse::class.java)
}
