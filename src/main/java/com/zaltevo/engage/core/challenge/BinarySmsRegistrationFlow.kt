/*
 * Registration flow for the binary SMS channel. It fills in the hooks RegistrationFlow leaves
 * open: building the initiation request, fixing the channel to BINARY_SMS, and mapping step
 * numbers to analytics events. Two things depend on one runtime check, namely whether the receiver
 * class named in the string can be loaded: whether the flow counts as active, and whether the
 * request asks for auto-initialization. ChallengeController.ChallengeFactory reads
 * isChallengeActive to choose the binary SMS controller over the legacy one.
 */
package com.zaltevo.engage.core.challenge

import android.content.Context
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.domain.usecase.RegistrationCheckUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.network.challenge.ChallengeRequest
import com.zaltevo.engage.core.repo.ChallengeNetwork
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.EngageStorage

internal class BinarySmsRegistrationFlow(
    context: Context,
    iEngageConfig: EngageConfig,
    iChallengeNetwork: ChallengeNetwork,
    iPreferences: EngageStorage,
    isPhoneVerifiedUseCase: RegistrationCheckUseCase,
    tokenRefreshUseCase: TokenRefreshUseCase,
    iRegistrationRepo: RegistrationRepository,
    analyticsManager: AnalyticsManager,
    iTokenRepoImpl: CustomTokenRepo,
) : RegistrationFlow(
        context.applicationContext,
        iEngageConfig,
        iChallengeNetwork,
        iPreferences,
        isPhoneVerifiedUseCase,
        tokenRefreshUseCase,
        iRegistrationRepo,
        analyticsManager,
        iTokenRepoImpl,
    ) {
    /**
     * Any Exception thrown by Class.forName, such as ClassNotFoundException, makes this return
     * false.
     */
    override fun isChallengeActive(): Boolean {
        return try {
            // Check if the binary SMS receiver class is available
            Class.forName("com.zaltevo.engage.tmobile.BinarySMSBroadcastReceiver")
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun buildChallengeRequest(appId: String): ChallengeRequest {
        // startChallenge sets this before it schedules the background start; if it is null, the
        // throw is caught by the caller's Throwable handler and reported as UNKNOWN.
        val phone = phoneNumber!!
        val autoInitialize =
            try {
                Class.forName("com.zaltevo.engage.tmobile.BinarySMSBroadcastReceiver")
                true
            } catch (_: Exception) {
                false
            }

        // autoInitialize repeats the isChallengeActive check, so it is true exactly when that
        // method returns true.
        return ChallengeRequest(phone, appId, null, null, null, null, autoInitialize)
    }

    override fun getChallengeType(): MessageChannel = MessageChannel.BINARY_SMS

    override fun createAnalyticsEvent(step: Int): AnalyticsEvent {
        return when (step) {
            1 -> AnalyticsEvent.NumberStepEvent.Succeeded()
            2 -> AnalyticsEvent.NumberStepEvent.Failed()
            3 -> AnalyticsEvent.CodeStepEvent.Succeeded()
            4 -> AnalyticsEvent.CodeStepEvent.Failed()
            5 -> AnalyticsEvent.CodeStepEvent.Attempted()
            else -> AnalyticsEvent.DefaultAnalyticsEvent()
        }
    }
}
