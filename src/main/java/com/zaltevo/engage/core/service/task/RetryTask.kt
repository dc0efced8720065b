/*
 * Runs one queued retry: it fetches the pending request from RetryUseCase and sends it again
 * through a RetryUseCase with false and "retry" as its last params. Errors during sending are
 * logged, and the task still reports success.
 */
package com.zaltevo.engage.core.service.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaltevo.engage.core.domain.usecase.RetryUseCase
import com.zaltevo.engage.core.util.exception.EngageException2
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RetryTask(
    context: Context,
    params: WorkerParameters
) : Worker(context, params), KoinComponent {

    @Throws(EngageException2::class)
    override fun doWork(): Result {
        // The request is fetched outside the try, so an exception from retryMessage leaves doWork;
        // a null request instead throws at the !! inside the try and is only logged.
        val retryRepository: RetryUseCase = get()
        val retryRequest = retryRepository.retryMessage()

        try {
            val sendMessage: RetryUseCase =
                get<RetryUseCase>()
            sendMessage.execute(
                RetryUseCase.Params(
                    applicationContext,
                    retryRequest!!,
                    false,
                    "retry"
                )
            )
        } catch (e: Throwable) {
            EngageLog.error("Encountered an error while doing background task.", e)
        }

        return Result.success()
    }
}
