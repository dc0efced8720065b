/*
 * Creates and holds the SDK config: initialize runs the initialize use case with the application
 * context, stores the result in engageConfig and brackets the work with EngageState.begin and
 * EngageState.end calls on Koin-resolved arguments. It also hands out a persistent device ID,
 * generating and saving one on first request, and answers cache lookups from a private map.
 */
package com.zaltevo.engage.core.config

import android.content.Context
import com.zaltevo.engage.core.EngageState
import com.zaltevo.engage.core.domain.usecase.InitializeUseCase
import com.zaltevo.engage.core.service.firebase.FirebaseService
import com.zaltevo.engage.core.util.DeviceIdGenerator
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class EngageInitializer : EngageConfigProvider, KoinComponent {

    override var engageConfig: EngageConfig? = null

    private val initUseCase: InitializeUseCase by inject()

    private val firebaseService: FirebaseService by inject()

    private val cache = hashMapOf<String, Any>()
    override fun getCachedValue(key: String): Any? {
        return cache[key]
    }

    private val deviceUtils: EngageStorage by inject()

    /**
     * Reads the stored ID first; only when none exists is a new one generated and saved, so later
     * calls return that same ID.
     */
    override fun getOrCreateDeviceId(context: Context): String {
        return deviceUtils.getDeviceId(context.applicationContext)
            ?: DeviceIdGenerator.generate(context).also { deviceId ->
                deviceUtils.setDeviceId(context.applicationContext, deviceId)
            }
    }

    fun initialize(context: Context): EngageConfig {
        // A repeat call only logs a warning; the use case still runs and its result replaces the
        // existing config.
        if (engageConfig != null) {
            EngageLog.warning("Engage has already been initialized but now being initialized again.")
        }

        engageConfig = initUseCase.execute(InitializeUseCase.Params(context.applicationContext))
        EngageState.begin(getKoin().get())
        // Clears the endpoint when the override value is not blank
        "".takeIf { it.isNotBlank() }?.let {
            val config = engageConfig!!
            EngageState.begin(getKoin().get())
            config.clearEndpoint()
        }
        EngageState.end(getKoin().get())

        return engageConfig!!
    }
}
