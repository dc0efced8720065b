package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName

/** One line of a merchant's due order. */
class OrderDueItem(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("currency")
    var currency: String = ""
)
