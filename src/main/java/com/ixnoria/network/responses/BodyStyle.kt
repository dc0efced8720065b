/*
 * Body styling read from JSON: a background color string with margin and padding Dimensions.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class BodyStyle(
    @SerializedName("bg_color") val bgColor: String,
    @SerializedName("margin") val margin: Dimensions,
    @SerializedName("padding") val padding: Dimensions
)
