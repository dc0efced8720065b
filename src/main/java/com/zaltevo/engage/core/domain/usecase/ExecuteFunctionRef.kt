/*
 * Wraps a use case as a callback-taking function that casts it to RetryUseCase and runs it through
 * BaseUseCase.executeOn.
 */
package com.zaltevo.engage.core.domain.usecase

class ExecuteFunctionRef(private val receiver: BaseUseCase) : (RetryUseCase.Callback) -> Unit {

    operator override fun invoke(callback: RetryUseCase.Callback) {
        BaseUseCase.executeOn(receiver as RetryUseCase, callback)
    }
}
