package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user, as login and the token check answer it; kept in Hawk under "PROFILE".
 * user_type picks the user's screens (see Prefs).
 */
class LoginResponse(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("is_available")
    var isAvailable: Boolean = false,
    @SerializedName("user_name")
    var userName: String? = null,
    @SerializedName("user_type")
    var userType: String? = null,
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("time_offset")
    var timeOffset: Int = 0,
    @SerializedName("business_list")
    var businessList: List<BusinessItem>? = null,
    @SerializedName("location_options")
    var locationOptions: LocationOptions? = null
) : BaseResponse() {

    /**
     * How often a driver with orders sends the location: by "time" (seconds) or by "distance"
     * (metres); maxSpeed is the speed limit in km/h.
     */
    class LocationOptions(
        @SerializedName("type")
        var type: String = "time",
        @SerializedName("time")
        var time: Long = 0,
        @SerializedName("distance")
        var distance: Double = 0.0,
        @SerializedName("max_speed")
        var maxSpeed: Float = 0f
    )
}
