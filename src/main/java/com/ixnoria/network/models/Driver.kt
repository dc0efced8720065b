/*
 * Holds one driver record as Gson fills it from JSON. Each value is a nullable string under the
 * key in its annotation. Keys that differ only in case, such as OrdersCount and orderscount, fill
 * separate fields. The coordinate and availability accessors convert those strings to and from
 * Double and Boolean.
 */
package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

class Driver(
    @field:SerializedName("id")
    var id: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("mobile")
    var mobile: String? = null,

    @field:SerializedName("drivergroup")
    var driverGroup: String? = null,

    @field:SerializedName("ManagerPhone")
    var managerPhone: String? = null,

    @field:SerializedName("Managername")
    var managerName: String? = null,

    @field:SerializedName("lastseen")
    var lastSeen: String? = null,

    @field:SerializedName("available")
    var available: String? = null,

    @field:SerializedName("OrdersCount")
    var ordersCount: String? = null,

    @field:SerializedName("TotalDeliveryFee")
    var totalDeliveryFee: String? = null,

    @field:SerializedName("CurrentOrders")
    var currentOrders: String? = null,

    @field:SerializedName("lat")
    var lat: String? = null,

    @field:SerializedName("lng")
    var lng: String? = null,

    @field:SerializedName("drivername")
    var drivername: String? = null,

    @field:SerializedName("days")
    var days: String? = null,

    @field:SerializedName("deliveryfee")
    var deliveryFee: String? = null,

    @field:SerializedName("orderscount")
    var count: String? = null,

    @field:SerializedName("total")
    var total: String? = null
) {
    // Stored by the setters below; the getters derive their values from lat, lng and available
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var isAvailable: Boolean = false

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
        this.lat = latitude.toString()
    }

    fun getLatitude(): Double {
        return lat?.toDouble() ?: 0.0
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
        this.lng = longitude.toString()
    }

    fun getLongitude(): Double {
        // Same parsing rule as getLatitude, applied to lng.
        return lng?.toDouble() ?: 0.0
    }

    fun setAvailable(available: Boolean) {
        this.isAvailable = available
        // False clears the string to null rather than writing a false marker, so isAvailable then
        // returns false.
        this.available = if (available) "t" else null
    }

    fun isAvailable(): Boolean {
        // Only the exact string "t" counts as available; null, "f" or "true" all give false.
        return available == "t"
    }
}
