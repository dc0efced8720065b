package com.zaltevo.engage.core.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A use case that takes its parameters and answers a value; [dispatcher] is where it runs in the background.
 */
abstract class BaseUseCase(val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: Any): Any

    companion object {
        /** Hands the retry use case's pending request to the callback, on the use case's dispatcher. */
        fun executeOn(useCase: RetryUseCase, callback: RetryUseCase.Callback) {
            CoroutineScope(useCase.dispatcher).launch { callback.onRequest(useCase.retryMessage()) }
        }
    }
}

/**
 * A use case with no answer, run where it is called ([invoke]) or on its [dispatcher] ([executeOn]).
 */
abstract class SuspendUseCase(val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: Any)

    operator fun invoke(params: Any) = execute(params)

    companion object {
        fun executeOn(useCase: SuspendUseCase, params: Any) {
            CoroutineScope(useCase.dispatcher).launch { useCase.execute(params) }
        }
    }
}

/**
 * A use case answering a value from its parameters, run where it is called.
 */
abstract class ParamUseCase {
    abstract fun execute(params: Any): Any?
}
