/*
 * Exposes read-only settings by reading Prefs.settings on every access, so values follow whatever
 * it currently holds. Each getter yields null when settings are absent, except
 * gpsSmallestDisplacement, which falls back to 50.
 */
package com.ixnoria.utilities

object AppSettings {

    val gpsInterval: Long?
        get() = Prefs.settings?.gpsInterval

    val gpsFastestInterval: Long?
        get() = Prefs.settings?.gpsFastestInterval

    val gpsPriority: Int?
        get() = Prefs.settings?.getGetGpsPriority()

    val gpsSmallestDisplacement: Float
        get() = Prefs.settings?.gpsSmallestDisplacement?.toFloat() ?: 50f

    val bioImageHeight: Int?
        get() = Prefs.settings?.bioImageHeight

    val bioImageQuality: Int?
        get() = Prefs.settings?.bioImageQuality

    val bioImageTimeout: Int?
        get() = Prefs.settings?.bioImageTimeout

    val bioImageEnabled: Boolean?
        get() = Prefs.settings?.bioImageEnabled

}
