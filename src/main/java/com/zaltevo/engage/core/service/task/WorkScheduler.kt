/*
 * Implements DeviceRepository by enqueuing WorkManager jobs: a one-time RetryTask on demand and
 * the periodic DailyWorker and CleanTask jobs, each gated by a task switch read from
 * FirebaseService. The periodic jobs are enqueued as unique work, so repeat calls, such as the one
 * from the boot receiver, keep the existing schedule unless the service reports a changed config,
 * which replaces it and then resets the change flag. The retry job is not unique, so each call
 * adds another request.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zaltevo.engage.core.config.EngageConfig2
import com.zaltevo.engage.core.koinScope
import com.zaltevo.engage.core.repo.DeviceRepository
import com.zaltevo.engage.core.service.firebase.FirebaseService
import com.zaltevo.engage.core.util.log.EngageLog
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Handles scheduling the retry, daily refresh and clean up tasks
 */
class WorkScheduler(val config: EngageConfig2) : DeviceRepository, KoinComponent {

    private val _firebaseService: FirebaseService by lazy(KoinPlatformTools.defaultLazyMode()) {
        koinScope().get<FirebaseService>()
    }
    /**
     * Built while the object is constructed, so the lazy FirebaseService lookup above runs then
     * rather than on the first scheduling call.
     */
    private val firebaseService: FirebaseService.FirebaseServiceHolder = _firebaseService.createHolder()

    override fun scheduleRetry(context: Context) {
        if (!firebaseService.isTaskEnabled("retry_task")) {
            return
        }

        EngageLog.info("Scheduling task - retry_task when network is available")
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();

        // WorkManager holds the request until the CONNECTED constraint is met.
        OneTimeWorkRequest.Builder(
            RetryTask::class.java
        ).setConstraints(constraints)
            .build().also {
                val workRequest = it
                val workManager: WorkManager = WorkManager.getInstance(context)
                workManager.enqueue(workRequest);
            }
    }

    override fun scheduleTasks(context: Context) {
        if (_firebaseService.isDisabled()) {
            return
        }

        // WorkManager.getInstance throws IllegalStateException when WorkManager has not been
        // initialized; the catch initializes it with a custom Configuration so the getInstance
        // calls below succeed.
        try {
            val workManager: WorkManager? = WorkManager.getInstance(context)
            if (null == workManager) {
                throw IllegalStateException("WM instance null, initialize")
            }
        } catch (e: IllegalStateException) {
            WorkManager.initialize(
                context,
                Configuration.Builder()
                    .setMinimumLoggingLevel(4)
                    .build()
            )
        }

        if (firebaseService.isTaskEnabled("refresh_task")) {

            val workManager: WorkManager = WorkManager.getInstance(context)
            // The flex arguments let each run land within the flex window at the end of its
            // interval; the first run waits at least 15 minutes after enqueueing.
            PeriodicWorkRequest.Builder(
                DailyWorker::class.java,
                firebaseService.dailyRepeatInterval(),
                firebaseService.dailyRepeatUnit(),
                firebaseService.dailyFlexInterval(),
                firebaseService.dailyFlexUnit()
            ).setInitialDelay(15L, TimeUnit.MINUTES)
                .build().also {
                    // REPLACE cancels the scheduled daily work and enqueues this one with the new
                    // interval; the flag is reset afterwards so later calls fall back to KEEP,
                    // which leaves the current schedule as it is.
                    if (firebaseService.dailyConfigChanged().value) {
                        EngageLog.debug("Daily worker config was changed")
                        workManager.enqueueUniquePeriodicWork(
                            "refresh_task",
                            ExistingPeriodicWorkPolicy.REPLACE,
                            it
                        )
                        firebaseService.resetDailyConfig()
                    } else {
                        workManager.enqueueUniquePeriodicWork(
                            "refresh_task",
                            ExistingPeriodicWorkPolicy.KEEP,
                            it
                        )
                    }
                }
        }

        if (firebaseService.isTaskEnabled("clean_task")) {

            val workManager: WorkManager = WorkManager.getInstance(context)
            PeriodicWorkRequest.Builder(
                CleanTask::class.java,
                firebaseService.cleanRepeatInterval(),
                firebaseService.cleanRepeatUnit()
            ).build().also {
                // Same rule as the daily job with the branches swapped: an unchanged config keeps
                // the existing clean schedule, and a changed one replaces it and then resets the
                // flag.
                if (!firebaseService.cleanConfigChanged().value) {
                    workManager.enqueueUniquePeriodicWork(
                        "clean_task",
                        ExistingPeriodicWorkPolicy.KEEP,
                        it
                    );
                } else {
                    EngageLog.debug("Clean worker config was changed")
                    workManager.enqueueUniquePeriodicWork(
                        "clean_task",
                        ExistingPeriodicWorkPolicy.REPLACE,
                        it
                    );
                    firebaseService.resetCleanConfig()
                }
            }
        }
    }
}
