/*
 * Runs as a periodic WorkManager job that clears expired content, cleans the overlay module, and
 * refreshes the token when display permission state no longer matches what storage recorded. Each
 * dependency is fetched from Koin inside doWork, so the worker keeps no state between runs. All
 * steps share one try, so a failure in cleanup skips the overlay and permission steps for that
 * run.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltevo.engage.core.OverlayModule
import com.zaltevo.engage.core.domain.model.PermissionFlag
import com.zaltevo.engage.core.domain.usecase.CleanContentUseCase
import com.zaltevo.engage.core.domain.usecase.PermissionChangeUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CleanTask(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    /**
     * Always returns success, even after a caught error, so WorkManager records the run as
     * finished and does not retry it.
     */
    override fun doWork(): Result {

        try {
            EngageLog.debug("Cleaning expired content")

            runCleanup(applicationContext)

            EngageLog.verbose("Removing overlay if it exists")
            val overlayModule: OverlayModule = get()
            overlayModule.clean()
            EngageLog.info("Overlay module does not exist")

            EngageLog.debug("Checking if permissions have changed")
            val permissionChange: PermissionChangeUseCase = get()
            val permissionsChanged: Boolean = permissionChange.execute(
                PermissionChangeUseCase.Params(
                    applicationContext,
                    PermissionFlag.ANY_TO_DISPLAY_CONTENT
                )
            )

            val engageStorage: EngageStorage = get()
            val hadPermissions: Boolean = engageStorage.hadPermissions(applicationContext)
            // Refreshes when the current permission result and the stored one differ, e.g. stored
            // true and now false, or the reverse; equal values skip the refresh.
            if (hadPermissions != permissionsChanged) {
                EngageLog.info("Refreshing the token because permissions changed")
                EngageLog.info("permissions now: $permissionsChanged - permissions before $hadPermissions")
                val tokenRefresh: TokenRefreshUseCase = get<TokenRefreshUseCase>()
                tokenRefresh.execute(TokenRefreshUseCase.Params(applicationContext))
            }
        } catch (e: Throwable) {
            EngageLog.error("Encountered an error while doing background task.", e)
        }

        return Result.success()
    }

    /**
     * Can also be called outside doWork with any Context; it passes null and 0 as the last two
     * params.
     */
    fun runCleanup(context: Context) {
        val cleanContent: CleanContentUseCase = get()
        cleanContent.execute(
            CleanContentUseCase.Params(
                context,
                null,
                0
            )
        )
    }
}
