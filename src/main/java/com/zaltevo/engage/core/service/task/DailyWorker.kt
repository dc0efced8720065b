/*
 * Runs the periodic daily job: it refreshes a token, reports an analytics event, checks for
 * commands once a phone is verified, and uploads cached and batched events. The work is split into
 * three try blocks run in order, so a failure in the token step does not stop tracking, and a
 * failure in tracking or the command check does not stop the upload. The analytics type is chosen
 * between the first and second blocks, outside any try. All collaborators come from Koin on each
 * run.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltevo.engage.core.EngageApp
import com.zaltevo.engage.core.config.EngageInitializer
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.usecase.BaseUseCase
import com.zaltevo.engage.core.domain.usecase.BatchEventsUseCase
import com.zaltevo.engage.core.domain.usecase.CommandCheckUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent
import com.zaltevo.engage.core.service.analytics.AnalyticsEvent2
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.util.DebugFlags
import com.zaltevo.engage.core.util.log.EngageLog
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DailyWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    /**
     * Returns success on every path that reaches the end, so a caught error never makes
     * WorkManager retry the run.
     */
    override fun doWork(): Result {
        try {
            EngageLog.verbose("Daily work started")
            val callRepo: CallStateRepository = get<CallStateRepository>()

            // During a call the full token refresh runs, flagged as coming from a worker;
            // otherwise only the custom token is fetched and handed to the app, and nothing
            // happens when it is null.
            if (callRepo.isInCall()) {
                val refreshToken: TokenRefreshUseCase = get()
                val params: TokenRefreshUseCase.Params = TokenRefreshUseCase.Params(
                    applicationContext,
                    fromWorker = true
                )
                refreshToken.execute(params)
            } else {
                EngageLog.info("Refreshing custom token through worker")
                val customTokenRepo: CustomTokenRepo = get()
                val customToken = customTokenRepo.getCustomToken(applicationContext)
                customToken?.let {
                    EngageApp.getInstance().onCustomTokenRefreshed(it)
                }
            }
        } catch (e: Throwable) {
            EngageLog.error("Encountered an error while doing refresh task.", e)
        }

        // bucket values reported on API 28+ select the analytics type
        val apiVersion: AnalyticsEvent.SdkAnalyticsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The override value picks the type, e.g. 30 gives Api30Analytics and 25 falls to
            // DefaultAnalytics; below API 28 the override is not read at all.
            val sdkVersion = DebugFlags.getSdkOverride(applicationContext)
            when (sdkVersion) {
                10 -> AnalyticsEvent.SdkAnalyticsType.Api10Analytics()
                20 -> AnalyticsEvent.SdkAnalyticsType.Api20Analytics()
                30 -> AnalyticsEvent.SdkAnalyticsType.Api30Analytics()
                40 -> AnalyticsEvent.SdkAnalyticsType.Api40Analytics()
                45 -> AnalyticsEvent.SdkAnalyticsType.Api45Analytics()
                else -> AnalyticsEvent.SdkAnalyticsType.DefaultAnalytics()
            }
        } else {
            AnalyticsEvent.SdkAnalyticsType.DefaultAnalytics()
        }

        val configTools: EngageInitializer = get()
        // Uses the configured beacon id when both the config and its beaconId are non-null,
        // otherwise a fresh random UUID, so the id differs on each such run.
        val eventId: String =
            configTools.engageConfig?.beaconId ?: UUID.randomUUID().toString()
        val analyticsManager: AnalyticsManager = get()
        // This tracking and the command check are inside a try, so an exception here does not
        // skip the cached upload below.
        try {
        analyticsManager.track(
            AnalyticsEvent2(
                eventId,
                cvid = null,
                apiVersion
            )
        )
        EngageLog.verbose("Daily command check")
        val verifiedNumbers: List<String> =
            EngageApp.getVerifiedNumbers(applicationContext)

        // The command check waits until at least one verified number exists.
        if (verifiedNumbers.isNotEmpty()) {
            val commandLoader: CommandCheckUseCase = get()
            commandLoader.execute(applicationContext)
        } else {
            EngageLog.verbose("Skipping daily command check until phone is verified")
        }
        } catch (e: Throwable) {
            EngageLog.error("Encountered an error while doing daily command check task.", e)
        }

        try {
            // upload batched messages from cache if we have any
            EngageLog.verbose("Uploading cached events")
            // Cached events are uploaded before the batch use case runs; a throw in the upload
            // skips the batch step for this run.
            val cachedAnalyticsManager: AnalyticsManager = get()
            cachedAnalyticsManager.uploadCachedEvents()

            // The BatchEventsUseCase is used through its BaseUseCase type, taking a Context.
            val getMessages: BaseUseCase = get<BatchEventsUseCase>()
            getMessages.execute(applicationContext)
        } catch (e: Throwable) {
            EngageLog.error("Encountered an error while doing batching events task.", e)
        }

        return Result.success()
    }
}
