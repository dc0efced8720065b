/*
 * Gson reads a summary payload into this class: a "data" array of per-order rows and a "meta"
 * object of totals and delays, each field defaulting to empty or zero.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class OrdersSummaryResponse(
    @SerializedName("data")
    var data: List<Order> = emptyList(),
    @SerializedName("meta")
    var meta: Meta = Meta()
) : BaseResponse() {
    /**
     * One summary row; price, fee and bonus are whole numbers, and the string fields default to
     * empty.
     */
    data class Order(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("day")
        var day: String = "",
        @SerializedName("area")
        var area: String = "",
        @SerializedName("price")
        var price: Int = 0,
        @SerializedName("fee")
        var fee: Int = 0,
        @SerializedName("bonus")
        var bonus: Int = 0,
        @SerializedName("restaurant")
        var restaurant: String = ""
    ) {
        // The name is the part of "restaurant" before the first '/'.
        fun getRestaurantName() = if (restaurant.split("/").isNotEmpty()) {
            // For "Pizza/Downtown" the split gives ["Pizza", "Downtown"], so this returns "Pizza";
            // text with no '/' comes back whole.
            restaurant.split("/")[0]
        } else {
            restaurant
        }
    }

    /**
     * Aggregate figures for the listed orders, where a missing key reads as 0.
     */
    data class Meta(
        @SerializedName("count")
        var count: Int = 0,
        @SerializedName("arrived_at_restaurant_time_delay")
        var arrivedAtRestaurantTimeDelay: Int = 0,
        @SerializedName("waiting_for_restaurant_time_delay")
        var waitingForRestaurantTimeDelay: Int = 0,
        @SerializedName("arrived_at_customer_time_delay")
        var arrivedAtCustomerTimeDelay: Int = 0,
        @SerializedName("price")
        var price: Int = 0,
        @SerializedName("total_fee")
        var totalFee: Int = 0,
        @SerializedName("bonus")
        var bonus: Int = 0
    )
}
