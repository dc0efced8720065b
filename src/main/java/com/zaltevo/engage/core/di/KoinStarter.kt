package com.zaltevo.engage.core.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.error.KoinApplicationAlreadyStartedException
import org.koin.ksp.generated.module

/**
 * A KoinStarter starts one of the defined Koin graphs.
 *
 * @param context Pass a context to initialize the Koin graph.
 */

class KoinStarter(context: Context) : KoinComponent {

    /**
     * Koin starts as soon as this is constructed. A second construction takes the already-started
     * path.
     */
    init {
        startKoin(context)
    }

    companion object {
        fun startKoin(context: Context) {
            try {
                org.koin.core.context.startKoin {
                    // Koin initialization of Android Context (Application context level)
                    androidContext(context.applicationContext)
                    androidLogger()
                    // Loading the modules
                    modules(
                        MCEGeneratedKoinModule().module,
                        networkModule,
                        challengeModule,
                        scopeModule
                    )
                }
            } catch (e: KoinApplicationAlreadyStartedException) {
                // Koin was already started: load the modules into the running graph
                loadKoinModules(
                    listOf(
                        MCEGeneratedKoinModule().module,
                        utilModule,
                        networkModule,
                        challengeModule,
                        scopeModule
                    )
                )
            }
        }
    }
}
