/*
 * Receives phone state broadcasts and passes them to the injected call state handler. It checks,
 * in this order, that both arguments are non-null, that the SDK is initialized and that call state
 * monitoring is enabled, and returns silently if any check fails.
 */
package com.zaltevo.engage.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Forwards phone state broadcasts to the [CallStateHandler] once the SDK is initialized.
 *
 */
class PhoneStateReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Both dependencies are lazy and resolved through value only after the initialization check
     * has passed, so early broadcasts do not resolve them.
     */
    private val callStateRepository = inject<CallStateRepository>()

    private val callStateHandler = inject<CallStateHandler>()

    override fun onReceive(context: Context?, intent: Intent?) {
        when {
            context == null || intent == null -> {
                return
            }
            !EngageApp.isInitialized() -> {
                return
            }
            !callStateRepository.value.isMonitoringEnabled() -> {
                return
            }
            else -> {
                callStateHandler.value
                    .handle(context, intent)
            }
        }
    }
}
