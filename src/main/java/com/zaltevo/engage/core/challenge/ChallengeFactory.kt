/*
 * Singleton that builds the registration challenge for a message channel. Five collaborators are
 * resolved lazily from the scope that KoinScopeUtils gives for this object: config, network repo,
 * storage, registration check use case and custom token repo. Each is fetched on first read and
 * then reused. The token refresh use case, registration repository and analytics manager are
 * fetched from the global Koin on every createChallenge call. createChallenge picks a
 * ChallengeManager type by channel, passes it the context and all eight dependencies, and stores
 * the result in currentChallenge, replacing any earlier one.
 */
package com.zaltevo.engage.core.challenge

import android.content.Context
import com.zaltevo.engage.core.KoinScopeUtils
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.config.EngageConfig2
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.domain.usecase.RegistrationCheckUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.repo.ChallengeNetwork
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.EngageStorage
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Factory class to maintain and create challenge instances
 */
internal object ChallengeFactory : KoinComponent {

    /**
     * The first read fixes the instance for the rest of this object's lifetime, so definitions
     * changed in Koin afterwards are not seen through these getters.
     */
    private val configLazy: Lazy<EngageConfig2> =
        lazy(KoinPlatformTools.defaultLazyMode()) { KoinScopeUtils.getKoinScope(this).get<EngageConfig2>(EngageConfig2::class, null, null) }

    private val repoLazy: Lazy<ChallengeNetwork>  =
        lazy(KoinPlatformTools.defaultLazyMode()) { KoinScopeUtils.getKoinScope(this).get<ChallengeNetwork>(ChallengeNetwork::class, null, null) }

    private  val utilsLazy: Lazy<EngageStorage>  =
        lazy(KoinPlatformTools.defaultLazyMode()) { KoinScopeUtils.getKoinScope(this).get<EngageStorage>(EngageStorage::class, null, null) }

    private  val  useCaseLazy: Lazy<RegistrationCheckUseCase>   =
        lazy(KoinPlatformTools.defaultLazyMode()) { KoinScopeUtils.getKoinScope(this).get<RegistrationCheckUseCase>(RegistrationCheckUseCase::class, null, null) }

    private  val domainRepoLazy: Lazy<CustomTokenRepo>   =
        lazy(KoinPlatformTools.defaultLazyMode()) { KoinScopeUtils.getKoinScope(this).get<CustomTokenRepo>(CustomTokenRepo::class, null, null) }

    /**
     * Overwritten by every createChallenge call and never cleared here, so it holds the most
     * recently created manager.
     */
    internal var currentChallenge: ChallengeManager? = null

    fun getRepo(): ChallengeNetwork = repoLazy.value

    fun getConfig(): EngageConfig2 = configLazy.value

    internal fun getDomainRepo(): CustomTokenRepo = domainRepoLazy.value

    internal fun getUtils(): EngageStorage = utilsLazy.value

    internal fun getUseCase(): RegistrationCheckUseCase = useCaseLazy.value

    /**
     * Creates [ChallengeManager] to deal with challenge
     *
     * @param context Context passed to the created challenge
     * @param type Indicates type of challenge receiving by [MessageChannel]
     * @return [ChallengeManager] instance, also kept as [currentChallenge]
     */
    internal fun createChallenge(context: Context, type: MessageChannel): ChallengeManager {

        // These three are resolved on each call through getKoin(), not cached like the lazy
        // fields, so each challenge gets whatever Koin returns at that moment.
        val tokenRefreshUseCase = this.getKoin().get<TokenRefreshUseCase>(
            TokenRefreshUseCase::class,
            null,
            null
        ) as TokenRefreshUseCase

        val registrationRepo = this.getKoin().get<RegistrationRepository>(
            RegistrationRepository::class,
            null,
            null
        ) as RegistrationRepository

        val analyticsManager = this.getKoin().get<AnalyticsManager>(
            AnalyticsManager::class,
            null,
            null
        ) as AnalyticsManager

        // Channels without a challenge of their own (SMS, PUSH, NONE...) get the default SMS challenge.
        currentChallenge = when (type) {
            // All four constructors take the same argument order: context, config, network repo,
            // storage, check use case, refresh use case, registration repo, analytics, token repo.
            MessageChannel.DEFAULT_SMS -> DefaultChallenge(context, getConfig(), getRepo(), getUtils(), getUseCase(), tokenRefreshUseCase, registrationRepo, analyticsManager, getDomainRepo())
            MessageChannel.VOICE_SMS -> AltChallenge(context, getConfig(), getRepo(), getUtils(), getUseCase(), tokenRefreshUseCase, registrationRepo, analyticsManager, getDomainRepo())
            // Example: BINARY_SMS and INTERNAL_SMS both produce a BinarySmsRegistrationFlow, while
            // VOICE_SMS and VOICE each get their own type.
            MessageChannel.BINARY_SMS, MessageChannel.INTERNAL_SMS -> BinarySmsRegistrationFlow(context, getConfig(), getRepo(), getUtils(), getUseCase(), tokenRefreshUseCase, registrationRepo, analyticsManager, getDomainRepo())
            MessageChannel.VOICE -> LastChallenge(context, getConfig(), getRepo(), getUtils(), getUseCase(), tokenRefreshUseCase, registrationRepo, analyticsManager, getDomainRepo())
            else -> DefaultChallenge(context, getConfig(), getRepo(), getUtils(), getUseCase(), tokenRefreshUseCase, registrationRepo, analyticsManager, getDomainRepo())
        }
        // Returns the instance just stored; the cast only converts the nullable field type.
        return currentChallenge as ChallengeManager
    }
}
