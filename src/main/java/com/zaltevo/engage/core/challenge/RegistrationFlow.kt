/*
 * Runs phone number registration in two phases shared by every channel subclass. startChallenge
 * validates and normalizes the number on the calling thread, and then a background task sends the
 * subclass-built request through challengeNetwork.initiate and keeps the returned challengeKey.
 * cancelChallenge takes the received code and verifies it against that key on the background
 * executor; on success it saves the API key and the registration. A code that arrives while
 * initiation is still running is parked in pendingCode and replayed once the key is stored.
 * Analytics events queue in pendingAnalytics and are flushed before each listener callback, and
 * every callback is posted to the main looper.
 */
package com.zaltevo.engage.core.challenge

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.domain.model.EngageException
import com.zaltevo.engage.core.domain.model.RegistrationInfo
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.domain.usecase.RegistrationCheckUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.domain.usecase.executeUseCase
import com.zaltevo.engage.core.network.challenge.ChallengeRequest
import com.zaltevo.engage.core.repo.ChallengeNetwork
import com.zaltevo.engage.core.repo.PreferencesStore
import com.zaltevo.engage.core.service.analytics.AnalyticsEntry
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.PhoneNumberValidator
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.UUID

/**
 * Subclasses supply the request, the channel passed to both network calls, and the mapping from
 * step numbers to analytics events.
 */
