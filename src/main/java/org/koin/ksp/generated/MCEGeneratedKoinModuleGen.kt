// The definitions of MCEGeneratedKoinModule, as Koin's annotation processor generates them, written out.
package org.koin.ksp.generated

import com.zaltevo.engage.core.CallStateHandler
import com.zaltevo.engage.core.ComponentLoader
import com.zaltevo.engage.core.ContentCallbacks
import com.zaltevo.engage.core.ContentDispatcher
import com.zaltevo.engage.core.EngageController
import com.zaltevo.engage.core.EngageControllerImpl
import com.zaltevo.engage.core.OverlayModule
import com.zaltevo.engage.core.challenge.ChallengeController
import com.zaltevo.engage.core.challenge.ChallengeManager
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.config.EngageInitializer
import com.zaltevo.engage.core.data.EngageDataSource
import com.zaltevo.engage.core.data.source.CallStateDataSource
import com.zaltevo.engage.core.data.source.ChallengeDataSource
import com.zaltevo.engage.core.data.source.CleanDataSource
import com.zaltevo.engage.core.data.source.CommandsDataSource
import com.zaltevo.engage.core.data.source.ContentDataSource
import com.zaltevo.engage.core.data.source.CustomTokenDataSource
import com.zaltevo.engage.core.data.source.EngageDatabase
import com.zaltevo.engage.core.data.source.PermissionDataSource
import com.zaltevo.engage.core.data.source.RegistrationDataSource
import com.zaltevo.engage.core.data.source.TokenDataSource
import com.zaltevo.engage.core.di.ChallengeProviderFactory
import com.zaltevo.engage.core.di.ChallengeStateFactory
import com.zaltevo.engage.core.di.ConfigFactory
import com.zaltevo.engage.core.di.MCEGeneratedKoinModule
import com.zaltevo.engage.core.domain.repo.CallStateRepository
import com.zaltevo.engage.core.domain.repo.CleanRepository
import com.zaltevo.engage.core.domain.repo.CommandsRepository
import com.zaltevo.engage.core.domain.repo.ContentRepository
import com.zaltevo.engage.core.domain.repo.CustomTokenRepo
import com.zaltevo.engage.core.domain.repo.PermissionRepository
import com.zaltevo.engage.core.domain.repo.RegistrationRepository
import com.zaltevo.engage.core.domain.usecase.BatchEventsUseCase
import com.zaltevo.engage.core.domain.usecase.CleanContentUseCase
import com.zaltevo.engage.core.domain.usecase.CommandCheckUseCase
import com.zaltevo.engage.core.domain.usecase.FetchRegistrationStatusesUseCase
import com.zaltevo.engage.core.domain.usecase.InitializeUseCase
import com.zaltevo.engage.core.domain.usecase.PermissionChangeUseCase
import com.zaltevo.engage.core.domain.usecase.PushOwnerCheckUseCase
import com.zaltevo.engage.core.domain.usecase.RegistrationCheckUseCase
import com.zaltevo.engage.core.domain.usecase.RestrictedModeUseCase
import com.zaltevo.engage.core.domain.usecase.RetryUseCase
import com.zaltevo.engage.core.domain.usecase.SaveContentUseCase
import com.zaltevo.engage.core.domain.usecase.SyncUseCase
import com.zaltevo.engage.core.domain.usecase.TokenRefreshUseCase
import com.zaltevo.engage.core.domain.usecase.UndeliveredUseCase
import com.zaltevo.engage.core.repo.ChallengeNetwork
import com.zaltevo.engage.core.repo.DeviceRepository
import com.zaltevo.engage.core.repo.PreferencesStore
import com.zaltevo.engage.core.repo.TokenRepository
import com.zaltevo.engage.core.service.analytics.AnalyticsManager
import com.zaltevo.engage.core.service.firebase.FirebaseService
import com.zaltevo.engage.core.service.firebase.manager.FirebaseAppManager
import com.zaltevo.engage.core.service.firebase.manager.FirebaseMessagingManager
import com.zaltevo.engage.core.service.task.WorkScheduler
import com.zaltevo.engage.core.util.EngageStorage
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Extension property on MCEGeneratedKoinModule whose getter builds a new Module with the same
 * definitions on every read.
 */
