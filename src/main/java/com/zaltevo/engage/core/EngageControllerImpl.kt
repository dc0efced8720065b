/*
 * Carries out the SDK controller's calls by resolving use cases and repositories from the Koin
 * graph each time a method runs. Unregistration turns exceptions into ChallengeStatusError values
 * before reporting, and changing a number chains that unregistration with a new challenge through
 * nested callbacks. A config push writes task settings to storage and sets change flags in the
 * CYD_APPLICATION_CONFIGURATION preferences before rescheduling tasks. Each challenge request
 * replaces EngageRuntime.challengeCompleter, so a code that arrives later is passed to
 * ChallengeManager.cancelChallenge.
 */
package com.zaltevo.engage.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zaltevo.engage.core.challenge.ChallengeController
import com.zaltevo.engage.core.challenge.ChallengeManager
import com.zaltevo.engage.core.challenge.ChallengeRequestError
import com.zaltevo.engage.core.challenge.ChallengeStatusError
import com.zaltevo.engage.core.challenge.ChallengeVerifyError
import com.zaltevo.engage.core.challenge.ChangeNumberHandler
import com.zaltevo.engage.core.challenge.RequestChallengeCallback
import com.zaltevo.engage.core.challenge.VerifyChallengeCallback
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.data.source.answer
import com.zaltevo.engage.core.domain.model.PermissionFlag
import com.zaltevo.engage.core.domain.model.RetryRequest
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.domain.usecase.PermissionChangeUseCase
import com.zaltevo.engage.core.domain.usecase.SyncUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.domain.usecase.UndeliveredUseCase
import com.zaltevo.engage.core.network.registration.RegistrationStatusDTO
import com.zaltevo.engage.core.repo.DeviceRepository
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.PhoneNumberValidator
import com.zaltevo.engage.core.util.log.EngageLog
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Carries out the calls of [EngageApp]; network work runs on the SDK's background thread and the callbacks
 * are posted to the main thread.
 */
internal class EngageControllerImpl(private val context: Context) : EngageController, KoinComponent {
    /**
     * The EngageStorage object itself, not an instance taken from Koin.
     */
    private val storage = EngageStorage
    /**
     * verifyCode posts its callbacks through this handler, so host callbacks run on the main
     * thread.
     */
    private val main = Handler(Looper.getMainLooper())

    /** The permissions changed: sync the registrations if contacts may be shown, and refresh the token. */
    override fun initialize() {
        // The sync runs only when the use case returns true for the contact permission flag; the
        // token refresh below runs in either case.
        if (get<PermissionChangeUseCase>().execute(PermissionChangeUseCase.Params(context, PermissionFlag.CONTACT))) {
            get<SyncUseCase>().execute(context)
        }
        get<TokenRefreshUseCase>().execute(TokenRefreshUseCase.TokenRefreshParams(context))
    }

    /** Push messages were deleted: fetch the content they carried; a failed fetch is queued for the retry task. */
    override fun release() {
        // release returns at once; an exception from the fetch is caught here and never reaches
        // the caller.
        BackgroundExecutor.getExecutor().execute {
            try {
                get<UndeliveredUseCase>().execute(context)
            } catch (e: Exception) {
                EngageLog.error("Fetching undelivered content failed, retrying when online", e)
                // The failed fetch is saved as a RetryMessage tagged "undelivered", and then a
                // retry is scheduled through DeviceRepository.
                EngageDatabase.ensureInstance(context).updateState(
                    RetryRequest.RetryMessage("undelivered", null, null, null, null, null, null, null, null, false, 0L, 0L, JSONObject(), 1),
                )
                get<DeviceRepository>().scheduleRetry(context)
            }
        }
    }

    /** The host app's push token changed. */
    override fun removeNumber(num: String) {
        // num is stored as the custom token first; then a refresh runs with its second parameter
        // set to true.
        get<CustomTokenRepo>().setCustomToken(context, num)
        get<TokenRefreshUseCase>().execute(TokenRefreshUseCase.TokenRefreshParams(context, true))
    }

    override fun requestChallenge(newNumber: String, callback: RequestChallengeCallback) {
        val challenge = get<ChallengeManager>()
        // The completer is set before the challenge starts, and each request replaces the previous
        // one, so a code always goes to the manager resolved for the latest request.
        EngageRuntime.challengeCompleter = EngageRuntime.ChallengeCompleter { code -> challenge.cancelChallenge(code) }
        get<ChallengeController>().startChallenge(newNumber, callback)
    }

    override fun setEnabled(enable: Boolean) {
        // The flag is written before the token refresh runs.
        storage.setEnabled(context, enable)
        get<TokenRefreshUseCase>().execute(TokenRefreshUseCase.TokenRefreshParams(context))
    }

