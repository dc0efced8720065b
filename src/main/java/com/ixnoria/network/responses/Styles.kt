/*
 * Gson combines title and body styles with a value style that may be null.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class Styles(
    @SerializedName("title") val title: TextOptions,
    @SerializedName("value") val value: TextOptions?,
    @SerializedName("body") val body: BodyStyle
)
