package com.ixnoria.network.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * One line of an order: the item with its chosen options, how many, the unit price and the line
 * total. Prices show with comma grouping in Latin digits.
 */
class Dish(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("options")
    var options: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("total")
    var total: Int = 0,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("big_item")
    var bigItem: Boolean = false
) {
    val nameWithOptions: String
        get() = if (options.isNullOrEmpty()) name else "$name ($options)"

    val priceFormatted: String
        get() = String.format(Locale.ENGLISH, "%,d", price?.toDouble()?.toLong() ?: 0L)

    val totalFormatted: String
        get() = String.format(Locale.ENGLISH, "%,d", total.toLong())
}
