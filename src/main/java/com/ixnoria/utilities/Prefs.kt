/*
 * Reads the logged-in user's profile and the driver settings from Hawk storage and derives role
 * checks, city, country, token and locale from them. Each accessor reads Hawk again, so values
 * always reflect whatever was last saved under PROFILE, SETTINGS or APP_LOCALE. It also holds
 * in-memory flags such as hasOrders, which LastLocationUpdate reads.
 */
package com.ixnoria.utilities

import com.orhanobut.hawk.Hawk
import com.ixnoria.network.responses.DriverSettingsResponse
import com.ixnoria.network.responses.LoginResponse
import java.util.Locale

object Prefs {
    const val PROFILE = "PROFILE"
    const val SETTINGS = "SETTINGS"
    const val AR = "ar"
    const val AR_CODE = "19"
    const val KU = "fa"
    const val KU_CODE = "29"
    const val APP_LOCALE = "APP_LOCALE"
    const val LAST_USERNAME = "LAST_USERNAME"

    fun getUser(): LoginResponse? =
        Hawk.get<LoginResponse>(PROFILE)

    fun getSettings(): DriverSettingsResponse? =
        Hawk.get<DriverSettingsResponse>(SETTINGS)

    /**
     * A missing or unknown user type maps to -2, which matches no UserType constant, so every
     * is-check returns false.
     */
    private fun getUserType() =
        when(getUser()?.userType) {
            "driver" -> UserType.DRIVER
            "manager" -> UserType.MANAGER
            "agent" -> UserType.AGENT
            "accountant" -> UserType.ACCOUNTANT
            "secret_agent" -> UserType.SECRET_AGENT
            else -> -2
        }

    fun isDriver() = getUserType() == UserType.DRIVER
    fun isManager() = getUserType() == UserType.MANAGER
    fun isAgent() = getUserType() == UserType.AGENT
    fun isAccountant() = getUserType() == UserType.ACCOUNTANT
    fun isSecretAgent() = getUserType() == UserType.SECRET_AGENT

    /**
     * Returns an empty string rather than null when no user or city is stored.
     */
    fun getCity() = getUser()?.city ?: ""
    fun getCountry() = getUser()?.country ?: ""
    fun getToken() = getUser()?.token

    // The same values in the property form that Kotlin callers use.
    val user @JvmName("user") get() = getUser()
    val settings @JvmName("settings") get() = getSettings()
    val city @JvmName("city") get() = getCity()
    val country @JvmName("country") get() = getCountry()
    val token @JvmName("token") get() = getToken()
    val localeCode @JvmName("localeCode") get() = getLocaleCode()
    val localeServerCode @JvmName("localeServerCode") get() = getLocaleServerCode()
    /**
     * A Boolean property named isDriver would compile to isDriver(), so a different JVM name is
     * needed here too.
     */
    val isDriver @JvmName("isDriverProperty") get() = isDriver()
    val isManager @JvmName("isManagerProperty") get() = isManager()

    fun getLocaleCode(): String {
        // A saved APP_LOCALE wins, then the user's language, then "ar".
        return Hawk.get<String?>(APP_LOCALE) ?: run {
            val language = getUser()?.language
            if (language != null) {
                language
            } else {
                "ar"
            }
        }
    }
    /**
     * Any code other than ar or fa falls back to the Arabic code; for example, a language of "en"
     * yields "19".
     */
    fun getLocaleServerCode() = if (getLocaleCode() == AR) AR_CODE else if (getLocaleCode() == KU) KU_CODE else AR_CODE
    /**
     * Uses the same fallback: a language of "en" gives Locale("ar").
     */
    fun getLocale(): Locale =
        if (getLocaleCode() == AR)
            Locale(AR)
        else if (getLocaleCode() == KU)
            Locale(KU)
        else Locale(AR)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var uuid: String

    var hasOrders = false
        set(value) {
            // The check only skips a redundant write; the stored value ends up the same as with a
            // plain setter.
            if (field != value) {
                field = value
            }
        }

    /**
     * Set in milliseconds since the epoch when Prefs is first accessed.
     */
    var lastUpdate = System.currentTimeMillis()
    var hasWorkingShifts = false

    /**
     * Plain integer constants, compared against the result of getUserType.
     */
    class UserType {
        companion object {
            const val DRIVER = 1
            const val MANAGER = 2
            const val AGENT = 3
            const val ACCOUNTANT = 4
            const val SECRET_AGENT = 5
        }
    }
}