val MCEGeneratedKoinModule.module: Module
    get() = module {
        // The EngageStorage object itself is registered, and bind makes the same instance
        // resolvable as PreferencesStore too.
        single { EngageStorage } bind PreferencesStore::class
        single { EngageInitializer() }
        single { InitializeUseCase(get()) }
        // this is the resolving Scope and it is the request's parameters. Since the entry is a
        // single, only the parameters of the first request reach ConfigFactory, and the cast fixes
        // the registered type to EngageConfig.
        single<EngageConfig> { ConfigFactory(this, it) as EngageConfig }
        // Same Scope-and-parameters pattern as the config entry, registered as ChallengeManager.
        single<ChallengeManager> { ChallengeProviderFactory(this, it) as ChallengeManager }
        single<ChallengeController> { ChallengeStateFactory(this, it) as ChallengeController }
        // A typed single is registered only under the named type, so Koin finds ChallengeNetwork
        // here but no entry for ChallengeDataSource itself.
        single<ChallengeNetwork> { ChallengeDataSource() }
        single<EngageController> { EngageControllerImpl(get()) }
        single<ContentCallbacks> { ContentDispatcher() }
        // Its get() resolves a Context, a type no entry in this module provides.
        single { FirebaseService(get()) }
        // Creating this single initializes the Firebase component, so that setup runs when the
        // single is first requested, directly or through FirebaseMessagingManager below.
        single { FirebaseAppManager(get()) }
        single { FirebaseMessagingManager(get()) }
        single { ComponentLoader() }
        // Registered only as AnalyticsManager, so a request for IAnalyticsManager finds no
        // definition in this module.
        single { AnalyticsManager() }
        // The database from EngageDatabase.ensureInstance is what a request for EngageDataSource
        // receives.
        single<EngageDataSource> { EngageDatabase.ensureInstance(get()) }
        // Each get() is resolved from the type of the matching constructor parameter, here two of
        // them.
        single<TokenRepository> { TokenDataSource(get(), get()) }
        single<RegistrationRepository> { RegistrationDataSource() }
        single<CleanRepository> { CleanDataSource() }
        single<CallStateRepository> { CallStateDataSource() }
        single<CommandsRepository> { CommandsDataSource() }
        single<ContentRepository> { ContentDataSource() }
        single<CustomTokenRepo> { CustomTokenDataSource() }
        single<PermissionRepository> { PermissionDataSource() }
        // Requests for DeviceRepository receive the WorkScheduler.
        single<DeviceRepository> { WorkScheduler(get()) }
        single { OverlayModule() }
        single { CallStateHandler(get()) }
        single { RegistrationCheckUseCase(get()) }
        single { FetchRegistrationStatusesUseCase(get()) }
        single { PushOwnerCheckUseCase() }
        single { TokenRefreshUseCase(get(), get(), get(), get(), get()) }
        single { PermissionChangeUseCase() }
        single { SyncUseCase(get(), get()) }
        single { CleanContentUseCase(get(), get(), get(), get()) }
        single { SaveContentUseCase(get(), get(), get(), get()) }
        // Five dependencies, each resolved by its constructor parameter's type when the use case
        // is first requested.
        single { CommandCheckUseCase(get(), get(), get(), get(), get()) }
        single { UndeliveredUseCase(get()) }
        single { BatchEventsUseCase(get()) }
        // No-argument entries such as RetryUseCase still give one shared instance.
        single { RetryUseCase() }
        // Last definition; order inside the module does not matter, since each get() runs only
        // when its own single is first built.
        single { RestrictedModeUseCase(get()) }
    }
