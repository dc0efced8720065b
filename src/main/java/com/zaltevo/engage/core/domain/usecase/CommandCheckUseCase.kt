/*
 * Fetches pending commands from CommandsRepository and dispatches each one. execute reads the
 * token and api key from PreferencesStore, skips the check when the token is null or the key is
 * empty, and otherwise hands the fetched ModelState list to executeCommands; an EngageException is
 * logged, not thrown. Each recognized state starts one action and then tracks one analytics event.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zaltevo.engage.core.CoreHolder
import com.zaltevo.engage.core.config.EngageInitializer
import com.zaltevo.engage.core.domain.model.EngageException
import com.zaltevo.engage.core.domain.model.ModelState
import com.zaltevo.engage.core.domain.repo.CommandsRepository
import com.zaltevo.engage.core.repo.PreferencesStore
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent2
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.BackgroundExecutor
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.UUID

class CommandCheckUseCase(
    val commandsRepo: CommandsRepository,
    val tokenUseCase: TokenRefreshUseCase,
    val analytics: AnalyticsManager,
    val prefs: PreferencesStore,
    val undeliveredUseCase: UndeliveredUseCase
) : BaseUseCase(BackgroundExecutor.dispatcher()), KoinComponent {

    companion object {
        /**
         * Posts refreshSdkState to the main looper, so CoreHolder.refreshSdkState runs later on
         * the main thread rather than on the calling background thread.
         */
        fun postToMainThread() {
            Handler(Looper.getMainLooper()).post { refreshSdkState() }
        }

        fun refreshSdkState() {
            CoreHolder.refreshSdkState()
        }
    }

    override fun execute(params: Any): Any {
        val context = params as Context
        EngageLog.verbose("Checking new commands..")
        val token = prefs.getToken(context.getApplicationContext())
        val apiKey = prefs.getApiKey(context.getApplicationContext())
        if (token == null) {
            EngageLog.debug("Token is null. Skipping command check")
        } else if (apiKey.length == 0) {
            EngageLog.debug("Api key is empty. Skipping command check")
        } else {
            try {
                val modelStates = commandsRepo.getCommands(token, apiKey)
                executeCommands(context, modelStates)
            } catch (e: EngageException) {
                EngageLog.error(e.message, e)
            }
        }
        return Unit
    }

    fun executeCommands(context: Context, modelStates: List<ModelState?>) {
        for (state in modelStates) {
            // The initializer is fetched from Koin on every iteration; without a config each
            // command gets its own random UUID as beaconId, so events in one batch do not share an
            // id.
            val initializer = get<EngageInitializer>()
            val config = initializer.engageConfig
            val beaconId: String = config?.beaconId ?: UUID.randomUUID().toString()
            // Active refreshes the token, Pending runs undeliveredUseCase directly on this thread,
            // Inactive posts an SDK refresh to the main thread; null or any other state is skipped
            // with no event.
            if (state == ModelState.ActiveState.INSTANCE) {
                EngageLog.verbose("Command - refresh token")
                SuspendUseCase.executeOn(
                    tokenUseCase,
                    TokenRefreshUseCase.TokenRefreshParams(context, true)
                )
                analytics.track(AnalyticsEvent2(beaconId, null, AnalyticsEvent.CommandEvent.RefreshToken()))
            } else if (state == ModelState.PendingState.INSTANCE) {
                EngageLog.verbose("Command - undelivered content")
                undeliveredUseCase.execute(context)
                analytics.track(AnalyticsEvent2(beaconId, null, AnalyticsEvent.CommandEvent.UndeliveredContent()))
            } else if (state == ModelState.InactiveState.INSTANCE) {
                postToMainThread()
                analytics.track(AnalyticsEvent2(beaconId, null, AnalyticsEvent.CommandEvent.RefreshSdk()))
            }
        }
    }
}
