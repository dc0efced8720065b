/*
 * Function object that, on each invocation, resolves a ChallengeController from the Koin scope
 * KoinScopeUtils gives for the wrapped component.
 */
package com.zaltevo.engage.core.challenge

import com.zaltevo.engage.core.KoinScopeUtils
import org.koin.core.component.KoinComponent

 internal class ServiceProvider(private val koinComponent: KoinComponent) : () -> ChallengeController {
     override fun invoke(): ChallengeController {
        val koinScope = KoinScopeUtils.getKoinScope(koinComponent)
        val clazz = ChallengeController::class
        return koinScope.get(clazz ,null,null)
    }
}
