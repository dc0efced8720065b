/*
 * Declares the Koin modules that wire the SDK's bootstrap, configuration, HTTP stack and challenge
 * objects. The networking graph runs from an OkHttpClient and an EngageConfig to a single
 * Retrofit, and every DTO interface is created from that one Retrofit. Koin resolves each get() by
 * type when a definition is first requested, so declaration order inside a module does not matter.
 */
@file:Suppress("unused")

package com.zaltevo.engage.core.di

import com.zaltevo.engage.core.MessageChannel
import com.zaltevo.engage.core.challenge.ChallengeController
import com.zaltevo.engage.core.challenge.StartedProvider
import com.zaltevo.engage.core.config.EngageConfig
import com.zaltevo.engage.core.network.NetworkInterceptors
import com.zaltevo.engage.core.network.analytics.AnalyticsDTO
import com.zaltevo.engage.core.network.challenge.ChallengeDTO
import com.zaltevo.engage.core.network.commands.CommandsDTO
import com.zaltevo.engage.core.network.pushcontent.PushContentDTO
import com.zaltevo.engage.core.network.registration.RegistrationStatusDTO
import com.zaltevo.engage.core.network.token.TokenDTO
import com.zaltevo.engage.core.network.undeliveredcontent.UndeliveredContentDTO
import com.zaltevo.engage.core.util.DebugFlags
import com.zaltevo.engage.core.util.RestrictionLevel
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The SDK's endpoint: the base URL of its API. */
var engageEndpoint = "https://api.service.example/"

val scopeModule = module {
    single(createdAtStart = true) { EngageBootstrap() }
    single<RestrictionLevel> { RestrictionLevel.Default() }
}

val utilModule = module {
    // Unlike scopeModule, this bootstrap is built with skipInit = true. Because of createdAtStart,
    // it is constructed as soon as the module is loaded.
    single(createdAtStart = true) { EngageBootstrap(skipInit = true) }
    single<RestrictionLevel> { RestrictionLevel.Default() }
    // engageEndpoint is read once, when this single is first created. Reassigning the variable
    // afterwards does not change this config or the Retrofit built from it.
    single {
        EngageConfig(
            tokenType = "",
            appId = "DEFAULT_APP_ID",
            endpoint = engageEndpoint,
            challengeType = MessageChannel.PUSH,
            beaconID = "",
        )
    }
}

/**
 * The seven DTO singles all share the Retrofit single, so they share one client and one base URL.
 */
val networkModule = module {
    single { get<Retrofit>().createCommandsDto() }
    single { get<Retrofit>().createChallengeDto() }
    single { get<Retrofit>().createUndeliveredContentDto() }
    single { get<Retrofit>().createTokenDto() }
    single { get<Retrofit>().createAnalyticsDto() }
    single { get<Retrofit>().createPushContentDto() }
    single { get<Retrofit>().createRegistrationStatusDto() }
    single { createOkHttpClient() }
    single { createRetrofit(get(), get()) }
}

val challengeModule = module {
    // As a factory, this yields a fresh config with MessageChannel.NONE on every request.
    factory { EngageConfig(tokenType = "", appId = "DEFAULT_APP_ID", challengeType = MessageChannel.NONE, endpoint = engageEndpoint, beaconID = "") }
    single { StartedProvider(get(), get(), get()) }
    single { ChallengeController.ChallengeFactory.create(get()) }
}

fun Retrofit.createCommandsDto(): CommandsDTO = this.create(CommandsDTO::class.java)

fun Retrofit.createChallengeDto(): ChallengeDTO = this.create(ChallengeDTO::class.java)

fun Retrofit.createUndeliveredContentDto(): UndeliveredContentDTO = this.create(UndeliveredContentDTO::class.java)

fun Retrofit.createTokenDto(): TokenDTO = this.create(TokenDTO::class.java)

fun Retrofit.createAnalyticsDto(): AnalyticsDTO = this.create(AnalyticsDTO::class.java)

fun Retrofit.createPushContentDto(): PushContentDTO = this.create(PushContentDTO::class.java)

fun Retrofit.createRegistrationStatusDto(): RegistrationStatusDTO = this.create(RegistrationStatusDTO::class.java)

fun createOkHttpClient(): OkHttpClient =
    OkHttpClient().newBuilder().apply {
        // The check runs only when the client is built, so later flag changes do not add or remove
        // logging.
        if (DebugFlags.isDebug()) {
            addInterceptor(NetworkInterceptors.loggingInterceptor())
        }
    }.build()

/**
 * Retrofit rejects a base URL whose path does not end in "/". Gson converts request and response
 * bodies.
 */
fun createRetrofit(okHttpClient: OkHttpClient, config: EngageConfig): Retrofit = Retrofit.Builder()
    .baseUrl(config.endpoint)
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
