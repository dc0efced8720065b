/*
 * Koin definition that resolves the ChallengeManager from the scope and passes it to
 * ChallengeController.ChallengeFactory.create; the supplied parameters are not used.
 */
package com.zaltevo.engage.core.di

import com.zaltevo.engage.core.challenge.ChallengeController
import com.zaltevo.engage.core.challenge.ChallengeManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeStateFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return ChallengeController.ChallengeFactory
            .create(scope.get<ChallengeManager>())
    }
}
