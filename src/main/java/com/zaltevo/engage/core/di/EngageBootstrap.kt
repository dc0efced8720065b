/*
 * Starts the SDK from its constructor: it pulls the Context from Koin, makes sure the config
 * exists, creates the Firebase managers, the ComponentLoader and the database, then registers the
 * device and runs the startup use cases. Everything happens inside init, so constructing an
 * EngageBootstrap is the whole action. With skipInit set, the config step, registration and use
 * cases are left out, while the Firebase, loader and database steps still run.
 */
package com.zaltevo.engage.core.di

import android.content.Context
import com.zaltevo.engage.core.ComponentLoader
import com.zaltevo.engage.core.config.EngageInitializer
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.domain.model.PermissionFlag
import com.zaltevo.engage.core.domain.usecase.CleanContentUseCase
import com.zaltevo.engage.core.domain.usecase.PermissionChangeUseCase
import com.zaltevo.engage.core.domain.usecase.SyncUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.repo.DeviceRepository
import com.zaltevo.engage.core.service.firebase.FirebaseService
import com.zaltevo.engage.core.service.firebase.manager.FirebaseAppManager
import com.zaltevo.engage.core.service.firebase.manager.FirebaseMessagingManager
import com.zaltevo.engage.core.util.EngageStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * EngageBootstrap sets up the SDK components when it is constructed.
 *
 * With [skipInit] set, the config is not initialized and device registration and the
 * startup use cases are skipped.
 */

class EngageBootstrap(skipInit: Boolean = false) : KoinComponent {

    private val configLazy: EngageInitializer by inject()

    init {
        getKoin().get<Context>().let { context ->

            if (!skipInit) {
                // Runs before the Firebase, loader and database steps, so the config is already
                // set when they start.
                ensureConfigInitialized()
            }

            initFirebase()
            initTelemetry()
            initStorage(context)

            if (!skipInit) {
                // Device registration and use cases run only while Firebase is not initialized
                getKoin().get<FirebaseService>()
                    .takeIf { firebase -> !firebase.isInitialized() }
                    ?.also {
                        registerDevice(context)

                        initUseCases(context)
                    }
            }
        }
    }

    private fun ensureConfigInitialized() {
        configLazy.run {
            // Checking for null first keeps initialize from running twice, so the
            // already-initialized warning is not logged here.
            if (engageConfig == null) {
                initialize(getKoin().get())
            }
        }
    }

    private fun initTelemetry() {
        getKoin().get<ComponentLoader>() // Resolved only to create the instance
    }

    private fun registerDevice(it: Context) {
        getKoin().get<DeviceRepository>().register(it)
    }

    private fun initUseCases(it: Context) {
        // Cleanup and token refresh run on every call to this method, before the database rebuild
        // check.
        getKoin().get<CleanContentUseCase>()
            .execute(CleanContentUseCase.Params(it, null, 0))
        getKoin().get<TokenRefreshUseCase>()
            .execute(TokenRefreshUseCase.TokenRefreshParams(it))

        // When isDbRebuilt returns true, the contact permission check and the sync that depends on
        // it are both skipped.
        getKoin().get<EngageStorage>()
            .isDbRebuilt(it)
            .takeIf { reInit -> !reInit }
            ?.run {
                val isContactPermissionAdded =
                    getKoin().get<PermissionChangeUseCase>().execute(
                        PermissionChangeUseCase.Params(
                            it,
                            PermissionFlag.CONTACT
                        )
                    )

                // Sync runs only when the contact permission check returns true
                isContactPermissionAdded.takeIf { added -> added }?.run {
                    getKoin().get<SyncUseCase>().execute(it.applicationContext)
                }
            }
    }

    private fun initFirebase() {
        // Resolving both managers creates them
        getKoin().get<FirebaseAppManager>()
        getKoin().get<FirebaseMessagingManager>()
    }

    companion object {
        private fun initStorage(it: Context) {
            // Kept in the companion, so it works only from the passed Context and touches no
            // instance state.
            EngageDatabase.ensureInstance(it)
        }
    }
}
