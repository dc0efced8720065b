package com.zaltevo.engage.core.domain.usecase

import android.content.Context
import android.telephony.TelephonyManager
import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.di.engageEndpoint
import com.zaltevo.engage.core.util.EngageStorage
import java.util.UUID

/**
 * Builds the SDK's config: the app's id, the endpoint, the SMS challenge, the beacon id (made once and
 * stored) and the carrier.
 */
class InitializeUseCase(private val storage: EngageStorage) {
    class Params(val context: Context)

    fun execute(params: Params): EngageConfig {
        val context = params.context
        val beaconId = storage.getBeaconIdentifier(context)
            ?: UUID.randomUUID().toString().also { storage.setBeaconIdentifier(context, it) }
        return EngageConfig("fcm", context.packageName, engageEndpoint, MessageChannel.DEFAULT_SMS, beaconId).apply {
            setValue("carrierInfo", (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName)
        }
    }
}

/**
 * The config of [com.zaltevo.engage.core.config.EngageAppParams]: built the same way from the preferences.
 */
class LocalConfigUseCase(private val prefs: EngageStorage) {
    class Request(val context: Context)

    fun execute(request: Request): Any = InitializeUseCase(prefs).execute(InitializeUseCase.Params(request.context))
}
