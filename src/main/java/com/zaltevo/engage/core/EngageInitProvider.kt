package com.zaltevo.engage.core

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer
import com.zaltevo.engage.core.di.KoinStarter

/**
 * Starts the SDK's dependency injection when the app starts up.
 *
 */
class EngageInitProvider : Initializer<KoinStarter> {

    /**
     * App Startup runs WorkManager's initializer before this one, so WorkManager is ready when the
     * DI graph starts.
     */
    override fun dependencies() = listOf(WorkManagerInitializer::class.java)

    /**
     * Starts the DI graph at app startup, before any receiver or public call needs injected
     * services.
     */
    override fun create(context: Context) = KoinStarter(context)
}
