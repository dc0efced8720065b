/*
 * Holds one display block parsed by Gson: a title, an optional number, collapse settings, styles
 * and its child items.
 */
package com.ixnoria.network.responses

import com.google.gson.annotations.SerializedName

data class InfoBlock(
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: Int?,
    @SerializedName("collapsible") val collapsible: Boolean,
    @SerializedName("default_to_open") val defaultToOpen: Boolean?,
    @SerializedName("styles") val styles: Styles,
    @SerializedName("items") val items: List<BlockItem> = emptyList()
)
