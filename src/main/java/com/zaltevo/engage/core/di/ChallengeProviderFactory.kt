/*
 * Koin definition that builds the challenge for the configured message channel, reading
 * challengeType from the EngageConfig in the scope and passing the Android context; the parameters
 * are ignored.
 */
package com.zaltevo.engage.core.di

import com.zaltevo.engage.core.challenge.ChallengeFactory
import com.zaltevo.engage.core.config.EngageConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChallengeProviderFactory : (Scope, ParametersHolder) -> Any? {

    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return ChallengeFactory.createChallenge(
            context = scope.androidContext(),
            type = scope.get<EngageConfig>().challengeType
        )
    }
}
