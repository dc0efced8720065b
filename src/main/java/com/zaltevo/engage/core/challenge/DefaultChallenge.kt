/*
 * Three registration flows that differ only in the channel they name to the server.
 * RegistrationFlow holds the shared steps and is given the application context, not the context
 * passed in. DefaultChallenge supplies the request, the channel and the analytics events;
 * AltChallenge and LastChallenge inherit all of it and override only getChallengeType.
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

/**
 * The registration flows whose code the host app hands on through EngageSmsRegistration: the code comes
 * by SMS ([DefaultChallenge]), by a voice call reading an SMS code ([AltChallenge]) or by a voice call
 * ([LastChallenge]).
 */
internal open class DefaultChallenge(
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
    context.applicationContext, iEngageConfig, iChallengeNetwork, iPreferences, isPhoneVerifiedUseCase,
    tokenRefreshUseCase, iRegistrationRepo, analyticsManager, iTokenRepoImpl,
) {
    /**
     * Returns false whatever the flow's state, for all three classes.
     */
    override fun isChallengeActive(): Boolean = false

    /**
     * phoneNumber must already be set when the request is built, or the !! throws
     * NullPointerException. Only the number and the app id are filled in; the four optional fields
     * are null and the last flag is false.
     */
    override fun buildChallengeRequest(appId: String): ChallengeRequest =
        ChallengeRequest(phoneNumber!!, appId, null, null, null, null, false)

    /**
     * ChallengeDataSource sends channel.name in both its initiate and verify calls, so this
     * constant's name is what the server receives.
     */
    override fun getChallengeType(): MessageChannel = MessageChannel.DEFAULT_SMS

    /**
     * Step codes: 1 and 2 are the number step's success and failure, and 3 to 5 are the code
     * step's success, failure and attempt. Any other step, such as 0 or 6, gives
     * DefaultAnalyticsEvent.
     */
    override fun createAnalyticsEvent(step: Int): AnalyticsEvent = when (step) {
        1 -> AnalyticsEvent.NumberStepEvent.Succeeded()
        2 -> AnalyticsEvent.NumberStepEvent.Failed()
        3 -> AnalyticsEvent.CodeStepEvent.Succeeded()
        4 -> AnalyticsEvent.CodeStepEvent.Failed()
        5 -> AnalyticsEvent.CodeStepEvent.Attempted()
        else -> AnalyticsEvent.DefaultAnalyticsEvent()
    }
}

/**
 * Same request and analytics events as DefaultChallenge; only the channel differs.
 */
internal class AltChallenge(
    context: Context,
    iEngageConfig: EngageConfig,
    iChallengeNetwork: ChallengeNetwork,
    iPreferences: EngageStorage,
    isPhoneVerifiedUseCase: RegistrationCheckUseCase,
    tokenRefreshUseCase: TokenRefreshUseCase,
    iRegistrationRepo: RegistrationRepository,
    analyticsManager: AnalyticsManager,
    iTokenRepoImpl: CustomTokenRepo,
) : DefaultChallenge(
    context, iEngageConfig, iChallengeNetwork, iPreferences, isPhoneVerifiedUseCase,
    tokenRefreshUseCase, iRegistrationRepo, analyticsManager, iTokenRepoImpl,
) {
    override fun getChallengeType(): MessageChannel = MessageChannel.VOICE_SMS
}

/**
 * Same as AltChallenge apart from the channel constant.
 */
internal class LastChallenge(
    context: Context,
    iEngageConfig: EngageConfig,
    iChallengeNetwork: ChallengeNetwork,
    iPreferences: EngageStorage,
    isPhoneVerifiedUseCase: RegistrationCheckUseCase,
    tokenRefreshUseCase: TokenRefreshUseCase,
    iRegistrationRepo: RegistrationRepository,
    analyticsManager: AnalyticsManager,
    iTokenRepoImpl: CustomTokenRepo,
) : DefaultChallenge(
    context, iEngageConfig, iChallengeNetwork, iPreferences, isPhoneVerifiedUseCase,
    tokenRefreshUseCase, iRegistrationRepo, analyticsManager, iTokenRepoImpl,
) {
    override fun getChallengeType(): MessageChannel = MessageChannel.VOICE
}
