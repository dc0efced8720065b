/*
 * Gson fills the text styling options for one piece of text; only the background color is typed
 * nullable, so every other key is expected in the JSON.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class TextOptions(
    @SerializedName("color") val color: String,
    @SerializedName("bg_color") val bgColor: String?,
    @SerializedName("size") val size: Int,
    @SerializedName("bold") val bold: Boolean,
    @SerializedName("italic") val italic: Boolean,
    @SerializedName("bubble") val bubble: Boolean,
    @SerializedName("currency") val currency: Boolean
)