    /**
     * A content push fetches the content; a config push stores the task settings and the enabled flag it
     * carries, reschedules and tells the listener.
     */
    override fun updateSettings(settings: Map<*, *>) {
        // A content push names the content (cvid): the content not yet delivered is fetched and saved.
        if (settings["cvid"] != null) return release()
        // Each value is cast to String?, so a non-string value throws ClassCastException. Only
        // configs that are present set their changed flag, and all flags are applied together once
        // both are checked.
        val changes = context.getSharedPreferences("CYD_APPLICATION_CONFIGURATION", Context.MODE_PRIVATE).edit()
        (settings["daily_worker_config"] as String?)?.let {
            storage.setDailyWorkerConfig(context, it)
            changes.putBoolean("daily_worker_config_changed", true)
        }
        (settings["clean_worker_config"] as String?)?.let {
            storage.setCleanWorkerConfig(context, it)
            changes.putBoolean("clean_worker_config_changed", true)
        }
        changes.apply()
        (settings["enabled"] as String?)?.let { storage.setEnabled(context, it.toBoolean()) }
        // Tasks are rescheduled on every config push, even one that carries none of the three
        // keys.
        get<DeviceRepository>().scheduleTasks(context)
        // With no listener registered, nobody is told.
        ConfigUpdateRegistration.updateListener?.onReceived()
    }

    /** Unregisters a number: the server forgets it, then the device. */
    override fun verifyCode(code: String, callback: VerifyChallengeCallback) {
        // The parameter named code is the number to unregister; the same string is handed back to
        // the callback.
        BackgroundExecutor.getExecutor().execute {
            // unregister returns null on success or NOT_REGISTERED. SocketTimeoutException is
            // caught before its parent IOException, so a timeout is reported as TIMEOUT rather
            // than NETWORK_FAILURE.
            val error = try {
                unregister(code)
            } catch (e: SocketTimeoutException) {
                ChallengeStatusError.TIMEOUT
            } catch (e: IOException) {
                ChallengeStatusError.NETWORK_FAILURE
            } catch (e: Exception) {
                EngageLog.error("Unregistration failed", e)
                ChallengeStatusError.INTERNAL_ERROR
            }
            // A null error means success; either way the callback runs on the main thread.
            main.post { if (error == null) callback.onVerified(code) else callback.onVerifyError(code, error) }
        }
    }

    private fun unregister(number: String): ChallengeStatusError? {
        val registrations = get<RegistrationRepository>()
        // When normalize gives null, the raw input is used; the same form is then matched, sent to
        // the server and removed locally.
        val normalized = PhoneNumberValidator.normalize(number, context) ?: number
        // Nothing is sent to the server for a number the device does not hold.
        if (registrations.getRegistrations(context).none { it.number == normalized }) return ChallengeStatusError.NOT_REGISTERED
        // answer() throws on a non-2xx reply, so the local registration is removed only after the
        // server accepted the removal.
        get<RegistrationStatusDTO>().remove("Bearer ${storage.getApiKey(context)}", normalized).answer()
        registrations.removeRegistration(normalized)
        // Removing the last registration also clears the stored API key.
        if (registrations.getRegistrations(context).isEmpty()) storage.setApiKey(context, null)
        return null
    }

    /** Changes a registered number: the old one is unregistered, then the new one goes through the challenge. */
    override fun registerNumber(oldNumber: String, newNumber: String, listener: ChangeNumberHandler?) {
        // When listener is null, fail does nothing.
        val fail = { error: ChallengeRequestError -> listener?.onChangeFailed(oldNumber, newNumber, error) }
        // If the new number is already registered, the change fails before the old number is
        // touched.
        if (EngageServices.settings().isPhoneNumberRegistered(context, PhoneNumberValidator.normalize(newNumber, context) ?: newNumber)) {
            fail(ChallengeRequestError.NEW_NUMBER_ALREADY_REGISTERED)
            return
        }
        // Step one unregisters the old number; the new number's challenge is requested only after
        // that succeeds.
        verifyCode(oldNumber, object : VerifyChallengeCallback {
            override fun onVerified(num: String) = requestChallenge(newNumber, object : RequestChallengeCallback {
                // Only logged; the change is not reported until the new number is verified.
                override fun onRequestSucceeded(num: String) = EngageLog.debug("Challenge sent to the new number")

                // In this flow onRequestFailed is the success path: EngageRegistrationHandler also
                // maps it to onRegistrationSuccess.
                override fun onRequestFailed(num: String) {
                    listener?.onNumberChanged(oldNumber, newNumber)
                }

                // By this point the old number is already unregistered on the server and the
                // device. Only TIMEOUT keeps its meaning; every other verify error is reported as
                // UNKNOWN.
                override fun onVerifyFailed(num: String?, reason: ChallengeVerifyError) {
                    fail(if (reason == ChallengeVerifyError.TIMEOUT) ChallengeRequestError.TIMEOUT else ChallengeRequestError.UNKNOWN)
                }
            })

            override fun onVerifyError(num: String, reason: ChallengeStatusError) {
                fail(
                    when (reason) {
                        // NETWORK_FAILURE and INTERNAL_ERROR both fall to the else branch and
                        // become INTERNAL_ERROR.
                        ChallengeStatusError.NOT_REGISTERED -> ChallengeRequestError.OLD_NUMBER_NOT_REGISTERED
                        ChallengeStatusError.TIMEOUT -> ChallengeRequestError.TIMEOUT
                        else -> ChallengeRequestError.INTERNAL_ERROR
                    },
                )
            }
        })
    }
}
