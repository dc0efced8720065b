/*
 * Width and color of a bar, which Gson parses from JSON keys of the same names.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class BarStyle(
    @SerializedName("width") val width: Int = 0,
    @SerializedName("color") val color: String = ""
)
