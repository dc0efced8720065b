/*
 * Both methods use the SDK database. retryMessage reads the active state as a request, and
 * BaseUseCase.executeOn hands it to a callback. execute fetches the undelivered content again and
 * then empties the database.
 */
package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.domain.model.RetryRequest
import com.zaltevo.engage.core.util.BackgroundExecutor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Retries a content delivery that failed: the missed content is fetched again, then the retry queue is
 * cleared.
 */
class RetryUseCase : BaseUseCase(BackgroundExecutor.dispatcher()), KoinComponent {
    class Params(val context: Context, val retryRequest: RetryRequest, val fromPush: Boolean, val source: String)

    fun interface Callback {
        fun onRequest(request: RetryRequest?)
    }

    /**
     * The answer is null when the database holds no active state.
     */
    fun retryMessage(): RetryRequest? = EngageDatabase.ensureInstance(get()).getActiveState()?.let { RetryRequest(it) }

    override fun execute(params: Any): Any {
        // Any params other than Params throw ClassCastException here.
        params as Params
        get<UndeliveredUseCase>().execute(params.context)
        // The database is cleared only after UndeliveredUseCase returns. If that call throws, the
        // queue is kept and the exception reaches the caller.
        EngageDatabase.ensureInstance(params.context).clearAll()
        return true
    }
}
