/*
 * Holds the shared body fields Gson writes for requests extending this class. Each default comes
 * from Prefs, Consts or the device time zone when an instance is built, so later Prefs changes
 * don't reach existing objects.
 */
package com.ixnoria.network.requests

import com.google.gson.annotations.SerializedName
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.Prefs
import java.util.TimeZone

/**
 * timeZone passes false, so it gets the short standard-time name even during daylight saving.
 */
open class BaseRequest(
    @SerializedName("flag_store")private var flagStore: String? = Consts.DEVICE_TYPE,
    @SerializedName("lang")var lang: String = Prefs.localeServerCode,
    @SerializedName("token")var token: String? = Prefs.token,
    @SerializedName("uuid")var uuid: String? = Prefs.uuid,
    @SerializedName("country")var country: String? = Prefs.country,
    @SerializedName("timezone")var timeZone: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT),
    @SerializedName("version")var versionName: String = "20.0",
    @SerializedName("version_code")var versionCode: Int = 300200
) {
    class Location(@SerializedName("latitude")var latitude: Double, @SerializedName("longitude")var longitude: Double)
}
