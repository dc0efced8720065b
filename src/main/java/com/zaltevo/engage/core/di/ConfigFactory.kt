/*
 * Koin definition for the config: it returns the config the initializer already holds, and calls
 * initialize with the Android context only when none exists yet.
 */
package com.zaltevo.engage.core.di

import com.zaltevo.engage.core.config.EngageInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigFactory : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        return scope.get<EngageInitializer>().engageConfig
            ?: scope.get<EngageInitializer>().initialize(scope.androidContext())
    }
}