internal abstract class RegistrationFlow(
    appContext: Context,
    iEngageConfig: EngageConfig,
    iChallengeNetwork: ChallengeNetwork,
    iPreferences: EngageStorage,
    isPhoneVerifiedUseCase: RegistrationCheckUseCase,
    private val tokenRefreshUseCase: TokenRefreshUseCase,
    iRegistrationRepo: RegistrationRepository,
    private val analyticsManager: AnalyticsManager,
    iTokenRepoImpl: CustomTokenRepo,
) : ChallengeManager, KoinComponent {
    /**
     * Holds the normalized number and stays null when startChallenge rejects the input, which
     * makes a later cancelChallenge fail with INVALID_NUMBER.
     */
    protected var phoneNumber: String? = null
        private set
    /**
     * The initiation task writes this and verifyCode may read it from another executor thread,
     * hence volatile; it stays null until initiation returns.
     */
    @Volatile
    private var challengeKey: String? = null
    /**
     * Set on the calling thread in startChallenge and read at the moment each outcome is posted.
     */
    private var registrationListener: RequestChallengeCallback? = null
    /**
     * Holds the last code handed to verifyCode; only startChallenge clears it, so
     * onRegistrationStarted replays any code received before the key.
     */
    @Volatile
    private var pendingCode: String? = null
    /**
     * True only while initiate is blocking; verifyCode reads it to tell a code that came early
     * from a code that came with no run in progress.
     */
    @Volatile
    private var initiating: Boolean = false

    protected val appContext: Context = appContext
    protected val engageConfig: EngageConfig = iEngageConfig
    private val challengeNetwork: ChallengeNetwork = iChallengeNetwork
    private val preferences: PreferencesStore = iPreferences
    private val phoneVerifiedUseCase: RegistrationCheckUseCase = isPhoneVerifiedUseCase
    private val registrationRepository: RegistrationRepository = iRegistrationRepo
    protected val tokenRepository: CustomTokenRepo = iTokenRepoImpl

    // Resolved lazily through Koin
    private val challengeController: ChallengeController by inject()
    /**
     * Queued pairs of event and message, guarded by synchronizing on the list itself and drained
     * by flushAnalytics.
     */
    private val pendingAnalytics = mutableListOf<Pair<AnalyticsEvent, String?>>()

    abstract fun buildChallengeRequest(appId: String): ChallengeRequest
    abstract fun getChallengeType(): MessageChannel
    /**
     * The step numbers used here are: 1 for number step succeeded or already verified, 2 for
     * number step failed, 3 for code step succeeded or already verified, 4 for code step failed,
     * and 5 for verification attempted.
     */
    abstract fun createAnalyticsEvent(step: Int): AnalyticsEvent

    override fun startChallenge(forNumber: String, registrationHandler: RequestChallengeCallback) {
        // Reset associated values from prior challenge attempts to ensure a clean, isolated run.
        phoneNumber = null
        challengeKey = null
        registrationListener = null
        pendingCode = null
        initiating = false
        // Leftover events from an earlier run are sent before anything from this run is queued.
        if (pendingAnalytics.isNotEmpty()) {
            flushAnalytics()
        }
        // The listener is set before any check, so even the early failures below reach it.
        registrationListener = registrationHandler

        if (forNumber.isEmpty()) {
            EngageLog.error("Cannot start registration. Phone number is empty")
            failRegistration(forNumber, ChallengeVerifyError.INVALID_NUMBER)
            // Track analytics event
            enqueueAnalytics("empty phone number", 2)
            return
        }

        // The verified check sees the raw input; normalization happens only after it.
        if (phoneVerifiedUseCase.execute(RegistrationCheckUseCase.Params(appContext, forNumber))) {
            EngageLog.info("Won't start registration. Number is already verified")
            // Track analytics event
            enqueueAnalytics("already verified", 1)
            completeAsVerified(forNumber)
            return
        }

        phoneNumber = PhoneNumberValidator.normalize(forNumber, appContext)

        if (phoneNumber == null) {
            EngageLog.error("Cannot start registration. Phone number is not valid")
            // Track analytics event
            enqueueAnalytics("invalid phone number", 2)
            failRegistration(forNumber, ChallengeVerifyError.INVALID_NUMBER)
            return
        }

        // The task receives the raw forNumber, so initiation callbacks report the number as the
        // caller gave it, while verification callbacks report the normalized phoneNumber.
        BackgroundExecutor.getExecutor().execute { startRegistrationInBackground(forNumber) }
    }

    /**
     * Takes the received code, checks it and the stored number on the calling thread, and then
     * runs verification on the background executor.
     */
    override fun cancelChallenge(code: String) {
        if (code.isEmpty()) {
            EngageLog.error("Cannot finish registration. Code is null or empty")
            // Track analytics event
            enqueueAnalytics("empty code", 4)
            failRegistration(phoneNumber, ChallengeVerifyError.INVALID_CODE)
            return
        }

        if (phoneNumber.isNullOrEmpty()) {
            EngageLog.error("Cannot complete registration. Phone number is not set. Did you start the registration?")
            // Track analytics event
            enqueueAnalytics("empty or null phone number", 4)
            failRegistration(phoneNumber, ChallengeVerifyError.INVALID_NUMBER)
            return
        }

        if (phoneVerifiedUseCase.execute(RegistrationCheckUseCase.Params(appContext, phoneNumber!!))) {
            EngageLog.info("Number is already verified")
            // Track analytics event
            enqueueAnalytics("already verified", 3)
            completeAsVerified(phoneNumber!!)
            return
        }

        // Verify the code on the background executor
        BackgroundExecutor.getExecutor().execute { verifyCodeInBackground(this, code) }
    }

    private fun startRegistrationInBackground(
        userNumber: String,
    ) {
        EngageLog.debug("Initiating registration")

        // Failures are sorted by type: a timeout gives TIMEOUT, an EngageException is mapped by
        // its message and code through mapErrorType, and any other Throwable gives UNKNOWN; each
        // case is also queued as a step 2 event.
        try {
            val appId = engageConfig.getConfig()?.appId

            if (appId == null) {
                EngageLog.error("Configuration not found. Aborting registration")
                // Track analytics event
                enqueueAnalytics("configuration not found", 2)
                failRegistration(userNumber, ChallengeVerifyError.INTERNAL_ERROR)
                return
            }

            val request = buildChallengeRequest(appId)
            // initiating brackets the blocking call so that a code arriving meanwhile is parked
            // rather than failed; the finally block clears it again if initiate throws.
            initiating = true
            val response = challengeNetwork.initiate(appContext, getChallengeType(), request)
            initiating = false

            if (response != null) {
                onRegistrationStarted(response, userNumber)
            } else {
                // Track analytics event
                enqueueAnalytics("null response from init path", 2)
                failRegistration(userNumber, ChallengeVerifyError.INTERNAL_ERROR)
            }
        } catch (error: SocketTimeoutException) {
            EngageLog.error("Failed to initiate registration. Reason: $error")
            // Track analytics event
            enqueueAnalytics("timeout", 2)
            failRegistration(userNumber, ChallengeVerifyError.TIMEOUT)
        } catch (error: EngageException) {
            EngageLog.error("Failed to initiate registration. Reason: ${error.message}")
            // Track analytics event
            enqueueAnalytics("${error.code} - ${error.message}", 2)
            failRegistration(userNumber, mapErrorType(error.message, error.code))
        } catch (error: Throwable) {
            EngageLog.error("Failed to initiate registration.", error)
            // Track analytics event
            enqueueAnalytics(error.message ?: "unknown error", 2)
            failRegistration(userNumber, ChallengeVerifyError.UNKNOWN)
        } finally {
            initiating = false
        }
    }

    /**
     * Runs on the initiation thread, and the order matters: the key is stored before the pending
     * code is replayed, and that replay finishes synchronously before the success callback is
     * posted.
     */
    private fun onRegistrationStarted(response: ChallengeInitResponse, number: String) {
        EngageLog.debug("Registration started")
        // If the reply carries no challengeKey, a replayed code finds initiating already false, so
        // it is only recorded as a step 4 event and no failure callback follows.
        val startChallengeKey = response.challengeKey

        // Track analytics event
        enqueueAnalytics(null, 1)

        // Store the challenge key for later use
        challengeKey = startChallengeKey

        // If a code was received earlier,
        // immediately try to complete registration now that we have the challenge key
        pendingCode?.let { pending ->
            verifyCode(pending)
        }

        // Report success
        deliverSuccess(number)
    }

    /**
     * Each call is recorded as a step 5 attempt, and the code is kept before the key is checked,
     * so an early code survives until onRegistrationStarted replays it.
     */
    private fun verifyCode(code: String) {
        EngageLog.debug("Completing registration")
        // Track analytics event
        enqueueAnalytics(null, 5)
        // Store the latest code in case we need to replay it once the challenge key is available
        pendingCode = code

        val currentKey = challengeKey
        if (currentKey == null) {
            // Challenge initiation might still be in progress; postpone verification until key arrives.
            if (initiating) {
                EngageLog.info(
                    "Registration hasn't finished initiation but has received the code. Waiting for registration init to complete",
                )
                return
            } else {
                EngageLog.warning("Registration hasn't even started but a code is received. Unexpected error")
                // Track analytics event
                enqueueAnalytics(
                    "the challenge has not been started but somehow we got challenge complete request",
                    4,
                )
                return
            }
        }

        try {
            // The failure cases mirror those of initiation, but they are queued as step 4 and
            // report the normalized phoneNumber.
            val response = challengeNetwork.verify(appContext, getChallengeType(), code, currentKey)
            if (response != null) {
                onRegistrationCompleted(appContext, response)
            } else {
                // Track analytics event
                enqueueAnalytics("verify response is null", 4)
                failRegistration(phoneNumber, ChallengeVerifyError.INTERNAL_ERROR)
            }
        } catch (error: SocketTimeoutException) {
            EngageLog.error("Failed to complete registration.", error)
            // Track analytics event
            enqueueAnalytics("timeout", 4)
            failRegistration(phoneNumber, ChallengeVerifyError.TIMEOUT)
        } catch (error: EngageException) {
            EngageLog.error("Failed to complete registration.", error)
            // Track analytics event
            enqueueAnalytics("${error.code} - ${error.message}", 4)

            failRegistration(phoneNumber, mapErrorType(error.message, error.code))
        } catch (error: Throwable) {
            EngageLog.error("Failed to complete registration.", error)

            // Track analytics event
            enqueueAnalytics(error.message ?: "unknown message", 4)
            failRegistration(phoneNumber, ChallengeVerifyError.UNKNOWN)
        }
    }

    /**
     * Stores the API key and, if present, the platform id, then saves the registration. It posts
     * the verified callback before it clears repository data, refreshes the token and tracks the
     * verify-step success.
     */
    private fun onRegistrationCompleted(context: Context, response: RegistrationResponse) {
        EngageLog.debug("Registration completed.")
        val apiKey = response.apiKey
        val platformId = response.platformIdentifier

        preferences.setApiKey(context, apiKey)

        // Track analytics event
        enqueueAnalytics(null, 3)

        if (platformId != null) {
            preferences.setPlatformId(context, platformId)
        }
        // The carrierInfo value is cast to String?, so a non-string value throws here, and the
        // Throwable catch in verifyCode then reports UNKNOWN after the API key has already been
        // stored.
        registrationRepository.saveRegistration(
            RegistrationInfo(
                number = phoneNumber!!,
                bearer = apiKey,
                info = (engageConfig.getValue("carrierInfo") as String?),
            ),
        )
        completeAsVerified(phoneNumber!!)
        registrationRepository.clearData(context)

        tokenRefreshUseCase.executeUseCase(
            TokenRefreshUseCase.TokenRefreshParams(context, true, 2),
        )

        // This event uses analyticsBeaconId and goes straight to analyticsManager.track and flush
        // instead of through the pendingAnalytics queue, which uses beaconId.
        val beaconId = engageConfig.getConfig()?.analyticsBeaconId
        // Track  analytics event
        analyticsManager.track(
            AnalyticsEntry(
                beaconId,
                null,
                AnalyticsEvent.VerifyStepEvent.Succeeded(),
            ),
        )
        analyticsManager.flush()
    }

    /**
     * Enqueues an analytics event to be saved for later processing.
     *
     * @param message - Optional custom message associated with the event.
     * @param step - The step number in the registration process associated with this event.
     */
    private fun enqueueAnalytics(message: String?, step: Int) {
        // The subclass turns the step number into an event; for example, BinarySmsRegistrationFlow
        // maps 4 to CodeStepEvent.Failed.
        val entry = createAnalyticsEvent(step) to message
        // The lock is needed because events are queued from both the caller's thread and the
        // executor thread.
        synchronized(pendingAnalytics) {
            pendingAnalytics += entry
        }
    }

    /**
     * Sends the queued events, resets the controller, and then posts the failure to the listener
     * on the main looper; with no listener set, only the first two steps happen.
     */
    private fun failRegistration(number: String?, errorType: ChallengeVerifyError) {
        // Ensure all queued analytics events are sent before tearing down state
        flushAnalytics()
        // Reset challenge state since this flow was abandoned
        challengeController.reset()

        registrationListener?.let { listener ->
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                RegistrationFlow.notifyFailure(listener, number, errorType)
            }
        }
    }

    /**
     * Sends all queued analytics events and clears the queue.
     */
    private fun flushAnalytics() {
        // Without a config, each flush gets a fresh random UUID, so events from separate flushes
        // carry different beacon ids.
        val beaconId = engageConfig.getConfig()?.beaconId ?: UUID.randomUUID().toString()
        val events =
            synchronized(pendingAnalytics) {
                val snapshot =
                    pendingAnalytics.map { (event, message) ->
                        AnalyticsEntry(beaconId, null, event, message)
                    }
                pendingAnalytics.clear()
                snapshot
            }
        // send runs outside the lock, so enqueuing threads do not wait for it.
        analyticsManager.send(appContext, events)
    }

    /**
     * Executes the registration success handler on the main thread
     */
    private fun deliverSuccess(result: String) {
        // Flushing first sends the queued step 1 event before the listener is told.
        flushAnalytics()
        registrationListener?.let {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { RegistrationFlow.notifySuccess(it, result) }
        }
    }

    /**
     * Treats the provided number as verified, marks the challenge complete and notifies the listener.
     */
    private fun completeAsVerified(number: String) {
        // Used both for numbers that are already verified and after a successful verification;
        // markComplete runs before the listener callback is posted.
        flushAnalytics()
        challengeController.markComplete()
        registrationListener?.let {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post { RegistrationFlow.notifyAlreadyVerified(it, number) }
        }
    }

    companion object {
        /**
         * Notifies the registration listener that the number is verified.
         */
        private fun notifyAlreadyVerified(
            handler: RequestChallengeCallback,
            number: String,
        ) {
            handler.onRequestFailed(number)
        }

        /**
         * Executes registration SDK's registration failure handler on the main thread
         */
        private fun notifyFailure(
            handler: RequestChallengeCallback,
            number: String?,
            errorType: ChallengeVerifyError,
        ) {
            handler.onVerifyFailed(number, errorType)
        }

        /**
         * Executes registration SDK's registration success handler on the main thread
         */
        private fun notifySuccess(
            handler: RequestChallengeCallback,
            result: String,
        ) {
            handler.onRequestSucceeded(result)
        }

        /**
         * Maps an error message and status code to a [ChallengeVerifyError].
         */
        private fun mapErrorType(
            message: String?,
            code: Int,
        ): ChallengeVerifyError {
            // Locale.ROOT keeps case folding independent of the device locale. The message checks
            // come before the status code: "Invalid code" with code 500 gives INVALID_CODE, a null
            // message with 500 gives INTERNAL_ERROR, and a null message with 404 gives UNKNOWN.
            val lowerMessage = message?.lowercase(Locale.ROOT) ?: ""
            return when {
                lowerMessage.contains("rate") && lowerMessage.contains("limited") ->
                    ChallengeVerifyError.RATE_LIMITED

                lowerMessage.contains("invalid") && lowerMessage.contains("phonenumber") ->
                    ChallengeVerifyError.INVALID_NUMBER

                // A message containing "invalid", "phonenumber" and "code" already matched the
                // case above, so the order of the checks decides the result.
                lowerMessage.contains("invalid") && lowerMessage.contains("code") ->
                    ChallengeVerifyError.INVALID_CODE

                lowerMessage.contains("missing") -> ChallengeVerifyError.INTERNAL_ERROR

                code == 500 -> ChallengeVerifyError.INTERNAL_ERROR

                else -> ChallengeVerifyError.UNKNOWN
            }
        }

        /**
         * Forwards to the instance's private verifyCode from the executor task that
         * cancelChallenge starts.
         */
        private fun verifyCodeInBackground(flow: RegistrationFlow, code: String) {
            flow.verifyCode(code)
        }
    }
}
