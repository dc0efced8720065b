/*
 * Syncs both ways between the server's registration list for the stored api key and the
 * registrations stored on the device. Numbers the server no longer lists are removed. Numbers the
 * server lists but the device lacks are saved with the api key as bearer and empty info. The work
 * is queued on the background executor, so execute returns at once.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.data.source.answer
import com.zaltevo.engage.core.domain.model.RegistrationInfo
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.network.registration.RegistrationStatusDTO
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Brings the stored registrations in line with the server's, on the background thread.
 */
class SyncUseCase(private val registrations: RegistrationRepository, private val storage: EngageStorage) : KoinComponent {
    fun execute(context: Context) {
        BackgroundExecutor.getExecutor().execute {
            try {
                val apiKey = storage.getApiKey(context)
                // With no api key no number is registered, so the server is not asked.
                if (apiKey.isEmpty()) return@execute
                // A failed call or a missing field throws before any storage change, and the catch
                // below only logs it.
                val numbers = get<RegistrationStatusDTO>().statuses("Bearer $apiKey").answer()
                    .getAsJsonArray("registrations").map { it.asJsonObject.get("number").asString }
                val stored = registrations.getRegistrations(context)
                // Example: the server lists [A, B] and the device stores [B, C]. C is removed, A
                // is saved and B is left as it is.
                stored.filter { it.number !in numbers }.forEach { registrations.removeRegistration(it.number) }
                numbers.filter { number -> stored.none { it.number == number } }
                    .forEach { registrations.saveRegistration(RegistrationInfo(it, apiKey, "")) }
            } catch (e: Exception) {
                EngageLog.error("Registration sync failed", e)
            }
        }
    }
}
