/*
 * Gives the SDK's public calls one place to reach objects in the Koin graph. controller() looks
 * the graph up through GlobalContext and returns null, instead of throwing, when Koin is not
 * started or holds no EngageController. The other getters resolve through KoinComponent.get and
 * need the graph to be running. Settings wraps the registration and storage queries, and each of
 * them resolves its use case on every call.
 */
package com.zaltevo.engage.core

import android.content.Context
import com.zaltevo.engage.core.domain.usecase.FetchRegistrationStatusesUseCase
import com.zaltevo.engage.core.domain.usecase.PushOwnerCheckUseCase
import com.zaltevo.engage.core.util.EngageStorage
import com.zaltevo.engage.core.util.RestrictionLevel
import com.zaltevo.engage.core.domain.model.RegistrationInfo
import com.zaltevo.engage.core.domain.usecase.RegistrationCheckUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * The SDK's service locator: hands out what the Koin graph holds. Before the graph is started there is no
 * controller.
 */
internal object EngageServices : KoinComponent {

    fun controller(): EngageController? = GlobalContext.getOrNull()?.getOrNull<EngageController>()

    fun settings(): Settings = Settings

    fun contentCallbacks(): ContentCallbacks = get()

    fun restrictionLevel(): RestrictionLevel = get()

    /** The SDK's settings and registration state as the public calls read them. */
    object Settings : KoinComponent {
        fun isPhoneNumberRegistered(context: Context, number: String): Boolean =
            get<RegistrationCheckUseCase>().execute(RegistrationCheckUseCase.Params(context, number))

        fun sdkVersion(): String = SDK_VERSION

        // The use case's result is cast without a check. Numbers stored as
        // EngageApp.UNKNOWN_NUMBER are dropped, so placeholder registrations never appear in the
        // list.
        @Suppress("UNCHECKED_CAST")
        fun registeredPhoneNumbers(context: Context): List<String> =
            (get<FetchRegistrationStatusesUseCase>().execute(context) as List<RegistrationInfo>)
                .map { it.number }
                .filter { it != EngageApp.UNKNOWN_NUMBER }

        // The use case's untyped result is cast to Boolean; any other result type throws
        // ClassCastException.
        fun isEngageMessage(data: Map<String?, String?>): Boolean = get<PushOwnerCheckUseCase>().execute(data) as Boolean

        fun isEnabled(context: Context): Boolean = get<EngageStorage>().isEnabled(context)
    }

    const val SDK_VERSION = "4.0.1"
}
